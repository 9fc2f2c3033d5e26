/*
 * Deletes a comment on the server and, once that succeeds, marks it member-deleted, drops it from
 * the AppStrings cache and queues a SaveCommentJob in EDIT mode for its parent. Failures are
 * reported through AppStrings.onCommentResult keyed by the comment's own id.
 */
package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiSuccess;

import com.birbit.android.jobqueue.Params;

public class DeleteCommentJob extends ApiCallback<DsApiSuccess> {
    int requestId;
    DsApiDiscussionComment comment;

    public DeleteCommentJob(Context context, int requestId, DsApiDiscussionComment comment) {
        super(context, new Params(5));
        this.requestId = requestId;
        this.comment = comment;
    }

    @Override
    public DsApiResponse<DsApiSuccess> buildRequest() {
        return ApiRequests.deleteComment(comment.postId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, comment.commentId, null);
    }

    @Override
    protected void onFailure() {
        AppStrings.onCommentResult(requestId, comment.postId, comment.commentId, getResponse());
    }

    @Override
    protected void applyResult() {
        // The status change is made on the comment object before it leaves the cache and before
        // SaveCommentJob is queued to reload the comment's parent.
        comment.setVisibilityStatus(DsApiEnums.CommentVisibilityStatus.MemberDeleted);
        // The cached entry is looked up by post, parent and comment id, so all three fields of the
        // comment must match the cache.
        AppStrings.removeComment(AppStrings.findComment(comment.postId, comment.parentCommentId, comment.commentId));
        // The same requestId is passed on, so the parent reload reports under the request that
        // started the delete.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new SaveCommentJob(getContext(), requestId, comment.postId, Long.valueOf(comment.parentCommentId), SaveCommentJob.SaveMode.EDIT));
    }
}
