package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Shows a post's image or plays its video.
 */
public class MediaView extends FrameLayout {
    private VideoView videoView;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the video at the address over the image. */
    public void playVideo(String url) {
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /** Stops the video and lets go of it. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
    }
}
