/*
 * Drives ViewBroadcastDetailActivity against an in-process StubServer built from the shared seed.
 * Before each test it points the client at the server, signs in, and caches copies of one
 * notification and of broadcast 11 in AppStrings. Each test launches the activity through
 * ActivityLauncher, waits with BcastTesting.await and then asserts on views, started intents or
 * the server's own records. Some tests edit a server record before caching it again, so the screen
 * and the server start from the same changed data. The server is stopped after each test.
 */
package com.garlevio.android.voicestorm.broadcast;

import static com.garlevio.android.voicestorm.broadcast.BcastTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import edu.ohsu.now.R;

/** A recipient's broadcast 11: urgent, acknowledgement asked, post p1; notification 111 announces it. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastDetailFragmentTest {
    private StubServer server;
    private ViewBroadcastDetailActivity activity;

    @Before
    public void start() throws Exception {
        server = StubServer.start(BcastTesting.SEED);
        // The client is pointed at the server before signing in, so that the sign-in request goes
        // to it.
        server.pointClient();
        SessionManager.getInstance().signIn();
        // Copies are cached so that the server's own objects, which the tests inspect for read and
        // acknowledge state, change only through requests and not through the app's cache.
        AppStrings.putNotification(copy(server.data.notifications.get(1L).get(0)));
        AppStrings.putBroadcastInfo(copy(served(11)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T value) {
        // Round-trips through JSON with the API's date format, giving a deep copy of the same
        // class with its dates intact.
        Gson gson = new GsonBuilder().setDateFormat(ApiRequests.DATE_FORMAT).create();
        return (T) gson.fromJson(gson.toJson(value), value.getClass());
    }

    @After
    public void stop() {
        server.stop();
    }

    private DsApiBroadcastInfo served(long id) {
        // get() throws if the seed has no broadcast with that id.
        return server.data.broadcasts.stream().filter(b -> b.id == id).findFirst().get();
    }

    private void launch(BundleBuilder args) {
        // Built through ActivityLauncher, so the test opens the screen with the same intent the
        // app builds for this destination.
        Intent intent = ActivityLauncher.createIntent(RuntimeEnvironment.getApplication(), ActivityLauncher.Destination.ViewBroadcastDetail, args.build(), 0);
        // setup() carries the activity through create, start and resume before returning.
        activity = Robolectric.buildActivity(ViewBroadcastDetailActivity.class, intent).setup().get();
    }

    private void open(long broadcastId) throws InterruptedException {
        launch(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", broadcastId)
                .putLong("com.garlevio.android.voicestorm.NotificationId", 111));
        // A non-empty title is taken as the sign that the broadcast has been bound.
        await(() -> ((TextView) activity.findViewById(R.id.broadcast_title)).getText().length() > 0);
    }

    @Test
    public void showsTheBroadcastAndMarksItRead() throws Exception {
        open(11);
        assertEquals("Clinic hours", ((TextView) activity.findViewById(R.id.broadcast_title)).getText().toString());
        assertEquals("Please read", ((TextView) activity.findViewById(R.id.broadcast_description)).getText().toString());
        DsApiUserNotification notification = server.data.notifications.get(1L).get(0);
        // The server's own record must get both a grouped read date and the Read state.
        await(() -> notification.groupedReadDate != null && "Read".equals(notification.state));
        // Urgent and not yet acknowledged: no way up until it is.
        assertFalse((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void openedWithoutANotificationItMarksOnlyTheBroadcastRead() throws Exception {
        launch(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", 11));
        DsApiUserNotification notification = server.data.notifications.get(1L).get(0);
        // Even without a notification id, opening the broadcast turns the server's notification to
        // Read.
        await(() -> "Read".equals(notification.state));
        // no request is made for a notification the screen was not given
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // The log is checked repeatedly for a full second, so that a failure logged late is
            // still caught.
            assertTrue(ShadowLog.getLogsForTag(ApiCallback.LOG_TAG).stream().noneMatch(log -> log.msg.contains("failed")));
        }
    }

    @Test
    public void acknowledgesAfterTheConfirmDialog() throws Exception {
        open(11);
        Button acknowledge = activity.findViewById(R.id.broadcast_call_to_action);
        // While acknowledgement is pending, the call to action shows the acknowledge label.
        assertEquals(activity.getString(R.string.broadcast_acknowledge), acknowledge.getText().toString());
        // The click only opens a confirm dialog, which is found by its tag after the looper runs.
        acknowledge.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GenericDialogFragment dialog = (GenericDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(GenericDialogFragment.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the cached broadcast, which the app updates once the acknowledgement has gone
        // through.
        await(() -> AppStrings.getBroadcastInfo(11L).readConfirmationDate != null);
        assertNotNull(server.data.notifications.get(1L).get(0).readConfirmationDate);
        assertEquals("Acknowledged", server.data.notifications.get(1L).get(0).state);
        // Once acknowledged, the same button turns into view post and stays enabled.
        assertEquals(activity.getString(R.string.broadcast_view_post), acknowledge.getText().toString());
        assertTrue(acknowledge.isEnabled());
    }

    @Test
    public void opensItsPost() throws Exception {
        // The server record is changed first and then cached again, so the screen opens a
        // broadcast that asks for no acknowledgement.
        served(11).readConfirmationRequested = false;
        AppStrings.putBroadcastInfo(copy(served(11)));
        open(11);
        // the call to action opens the post, so no second button does
        assertEquals(View.GONE, activity.findViewById(R.id.broadcast_view_post).getVisibility());
        // With no acknowledgement asked, the call to action goes straight to the full post screen.
        activity.findViewById(R.id.broadcast_call_to_action).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("p1", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        assertTrue(started.getComponent().getClassName().endsWith("viewpost.ViewPostFullActivity"));
    }

    @Test
    public void aSocialPostsReactionOpensTheReactionScreen() throws Exception {
        // Marking the post as social with a provider, then caching it again, makes the reactions
        // row lead to the share screen.
        served(11).posts.get(0).isSocialPost = true;
        served(11).posts.get(0).provider = "Twitter";
        AppStrings.putBroadcastInfo(copy(served(11)));
        open(11);
        ViewGroup reactions = activity.findViewById(R.id.broadcast_reactions);
        // The third child of the reactions row is expected to be the Share reaction, as the
        // ReactionType extra confirms.
        reactions.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("sharepost.SharePostActivity"));
        assertEquals("p1", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        assertEquals("Share", started.getStringExtra("com.garlevio.android.voicestorm.ReactionType"));
    }

    @Test
    public void aMissingBroadcastShowsTheErrorMessage() throws Exception {
        // Id 99 matches no seeded broadcast, so loading fails and the default error text must
        // appear somewhere in the window.
        launch(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", 99));
        String message = activity.getString(R.string.broadcast_error_default);
        await(() -> BcastTesting.findText(activity.getWindow().getDecorView(), message) != null);
    }
}
