package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a post's image or plays its video.
 */
public class MediaView extends FrameLayout {
    private final List<ExoPlayerView.Callbacks> callbacks = new ArrayList<>();
    private VideoView videoView;

    public MediaView(Context context) {
        super(context);
        setOnLongClickListener(this::onLongClicked);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(this::onLongClicked);
    }

    /** Hears of long clicks on the media. */
    public void addCallbacks(ExoPlayerView.Callbacks callback) {
        callbacks.add(callback);
    }

    private boolean onLongClicked(View view) {
        boolean handled = false;
        for (ExoPlayerView.Callbacks callback : callbacks) {
            handled |= callback.onMediaLongClick(view);
        }
        return handled;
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
