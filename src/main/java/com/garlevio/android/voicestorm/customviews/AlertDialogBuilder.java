package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder of the app's alert dialogs.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** A list of choices; a tap calls the listener with the choice's index and closes the dialog. */
    public AlertDialogBuilder setChoiceItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setItems(items, listener);
        return this;
    }
}
