/*
 * Shows a progress dialog with the saving message and queues a SaveSettingsJob that carries this
 * task's preferences and callback; the job later dismisses the dialog.
 */
package com.garlevio.android.voicestorm.notification;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;

import edu.ohsu.now.R;

import java.util.Map;

class SaveSettingsTask implements Runnable {
    final NotificationTaskFragment fragment;
    final Map preferences;
    final FragmentCallback callback;

    SaveSettingsTask(NotificationTaskFragment fragment, Map preferences, FragmentCallback callback) {
        this.fragment = fragment;
        this.preferences = preferences;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog is held in a one-element array so the job can replace it with the one it
        // finds by tag.
        final GenericDialogFragment[] dialog = new GenericDialogFragment[]{GenericDialogFragment.showProgress(fragment.getActivity(), fragment.getString(R.string.notification_settings_saving), false)};
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new SaveSettingsJob(this, dialog));
    }
}
