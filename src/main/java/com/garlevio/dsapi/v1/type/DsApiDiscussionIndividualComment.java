/*
 * One discussion comment paired with its parent comment.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiDiscussionIndividualComment {
    public DsApiDiscussionComment comment;
    public DsApiDiscussionComment parentComment;
}
