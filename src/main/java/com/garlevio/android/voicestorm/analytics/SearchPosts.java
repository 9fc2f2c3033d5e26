/*
 * An analytics event whose single recorded value is the search query.
 */
package com.garlevio.android.voicestorm.analytics;

public class SearchPosts extends AnalyticsEvent {
    public SearchPosts(String query) {
        super(query);
    }
}
