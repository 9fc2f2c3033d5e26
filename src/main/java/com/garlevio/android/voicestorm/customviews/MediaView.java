/*
 * Shows a post's image through Glide and, on request, plays a video in a VideoView laid over that
 * image. bind stores the MediaState and loads the image. playVideo adds the video view on top the
 * first time it is needed and reports a video event to the tracker, and release stops the video
 * and removes its view. enterFullScreen marks the state as full screen, releases the inline player
 * and starts FullscreenVideoActivity with the state's media and the post id. Long clicks go to
 * every registered callback.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.garlevio.android.voicestorm.MediaFullScreen;
import com.garlevio.android.voicestorm.MediaViewTracker;
import com.garlevio.android.voicestorm.viewpost.DialogHost;
import com.garlevio.android.voicestorm.viewpost.FullscreenVideoActivity;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a post's image or plays its video.
 */
public class MediaView extends FrameLayout {
    /**
     * Every callback here is asked on a long click, in the order it was added; nothing stops the
     * same callback being added twice.
     */
    private final List<ExoPlayerView.Callbacks> callbacks = new ArrayList<>();
    private VideoView videoView;
    @Nullable
    private ImageView imageView;
    @Nullable
    private MediaState state;
    @Nullable
    private MediaViewTracker tracker;
    @Nullable
    private MediaFullScreen.Listener fullScreenListener;
    @Nullable
    private DialogHost.Listener captionsChangeListener;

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
            // Uses |= rather than || so every callback runs even after one has handled the click;
            // the click counts as handled if any of them returns true.
            handled |= callback.onMediaLongClick(view);
        }
        return handled;
    }

    /** Shows the state's image, or the first image of its gallery. */
    public void bind(MediaState state) {
        this.state = state;
        // When the state has both a single image and a gallery, the single image is shown.
        DsApiImageInfo shown = state.hasImage() ? state.image : state.hasGallery() ? state.gallery.get(0) : null;
        // Visibility follows hasContent rather than whether an image was found, so content without
        // an image keeps the view visible but loads nothing into it.
        setVisibility(state.hasContent() ? VISIBLE : GONE);
        if (shown == null) {
            return;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            // The image view is created only once and inserted at index 0, so a video view added
            // later by playVideo is drawn above it.
            addView(imageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Glide.with(this).load(shown.url).into(imageView);
    }

    @Nullable
    public MediaState getState() {
        return state;
    }

    public void setTracker(@Nullable MediaViewTracker tracker) {
        this.tracker = tracker;
    }

    public void setFullScreenListener(@Nullable MediaFullScreen.Listener listener) {
        fullScreenListener = listener;
    }

    /** Hears the captions picker ask for its dialog. */
    public void setCaptionsChangeListener(@Nullable DialogHost.Listener listener) {
        captionsChangeListener = listener;
    }

    /**
     * Plays the media view's video full screen, for the post.
     *
     * @return false when it has no video
     */
    public static boolean enterFullScreen(Context context, MediaView mediaView, View view, String postId) {
        MediaState state = mediaView.getState();
        if (state == null || !state.isVideo()) {
            return false;
        }
        state.setFullScreen(true);
        // Stopping the inline video first keeps it from playing on behind the full-screen
        // activity.
        mediaView.release();
        context.startActivity(new Intent(context, FullscreenVideoActivity.class)
                .putExtras(FullscreenVideoActivity.createArguments(state.media))
                .putExtra("com.garlevio.android.voicestorm.PostId", postId));
        return true;
    }

    /** Plays the video over the image. */
    public void playVideo(DsApiImageInfo media) {
        String url = media.url;
        // One VideoView is reused across calls; each call swaps in the new URI and starts it, and
        // the tracker hears a video event every time.
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        if (tracker != null) {
            tracker.onEvent(DsApiEnums.MediaViewEventTypeEnum.Video);
        }
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /** Stops the video and lets go of it. */
    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
            // Removing the view and clearing the field means the next playVideo builds a fresh
            // one, and isPlaying returns false in the meantime.
            removeView(videoView);
            videoView = null;
        }
    }
}
