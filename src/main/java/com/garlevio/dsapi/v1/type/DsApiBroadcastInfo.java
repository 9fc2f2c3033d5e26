/*
 * A broadcast as a recipient gets it, with read and read-confirmation dates, linked survey and
 * newsletter ids, and attachments.
 */
package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

public class DsApiBroadcastInfo {
    public long id;
    public String headline;
    public String customMessage;
    public DsApiUserOverview senderInfo;
    public Date sentDate;
    public boolean readConfirmationRequested;
    public Date readConfirmationDate;
    public Date readDate;
    public List<Long> surveyIds;
    public List<String> newsletterIds;
    public List<DsApiPost> posts;
    public List<DsApiImageInfo> images;
    public List<DsApiDocumentInfo> documents;
    public String priority;

    /**
     * Null when priority is absent or unknown to UserNotificationPriorityEnum.
     */
    public DsApiEnums.UserNotificationPriorityEnum getPriority() {
        return DsApiEnums.parse(DsApiEnums.UserNotificationPriorityEnum.class, priority);
    }
}
