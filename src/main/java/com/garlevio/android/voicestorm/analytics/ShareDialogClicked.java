/*
 * An analytics event whose single recorded value is the ShareSource passed in.
 */
package com.garlevio.android.voicestorm.analytics;

public class ShareDialogClicked extends AnalyticsEvent {
    public ShareDialogClicked(ShareSource source) {
        super(source);
    }
}
