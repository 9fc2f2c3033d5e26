package com.garlevio.android.voicestorm.viewpost;

import androidx.annotation.Nullable;

/**
 * A message dialog a view asks its screen to show: a title and a message.
 */
public class DialogRequest {
    @Nullable
    public final String title;
    public final String message;

    public DialogRequest(@Nullable String title, String message) {
        this.title = title;
        this.message = message;
    }
}
