package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;

import com.birbit.android.jobqueue.Params;

import java.util.Arrays;
import java.util.List;

/**
 * Retrieves a page of the user's notifications, which listeners get under the given request id.
 */
public class FetchNotificationsJob extends ApiCallback<DsApiUserNotifications> {
  private int requestId;
  private Long beforeId;
  private Long userId;
  private Integer pageSize;

  public FetchNotificationsJob(Context context, int requestId, Long beforeId, Long userId, Integer pageSize, String tag) {
    super(context, createOptions(tag));

    this.requestId = requestId;
    this.beforeId = beforeId;
    this.userId = userId;
    this.pageSize = pageSize;
  }

  @Override
  public DsApiResponse<DsApiUserNotifications> buildRequest() {
    // Only these three states are requested, so notifications in any other state are never
    // fetched.
    List<DsApiEnums.UserNotificationState> states = Arrays.asList(DsApiEnums.UserNotificationState.New, DsApiEnums.UserNotificationState.Read, DsApiEnums.UserNotificationState.Acknowledged);
    // A null pageSize falls back to 50.
    return ApiRequests.getUserNotifications(null, states, beforeId, userId, pageSize == null ? 50 : pageSize);
  }

  @Override
  protected void onFailure() {
    AppStrings.onNotificationResult(getResponse(), requestId, null);
    ApiResponseUtils.logResponse(LOG_TAG, "GetNotificationsJob", getResponse());
  }

  @Override
  protected void applyResult() {
    // A first-page fetch (no before id and no user) replaces the stored notifications. A fetch of
    // a further page, or one filtered by user, appends to them instead.
    if (beforeId == null && userId == null) {
      AppStrings.setNotifications(response, requestId);
    } else {
      AppStrings.appendNotifications(response, requestId);
    }
  }

  /**
   * Each job carries the caller's tag in its options.
   */
  private static Params createOptions(String tag) {
    Params jobOptions = new Params(5);
    jobOptions.addTags(tag);
    return jobOptions;
  }
}
