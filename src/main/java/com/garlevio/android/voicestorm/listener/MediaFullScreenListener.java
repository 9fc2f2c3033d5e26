package com.garlevio.android.voicestorm.listener;

import com.garlevio.android.voicestorm.MediaFullScreen;

import android.view.View;

/** Hears a media view go to and leave full screen. */
public interface MediaFullScreenListener extends MediaFullScreen.Listener {
    /** @return true when the full screen was opened */
    boolean onEnterFullScreen(View view);

    void onExitFullScreen(View view);
}
