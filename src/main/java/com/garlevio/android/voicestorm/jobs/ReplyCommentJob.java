/*
 * Posts a new comment, either top-level or as a reply, and on success adds the server's copy to
 * the AppStrings cache under the given parent. Failures are reported under the parent id rather
 * than the comment's id, and the job is tagged with the group id.
 */
package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import com.birbit.android.jobqueue.Params;

public class ReplyCommentJob extends ApiCallback<DsApiDiscussionComment> {
    int requestId;
    DsApiDiscussionComment comment;

    public ReplyCommentJob(Context context, int requestId, DsApiDiscussionComment comment, String groupId) {
        super(context, createJobConfig(groupId, 5));
        this.requestId = requestId;
        this.comment = comment;
    }

    private static Params createJobConfig(String groupId, int priority) {
        Params config = new Params(priority);
        config.addTags(groupId);
        return config;
    }

    @Override
    public DsApiResponse<DsApiDiscussionComment> buildRequest() {
        // A parent id of zero or less means a top-level comment and is sent as null, e.g. 0 gives
        // null and 42 gives a reply to comment 42.
        Long parentCommentId = 0L < comment.parentCommentId ? comment.parentCommentId : null;
        return ApiRequests.createComment(comment.postId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, comment.commentText, comment.commentTextWithEntities, parentCommentId, null);
    }

    @Override
    protected void onFailure() {
        AppStrings.onCommentResult(requestId, comment.postId, comment.parentCommentId, getResponse());
    }

    @Override
    protected void applyResult() {
        AppStrings.addComment(comment.postId, comment.parentCommentId, response.result, false);
    }
}
