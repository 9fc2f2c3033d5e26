/*
 * An analytics event holding a numeric document id, the reason and the source activity id, logged
 * in that order.
 */
package com.garlevio.android.voicestorm.analytics;

import com.garlevio.dsapi.v1.type.DsApiEnums;

public class DocumentDownloadTrack extends AnalyticsEvent {
    public DocumentDownloadTrack(long documentId, DsApiEnums.UserActivityReasonEnum reason, String sourceUserActivityId) {
        super(documentId, reason, sourceUserActivityId);
    }
}
