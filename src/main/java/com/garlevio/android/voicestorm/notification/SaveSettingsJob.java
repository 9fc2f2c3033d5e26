/*
 * Posts the notification preference map held by a SaveSettingsTask, parses the reply into a
 * PreferencesResult, and when finished dismisses the progress dialog and hands the result to the
 * task's callback. All outcome handling happens in onFinished; onFailure and applyResult do
 * nothing.
 */
package com.garlevio.android.voicestorm.notification;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreferences;

class SaveSettingsJob extends ApiCallback<NotificationTaskFragment.PreferencesResult> {
    final SaveSettingsTask task;
    /**
     * One-element array shared with SaveSettingsTask; onFinished overwrites its slot with the
     * dialog found by tag.
     */
    final GenericDialogFragment[] dialog;

    SaveSettingsJob(SaveSettingsTask task, GenericDialogFragment[] dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public DsApiResponse<NotificationTaskFragment.PreferencesResult> buildRequest() {
        long start = System.currentTimeMillis();
        DsApiResponse<DsApiUserNotificationPreferences> response = ApiRequests.postNotificationPreferences(UserChannelRepository.getInstance().getUserId(), task.preferences, null, null, null, null, null, null);
        ApiResponseUtils.logResponse(NotificationTaskFragment.fragmentTag, "postUserNotificationPreferences", response);
        // Pause for two seconds when the request returned in under two seconds
        if (2000L > (System.currentTimeMillis() - start)) {
            DimensionUtils.sleep(2000L);
        }
        return new DsApiResponse<>(NotificationTaskFragment.parsePreferences(response));
    }

    @Override
    protected void onFinished(boolean wasCancelled) {
        // If no dialog is registered under GenericDialogFragment.TAG, nothing is dismissed.
        dialog[0] = (GenericDialogFragment) task.fragment.getFragmentManager().findFragmentByTag(GenericDialogFragment.TAG);
        if (null != dialog[0])
            dialog[0].dismiss();
        if (null != task.callback)
            task.callback.onResult(task.fragment.getActivity(), getResponse().result);
    }

    @Override
    protected void onFailure() {

    }

    @Override
    protected void applyResult() {
    }
}
