/*
 * A social comment on a post with its creator and channels.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiPostSocialComment {
    public String comment;
    public DsApiUser creator;
    public List<DsApiPostCommentChannel> channels;
}
