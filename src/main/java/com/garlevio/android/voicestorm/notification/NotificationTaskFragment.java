/*
 * Groups the notification and broadcast requests: each static helper enqueues an ApiCallback job
 * on the app-wide job manager and routes its outcome either into AppStrings, keyed by a group id
 * and the notification, or to a FragmentCallback tied to a HostActivity. The fragment itself is a
 * retained holder found or added by getOrAddTaskFragment; its instance methods save notification
 * preferences and its onStop cancels queued jobs tagged with fragmentTag. parsePreferences turns a
 * preferences response into a PreferencesResult split by category, used by both save paths.
 */
package com.garlevio.android.voicestorm.notification;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.broadcast.BroadcastPopupActivity;
import com.garlevio.android.voicestorm.jobs.FetchNotificationsJob;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreference;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationsSummary;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.TagConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationTaskFragment extends BaseFragment {
    /**
     * This tag is also the log tag, the tag given to FetchNotificationsJob in fetchUserNotifications, and
     * the tag passed to the job manager in onStop, so changing it changes all of them together.
     */
    public static final String fragmentTag = NotificationTaskFragment.class.getName() + ".FRAGMENT_TAG";

    /**
     * Both outcomes give the callback the whole response, so the callback must check for success
     * itself.
     */
    public static void deleteUserNotification(final HostActivity activity, final Long notificationId, final FragmentCallback callback) {
        // addJobInBackground queues the job without blocking the caller; activity and callback are
        // captured by the anonymous job until it runs.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(activity) {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return ApiRequests.deleteNotification(notificationId, null);
            }

            @Override
            protected void onFailure() {
                callback.onResult(activity, getResponse());
            }

            @Override
            protected void applyResult() {
                callback.onResult(activity, getResponse());
            }
        });
    }

    public static void markNotificationsRead(Context context, final DsApiUserNotification notification, final int groupId) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(context) {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                // All ids grouped in this notification are marked read in one request.
                return ApiRequests.markNotificationsRead(null, notification.notificationIds);
            }

            @Override
            protected void onFailure() {
                // On failure AppStrings gets the error with the group id and notification; on
                // success it only applies the read state, without a group id.
                AppStrings.onNotificationResult(getResponse(), groupId, notification);
            }

            @Override
            protected void applyResult() {
                AppStrings.applyNotificationsRead(notification);
            }
        });
    }

    public static void fetchUserNotification(Context context, final Long notificationId, final int groupId) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiUserNotification>(context) {

            @Override
            public DsApiResponse<DsApiUserNotification> buildRequest() {
                return ApiRequests.getUserNotification(notificationId, null);
            }

            @Override
            protected void onFailure() {
                // The failure and success paths both end in onNotificationResult with the same
                // group id and notificationId, so listeners get one result either way.
                AppStrings.onNotificationResult(response, groupId, notificationId);
                ApiResponseUtils.logResponse(fragmentTag, "fetchUserNotification", getResponse());
            }

            @Override
            protected void applyResult() {
                // A notification that fails isNotificationValid is turned into an error response
                // carrying UNSUPPORTED_BROADCAST_ACTION, so listeners see it as a failure.
                if (!AppStrings.isNotificationValid((DsApiUserNotification) response.result)) {
                    response.error = new DsApiError(BroadcastPopupActivity.UNSUPPORTED_BROADCAST_ACTION);
                }
                AppStrings.onNotificationResult(response, groupId, notificationId);
            }
        });
    }

    public static void fetchUserNotifications(Context context, Long beforeId, int requestCode, int pageSize) {
        // The job receives fragmentTag, which onStop uses to cancel jobs, so a fetch still queued
        // when this fragment stops can be dropped.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new FetchNotificationsJob(context, requestCode, beforeId, null, pageSize, fragmentTag));
    }

    public static void getUserNotificationsSummary(Context context, final int groupId) {
        // Priority 0 is given explicitly, unlike the other requests here; on failure AppStrings
        // gets a null notification, as the summary is not tied to one.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiUserNotificationsSummary>(context, new Params(0)) {
            @Override
            public DsApiResponse<DsApiUserNotificationsSummary> buildRequest() {
                return ApiRequests.getUserNotificationsSummary(null);
            }

            @Override
            protected void onFailure() {
                AppStrings.onNotificationResult(getResponse(), groupId, null);
                ApiResponseUtils.logResponse(fragmentTag, "getUserNotificationsSummary", getResponse());
            }

            @Override
            protected void applyResult() {
                AppStrings.updateNotificationsSummary(getResponse());
            }
        });
    }

    public static NotificationTaskFragment getOrAddTaskFragment(FragmentManager fragmentManager) {
        // A fragment already registered under fragmentTag is reused, so repeated calls on the same
        // FragmentManager share one instance.
        NotificationTaskFragment taskFragment = (NotificationTaskFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (null == taskFragment) {
            taskFragment = new NotificationTaskFragment();
            // setRetainInstance keeps this instance when the activity is re-created, so the
            // fragment outlives configuration changes.
            taskFragment.setRetainInstance(true);
            // commit() is asynchronous, so the new fragment may not be attached, and
            // findFragmentByTag may not yet find it, when this method returns.
            fragmentManager.beginTransaction().add(taskFragment, fragmentTag).commit();
        }
        return taskFragment;
    }

    public static void hideBroadcast(final HostActivity activity, final DsApiBroadcastInfo broadcast, final FragmentCallback callback) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(activity) {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return ApiRequests.hideBroadcast(broadcast.id, null);
            }

            @Override
            protected void onFailure() {
                // Like deleteUserNotification, both outcomes hand the raw response to the
                // callback.
                callback.onResult(activity, getResponse());
            }

            @Override
            protected void applyResult() {
                callback.onResult(activity, getResponse());
            }
        });
    }

    /** Tells the server the user has read the broadcast; the callback gets the response either way. */
    public static void markBroadcastRead(final HostActivity activity, final DsApiBroadcastInfo broadcast, final FragmentCallback callback) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(activity) {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return ApiRequests.markBroadcastRead(broadcast.id, null);
            }

            // wasCancelled is not checked, so the callback gets whatever getResponse holds when
            // the job finishes.
            @Override
            protected void onFinished(boolean wasCancelled) {
                callback.onResult(activity, getResponse());
            }
        });
    }

    /** Acknowledges the broadcast, and with it the user's notifications of it. */
    public static void acknowledgeBroadcast(final HostActivity activity, final long broadcastId, final FragmentCallback callback) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(activity) {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                // Passes the broadcast id and no notification ids, the reverse of
                // postNotificationAcknowledge.
                return ApiRequests.acknowledgeNotifications(null, null, broadcastId, DsApiEnums.NotificationActionSource.Default);
            }

            @Override
            protected void onFinished(boolean wasCancelled) {
                callback.onResult(activity, getResponse());
            }
        });
    }

    public static void postNotificationAcknowledge(Context context, final DsApiUserNotification notification, final DsApiEnums.NotificationActionSource notificationActionSource, final int groupId) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiSuccess>(context) {

            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                // Acknowledges by the notification's ids with no broadcast id, recording where the
                // action came from in notificationActionSource.
                return ApiRequests.acknowledgeNotifications(null, notification.notificationIds, null, notificationActionSource);
            }

            @Override
            protected void onFailure() {
                // Failure goes to AppStrings with the group id and is logged; success only applies
                // the acknowledgment to the notification.
                AppStrings.onNotificationResult(getResponse(), groupId, notification);
                ApiResponseUtils.logResponse(fragmentTag, "postNotificationAcknowledge", getResponse());
            }

            @Override
            protected void applyResult() {
                AppStrings.onAcknowledgeApplied(notification);
            }
        });
    }

    /**
     * Copies each preference into the list for its category, "Mobile" or "Email"; any other
     * category is dropped, and a failed response gives two empty lists with the raw response kept.
     * A null category would throw NullPointerException in the String switch. E.g. categories
     * Mobile, Email, Mobile give two mobile entries and one email entry.
     */
    @WorkerThread
    public static PreferencesResult parsePreferences(DsApiResponse<DsApiUserNotificationPreferences> response) {
        PreferencesResult result = new PreferencesResult(response);
        if (ApiResponseUtils.isSuccess(response)) {
            for (DsApiUserNotificationPreference pref : response.result.preferences) {
                switch (pref.category) {
                    case "Mobile":
                        result.mobilePreferences.add(pref);
                        break;
                    case "Email":
                        result.emailPreferences.add(pref);
                        break;
                }
            }
        }
        return result;
    }

    public void savePreferences(final FragmentCallback callback) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<PreferencesResult>() {
            @Override
            public DsApiResponse<PreferencesResult> buildRequest() {
                // Only the user id is sent here, unlike SaveSettingsJob, which also sends the
                // preference map.
                DsApiResponse<DsApiUserNotificationPreferences> response = ApiRequests.postUserNotificationPreferences(UserChannelRepository.getInstance().getUserId());
                ApiResponseUtils.logResponse(fragmentTag, "postUserNotificationPreferences", response);
                // The parsed result is wrapped in a new response, so callers reach the server's
                // own response through PreferencesResult.response.
                return new DsApiResponse<>(parsePreferences(response));
            }

            @Override
            protected void onFailure() {
                // getActivity() returns null when the fragment is detached, and the callback
                // receives that null.
                if (null != callback)
                    callback.onResult(NotificationTaskFragment.this.getActivity(), getResponse().result);
            }

            @Override
            protected void applyResult() {
                if (null != callback)
                    callback.onResult(NotificationTaskFragment.this.getActivity(), getResponse().result);
            }
        });
    }

    public void savePreferencesWithDialog(Map<String, Boolean> preferences, FragmentCallback callback) {
        // SaveSettingsTask shows a progress dialog and queues SaveSettingsJob, which dismisses it
        // when done.
        runAsync(new SaveSettingsTask(this, preferences, callback));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every queued or running job carrying fragmentTag; TagConstraint.ANY matches a
        // job with that tag among any others.
        VoiceStormApp.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, fragmentTag);
    }

    /**
     * Carries the raw preferences response plus its preferences split by category; both lists
     * start empty and stay empty when the response failed.
     */
    public static class PreferencesResult {
        public DsApiResponse<DsApiUserNotificationPreferences> response;
        public List<DsApiUserNotificationPreference> emailPreferences = new ArrayList<>();
        public List<DsApiUserNotificationPreference> mobilePreferences = new ArrayList<>();

        public PreferencesResult(DsApiResponse<DsApiUserNotificationPreferences> response) {
            this.response = response;
        }

    }

}
