/*
 * An analytics event whose single recorded value is the broadcast id.
 */
package com.garlevio.android.voicestorm.analytics;

public class BroadcastViewed extends AnalyticsEvent {
    public BroadcastViewed(long broadcastId) {
        super(broadcastId);
    }
}
