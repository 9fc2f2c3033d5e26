package com.garlevio.android.voicestorm;

import android.util.Log;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiEnums;

/**
 * Follows the playing of a post's video and hands each event (start, pause, end, ...) to its
 * listener, which reports it.
 */
public class MediaViewTracker {
    private final Listener listener;

    public interface Listener {
        void onMediaViewEvent(MediaViewTracker tracker, DsApiEnums.MediaViewEventTypeEnum type);
    }

    public MediaViewTracker(Listener listener) {
        this.listener = listener;
    }

    /** The player reports an event. */
    public void onEvent(DsApiEnums.MediaViewEventTypeEnum type) {
        listener.onMediaViewEvent(this, type);
    }

    /** Reports a media event of the post. */
    public static void track(DsApiEnums.MediaViewEventTypeEnum type, String postId, @Nullable DsApiEnums.UserActivityReasonEnum reason, @Nullable String sourceUserActivityId) {
        Log.i("Analytics", "media " + type + " of post " + postId + " (" + reason + ", " + sourceUserActivityId + ")");
    }
}
