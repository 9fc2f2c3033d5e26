package com.garlevio.dsapi.v1.type;

import com.garlevio.dsapi.v1.DsApiSettings;

import java.util.List;

/** What sign-in hands back: the signed-in user, the user's social channels and the server's settings for the app. */
public class DsApiSession {
    public DsApiUser user;
    public DsApiSettings settings;
    public List<DsApiUserChannel> channels;
}
