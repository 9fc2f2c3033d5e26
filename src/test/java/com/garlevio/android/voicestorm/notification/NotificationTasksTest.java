/*
 * Calls NotificationTaskFragment's static and instance requests against a StubServer and checks
 * the server's per-user notification data, the AppStrings cache, and what a registered listener or
 * a Receiver fragment collects. It reuses JobsTest.waitFor, which drains the main looper while
 * polling, so results posted to the main thread are delivered. Most tests wait on the count of
 * heard entries, which starts at zero in each test because the list belongs to the test instance.
 */
package com.garlevio.android.voicestorm.notification;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotificationPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** NotificationTaskFragment's requests and the notification settings, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTasksTest {
    private StubServer server;
    /**
     * The application context that the static requests take.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** What AppStrings' listeners heard: "event id state", "error requestId code", "loaded token ids". */
    private final List<String> heard = new ArrayList<>();
    private final AppStrings.DataListener listener = new AppStrings.DataListener() {
        @Override
        public void onNotificationEvent(DsApiUserNotification n, int token, Bundle data) {
            // Only the first of a notification's ids is recorded, with its state.
            heard.add("event " + n.notificationIds.get(0) + " " + n.state);
        }

        @Override
        public void onRequestError(DsApiResponse response, int requestId, Object extra) {
            heard.add("error " + requestId + " " + response.error.code);
        }

        @Override
        public void onNotificationsLoaded(List<DsApiUserNotification> list, DsApiCursors cursors, int token) {
            // Records the whole cached id list at load time, so a second page shows both pages
            // together.
            heard.add("loaded " + token + " " + AppStrings.getNotificationIds());
        }
    };

    /** Hears the callbacks of the requests. */
    public static class Receiver extends Fragment {
        /**
         * Each callback result, in arrival order.
         */
        final List<Object> results = new ArrayList<>();

        /**
         * Invoked by name through FragmentCallback, so its name must match the string given to
         * create.
         */
        void onResult(Object result) {
            results.add(result);
        }
    }

    @Before
    public void start() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        // Registered after the client points at the server, and removed before the server stops.
        AppStrings.addListener(listener);
    }

    @After
    public void stop() {
        AppStrings.removeListener(listener);
        server.stop();
    }

    private DsApiUserNotification serverNotification(long id) {
        // Looks only at user 1's notifications; a grouped notification matches on any of its ids,
        // and null means none matched.
        for (DsApiUserNotification n : server.data.notifications.get(1L)) {
            if (n.notificationIds.contains(id)) {
                return n;
            }
        }
        return null;
    }

    private DsApiUserNotification fetched(long id) throws InterruptedException {
        // Waits for exactly one heard entry, so this helper only works as the first request in a
        // test.
        NotificationTaskFragment.fetchUserNotification(context, id, 0);
        waitFor(() -> heard.size() == 1);
        return AppStrings.getNotification(id);
    }

    @Test
    public void aFetchedNotificationIsCachedAndHeardOf() throws Exception {
        assertEquals("Mention", fetched(102L).notificationType);
        // Fetching caches notification 102 and is heard as one event in state New.
        assertEquals(Arrays.asList("event 102 New"), heard);
    }

    @Test
    public void markingReadMarksTheNotificationReadOnTheServerAndInTheStore() throws Exception {
        DsApiUserNotification n = fetched(105L);
        // The event for this change is the second heard, after the fetch's own.
        NotificationTaskFragment.markNotificationsRead(context, n, 893565);
        waitFor(() -> heard.size() == 2);
        assertEquals("Read", serverNotification(105L).state);
        assertEquals("event 105 Read", heard.get(1));
    }

    @Test
    public void anAcknowledgementIsAppliedOnTheServerAndInTheStore() throws Exception {
        DsApiUserNotification n = fetched(103L);
        // Acknowledging from the notification bar sets the server's state and a read confirmation
        // date.
        NotificationTaskFragment.postNotificationAcknowledge(context, n, DsApiEnums.NotificationActionSource.NotificationBar, 580452);
        waitFor(() -> heard.size() == 2);
        assertEquals("Acknowledged", serverNotification(103L).state);
        assertTrue(serverNotification(103L).readConfirmationDate != null);
        assertEquals("event 103 Acknowledged", heard.get(1));
    }

    @Test
    public void theSummaryCountsTheNewNotificationsByPriority() throws Exception {
        // Waits until a summary state is cached; three new notifications are expected, and the
        // same unread count.
        NotificationTaskFragment.getUserNotificationsSummary(context, 1232599);
        waitFor(() -> AppStrings.getNotificationsState() != null);
        assertEquals(3, AppStrings.getNotificationsState().count);
        assertEquals(3, AppStrings.getUnreadNotificationCount());
    }

    @Test
    public void aPageIsFetchedThroughTheJobAndReplacesTheList() throws Exception {
        // Page size 2 with no cursor gives 105 and 104; the cached before cursor then loads 103
        // and 102.
        NotificationTaskFragment.fetchUserNotifications(context, null, 713242, 2);
        waitFor(() -> heard.size() == 1);
        assertEquals("loaded 713242 [105, 104]", heard.get(0));
        NotificationTaskFragment.fetchUserNotifications(context, AppStrings.getNotificationCursors().beforeId, 7142421, 2);
        waitFor(() -> heard.size() == 2);
        assertEquals("loaded 7142421 [105, 104, 103, 102]", heard.get(1));
    }

    @Test
    public void deletingAndHidingReachTheServerAndTheCallback() throws Exception {
        Receiver receiver = new Receiver();
        // The receiver is added to a real activity so FragmentCallback has a live fragment to
        // call.
        Robolectric.setupActivity(AppCompatActivity.class).getSupportFragmentManager().beginTransaction().add(receiver, "r").commitNow();
        FragmentCallback callback = FragmentCallback.create("onResult").setTarget(receiver);
        NotificationTaskFragment.deleteUserNotification(null, 101L, callback);
        waitFor(() -> receiver.results.size() == 1);
        assertEquals("Deleted", serverNotification(101L).state);
        DsApiBroadcastInfo broadcast = new DsApiBroadcastInfo();
        broadcast.id = 10;
        // Hiding broadcast 10 is expected to mark notification 103 deleted in user 1's list.
        NotificationTaskFragment.hideBroadcast(null, broadcast, callback);
        waitFor(() -> receiver.results.size() == 2);
        assertEquals("Deleted", serverNotification(103L).state);
    }

    @Test
    public void aMissingNotificationIsReportedAsAnError() throws Exception {
        // An id the server lacks is reported through onRequestError with the given request id and
        // code NotFound.
        NotificationTaskFragment.fetchUserNotification(context, 999L, 2343454);
        waitFor(() -> heard.size() == 1);
        assertEquals("error 2343454 NotFound", heard.get(0));
    }

    @Test
    public void settingsAreLoadedAndParsedByCategory() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The task fragment is attached to the activity so its instance method can run.
        NotificationTaskFragment tasks = NotificationTaskFragment.getOrAddTaskFragment(activity.getSupportFragmentManager());
        Receiver receiver = new Receiver();
        activity.getSupportFragmentManager().beginTransaction().add(receiver, "r").commitNow();
        // Enables user 1's third stored preference on the server before loading.
        server.data.preferences.get(1L).get(2).enabled = true;

        // The result reaches the receiver as a PreferencesResult.
        tasks.savePreferences(FragmentCallback.create("onResult").setTarget(receiver));
        waitFor(() -> receiver.results.size() == 1);
        NotificationTaskFragment.PreferencesResult loaded = (NotificationTaskFragment.PreferencesResult) receiver.results.get(0);
        // Preferences come back split by category into mobile and email lists.
        assertEquals(Arrays.asList("UrgentBroadcastMobile", "MentionMobile"), ids(loaded.mobilePreferences));
        assertEquals(Arrays.asList("DigestEmail"), ids(loaded.emailPreferences));
        // The single email preference is expected to come back enabled after the server change
        // above.
        assertTrue(loaded.emailPreferences.get(0).enabled);
    }

    private static List<String> ids(List<DsApiUserNotificationPreference> preferences) {
        List<String> ids = new ArrayList<>();
        preferences.forEach(p -> ids.add(p.id));
        return ids;
    }
}
