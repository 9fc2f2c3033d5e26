/*
 * Queues a PostViewed event when a post opens and, on close, logs the milliseconds since that
 * open, matched by post id.
 */
package com.garlevio.android.voicestorm.analytics;

import android.util.Log;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the views of a post's full page and logs how long each lasted.
 */
public class PostAnalytics {
    private static final PostAnalytics instance = new PostAnalytics();
    /**
     * One start per post id; opening the same post again before closing it resets its start.
     */
    private final Map<String, Long> viewStarts = new HashMap<>();

    public static PostAnalytics getInstance() {
        return instance;
    }

    public void trackPostView(DsApiPost post, DsApiEnums.UserActivityReasonEnum reason, String activityId) {
        viewStarts.put(post.postId, System.currentTimeMillis());
        Analytics.EventTracker.track(new PostViewed(post.postId, reason, activityId));
    }

    public void trackPostClose(DsApiPost post) {
        // Removing the start means a close with no open, or a second close, logs nothing.
        Long start = viewStarts.remove(post.postId);
        if (start != null) {
            Log.i("Analytics", "post " + post.postId + " viewed for " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
