package com.garlevio.android.voicestorm.video;

/**
 * A post's video to be played in a dialog: its address.
 */
public class VideoPlayer {
    public final String url;

    public VideoPlayer(String url) {
        this.url = url;
    }
}
