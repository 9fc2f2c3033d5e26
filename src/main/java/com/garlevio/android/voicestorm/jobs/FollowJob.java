/*
 * Follows or unfollows an item on behalf of a user as a queued job, picking the API call from the
 * subscribe flag in buildRequest. applyResult then records that same flag as the item's follow
 * state, while onFailure reports the failed response together with the request, item and comment
 * ids.
 */
package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiSuccess;

import com.birbit.android.jobqueue.Params;

/**
 * Saves a follow on the given activity
 */
public class FollowJob extends ApiCallback<DsApiSuccess> {
  private String itemId;
  private int requestId;
  private long commentId;
  private long userId;
  private boolean subscribe;

  public FollowJob(Context context, int requestId, String itemId, long commentId, long userId, boolean subscribe) {
    // Priority 0 with no tag, so a tag-based cancel does not select this job.
    super(context, new Params(0));

    this.itemId = itemId;
    this.requestId = requestId;
    this.commentId = commentId;
    this.userId = userId;
    this.subscribe = subscribe;
  }

  @Override
  public DsApiResponse<DsApiSuccess> buildRequest() {
    if (subscribe) {
      return ApiRequests.followItem(itemId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, userId, null);
    }
    else {
      return ApiRequests.unfollowItem(itemId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, userId, null);
    }
  }

  @Override
  protected void onFailure() {
    AppStrings.onDiscussionRequestFailed(requestId, itemId, commentId, getResponse());
  }

  @Override
  protected void applyResult() {
    // Stores the requested flag, not a value read back from the response.
    AppStrings.updateFollowState(itemId, commentId, userId, subscribe);
  }
}
