package com.garlevio.android.voicestorm.customviews;

import android.view.View;

/**
 * The video player of a media view.
 */
public class ExoPlayerView {
    /** What the screen showing the player hears from it. */
    public interface Callbacks {
        /** @return true when the long click was handled */
        boolean onMediaLongClick(View view);
    }
}
