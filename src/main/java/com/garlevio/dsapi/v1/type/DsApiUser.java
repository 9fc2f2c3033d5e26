package com.garlevio.dsapi.v1.type;

import java.util.Map;

public class DsApiUser {
    public long id;
    public String displayName;
    public String profileImage;
    /** The profile's fields, name to value, in the order the profile shows them. */
    public Map<String, String> profileFields;
}
