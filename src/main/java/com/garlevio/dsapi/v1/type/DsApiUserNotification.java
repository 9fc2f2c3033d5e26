/*
 * One notification, possibly grouping several ids, with state, dates, read-confirmation data and
 * payloads for a broadcast, mention, award or workflow.
 */
package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

public class DsApiUserNotification {
    public List<Long> notificationIds;
    public String state;
    public DsApiNotificationBroadcast broadcast;
    public DsApiNotificationMention mention;
    public DsApiAwardEarned awardEarned;
    public DsApiWorkflowNotification workflowNotificationDisplay;
    public Date createdDate;
    public Date groupedReadDate;
    public boolean readConfirmationRequested;
    public Date readConfirmationDate;
    public String priority;
    public String notificationType;

    public DsApiEnums.UserNotificationPriorityEnum getPriority() {
        return DsApiEnums.parse(DsApiEnums.UserNotificationPriorityEnum.class, priority);
    }

    /**
     * Null for a missing type or one NotificationEventType lacks, so a switch over the result
     * needs a null path.
     */
    public DsApiEnums.NotificationEventType getNotificationType() {
        return DsApiEnums.parse(DsApiEnums.NotificationEventType.class, notificationType);
    }
}
