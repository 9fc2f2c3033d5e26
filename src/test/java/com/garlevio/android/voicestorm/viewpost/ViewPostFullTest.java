/*
 * Opens the full post screen the way the app does, through ActivityLauncher, against a StubServer
 * seeded from post-seed.json, and checks what it shows and where its taps lead. Setup stores only
 * the feed's first page in AppStrings, so post p1 is known locally while p2 has to be fetched when
 * opened. The open helper launches, picks up the intent that the launch recorded, builds the
 * activity from it and idles the main looper. The tests then read its views, the HTML given to the
 * body WebView, the WebView client's link handling and the intents that are started. Teardown
 * destroys the screen before stopping the server.
 */
package com.garlevio.android.voicestorm.viewpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.jobs.JobsTest;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import edu.ohsu.now.R;

/**
 * The full post screen as the app opens it (Destination.ViewPostFull), for a post the feed
 * fetched from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPostFullTest {
    private StubServer server;
    private ActivityController<ViewPostFullActivity> controller;
    private ViewPostFullActivity activity;

    @Before
    public void start() throws Exception {
        server = StubServer.start("stubs/test/post-seed.json");
        server.pointClient();
        SessionManager.getInstance().signIn();
        // the feed's first page: p1 alone (p2 is older)
        AppStrings.storePosts(ApiRequests.getPosts(null, false, 0, 0, 1).result.posts);
    }

    @After
    public void stop() {
        // The screen's listeners leave with it, so they hear nothing of the next test.
        if (controller != null) {
            // Running the activity through pause, stop and destroy before the server stops takes
            // its listeners down with it.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void open(String postId) {
        Application app = RuntimeEnvironment.getApplication();
        // The extras mirror what the feed passes; the Reason and ActivityId values are checked
        // again when a body link opens another post.
        ActivityLauncher.launch(app, ActivityLauncher.Destination.ViewPostFull, BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putString("com.garlevio.android.voicestorm.Reason", "Organic")
                .putLong("com.garlevio.android.voicestorm.ActivityId", 42L).build());
        // Launching from the application context only records the intent under Robolectric, so the
        // activity is then built from that recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ViewPostFullActivity.class, intent).setup();
        activity = controller.get();
        // Idling the main looper runs work the screen posted during setup, so the views are filled
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next recorded intent and gives null when none is left, which the link
     * test relies on.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsThePost() {
        open("p1");
        assertEquals("Clinic hours change", text(R.id.post_title));
        assertEquals("From March", text(R.id.post_subtitle));
        assertEquals("By Dana Lee", text(R.id.post_author));
        assertEquals("News, Events", text(R.id.post_categories));
        // The view count text starts with a comma separator, so the exact text is asserted, not
        // just the number.
        assertEquals(", 12 views", text(R.id.post_view_count));
        assertEquals(View.GONE, activity.findViewById(R.id.post_lock).getVisibility());
        // The body WebView is the container's first child, added by the screen rather than
        // declared in the layout.
        WebView body = (WebView) ((ViewGroup) activity.findViewById(R.id.post_web_content_container)).getChildAt(0);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message; the body is a style block followed by the
        // post's HTML, whose link to p2 the link test uses.
        assertTrue(html, html.startsWith("<style>body {") && html.endsWith("<p>New hours. <a href=\"https://now.example.org/p/p2\">Research day</a></p>"));
    }

    @Test
    public void aPostNotFoundShowsAMessage() {
        open("gone");
        View message = findText(activity.getWindow().getDecorView(), activity.getString(R.string.view_post_not_found));
        assertTrue(message != null && message.isShown());
    }

    @Test
    public void aPostTheFeedHasNotLoadedIsFetchedThenShown() throws Exception {
        open("p2");
        // p2 is missing from AppStrings, so the title appears only after a fetch; waitFor polls
        // for it.
        JobsTest.waitFor(() -> "Research day".equals(text(R.id.post_title)));
        // the seed gives it no statistics: the server sends zero views
        assertEquals(View.GONE, activity.findViewById(R.id.post_view_count).getVisibility());
    }

    @Test
    public void aSeedPostWithoutAnAuthorIsRefused() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, "{\"posts\": [{\"postId\": \"p9\"}]}");
        // Seed loading checks every post for an author and refuses the file with an
        // IllegalArgumentException naming the post.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> StubServer.start(seed.toString()));
        assertEquals("seed post p9 has no author", refused.getMessage());
    }

    @Test
    public void aPostLinkInTheBodyOpensThatPostInTheApp() {
        open("p1");
        WebView body = (WebView) ((ViewGroup) activity.findViewById(R.id.post_web_content_container)).getChildAt(0);
        // Returning true means the app handled the link itself: a post link opens another
        // ViewPostFullActivity for that post, carrying this screen's Reason and ActivityId
        // forward.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, request("https://now.example.org/p/p2")));
        Intent started = nextStarted();
        assertEquals(ViewPostFullActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p2", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        assertEquals("Organic", started.getStringExtra("com.garlevio.android.voicestorm.Reason"));
        assertEquals(42L, started.getLongExtra("com.garlevio.android.voicestorm.ActivityId", 0));
    }

    @Test
    public void otherBodyLinksOpenTheirAppOrStayInTheWebView() {
        open("p1");
        WebView body = (WebView) ((ViewGroup) activity.findViewById(R.id.post_web_content_container)).getChildAt(0);
        // A non-web scheme is handed to the system as an ACTION_VIEW intent with the link as its
        // data.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, request("mailto:hr@example.org")));
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:hr@example.org", started.getDataString());
        // No browser here offers Custom Tabs, so the web view loads the page itself.
        assertFalse(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, request("https://example.org/hours")));
        // Nothing was started for the web link, so the queue is empty.
        assertNull(nextStarted());
    }

    @Test
    public void tappingTheImageOpensItsViewer() {
        open("p1");
        // Tapping the media container opens PinchToZoomActivity with the post's image URL.
        activity.findViewById(R.id.post_media_container).performClick();
        Intent started = nextStarted();
        assertEquals(PinchToZoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/img/p1-960.jpg", started.getStringExtra(PinchToZoomActivity.EXTRA_IMAGE_URL));
    }

    @Test
    public void tappingADocumentShowsItInTheWebView() {
        open("p1");
        ((ViewGroup) activity.findViewById(R.id.documents_view)).getChildAt(0).performClick();
        Intent started = nextStarted();
        // Documents open in FullscreenWebViewActivity rather than an outside app.
        assertEquals(FullscreenWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/docs/hours.pdf", started.getStringExtra(FullscreenWebViewActivity.EXTRA_URL));
    }

    @Test
    public void theDiscussionOpensOverThePost() {
        open("p1");
        activity.findViewById(R.id.post_discussion_comments).performClick();
        // Idling lets the fragment transaction commit before the fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        DiscussionFragment discussion = (DiscussionFragment) activity.getSupportFragmentManager().findFragmentByTag(DiscussionFragment.TAG);
        assertEquals("p1", discussion.requireArguments().getString(DiscussionFragment.ARG_POST_ID));
        // One back stack entry means the discussion was added on top of the post, so Back returns
        // to it.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals the
     * given string, in child order, or null if none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A minimal request for shouldOverrideUrlLoading in which only the URL varies: a main-frame
     * GET with a gesture, no redirect and null headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
