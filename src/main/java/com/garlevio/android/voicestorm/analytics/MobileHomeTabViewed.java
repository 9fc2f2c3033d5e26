/*
 * An analytics event with no values; only its class name is logged.
 */
package com.garlevio.android.voicestorm.analytics;

public class MobileHomeTabViewed extends AnalyticsEvent {
    public MobileHomeTabViewed() {
        super();
    }
}
