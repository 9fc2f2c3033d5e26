/*
 * An analytics event with no values; only its class name is logged.
 */
package com.garlevio.android.voicestorm.analytics;

public class ShareDialogViewed extends AnalyticsEvent {
    public ShareDialogViewed() {
        super();
    }
}
