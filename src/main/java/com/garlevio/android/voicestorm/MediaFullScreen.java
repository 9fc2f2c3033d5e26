package com.garlevio.android.voicestorm;

import android.view.View;

/**
 * The full-screen mode of a post's media.
 */
public class MediaFullScreen {
    /** Hears the media enter and leave full screen. */
    public interface Listener {
        void onExitFullScreen(View root);
    }
}
