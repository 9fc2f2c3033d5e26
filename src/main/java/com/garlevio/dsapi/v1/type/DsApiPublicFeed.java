package com.garlevio.dsapi.v1.type;

import java.util.List;

/** What a sphere shows to people not signed in: its public posts, its custom page and its links. */
public class DsApiPublicFeed {
    public List<DsApiPost> posts;
    public String customPageId;
    public List<DsApiCustomLink> customLinks;
}
