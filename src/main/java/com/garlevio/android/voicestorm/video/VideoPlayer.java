package com.garlevio.android.voicestorm.video;

/** A post's video to play: its address. */
public class VideoPlayer {
    public final String videoUrl;

    public VideoPlayer(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
