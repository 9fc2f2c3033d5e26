/*
 * Reaction, click, impression, share and view counts for a post.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiPostStatistics {
    public long reactionCount;
    public long clickCount;
    public long impressionCount;
    public long shareCount;
    public long viewedCount;
}
