/*
 * One notification preference: id, category and whether it is enabled.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiUserNotificationPreference {
    public String id;
    public String category;
    public boolean enabled;
}
