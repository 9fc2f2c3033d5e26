package com.garlevio.android.voicestorm.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder of the app's alert dialogs.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
