/*
 * Notification id groups, one per priority.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiUserNotificationsSummary {
    public List<DsApiUserNotificationsPrioritySummary> notifications;
}
