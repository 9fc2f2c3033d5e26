/*
 * Shows a DialogRequest as an alert whose one button closes it. show copies the title and message
 * into the fragment's arguments rather than keeping the request, so the dialog can be rebuilt from
 * its arguments alone.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

/**
 * Shows a dialog request as a message dialog, in the locale given.
 */
public class DialogLauncher extends DialogFragment {
    public static final String TAG = "DialogLauncher";

    public static void show(FragmentManager fragmentManager, DialogRequest request, Locale locale) {
        DialogLauncher dialog = new DialogLauncher();
        Bundle args = new Bundle();
        args.putString("title", request.title);
        args.putString("message", request.message);
        args.putSerializable("locale", locale);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
