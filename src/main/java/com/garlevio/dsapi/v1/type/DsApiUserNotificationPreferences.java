/*
 * One object holding a list of notification preferences.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiUserNotificationPreferences {
    public List<DsApiUserNotificationPreference> preferences;
}
