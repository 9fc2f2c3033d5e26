package com.garlevio.dsapi.v1.type;

public class DsApiUser {
    public long id;
    public String displayName;
    public String profileImage;
}
