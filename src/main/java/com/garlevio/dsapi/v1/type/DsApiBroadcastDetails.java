/*
 * A sent broadcast as its sender sees it: content, recipients, delivery stats and attachments,
 * with priority kept as the raw string.
 */
package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

/** A sent broadcast with its delivery report, as its sender sees it. */
public class DsApiBroadcastDetails {
    public long id;
    public String headline;
    public String customMessage;
    public DsApiUserOverview senderInfo;
    public Date sentDate;
    public boolean readConfirmationRequested;
    public DsApiBroadcastRecipients recipients;
    public DsApiBroadcastStats stats;
    public List<DsApiPost> posts;
    public List<DsApiImageInfo> images;
    public List<DsApiDocumentInfo> documents;
    public List<DsApiDivision> divisions;
    public String priority;

    /**
     * Parses priority ignoring case, e.g. "urgent" gives Urgent; null when priority is null or
     * names no UserNotificationPriorityEnum constant.
     */
    public DsApiEnums.UserNotificationPriorityEnum getPriority() {
        return DsApiEnums.parse(DsApiEnums.UserNotificationPriorityEnum.class, priority);
    }
}
