/*
 * Shows a localized message as a dialog. show picks the text for the locale's language and stores
 * it in the fragment's arguments, and onCreateDialog reads it back to build an alert with one OK
 * button.
 */
package com.garlevio.android.voicestorm.localization;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

/** Shows a localized message in the given locale's language. */
public class LocalizedMessageDialog extends DialogFragment {
    private static final String TEXT = "com.garlevio.android.voicestorm.Text";

    public static void show(FragmentManager fragmentManager, LocalizedMessage message, Locale locale) {
        LocalizedMessageDialog dialog = new LocalizedMessageDialog();
        Bundle args = new Bundle();
        // The text is resolved before the dialog exists, so a dialog rebuilt from its arguments
        // keeps the language that was chosen when it was first shown.
        args.putString(TEXT, message.getText(locale));
        dialog.setArguments(args);
        dialog.show(fragmentManager, LocalizedMessageDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(TEXT))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
