/*
 * A page of notifications with cursors to older and newer pages.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiUserNotifications {
    public List<DsApiUserNotification> notifications;
    public DsApiCursors cursors;
}
