/*
 * An analytics event holding the post id, reason and source activity id, logged in that order.
 */
package com.garlevio.android.voicestorm.analytics;

import com.garlevio.dsapi.v1.type.DsApiEnums;

public class DiscussionViewed extends AnalyticsEvent {
    public DiscussionViewed(String postId, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        super(postId, reason, sourceUserActivityId);
    }
}
