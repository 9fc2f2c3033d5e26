package com.garlevio.android.voicestorm.notification;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.dsapi.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Saving notification settings as the settings screen does: the job posts them behind a progress
 * dialog, then hands the parsed result to the screen's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSettingsJobTest {
    /** The screen that asked: its method is called by name with the result. */
    public static class SettingsScreen extends Fragment {
        NotificationTaskFragment.PreferencesResult saved;

        void onSaved(NotificationTaskFragment.PreferencesResult result) {
            saved = result;
        }
    }

    @Test
    public void settingsAreSavedBehindAProgressDialog() throws Exception {
        StubServer server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsScreen screen = new SettingsScreen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "settings").commitNow();
        NotificationTaskFragment tasks = NotificationTaskFragment.getOrAddTaskFragment(activity.getSupportFragmentManager());
        waitFor(tasks::isAdded);

        tasks.savePreferencesWithDialog(Collections.singletonMap("DigestEmail", true), FragmentCallback.create("onSaved").setTarget(screen));
        waitFor(() -> screen.saved != null);
        assertTrue(screen.saved.emailPreferences.get(0).enabled);
        assertEquals(2, screen.saved.mobilePreferences.size());
        assertTrue(server.data.preferences.get(1L).get(2).enabled);
        // the progress dialog is gone once the result is in
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(GenericDialogFragment.TAG));
        server.stop();
    }
}
