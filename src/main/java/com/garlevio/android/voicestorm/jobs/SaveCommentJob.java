/*
 * Sends an add-comment request to a discussion, optionally under a parent comment, and merges the
 * returned comment into the locally stored discussion. In ADD mode the returned comment replaces a
 * matching pending comment when one is found and is added otherwise; in EDIT mode it updates the
 * stored copy. Failures are reported for the discussion with a comment id of 0.
 */
package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import androidx.core.util.Pair;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionIndividualComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import com.birbit.android.jobqueue.Params;

/**
 * Saves a DiscussionComment to the given discussion.
 */
public class SaveCommentJob extends ApiCallback<DsApiDiscussionIndividualComment> {
  public enum SaveMode {
    ADD,
    EDIT
  }

  private String discussionId;
  private Long parentCommentId;
  private int requestId;
  private SaveMode mode;

  public SaveCommentJob(Context context, int requestId, String discussionId, Long parentCommentId) {
    // Without a mode the job adds a comment.
    this(context, requestId, discussionId, parentCommentId, SaveMode.ADD);
  }

  public SaveCommentJob(Context context, int requestId, String discussionId, Long parentCommentId, SaveMode mode) {
    super(context, new Params(0));
    this.requestId = requestId;
    this.discussionId = discussionId;
    this.parentCommentId = parentCommentId;
    this.mode = mode;
  }

  @Override
  public DsApiResponse<DsApiDiscussionIndividualComment> buildRequest() {
    return ApiRequests.addDiscussionComment(discussionId, DsApiEnums.UserActivitySourceEnum.Android, null, null, parentCommentId, null);
  }

  @Override
  protected void onFailure() {
    AppStrings.onDiscussionRequestFailed(requestId, discussionId, 0L, getResponse());
  }

  @Override
  protected void applyResult() {
    // This local shadows the field: it holds the parent id the server returned, or 0 when the
    // result has no parent comment. this.parentCommentId is the id the job was given, and
    // findPendingComment receives both.
    long parentCommentId = 0L;
    if (response.result.parentComment != null) {
      parentCommentId = response.result.parentComment.commentId;
    }
    switch (mode) {
      case ADD:
        Pair<Integer, DsApiDiscussionComment> modifiedCommentPosition = AppStrings.findPendingComment(discussionId, parentCommentId, this.parentCommentId);
        if (modifiedCommentPosition != null) {
          AppStrings.replacePendingComment(modifiedCommentPosition);
        } else {
          AppStrings.addComment(discussionId, parentCommentId, response.result.comment, false);
        }
        break;
      case EDIT:
        AppStrings.updateComment(discussionId, response.result.comment);
        break;
    }
  }
}
