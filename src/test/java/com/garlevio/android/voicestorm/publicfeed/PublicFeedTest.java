/*
 * Drives the public feed screen under Robolectric against a StubServer loaded from the public
 * seed. Unless a test changes the settings first, it runs signed out as user 0 in sphere 3. Each
 * test calls open, which builds the activity and waits until the list has rows or an error dialog.
 * Tests then find rows by their title text and check the banners, the intents that taps start, the
 * video player fragment or the error message. DsApiSettings is a shared singleton, so start resets
 * userId and sphereId before every test, and a test that changes them must do so before open.
 */
package com.garlevio.android.voicestorm.publicfeed;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.feed.HomeScreen;
import com.garlevio.android.voicestorm.login.LoginActivity;
import com.garlevio.android.voicestorm.video.VideoPlayerDialog;
import com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.DsApiSettings;
import com.garlevio.dsapi.v1.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


import edu.ohsu.now.R;

/** The public feed against the stand-in server: sphere 3 shows p1 and p2 to people not signed in. */
@RunWith(RobolectricTestRunner.class)
public class PublicFeedTest {
    /**
     * Prefix of every intent extra key checked here; a suffix such as PostId or SphereId is
     * appended to form the full key.
     */
    private static final String EXTRA = "com.garlevio.android.voicestorm.";
    private StubServer server;
    private PublicFeedActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a server built from the seed, so data one test changes is set up again
        // for the next.
        server = StubServer.start("stubs/test/public-seed.json");
        server.pointClient();
        // A userId of 0 is the signed-out case: with it the guest test expects the
        // sign-in-or-create-account banner, while the member test sets 1.
        DsApiSettings.getInstance().userId = 0;
        // Sphere 3 holds the seeded public posts; failureShowsTheServersMessage switches to sphere
        // 9 to get an error instead.
        DsApiSettings.getInstance().sphereId = 3;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds and sets up the activity, then lays the list out so its loaded items become child
     * views that row can search.
     */
    private RecyclerView open() throws InterruptedException {
        activity = Robolectric.buildActivity(PublicFeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.public_feed_list);
        // Waits for either outcome of the load, rows in the adapter or a dialog, so the failure
        // test returns here as well as the others.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || ShadowDialog.getLatestDialog() != null);
        // A measure and a layout 4000 pixels tall let the list create and bind child views for the
        // loaded items; without them getChildAt would find no rows to match by title.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Scans only the attached child views, not the adapter, so an item with no laid-out view is
     * not found; children with no post_title view are skipped by the null check.
     */
    private View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.post_title);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        // Failing with the missing title makes a test stop here instead of acting on a null row.
        throw new AssertionError("no row " + title);
    }

    /**
     * Runs every task queued on the main looper, such as posted fragment work, before the next
     * assertion reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void guestSeesThePublicPostsAndTheCreateAccountBanner() throws Exception {
        RecyclerView list = open();
        row(list, "Clinic hours change");
        row(list, "Research day");
        // With userId 0 the banner text offers both sign-in and account creation, and the separate
        // create-account link is visible.
        assertEquals(activity.getString(R.string.public_feed_login_sign_in_or_create_account),
                ((TextView) activity.findViewById(R.id.public_feed_sign_in_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.public_feed_create_account_link).getVisibility());
    }

    @Test
    public void memberSeesTheSignInBannerOnly() throws Exception {
        // With user 1 set before open, the banner drops the create-account wording and the link is
        // GONE.
        DsApiSettings.getInstance().userId = 1;
        open();
        assertEquals(activity.getString(R.string.public_feed_login_sign_in),
                ((TextView) activity.findViewById(R.id.public_feed_sign_in_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.public_feed_create_account_link).getVisibility());
    }

    @Test
    public void gatedTapOpensSignInWithTheSettingsSphereAndThePost() throws Exception {
        RecyclerView list = open();
        // Liking is gated for guests: the tap opens LoginActivity with the settings sphere (3), a
        // loginResult of -3, the screen to return to and the tapped post p2.
        row(list, "Research day").findViewById(R.id.post_like).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getLongExtra(EXTRA + "SphereId", 0));
        assertEquals(-3, login.getIntExtra(EXTRA + "loginResult", 0));
        assertEquals("PublicFeed", login.getStringExtra(EXTRA + "HomeUpActivity"));
        assertEquals("p2", login.getStringExtra(EXTRA + "PostId"));
        // The like tap asks for sign-in, not a new account; only the create-account link sets this
        // extra to true, as the next lines check.
        assertEquals(false, login.getBooleanExtra(EXTRA + "CreateAccount", true));
        activity.findViewById(R.id.public_feed_create_account_link).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra(EXTRA + "CreateAccount", false));
    }

    @Test
    public void signInReturnsSignedInToTheScreenTheExtrasName() throws Exception {
        Bundle extras = new Bundle();
        // These are the extras the feed's gated tap sends, so login starts as it would from the
        // feed.
        extras.putString(EXTRA + "HomeUpActivity", "PublicFeed");
        extras.putString(EXTRA + "PostId", "p2");
        // The first child of the content view is clicked as the sign-in control, then the test
        // waits for login to finish itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(extras)).setup().get();
        ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0).performClick();
        waitFor(login::isFinishing);
        // A finished sign-in leaves session user 1.
        assertEquals(1, SessionManager.getInstance().getSession().user.id);
        Intent back = shadowOf(login).getNextStartedActivity();
        // HomeUpActivity "PublicFeed" routes the return to PublicFeedActivity, and PostId p2 is
        // handed back with it.
        assertEquals(PublicFeedActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("p2", back.getStringExtra(EXTRA + "PostId"));
    }

    @Test
    public void postOpensInFull() throws Exception {
        RecyclerView list = open();
        // Tapping a row's post view opens the full post, carrying that row's post id.
        row(list, "Clinic hours change").findViewById(R.id.post_view).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPostFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("p1", full.getStringExtra(EXTRA + "PostId"));
        // The recorded intent builds the full-post activity itself, and idle lets its load finish
        // before the title is read.
        ViewPostFullActivity post = Robolectric.buildActivity(ViewPostFullActivity.class, full).setup().get();
        idle();
        assertEquals("Clinic hours change", ((TextView) post.findViewById(R.id.post_title)).getText().toString());
    }

    @Test
    public void theSpheresModulesAndLinksShowAboveItsPosts() throws Exception {
        RecyclerView list = open();
        // open may return once any item arrives; this waits for all four items, and the second
        // layout gives the later items child views.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.layout(0, 0, 1000, 4000);
        // HomeScreen.texts gives the texts shown in a row, so these compare the module header and
        // the module's post row exactly.
        assertEquals(Arrays.asList("Clinic map"), HomeScreen.texts(list.getChildAt(0)));
        // the module's post, with no Share button: the public feed handles no share from a module
        assertEquals(Arrays.asList("Featured", "Clinic hours change"), HomeScreen.texts(list.getChildAt(1)));
        row(list, "Research day");
    }

    @Test
    public void aVideoPostsPlayButtonOpensThePlayer() throws Exception {
        RecyclerView list = open();
        row(list, "Research day").findViewById(R.id.post_play).performClick();
        idle();
        // The player is added to the feed fragment's child manager, so it is looked up there and
        // not in the activity's manager.
        Fragment feed = activity.getSupportFragmentManager().findFragmentByTag(PublicFeedFragment.Companion.getFragmentTag());
        VideoPlayerDialog player = (VideoPlayerDialog) feed.getChildFragmentManager().findFragmentByTag(VideoPlayerDialog.TAG);
        // The url argument is the video address the seed gives post p2.
        assertEquals("https://example.org/video/p2.mp4", player.requireArguments().getString("url"));
    }

    @Test
    public void failureShowsTheServersMessage() throws Exception {
        // Sphere 9 has no public feed on the server, so the load fails and open returns on the
        // error dialog rather than on rows.
        DsApiSettings.getInstance().sphereId = 9;
        open();
        // The dialog shows the server's error text unchanged.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("no public feed of sphere 9", message.getText().toString());
    }
}
