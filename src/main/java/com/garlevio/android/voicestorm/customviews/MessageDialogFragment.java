/*
 * Builds an AlertDialog from values kept in the fragment's argument bundle: a title, a message, a
 * drawable shown as the dialog's view, and optional button labels. Because these values live in
 * the arguments, the dialog can be rebuilt from them when the fragment is recreated. The listener
 * is held only in a field, so a recreated fragment has no listener until setListener is called
 * again. The positive button is always shown, and the negative button only when a label has been
 * set for it.
 */
package com.garlevio.android.voicestorm.customviews;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A message with a title and a picture, and one or two buttons.
 */
public class MessageDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = "MessageDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    private Listener listener;

    public interface Listener {
        void onPositiveButtonClick();

        void onNegativeButtonClick();
    }

    public static MessageDialogFragment newInstance(String title, String message, @DrawableRes int image) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_IMAGE, image);
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public void setPositiveButtonText(String text) {
        // Writes into the existing arguments, so it must be called after newInstance and before
        // the dialog is created; requireArguments throws if no arguments were set.
        requireArguments().putString(ARG_POSITIVE, text);
    }

    public void setNegativeButtonText(String text) {
        requireArguments().putString(ARG_NEGATIVE, text);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        image.setImageResource(args.getInt(ARG_IMAGE));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setView(image);
        String positive = args.getString(ARG_POSITIVE);
        // When no positive label was set, the platform's OK string is used instead.
        builder.setPositiveButton(positive != null ? positive : getString(android.R.string.ok), (dialog, which) -> {
            // With no listener the click still dismisses the dialog, but nothing is reported.
            if (listener != null) {
                listener.onPositiveButtonClick();
            }
        });
        // With no negative label, no negative button is added and onNegativeButtonClick can never
        // be called.
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), (dialog, which) -> {
                if (listener != null) {
                    listener.onNegativeButtonClick();
                }
            });
        }
        return builder.create();
    }
}
