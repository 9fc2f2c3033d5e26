package com.garlevio.android.voicestorm.sharepost;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.activity.GenericDialogFragment;

/**
 * Shows the share screen's result to the screen that opened it: the success message, or the
 * error's. A share left without sharing shows nothing.
 */
public class ShareResultHandler {

    public static void handleResult(int resultCode, @Nullable Intent data, FragmentManager fragmentManager) {
        String message = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            message = data.getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE");
        } else if (data != null && resultCode == 2) {
            message = data.getStringExtra("BUNDLE_SHARE_ERROR_MESSAGE");
        }
        if (message != null && !message.isEmpty()) {
            GenericDialogFragment.newInstance(null, message, null).show(fragmentManager, GenericDialogFragment.TAG);
        }
    }
}
