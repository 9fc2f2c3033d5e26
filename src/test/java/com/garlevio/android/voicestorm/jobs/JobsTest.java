/*
 * Drives each background job through the app's JobManager against a StubServer seeded from a JSON
 * file. It then checks both the server's recorded data and what the AppStrings cache and its
 * listeners end up with. Every test appends listener callbacks to one shared list as strings, then
 * waits by polling that list's size while draining the main looper, so callbacks posted to the
 * main thread get delivered. Setup order matters: the server starts and the client is pointed at
 * it before the listener is registered and post p1 is cached, and teardown undoes both.
 */
package com.garlevio.android.voicestorm.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.birbit.android.jobqueue.Job;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.media.VideoSource;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiSettings;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;
import com.garlevio.dsapi.v1.type.DsApiTypeAheadResult;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Each job through the app's job queue against the stand-in server, as the app runs it, with
 * what listeners of AppStrings hear.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Started fresh for every test, so each test sees the seed data unchanged by earlier tests.
     */
    private StubServer server;
    /** What the listener heard: "error requestId extra", "action postId action args", "loaded token ids". */
    private final List<String> heard = new ArrayList<>();
    /**
     * Records only these three callbacks; any other DataListener callback adds nothing to heard,
     * so every wait depends on these three alone.
     */
    private final AppStrings.DataListener listener = new AppStrings.DataListener() {
        @Override
        public void onRequestError(DsApiResponse response, int requestId, Object extra) {
            // A DsApiPost extra is reduced to its postId so the expected strings stay plain; any
            // other extra is printed as is, including null. For example, request 6 reporting extra
            // 0 with code C is heard as "error 6 0 C".
            heard.add("error " + requestId + " " + (extra instanceof DsApiPost ? ((DsApiPost) extra).postId : extra) + " " + response.error.code);
        }

        @Override
        public void onPostAction(DsApiPost post, int action, Object... args) {
            // Arrays.toString turns the varargs into text such as "[0, 1, true]", which is what
            // the follow test compares against.
            heard.add("action " + post.postId + " " + action + " " + Arrays.toString(args));
        }

        @Override
        public void onNotificationsLoaded(List<DsApiUserNotification> notifications, DsApiCursors cursors, int token) {
            heard.add("loaded " + token + " " + notifications.size() + " before " + cursors.beforeId);
        }
    };

    @Before
    public void start() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        // Registered before any job runs and removed in stop, since AppStrings listeners outlive a
        // single test.
        AppStrings.addListener(listener);
        DsApiPost post = new DsApiPost();
        post.postId = "p1";
        // Caches post p1 so jobs and later getPost calls that look it up by id find it in
        // AppStrings.
        AppStrings.storePosts(Arrays.asList(post));
    }

    @After
    public void stop() {
        AppStrings.removeListener(listener);
        server.stop();
    }

    static void run(Job job, BooleanSupplier done) throws InterruptedException {
        // Queued in the background, so this returns at once; the result shows up only through
        // listeners or the job's own state, which done checks.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(job);
        waitFor(done);
    }

    public static void waitFor(BooleanSupplier done) {
        // Polls at most 1000 times with a 10 ms sleep each, so about ten seconds of sleeping
        // before the final assertion fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs what is queued on the main looper; callbacks the jobs post to the main thread
            // are delivered only here, not by the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition still false after the last try fails
        // the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    private boolean heardSome(int count) {
        // At least rather than exactly; since heard is never cleared within a test, each
        // successive step waits for one more entry than the step before.
        return heard.size() >= count;
    }

    public static DsApiDiscussionComment comment(String postId, long commentId, long parentCommentId, String text) {
        DsApiDiscussionComment comment = new DsApiDiscussionComment();
        comment.postId = postId;
        comment.commentId = commentId;
        comment.parentCommentId = parentCommentId;
        comment.commentText = text;
        return comment;
    }

    @Test
    public void commentsArePagedRepliedEditedAndDeleted() throws Exception {
        // first page of the top level (the newest: 2 and 4), then the page before cursor 2 (comment 1) is prepended
        run(new CommentsFetchJob(null, 1, "p1", 0, null, null, 2), () -> heardSome(1));
        // With a page size of 2 the first page holds only comments 2 and 4, so comment 1 is not
        // cached yet.
        assertNotNull(AppStrings.findComment("p1", 0, 4));
        assertNull(AppStrings.findComment("p1", 0, 1));
        // Passing 2L as the before-cursor asks for what precedes comment 2; comment 1 lands at
        // index 0 while 4 stays, so a page adds to the cached list rather than replacing it.
        run(new CommentsFetchJob(null, 1, "p1", 0, null, 2L, 1), () -> heardSome(2));
        assertEquals(1, AppStrings.getComments("p1", 0).get(0).commentId);
        assertNotNull(AppStrings.findComment("p1", 0, 4));

        // A reply to comment 2 is expected to be cached under parent 2 with the id 6 the server
        // gives it.
        run(new ReplyCommentJob(null, 1, comment("p1", 0, 2, "Sundays too?"), "p1"), () -> heardSome(3));
        assertEquals("Sundays too?", AppStrings.findComment("p1", 2, 6).commentText);

        // Here the second argument is the comment's own id 2 with parent 0, so the edit replaces
        // the text of top-level comment 2.
        run(new EditCommentJob(null, 1, comment("p1", 2, 0, "Weekend hours?"), "p1"), () -> heardSome(4));
        assertEquals("Weekend hours?", AppStrings.findComment("p1", 0, 2).commentText);

        // the deleted comment leaves the cache
        DsApiDiscussionComment deleted = AppStrings.findComment("p1", 0, 4);
        // Holds on to the cached object before deleting, so the test can check the job also marks
        // that same instance MemberDeleted.
        run(new DeleteCommentJob(null, 1, deleted), () -> heardSome(5));
        assertNull(AppStrings.findComment("p1", 0, 4));
        assertEquals("MemberDeleted", deleted.visibilityStatus);
        // The first heard entry comes from the first fetch: post action 3 on p1 with the single
        // argument 0.
        assertEquals("action p1 3 [0]", heard.get(0));
    }

    @Test
    public void followAndLikeAreSentAndRecorded() throws Exception {
        // Follow state is checked in the server's per-user map under key 1, and each call is heard
        // as action 2 with its arguments.
        run(new FollowJob(null, 7, "p1", 0, 1, true), () -> heardSome(1));
        assertTrue(server.data.follows.get(1L).contains("p1"));
        run(new FollowJob(null, 7, "p1", 0, 1, false), () -> heardSome(2));
        assertFalse(server.data.follows.get(1L).contains("p1"));
        assertEquals(Arrays.asList("action p1 2 [0, 1, true]", "action p1 2 [0, 1, false]"), heard);

        // Liking updates both the cached post's isLikedByUser and the server's enabledItems entry;
        // the false call that follows must reset both.
        run(new ToggleStateJob(null, 6463, "p1", true, "feed"), () -> heardSome(3));
        assertTrue(AppStrings.getPost("p1").isLikedByUser);
        assertTrue(server.data.enabledItems.get("p1"));
        run(new ToggleStateJob(null, 6463, "p1", false, "feed"), () -> heardSome(4));
        assertFalse(AppStrings.getPost("p1").isLikedByUser);
        assertFalse(server.data.enabledItems.get("p1"));
    }

    @Test
    public void notificationsLoadAPageThenTheNext() throws Exception {
        // Null cursors and page size 2 give the newest two, 105 and 104, with before cursor 104.
        run(new FetchNotificationsJob(null, 713242, null, null, 2, "n"), () -> heardSome(1));
        assertEquals(Arrays.asList(105L, 104L), AppStrings.getNotificationIds());
        // Passing the stored beforeId fetches 103 and 102, which are appended after the first
        // page, so the cache holds all four in order.
        run(new FetchNotificationsJob(null, 7142421, AppStrings.getNotificationCursors().beforeId, null, 2, "n"), () -> heardSome(2));
        assertEquals(Arrays.asList(105L, 104L, 103L, 102L), AppStrings.getNotificationIds());
        assertEquals(Arrays.asList("loaded 713242 2 before 104", "loaded 7142421 2 before 102"), heard);
    }

    private static String names(List<DsApiTypeAheadResult> results) {
        StringBuilder names = new StringBuilder();
        for (DsApiTypeAheadResult result : results) {
            // Puts a semicolon after each name, so an empty result list gives an empty string.
            names.append(result.name).append(';');
        }
        return names.toString();
    }

    @Test
    public void typeAheadMergesTagsAndUsers() throws Exception {
        // A plain lambda listener, unlike the Callback-based search below; the query is echoed
        // back with the merged names.
        TypeAheadJob.TypeAheadListener typeAheadListener = (query, response) -> heard.add(query + ": " + names(response.result.results));
        TypeAheadJob.searchWithListener("r", typeAheadListener, DsApiEnums.SearchRequestResponseType.Tag);
        waitFor(() -> heardSome(1));
        // Tag matches come before the user match in the merged list.
        assertEquals("r: research;radiology;Ben Ortiz;", heard.get(0));
    }

    /** Called by the scoped search's callback below, found by its name. */
    void onTypeAhead(String query, DsApiResponse<DsApiTypeAhead> response) {
        heard.add(query + ": " + names(response.result.results));
    }

    @Test
    public void aFailedUserSearchStillDeliversTheOtherResults() throws Exception {
        // a user without a name makes the stand-in fail every User search
        DsApiTypeAheadResult nameless = new DsApiTypeAheadResult();
        nameless.resultType = "User";
        // Added to the server's directory, which the User search draws on.
        server.data.directory.add(nameless);
        // This search runs with the failing user lookup too, yet still delivers both tags.
        TypeAheadJob.searchWithListener("r", (query, response) -> heard.add(query + ": " + names(response.result.results)), DsApiEnums.SearchRequestResponseType.Tag);
        waitFor(() -> heardSome(1));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Callback finds its target through findOwner, here this test, and calls the method named
        // onTypeAhead on it; the "ra" query yields only radiology.
        TypeAheadJob.search(activity, "ra", null, new Callback("onTypeAhead") {
            @Override
            protected Object findOwner(Activity activity) {
                return JobsTest.this;
            }
        }, DsApiEnums.SearchRequestResponseType.Tag);
        waitFor(() -> heardSome(2));
        // Neither entry has a user name, so the failed user search is dropped rather than failing
        // the whole search.
        assertEquals(Arrays.asList("r: research;radiology;", "ra: radiology;"), heard);
    }

    /** Called by the mention callback below, found by its name. */
    void onMentions(QueryToken token, List<DsApiTypeAheadResult> results) {
        heard.add(token.getTokenString() + ": " + names(results));
    }

    @Test
    public void mentionSearchDropsOneLeadingAt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Callback callback = new Callback("onMentions") {
            @Override
            protected Object findOwner(Activity activity) {
                return JobsTest.this;
            }
        };
        // The heard entry keeps the token text with its at sign; the search for it finds Ben
        // Ortiz.
        run(new MentionTypeAheadJob(activity, "mention", new QueryToken("@ben"), callback), () -> heardSome(1));
        // Two at signs lose only the first, so nothing matches and the name list comes back empty.
        run(new MentionTypeAheadJob(activity, "mention", new QueryToken("@@ben"), callback), () -> heardSome(2));
        assertEquals(Arrays.asList("@ben: Ben Ortiz;", "@@ben: "), heard);
    }

    /** Compresses when the queue runs it, and keeps what it reports: the output file or the failure message. */
    static class Compression extends CompressVideoJob {
        /**
         * Filled by the two report hooks; the test waits until it is non-empty and reads only the
         * first item.
         */
        final List<Object> result = new ArrayList<>();

        Compression(File input, File output) {
            super(input.getName(), VideoSource.fromFile(input), output, 640, 360, 800000);
        }

        @Override
        public void onRun() {
            // Runs the compression directly inside the queue's onRun, so its outcome reaches the
            // two hooks below.
            compress();
        }

        @Override
        public void onCompressed(Uri input, File output) {
            result.add(output);
        }

        @Override
        public void onCompressFailed(String message) {
            result.add(message);
        }
    }

    @Test
    public void aVideoIsCompressedThroughTheStandIn() throws Exception {
        File input = File.createTempFile("video", ".mp4");
        File output = File.createTempFile("compressed", ".mp4");
        // Three bytes of content; the output is expected to be exactly 3 bytes too, and its path
        // to have been passed to the media scanner.
        Files.write(input.toPath(), new byte[]{1, 2, 3});
        Compression compression = new Compression(input, output);
        run(compression, () -> !compression.result.isEmpty());
        assertEquals(output, compression.result.get(0));
        assertEquals(3, output.length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getPath()));

        // an input that cannot be read fails the job, and its output is deleted
        input.delete();
        // Reuses the output file that exists from the first run, so the later check shows the
        // failure removed it.
        Compression failed = new Compression(input, output);
        run(failed, () -> !failed.result.isEmpty());
        // The failure message is expected to name the missing input path.
        assertTrue(((String) failed.result.get(0)).contains(input.getPath()));
        assertFalse(output.exists());
    }

    @Test
    public void serverErrorsReachTheListenersAsEachJobReportsThem() throws Exception {
        // Each of these six jobs targets something the seed data lacks, such as post "nope" or
        // comment 99, and every one is expected to report the same not-found code.
        run(new CommentsFetchJob(null, 1, "nope", 0, null, null, null), () -> heardSome(1));
        run(new EditCommentJob(null, 2, comment("p1", 99, 0, "x"), "p1"), () -> heardSome(2));
        run(new ReplyCommentJob(null, 3, comment("p1", 0, 98, "x"), "p1"), () -> heardSome(3));
        run(new DeleteCommentJob(null, 4, comment("p1", 97, 0, null)), () -> heardSome(4));
        run(new FollowJob(null, 5, "p1", 8, 99, true), () -> heardSome(5));
        run(new SaveCommentJob(null, 6, "p1", 96L), () -> heardSome(6));
        // Points the client at a base URL where the test expects no answer, so the remaining jobs
        // report NETWORK_ERROR instead of a server code.
        DsApiSettings.getInstance().baseUrl = "http://127.0.0.1:1/api/v1/";
        run(new ToggleStateJob(null, 6463, "p1", true, "feed"), () -> heardSome(7));
        run(new FetchNotificationsJob(null, 713242, null, null, null, "n"), () -> heardSome(8));
        // Takes the code from the first error, keeping its leading space: for "error 1 0 X" this
        // gives " X", which is appended to the other expected entries.
        String notFound = heard.get(0).substring(heard.get(0).lastIndexOf(' '));
        // Each job picks its own extra: the comment jobs report the comment or parent id involved,
        // follow reports 8, the save job 0, the toggle job p1, and the notifications fetch null.
        assertEquals(Arrays.asList("error 1 0" + notFound, "error 2 99" + notFound, "error 3 98" + notFound, "error 4 97" + notFound,
                "error 5 8" + notFound, "error 6 0" + notFound, "error 6463 p1 " + DsApiError.NETWORK_ERROR, "error 713242 null " + DsApiError.NETWORK_ERROR), heard);
    }
}
