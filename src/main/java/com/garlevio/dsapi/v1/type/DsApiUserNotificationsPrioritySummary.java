/*
 * Notification ids sharing one priority; getPriority gives null for an unknown priority string.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiUserNotificationsPrioritySummary {
    public List<Long> ids;
    public String priority;

    public DsApiEnums.UserNotificationPriorityEnum getPriority() {
        return DsApiEnums.parse(DsApiEnums.UserNotificationPriorityEnum.class, priority);
    }
}
