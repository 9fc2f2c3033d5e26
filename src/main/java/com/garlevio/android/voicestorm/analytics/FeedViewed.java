/*
 * An analytics event whose single recorded value is the category id.
 */
package com.garlevio.android.voicestorm.analytics;

public class FeedViewed extends AnalyticsEvent {
    public FeedViewed(long categoryId) {
        super(categoryId);
    }
}
