package com.garlevio.dsapi.v1.type;

import java.util.List;

/** The users who like a discussion comment. */
public class DsApiDiscussionCommentLikes {
    public List<DsApiUser> users;
}
