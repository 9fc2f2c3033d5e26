/*
 * A discussion comment with its parent and post; setVisibilityStatus stores the constant's name,
 * e.g. MemberDeleted becomes "MemberDeleted", and null stays null.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiDiscussionComment {
    public long commentId;
    public long parentCommentId;
    public String postId;
    public String commentText;
    public String commentTextWithEntities;
    public String visibilityStatus;

    public void setVisibilityStatus(DsApiEnums.CommentVisibilityStatus status) {
        visibilityStatus = status == null ? null : status.name();
    }
}
