/*
 * Sends the edited text of a comment, plain and with entities, to the server and on success
 * replaces the cached comment with the server's returned copy; failures go to
 * AppStrings.onCommentResult under the comment's id. The job is tagged with the group id so it can
 * be cancelled together with others in that group.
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

public class EditCommentJob extends ApiCallback<DsApiDiscussionComment> {
    int requestId;
    DsApiDiscussionComment comment;

    public EditCommentJob(Context context, int requestId, DsApiDiscussionComment comment, String groupId) {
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
        return ApiRequests.editComment(comment.postId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, comment.commentId, comment.commentText, comment.commentTextWithEntities, null);
    }

    @Override
    protected void onFailure() {
        AppStrings.onCommentResult(requestId, comment.postId, comment.commentId, getResponse());
    }

    @Override
    protected void applyResult() {
        // The server's result, not the locally edited object, is what enters the cache.
        AppStrings.updateComment(comment.postId, response.result);
    }
}
