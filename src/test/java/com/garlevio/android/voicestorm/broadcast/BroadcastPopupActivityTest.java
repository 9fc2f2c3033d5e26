/*
 * Drives the urgent broadcast popup activity under Robolectric against a StubServer seeded from a
 * JSON file, with user 1 signed in. Each test opens the popup through popup(), which records the
 * controller so stop() can finish and destroy it before the server stops. Dialogs are read from
 * ShadowDialog's latest dialog, and shownDialog waits for a showing one that differs from the
 * dialog passed in, so a test can follow a chain of dialogs as each replaces the last. Queued
 * popups are sent as new intents to the first controller while a dialog is still up.
 */
package com.garlevio.android.voicestorm.broadcast;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/** The urgent broadcast popup on the real activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPopupActivityTest {
    /**
     * Intent extra key for the notification id, used to open or queue a popup and, as the first
     * test asserts, also carried on the intent the call to action starts.
     */
    private static final String ID = "com.garlevio.android.voicestorm.NotificationId";
    private StubServer server;
    /**
     * Every controller popup() built, so that stop() can finish and destroy each one.
     */
    private final List<ActivityController<BroadcastPopupActivity>> started = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        SessionManager.getInstance().signIn();
        // Each popup loads the preferences and fetches its notification.
        AppStrings.storePreferences(null);
        // An empty cached list, so no notification loaded in an earlier test is reused and each
        // popup fetches its own.
        AppStrings.setNotifications(new ArrayList<>());
        // 106 is an Urgent article whose custom message is HTML, 107 an Urgent poll; both are
        // appended to user 1's list on the server.
        addNotification("{notificationIds: [106], state: New, priority: Urgent, notificationType: Article,"
                + " broadcast: {broadcastId: 11, headline: 'Second notice', customMessage: '<b>Read this</b>'}}");
        addNotification("{notificationIds: [107], state: New, priority: Urgent, notificationType: Poll,"
                + " broadcast: {broadcastId: 12, headline: 'A poll'}}");
    }

    @After
    public void stop() {
        for (ActivityController<BroadcastPopupActivity> controller : started) {
            controller.get().finish();
            controller.destroy();
        }
        server.stop();
    }

    private void addNotification(String json) {
        // Gson reads the lenient form used by the callers, with unquoted keys and single-quoted
        // strings, and the parsed notification is appended to user 1's list held by the server.
        server.data.notifications.get(1L).add(new Gson().fromJson(json, DsApiUserNotification.class));
    }

    private BroadcastPopupActivity popup(long notificationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastPopupActivity.class).putExtra(ID, notificationId);
        // setup() takes the activity through create, start and resume, so the popup begins loading
        // at once.
        ActivityController<BroadcastPopupActivity> controller = Robolectric.buildActivity(BroadcastPopupActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Dialog shownDialog(Dialog after) throws InterruptedException {
        // Pass null for the first dialog; passing the previous dialog makes the wait skip it, so a
        // redraw or the next popup is only seen once a different dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anUrgentBroadcastIsShownThenItsButtonOpensItAndTheNextOneShows() throws Exception {
        // Notification 103 comes from the seed file and belongs to broadcast 10, as the detail
        // intent's extras below confirm.
        BroadcastPopupActivity activity = popup(103L);
        Dialog dialog = shownDialog(null);
        // Once the dialog is up the preferences have been loaded, so no further fetch is pending.
        assertFalse(AppStrings.shouldFetchPreferences());
        TextView headline = dialog.findViewById(R.id.broadcast_popup_headline);
        assertTrue(headline.getText().toString().endsWith("Network maintenance tonight"));
        // Besides ending with the seeded headline, the text carries exactly one image span.
        assertEquals(1, ((Spanned) headline.getText()).getSpans(0, headline.length(), ImageSpan.class).length);
        // 103 asks for a read confirmation: the button acknowledges and the dialog cannot be cancelled.
        assertEquals("Acknowledge", text(dialog, R.id.call_to_action));
        assertFalse(shadowOf(dialog).isCancelable());

        // 106 is queued while 103's dialog is still showing; it only appears after the button
        // press, as the wait for a different dialog below checks.
        started.get(0).newIntent(new Intent().putExtra(ID, 106L));
        dialog.findViewById(R.id.call_to_action).performClick();
        // The press starts the broadcast detail screen for broadcast 10 and passes notification
        // 103 along.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BroadcastPopupActivity.class.getPackage().getName() + ".ViewBroadcastDetailActivity", opened.getComponent().getClassName());
        assertEquals(10L, opened.getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0));
        assertEquals(103L, opened.getLongExtra(ID, 0));

        Dialog next = shownDialog(dialog);
        assertTrue(text(next, R.id.broadcast_popup_headline).endsWith("Second notice"));
        // The custom message arrives as bold HTML; toString drops the styling, leaving only the
        // words.
        assertEquals("Read this", text(next, R.id.broadcast_popup_message));
        // With no read confirmation asked, the button reads View and the dialog can be cancelled,
        // the opposite of 103.
        assertEquals("View", text(next, R.id.call_to_action));
        assertTrue(shadowOf(next).isCancelable());
        // Dismissing the last dialog with nothing queued finishes the activity.
        next.dismiss();
        waitFor(activity::isFinishing);
    }

    @Test
    public void eachPopupTakesThePlaceOfTheDialogBeforeAndGoesWithTheActivity() throws Exception {
        BroadcastPopupActivity activity = popup(103L);
        Dialog first = shownDialog(null);
        // the notification changes: the popup is drawn again in a new dialog, and the old one goes
        NotificationTaskFragment.fetchUserNotification(activity, 103L, 0);
        Dialog again = shownDialog(first);
        assertFalse(first.isShowing());
        // a queued popup that is already loaded shows as soon as this one is dismissed
        AppStrings.putNotification(new Gson().fromJson("{notificationIds: [106], state: New, priority: Urgent, notificationType: Article,"
                + " broadcast: {broadcastId: 11, headline: 'Second notice'}}", DsApiUserNotification.class));
        // The new intent only queues 106; the click on the current dialog's button is what brings
        // it up.
        started.get(0).newIntent(new Intent().putExtra(ID, 106L));
        again.findViewById(R.id.call_to_action).performClick();
        Dialog next = shownDialog(again);
        // Finishing takes the open dialog down within the same call, with no looper idling before
        // the assertion.
        activity.finish();
        assertFalse(next.isShowing());
    }

    /** A screen that comes over the popup. */
    public static class Other extends HostActivity {
        @Override
        protected int getTitleResId() {
            return 0;
        }

        @Override
        public int getThemeResId() {
            return R.style.TransparentTheme;
        }
    }

    @Test
    public void anUnansweredPopupComesBackOverTheScreenOpenedOnTopOfIt() throws Exception {
        BroadcastPopupActivity activity = popup(103L);
        shownDialog(null);
        // The popup is paused first, as when another screen comes to the front, and the other
        // activity is then created and resumed.
        started.get(0).pause();
        ActivityController<Other> other = Robolectric.buildActivity(Other.class).setup();
        // The main looper is advanced by one second of clock time, so any task the popup scheduled
        // within that second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The popup has finished and started a fresh copy of itself, which is how an unanswered
        // popup returns over the other screen.
        assertTrue(activity.isFinishing());
        assertEquals(BroadcastPopupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the other screen is destroyed here; the popup's controller is cleaned up by stop().
        other.destroy();
    }

    @Test
    public void thePopupFinishesWhenUrgentPopupsAreTurnedOff() throws Exception {
        // The first of user 1's stored preferences is switched off on the server before the popup
        // opens, so the preference load the popup makes sees it disabled.
        server.data.preferences.get(1L).get(0).enabled = false;
        BroadcastPopupActivity activity = popup(103L);
        waitFor(activity::isFinishing);
        // Robolectric resets the latest-dialog record between tests, so null here means this popup
        // never showed one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnsupportedBroadcastLeavesTheSummaryWithAMessage() throws Exception {
        // The summary is fetched before the popup opens, and the wait ends once it reports five
        // notifications, so the removal asserted below acts on a loaded summary.
        NotificationTaskFragment.getUserNotificationsSummary(RuntimeEnvironment.getApplication(), 1232599);
        waitFor(() -> AppStrings.getNotificationsState() != null && AppStrings.getNotificationsState().count == 5);
        BroadcastPopupActivity activity = popup(107L);
        waitFor(activity::isFinishing);
        assertEquals("This broadcast cannot be shown in the app.", ShadowToast.getTextOfLatestToast());
        // The unsupported type is not merely skipped: its entry, matched by id, is taken out of
        // the cached summary.
        assertTrue(AppStrings.getNotificationsState().summary.notifications.stream().noneMatch(p -> p.ids.contains(107L)));
    }

    @Test
    public void anUnsupportedBroadcastWithoutAPriorityCountsUnderNormalAndEndsThePopup() throws Exception {
        // 108 has no priority field at all; the summary count grows to six and files it under
        // Normal, as the next assertion checks.
        addNotification("{notificationIds: [108], state: New, notificationType: Poll, broadcast: {broadcastId: 12, headline: 'A poll'}}");
        NotificationTaskFragment.getUserNotificationsSummary(RuntimeEnvironment.getApplication(), 1232599);
        waitFor(() -> AppStrings.getNotificationsState() != null && AppStrings.getNotificationsState().count == 6);
        assertTrue(AppStrings.getNotificationsState().summary.notifications.stream().anyMatch(p -> "Normal".equals(p.priority) && p.ids.contains(108L)));
        BroadcastPopupActivity activity = popup(108L);
        // Like 107, the unsupported poll ends the popup.
        waitFor(activity::isFinishing);
    }

    @Test
    public void aNotificationTheServerDoesNotHaveEndsThePopupWithTheServersMessage() throws Exception {
        // The server holds no notification 999, and the toast repeats the error text it returned.
        BroadcastPopupActivity activity = popup(999L);
        waitFor(activity::isFinishing);
        assertEquals("no notification 999", ShadowToast.getTextOfLatestToast());
    }
}
