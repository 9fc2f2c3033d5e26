/*
 * An analytics event with no values; only its class name is logged.
 */
package com.garlevio.android.voicestorm.analytics;

public class ClickedComposeBroadcast extends AnalyticsEvent {
    public ClickedComposeBroadcast() {
        super();
    }
}
