package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.util.DimensionUtils;

/**
 * A message, a question with two buttons, or a progress message. The pressed button reaches the
 * callback fragment in a Bundle: the dialog's arguments plus the button under {@link #KEY_BUTTON}
 * (DialogInterface.BUTTON_POSITIVE, -1, for the positive one).
 */
public class GenericDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = "GenericDialogFragment";
    public static final String KEY_BUTTON = "com.garlevio.android.voicestorm.DialogButton";
    private static final String ARG_TITLE = "com.garlevio.android.voicestorm.DialogTitle";
    private static final String ARG_MESSAGE = "com.garlevio.android.voicestorm.DialogMessage";
    private static final String ARG_PROGRESS = "com.garlevio.android.voicestorm.DialogProgress";
    private static final String ARG_POSITIVE = "com.garlevio.android.voicestorm.DialogPositive";
    private static final String ARG_NEGATIVE = "com.garlevio.android.voicestorm.DialogNegative";

    private DialogCallback callback;

    public interface DialogCallback {
        void onDialogButtonPressed(Bundle result);
    }

    /** A dialog with title, message and buttons; extras go back in the result. Not shown yet. */
    public static GenericDialogFragment newInstance(@Nullable String title, String message, @Nullable Bundle extras) {
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        GenericDialogFragment dialog = new GenericDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the message with a spinning progress bar, under {@link #TAG}. */
    public static GenericDialogFragment showProgress(FragmentActivity activity, String message, boolean cancelable) {
        GenericDialogFragment dialog = newInstance(null, message, null);
        dialog.requireArguments().putBoolean(ARG_PROGRESS, true);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    /** Dismisses the dialog shown under {@link #TAG}, if any. */
    public static void dismissProgress(FragmentManager manager) {
        Fragment dialog = manager.findFragmentByTag(TAG);
        if (dialog instanceof GenericDialogFragment) {
            ((GenericDialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** Shows the message with an OK button, under {@link #TAG}. */
    public static GenericDialogFragment showMessage(FragmentActivity activity, String message, boolean cancelable) {
        GenericDialogFragment dialog = newInstance(null, message, null);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    public void setPositiveButtonText(String text) {
        requireArguments().putString(ARG_POSITIVE, text);
    }

    public void setNegativeButtonText(String text) {
        requireArguments().putString(ARG_NEGATIVE, text);
    }

    /**
     * The fragment that gets the pressed button. It is also kept as the target fragment, so the
     * result reaches it after both have been recreated.
     */
    @SuppressWarnings("deprecation")
    public void setDialogCallback(Fragment target, DialogCallback callback) {
        setTargetFragment(target, 0);
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(args.getString(ARG_TITLE));
        if (args.getBoolean(ARG_PROGRESS)) {
            LinearLayout layout = new LinearLayout(requireContext());
            int padding = DimensionUtils.dpToPx(requireContext(), 24f);
            layout.setPadding(padding, padding, padding, padding);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(new ProgressBar(requireContext()));
            TextView message = new TextView(requireContext());
            message.setPadding(padding, 0, 0, 0);
            message.setText(args.getString(ARG_MESSAGE));
            layout.addView(message);
            return builder.setView(layout).create();
        }
        builder.setMessage(args.getString(ARG_MESSAGE));
        String positive = args.getString(ARG_POSITIVE);
        builder.setPositiveButton(positive != null ? positive : getString(android.R.string.ok), this::onButton);
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), this::onButton);
        }
        return builder.create();
    }

    /** What goes back to the callback: the arguments and the button. */
    protected Bundle buildResult(int button) {
        Bundle result = new Bundle(requireArguments());
        result.putInt(KEY_BUTTON, button);
        return result;
    }

    @SuppressWarnings("deprecation")
    protected void onButton(DialogInterface dialog, int button) {
        DialogCallback receiver = callback;
        if (receiver == null && getTargetFragment() instanceof DialogCallback) {
            receiver = (DialogCallback) getTargetFragment();
        }
        if (receiver != null) {
            receiver.onDialogButtonPressed(buildResult(button));
        }
    }
}
