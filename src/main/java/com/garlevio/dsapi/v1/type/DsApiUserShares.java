package com.garlevio.dsapi.v1.type;

import java.util.List;

/** A user's shares: those done, by post with their comments; those still scheduled; and the posts they are of. */
public class DsApiUserShares {
    public List<DsApiPostComments> shares;
    public List<DsApiScheduledShare> scheduledShares;
    public List<DsApiPost> posts;
}
