package com.garlevio.android.voicestorm.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A message dialog whose button press goes to a DialogCallback, with the dialog's arguments and
 * the button pressed (RESULT_CODE); and the app's progress dialog.
 */
public class GenericDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = GenericDialogFragment.class.getName() + ".TAG";
    /** Result key of the button pressed: DialogInterface.BUTTON_POSITIVE (-1, = RESULT_OK) or another. */
    public static final String RESULT_CODE = "com.garlevio.android.voicestorm.ResultCode";
    private static final String PROGRESS_TAG = GenericDialogFragment.class.getName() + ".PROGRESS";
    private static final String ARG_TITLE = "com.garlevio.android.voicestorm.DialogTitle";
    private static final String ARG_MESSAGE = "com.garlevio.android.voicestorm.DialogMessage";
    private static final String ARG_PROGRESS = "com.garlevio.android.voicestorm.DialogProgress";

    /** Gets the result of a dialog's button. */
    public interface DialogCallback {
        void onDialogButtonPressed(Bundle result);
    }

    @Nullable
    private DialogCallback callback;

    public static GenericDialogFragment newInstance(@Nullable String title, String message, @Nullable DialogCallback callback) {
        GenericDialogFragment dialog = new GenericDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    /** Shows the progress dialog with the message, in place of any shown before. */
    public static void showProgress(FragmentActivity activity, String message, boolean cancelable) {
        dismissProgress(activity.getSupportFragmentManager());
        GenericDialogFragment dialog = newInstance(null, message, null);
        dialog.requireArguments().putBoolean(ARG_PROGRESS, true);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), PROGRESS_TAG);
    }

    public static void dismissProgress(FragmentManager fragmentManager) {
        GenericDialogFragment dialog = (GenericDialogFragment) fragmentManager.findFragmentByTag(PROGRESS_TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** The callback, kept by the target fragment when it is one, so it outlives recreation. */
    public void setDialogCallback(Fragment target, DialogCallback callback) {
        setTargetFragment(target, 0);
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        if (args.getBoolean(ARG_PROGRESS)) {
            builder.setView(new ProgressBar(requireContext()));
        } else {
            builder.setPositiveButton(android.R.string.ok, this::onButton);
        }
        return builder.create();
    }

    /** Hands the arguments plus the button pressed to the callback. */
    protected void onButton(DialogInterface dialog, int which) {
        Bundle result = new Bundle(requireArguments());
        result.putInt(RESULT_CODE, which);
        addResult(result);
        DialogCallback receiver = callback != null ? callback
                : getTargetFragment() instanceof DialogCallback ? (DialogCallback) getTargetFragment() : null;
        if (receiver != null) {
            receiver.onDialogButtonPressed(result);
        }
    }

    /** What a subclass adds to the result. */
    protected void addResult(Bundle result) {
    }
}
