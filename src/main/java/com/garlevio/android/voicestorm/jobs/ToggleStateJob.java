/*
 * Enables or disables an item as a tagged job, choosing the API call from the enable flag. On
 * success the stored item state is set to that flag. On failure the request id, item id and
 * response go to the item-failure handler.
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
 * Enables or disables the item
 */
public class ToggleStateJob extends ApiCallback<DsApiSuccess> {
  private int requestId;
  private String itemId;
  private boolean enable;

  public ToggleStateJob(Context context, int requestId, String itemId, boolean enable, String tag) {
    super(context, createOptions(tag));

    this.requestId = requestId;
    this.itemId = itemId;
    this.enable = enable;
  }

  @Override
  public DsApiResponse<DsApiSuccess> buildRequest() {
    if (enable) {
      return ApiRequests.enableItem(itemId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, null);
    } else {
      return ApiRequests.disableItem(itemId, DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null, null);
    }
  }

  @Override
  protected void onFailure() {
    AppStrings.onItemRequestFailed(requestId, itemId, getResponse());
  }

  @Override
  protected void applyResult() {
    // Uses the requested flag rather than anything in the response.
    AppStrings.updateItemState(itemId, enable);
  }

  private static Params createOptions(String tag) {
    // Priority 5, tagged with the caller's tag so the caller can cancel jobs by that tag.
    Params jobOptions = new Params(5);
    jobOptions.addTags(tag);
    return jobOptions;
  }
}
