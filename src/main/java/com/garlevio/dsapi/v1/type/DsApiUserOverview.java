/*
 * A user's id, display name and profile image.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiUserOverview {
    public long userId;
    public String displayName;
    public String profileImage;
}
