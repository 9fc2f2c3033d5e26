/*
 * A share planned for nextShareDate: the post, comment and user channel ids to use.
 */
package com.garlevio.dsapi.v1.type;

import java.util.Date;
import java.util.List;

public class DsApiScheduledShare {
    public long id;
    public long userId;
    public String postId;
    public String comment;
    public Date nextShareDate;
    public List<Long> userChannelIds;
}
