package com.garlevio.android.voicestorm.viewpost;

import androidx.annotation.NonNull;

/**
 * A screen that shows the dialogs its views ask for.
 */
public class DialogHost {
    /** Hears the dialogs asked for. */
    public interface Listener {
        void onDialogRequested(@NonNull DialogRequest request);
    }
}
