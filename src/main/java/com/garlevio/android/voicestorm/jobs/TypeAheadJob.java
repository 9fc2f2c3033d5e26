/*
 * Runs a type-ahead search as a background job, merging Tag, User, Group and Email results into
 * one response and delivering it either to an activity callback or to a weakly held listener. The
 * static factories cancel queued jobs tagged with logTag before adding the new one, so earlier
 * pending searches give way to the latest query. buildRequest issues one request per requested
 * result type and always searches User. applyResult and unrecoverable failures both end in
 * dispatchResult, which posts delivery to the handler, and ScopedTypeAheadJob repeats the same
 * sequence through scoped requests that carry its scope ids.
 */
package com.garlevio.android.voicestorm.jobs;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;
import com.garlevio.dsapi.v1.type.DsApiTypeAheadResult;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.TagConstraint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TypeAheadJob extends ApiCallback<DsApiTypeAhead> {
  /**
   * Every job of this class is tagged with this value, and it is what the factories' cancel call
   * matches.
   */
  public transient static String logTag = TypeAheadJob.class.getName();
  /**
   * Set only by the activity constructor; when present it wins over the listener in
   * dispatchResult.
   */
  private Callback callback;
  /**
   * Weak so a pending search does not keep the listener alive; delivery is skipped once the
   * referent is cleared.
   */
  private WeakReference<TypeAheadListener> listenerRef;
  private String query;
  /**
   * Empty when no types are passed, which leaves only the User search in buildRequest.
   */
  private DsApiEnums.SearchRequestResponseType[] responseTypes;
  private int lastAttemptCount;

  private TypeAheadJob(@NonNull AppCompatActivity activity, @NonNull String query, @NonNull Callback callback, @Nullable DsApiEnums.SearchRequestResponseType... responseTypes) {
    super(activity, createOptions());
    this.responseTypes = responseTypes;
    this.callback = callback;
    this.query = query;
  }

  private TypeAheadJob(@NonNull String query, @NonNull TypeAheadListener listener, @Nullable DsApiEnums.SearchRequestResponseType... responseTypes) {
    // No context here; invokeCallback, the only code that casts the context, is not reached
    // because callback stays null.
    super(null, createOptions());
    this.listenerRef = new WeakReference<>(listener);
    this.responseTypes = responseTypes;
    this.query = query;
  }

  private static Params createOptions() {
    Params jobOptions = new Params(5);
    jobOptions.addTags(logTag);
    return jobOptions;
  }

  public static TypeAheadJob search(@NonNull AppCompatActivity activity, @NonNull String query, @Nullable List<Long> scopeIds, @NonNull Callback callback, @Nullable DsApiEnums.SearchRequestResponseType... responseTypes) {
    TypeAheadJob job = new ScopedTypeAheadJob(activity, query, scopeIds, callback, responseTypes);
    // Cancels the queued jobs carrying logTag and adds the new job from the cancel's completion
    // callback, so it is queued only after the cancel has run; the job is returned before either
    // happens.
    VoiceStormApp.getInstance().getJobManager().cancelJobsInBackground(l -> VoiceStormApp.getInstance().getJobManager().addJobInBackground(job), TagConstraint.ALL, logTag);
    return job;
  }

  public static TypeAheadJob searchWithListener(@NonNull String query, @NonNull TypeAheadListener listener, @Nullable DsApiEnums.SearchRequestResponseType... responseTypes) {
    // Same cancel-then-add order as search, but with a plain TypeAheadJob and no scope.
    TypeAheadJob job = new TypeAheadJob(query, listener, responseTypes);
    VoiceStormApp.getInstance().getJobManager().cancelJobsInBackground(l -> {
      VoiceStormApp.getInstance().getJobManager().addJobInBackground(job);
    }, TagConstraint.ALL, logTag);
    return job;
  }

  @Override
  public DsApiResponse<DsApiTypeAhead> buildRequest() {
    DsApiResponse<DsApiTypeAhead> response;
    List<DsApiTypeAheadResult> resultList = new ArrayList<>();
    // Example: responseTypes {Tag, Email} runs the Tag, User and Email searches and skips Group.
    // An unrecoverable Tag error returns at once, so no other search runs; a recoverable one just
    // drops the Tag results.
    if (hasResponseType(DsApiEnums.SearchRequestResponseType.Tag)) {
      response = ApiRequests.searchTypeAhead(getQuery(), DsApiEnums.SearchRequestType.Tag, 50, true, true, true, null, true, 33, true);
      ApiResponseUtils.logResponse(logTag, logTag, response);
      if (ApiResponseUtils.isSuccess(response)) {
        resultList.addAll(response.result.results);
      } else if (ErrorMessages.isUnrecoverable(response.error)) {
        return response;
      }
    }
    // Always runs; this response is the one the method returns, carrying the merged list when
    // there is one.
    response = ApiRequests.searchTypeAhead(getQuery(), DsApiEnums.SearchRequestType.User, 50, true, true, true, null, true, 33, Boolean.FALSE);
    ApiResponseUtils.logResponse(logTag, logTag, response);
    if (ApiResponseUtils.isSuccess(response)) {
      resultList.addAll(response.result.results);
    }
    if (hasResponseType(DsApiEnums.SearchRequestResponseType.Group)) {
      DsApiResponse<DsApiTypeAhead> groupsResponse = ApiRequests.searchTypeAhead(getQuery(), DsApiEnums.SearchRequestType.Group, 50, true, true, true, null, true, 33, false);
      ApiResponseUtils.logResponse(logTag, logTag, groupsResponse);
      if (ApiResponseUtils.isSuccess(groupsResponse)) {
        resultList.addAll(groupsResponse.result.results);
      }
    }
    if (hasResponseType(DsApiEnums.SearchRequestResponseType.Email)) {
      DsApiResponse<DsApiTypeAhead> emailsResponse = ApiRequests.searchTypeAhead(getQuery(), DsApiEnums.SearchRequestType.Email, 50, true, true, true, null, true, 33, true);
      ApiResponseUtils.logResponse(logTag, logTag, emailsResponse);
      if (ApiResponseUtils.isSuccess(emailsResponse)) {
        resultList.addAll(emailsResponse.result.results);
      }
    }
    // The merged list only replaces the User results when something was collected. Otherwise the
    // User response is returned unchanged. A failed User search has no result to hold the list,
    // so a new response carries it.
    if (resultList.size() > 0) {
      if (response.result == null) {
        response = new DsApiResponse<>(new DsApiTypeAhead());
      }
      response.result.results = resultList;
    }

    return response;
  }

  @Override
  protected void onFailure() {
    // An unrecoverable error is delivered to the callback or listener as it is. Any other failure,
    // or a missing response, delivers nothing now and posts retry to the handler after 2000 ms.
    if (getResponse() != null && ErrorMessages.isUnrecoverable(getResponse().error)) {
      dispatchResult();
    } else {
      handler.postDelayed(this::retry, 2000);
    }
  }

  @Override
  protected void applyResult() {
    dispatchResult();
  }

  /**
   * Linear scan of responseTypes by identity, which is enough for enum constants; an empty array
   * gives false.
   */
  protected boolean hasResponseType(DsApiEnums.SearchRequestResponseType responseType) {
    for (DsApiEnums.SearchRequestResponseType responseTypeCandidate : this.responseTypes) {
      if (responseTypeCandidate == responseType) {
        return true;
      }
    }
    return false;
  }

  public String getQuery() {
    return this.query;
  }

  @Override
  protected void onRequestError(int attemptCount, @Nullable Throwable error) {
    super.onRequestError(attemptCount, error);
    lastAttemptCount = attemptCount;
  }

  /* Not intended for external use. */
  private void retry() {
  }

  /**
   * Delivery is posted to the handler rather than run inline. callback is checked first, and with
   * neither a callback nor a live listener nothing is delivered.
   */
  private void dispatchResult() {
    if (callback != null) {
      handler.post(this::invokeCallback);
    } else if (listenerRef != null && listenerRef.get() != null) {
      handler.post(this::invokeListener);
    }
  }

  private void invokeCallback() {
    // The cast holds for jobs made by search, whose context is the AppCompatActivity passed in.
    callback.onResult((Activity) getContext(), query, getResponse());
  }

  private void invokeListener() {
    // The listener may have been collected since dispatchResult posted this.
    TypeAheadListener listener = listenerRef.get();
    if (listener != null) {
      listener.onTypeAheadResult(query, getResponse());
    }
  }

  public interface TypeAheadListener {
    /**
     * Called through the handler with the job's query and its final response, which after an
     * unrecoverable failure is the error response.
     */
    void onTypeAheadResult(@NonNull @Size(min = 1) String query, @NonNull DsApiResponse<DsApiTypeAhead> response);
  }

  /**
   * Created only by search, so results reach an activity callback; buildRequest follows the outer
   * sequence but calls searchTypeAheadScoped with the stored scope ids.
   */
  static class ScopedTypeAheadJob extends TypeAheadJob {
    private List<Long> scopeIds;

    private ScopedTypeAheadJob(@NonNull AppCompatActivity activity, @NonNull String query, @Nullable List<Long> scopeIds, @NonNull Callback callback, @Nullable DsApiEnums.SearchRequestResponseType... responseTypes) {
      super(activity, query, callback, responseTypes);
      this.scopeIds = scopeIds;
    }

    @Override
    public DsApiResponse<DsApiTypeAhead> buildRequest() {
      DsApiResponse<DsApiTypeAhead> response;
      List<DsApiTypeAheadResult> resultList = new ArrayList<>();
      if (hasResponseType(DsApiEnums.SearchRequestResponseType.Tag)) {
        // Each scoped request passes 10 where the outer class passes 50, and the Group request
        // passes true as its last argument where the outer class passes false.
        response = ApiRequests.searchTypeAheadScoped(getScopeIds(), getQuery(), DsApiEnums.SearchRequestType.Tag, 10, true, true, true, null, true, 33, true);
        ApiResponseUtils.logResponse(logTag, logTag, response);
        if (ApiResponseUtils.isSuccess(response)) {
          resultList.addAll(response.result.results);
        } else if (ErrorMessages.isUnrecoverable(response.error)) {
          return response;
        }
      }
      response = ApiRequests.searchTypeAheadScoped(getScopeIds(), getQuery(), DsApiEnums.SearchRequestType.User, 10, true, true, true, null, true, 33, Boolean.FALSE);
      ApiResponseUtils.logResponse(logTag, logTag, response);
      if (ApiResponseUtils.isSuccess(response)) {
        resultList.addAll(response.result.results);
      }
      if(hasResponseType(DsApiEnums.SearchRequestResponseType.Group)) {
        DsApiResponse<DsApiTypeAhead> groupsResponse = ApiRequests.searchTypeAheadScoped(getScopeIds(), getQuery(), DsApiEnums.SearchRequestType.Group, 10, true, true, true, null, true, 33, true);
        ApiResponseUtils.logResponse(logTag, logTag, groupsResponse);
        if (ApiResponseUtils.isSuccess(groupsResponse)) {
          resultList.addAll(groupsResponse.result.results);
        }
      }
      if (hasResponseType(DsApiEnums.SearchRequestResponseType.Email)) {
        DsApiResponse<DsApiTypeAhead> emailsResponse = ApiRequests.searchTypeAheadScoped(getScopeIds(), getQuery(), DsApiEnums.SearchRequestType.Email, 10, true, true, true, null, true, 33, true);
        ApiResponseUtils.logResponse(logTag, logTag, emailsResponse);
        if (ApiResponseUtils.isSuccess(emailsResponse)) {
          resultList.addAll(emailsResponse.result.results);
        }
      }

      // Same merge rule as the outer class: a non-empty list replaces the User results, and a new
      // response is created if the User search had no result.
      if (resultList.size() > 0) {
        if (response.result == null) {
          response = new DsApiResponse<>(new DsApiTypeAhead());
        }
        response.result.results = resultList;
      }

      return response;
    }

    /**
     * May be null, since the factory accepts null scope ids; it is passed unchanged to every
     * scoped request.
     */
    public List<Long> getScopeIds() {
      return this.scopeIds;
    }


  }
}
