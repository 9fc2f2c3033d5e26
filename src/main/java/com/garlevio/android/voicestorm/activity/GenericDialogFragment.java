package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog that shows a message, such as "saving…" while work runs; it is found again by TAG to be
 * dismissed.
 */
public class GenericDialogFragment extends DialogFragment {
    public static final String TAG = GenericDialogFragment.class.getName();
    private static final String ARG_MESSAGE = "message";

    /** Shows the message in a dialog, under TAG, and returns the dialog. */
    public static GenericDialogFragment newInstance(FragmentActivity activity, String message, boolean cancelable) {
        GenericDialogFragment dialog = new GenericDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString(ARG_MESSAGE)).create();
    }
}
