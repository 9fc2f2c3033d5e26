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
 * Retrieves notifications for the user in the given account
 */
public class FetchNotificationsJob extends ApiCallback<DsApiUserNotifications> {
  private int accountId;
  private Long groupId;
  private Long userId;
  private Integer pageSize;

  public FetchNotificationsJob(Context context, int accountId, Long groupId, Long userId, Integer pageSize, String tag) {
    super(context, createOptions(tag));

    this.accountId = accountId;
    this.groupId = groupId;
    this.userId = userId;
    this.pageSize = pageSize;
  }

  @Override
  public DsApiResponse<DsApiUserNotifications> buildRequest() {
    // Only these three states are requested, so notifications in any other state are never
    // fetched.
    List<DsApiEnums.UserNotificationState> states = Arrays.asList(DsApiEnums.UserNotificationState.New, DsApiEnums.UserNotificationState.Read, DsApiEnums.UserNotificationState.Acknowledged);
    // A null pageSize falls back to 50.
    return ApiRequests.getUserNotifications(null, states, groupId, userId, pageSize == null ? 50 : pageSize);
  }

  @Override
  protected void notifyChanged() {
    AppStrings.onNotificationResult(getResponse(), accountId, null);
    ApiResponseUtils.logResponse(LOG_TAG, "GetNotificationsJob", getResponse());
  }

  @Override
  protected void applyResult() {
    // An unfiltered fetch (no group and no user) replaces the stored notifications. Any group- or
    // user-filtered fetch appends to them instead.
    if (groupId == null && userId == null) {
      AppStrings.setNotifications(response, accountId);
    } else {
      AppStrings.appendNotifications(response, accountId);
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
