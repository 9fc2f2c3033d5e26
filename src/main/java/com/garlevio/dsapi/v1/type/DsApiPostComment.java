/*
 * A user's comment on a post, with its channels, creation date and statistics.
 */
package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

public class DsApiPostComment {
    public String postId;
    public long postUserId;
    public String comment;
    public List<DsApiPostCommentChannel> channels;
    public Date createdDate;
    public DsApiPostStatistics statistics;
}
