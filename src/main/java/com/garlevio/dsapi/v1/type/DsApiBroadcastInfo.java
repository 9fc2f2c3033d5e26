package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

public class DsApiBroadcastInfo {
    public long id;
    public String headline;
    public DsApiUserOverview senderInfo;
    public Date sentDate;
    public Date readConfirmationDate;
    public List<Long> surveyIds;
    public List<String> newsletterIds;
    public List<DsApiPost> posts;
    public String priority;

    public DsApiEnums.UserNotificationPriorityEnum getPriority() {
        return DsApiEnums.parse(DsApiEnums.UserNotificationPriorityEnum.class, priority);
    }
}
