package com.garlevio.dsapi.v1.type;

/** An award a user earned, shown in a notification. */
public class DsApiAwardEarned {
    public String name;
    public String imageUrl;
}
