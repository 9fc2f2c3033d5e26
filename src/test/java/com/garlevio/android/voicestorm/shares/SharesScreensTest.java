/*
 * Drives the shared, scheduled, approved-posts and bookmark screens under Robolectric against a
 * StubServer loaded from the seed, with user 1 signed in. Each test puts shares, scheduled shares,
 * posts or bookmarks into the server's data and opens a screen through ActivityLauncher by
 * destination and share type. It waits for the list to fill, then taps rows, picks options from
 * sheets or dialogs, and checks both the list and the server's data. Some tests stop the server to
 * make loads fail. A few read private fields by reflection to check fragment, snackbar and swipe
 * state. The tall screen qualifier gives the lists room to lay each row out as a child view.
 */
package com.garlevio.android.voicestorm.shares;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.ActivityLauncher.Destination;
import com.garlevio.android.voicestorm.activity.ScheduleShareDialog;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.MessageDialogFragment;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiPostCommentChannel;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostSocialComment;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dsapi.v1.type.DsApiUserPostBookmark;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import edu.ohsu.now.R;

/** Shared, scheduled and approved posts and bookmarks against the stand-in server (user 1: channels 11 and 12; approved p1, p2). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class SharesScreensTest {
    /**
     * One day in milliseconds, used to put scheduled dates in the future and a day apart.
     */
    private static final long DAY = 24 * 3600_000L;
    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        SessionManager.getInstance().signIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every share belongs to user 1 and goes to channel 11, so only post, comment and date vary
     * between tests.
     */
    private static DsApiScheduledShare share(long id, String postId, String comment, Date date) {
        DsApiScheduledShare share = new DsApiScheduledShare();
        share.id = id;
        share.userId = 1;
        share.postId = postId;
        share.comment = comment;
        share.nextShareDate = date;
        share.userChannelIds = Arrays.asList(11L);
        return share;
    }

    private void launch(Destination destination, String type) throws Exception {
        // The share schedule type extra selects which list the shares screen shows, such as SHARED
        // or SCHEDULED.
        Intent intent = ActivityLauncher.createIntent(RuntimeEnvironment.getApplication(), destination,
                BundleBuilder.create().putString("com.garlevio.android.voicestorm.ShareScheduleType", type).build(), 0);
        // The intent's component names the activity for the destination, so the class is loaded by
        // that name and built with the intent.
        activity = (FragmentActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private RecyclerView open(Destination destination, String type, int listId) throws Exception {
        launch(destination, type);
        RecyclerView list = activity.findViewById(listId);
        // Waits until the adapter is set and at least one row is laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.shares_overview_item_title)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A match returns true whatever performClick returns, so the first matching text ends the
     * search; waitFor uses this to poll until a text appears and is tapped.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens a row's options and picks one. */
    private void option(RecyclerView list, int row, int option) {
        // A row's schedule time opens its options sheet, whose entries are matched by their string
        // resource text.
        list.getChildAt(row).findViewById(R.id.shares_overview_item_schedule_time).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CategoryDialogFragment.TAG);
        // Asserting the click makes a missing option fail here instead of at a later step.
        assertTrue(click(sheet.getDialog().getWindow().getDecorView(), activity.getString(option)));
        idle();
    }

    @Test
    public void sharedPostsShowEachPostWithItsCommentsAndShareAgain() throws Exception {
        server.data.shares.add(share(1, "p1", "Open in March", new Date()));
        server.data.shares.add(share(2, "p2", "Come along", new Date()));
        RecyclerView list = open(Destination.Shares, "SHARED", R.id.shared_post_recycler);

        assertEquals(2, list.getAdapter().getItemCount());
        // Research day (p2) is listed before Clinic hours change (p1), the reverse of the order
        // the shares were added.
        assertEquals("Research day", title(list, 0));
        assertEquals("Clinic hours change", title(list, 1));
        RecyclerView comments = list.getChildAt(0).findViewById(R.id.shares_overview_list_recycler);
        // Each post row has its own inner comment list, and the first row holds p2's one comment.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(click(comments, "Come along"));

        // The check box in a row starts the share screen for a result, carrying that post's id.
        find(list.getChildAt(0), DsApiCheckBox.class).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("p2", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
    }

    @Test
    public void scheduledSharesAreGroupedByPostAndDate() throws Exception {
        Date date = new Date(System.currentTimeMillis() + DAY);
        // p1 has two shares on one date and p2 has one a day later, so three shares form two
        // groups with p1's first.
        server.data.scheduledShares.add(share(11, "p1", "a", date));
        server.data.scheduledShares.add(share(12, "p2", "b", new Date(date.getTime() + DAY)));
        server.data.scheduledShares.add(share(13, "p1", "c", date));
        RecyclerView list = open(Destination.Shares, "SCHEDULED", R.id.scheduled_post_recycler);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clinic hours change", title(list, 0));
        assertEquals(2, ((RecyclerView) list.getChildAt(0).findViewById(R.id.shares_overview_list_recycler)).getAdapter().getItemCount());
        assertEquals("Research day", title(list, 1));
    }

    @Test
    public void rescheduleMovesTheGroupAndSaysSoOnce() throws Exception {
        Date date = new Date(System.currentTimeMillis() + DAY);
        server.data.scheduledShares.add(share(11, "p1", "a", date));
        server.data.scheduledShares.add(share(12, "p1", "b", date));
        server.data.scheduledShares.add(share(13, "p2", "c", new Date(date.getTime() + DAY)));
        RecyclerView list = open(Destination.Shares, "SCHEDULED", R.id.scheduled_post_recycler);

        // The first group's edit control opens the date dialog for both of p1's shares.
        list.getChildAt(0).findViewById(R.id.shares_overview_item_schedule_edit).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ScheduleShareDialog.TAG)).getDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, Calendar.MAY, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the confirming snackbar text shows, then taps it.
        waitFor(() -> click(activity.getWindow().getDecorView(), "Share scheduled"));

        Calendar moved = Calendar.getInstance();
        // Both p1 shares, the first two entries on the server, now carry the new date in next
        // year.
        moved.setTime(server.data.scheduledShares.get(1).nextShareDate);
        assertEquals(year, moved.get(Calendar.YEAR));
        assertEquals(server.data.scheduledShares.get(0).nextShareDate, server.data.scheduledShares.get(1).nextShareDate);
        // p1's group moved a year on, so it now sorts after p2's, and Research day is listed
        // first.
        assertEquals("Research day", title(list, 0));

        // A later load does not announce it again.
        ScheduledPostFragment fragment = (ScheduledPostFragment) activity.getSupportFragmentManager().findFragmentByTag(ScheduledPostFragment.TAG);
        // scheduleConfirmed is read by reflection; false after the announcement means a later load
        // does not show it again.
        Field confirmed = ScheduledPostFragment.class.getDeclaredField("scheduleConfirmed");
        confirmed.setAccessible(true);
        assertFalse(confirmed.getBoolean(fragment));
        // and the points message is tied to that snackbar alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Field snackbar = ScheduledPostFragment.class.getDeclaredField("snackbar");
        snackbar.setAccessible(true);
        Field callbacks = BaseTransientBottomBar.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        // The fragment's snackbar has an empty callback list.
        assertTrue(((List<?>) callbacks.get(snackbar.get(fragment))).isEmpty());
    }

    /** Two posts scheduled, p1 tomorrow and p2 the day after. */
    private RecyclerView scheduled() throws Exception {
        Date date = new Date(System.currentTimeMillis() + DAY);
        server.data.scheduledShares.add(share(11, "p1", "a", date));
        server.data.scheduledShares.add(share(12, "p2", "b", new Date(date.getTime() + DAY)));
        return open(Destination.Shares, "SCHEDULED", R.id.scheduled_post_recycler);
    }

    @Test
    public void shareNowSharesThatOneShare() throws Exception {
        RecyclerView list = scheduled();

        // Share now moves share 11 to the server's shares and leaves only share 12 scheduled, so
        // only p2's group is listed.
        option(list, 0, R.string.schedule_share_now);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && server.data.shares.size() == 1);
        assertEquals(11, server.data.shares.get(0).id);
        assertEquals(12, server.data.scheduledShares.get(0).id);
        assertEquals("Research day", title(list, 0));
    }

    @Test
    public void deleteRemovesThatScheduledShare() throws Exception {
        RecyclerView list = scheduled();

        // Row 1 is p2's group, share 12; deleting it leaves share 11 scheduled and shares nothing.
        option(list, 1, R.string.shares_scheduled_delete);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.data.scheduledShares.size());
        assertEquals(11, server.data.scheduledShares.get(0).id);
        assertEquals(0, server.data.shares.size());
    }

    @Test
    public void aFailedLoadLeavesNoSpinnerOnAnyShareList() throws Exception {
        server.stop();
        // ApprovedPosts takes no type, so its entry passes null.
        Object[][] lists = {{Destination.Shares, "SCHEDULED"}, {Destination.Shares, "SHARED"}, {Destination.ApprovedPosts, null}};
        for (Object[] list : lists) {
            launch((Destination) list[0], (String) list[1]);
            // With the server stopped each load fails; the test waits for the error dialog,
            // dismisses it, then checks that no spinner is left showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            assertFalse(find(activity.findViewById(android.R.id.content), ProgressBar.class).isShown());
        }
    }

    @Test
    public void approvedPostsShowTheirCommentsAndReloadAfterAShare() throws Exception {
        DsApiPostSocialComment comment = new DsApiPostSocialComment();
        comment.comment = "Worth reading";
        // Gives the first post one LinkedIn comment by user 1 and marks it shareable, so its row
        // shows the comment and a share check box.
        comment.creator = server.data.users.get(1);
        DsApiPostCommentChannel channel = new DsApiPostCommentChannel();
        channel.provider = "LinkedIn";
        comment.channels = Arrays.asList(channel);
        server.data.posts.get(0).socialComments = Arrays.asList(comment);
        server.data.posts.get(0).userShareable = true;
        RecyclerView list = open(Destination.ApprovedPosts, null, R.id.approved_post_recycler);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Clinic hours change", title(list, 0));
        assertTrue(click(list.getChildAt(0), "Worth reading"));

        find(list.getChildAt(0), DsApiCheckBox.class).performClick();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("p1", share.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        // Approving a third post on the server before returning RESULT_OK makes the reload bring
        // three posts, which shows the list reloads after a share.
        server.data.posts.get(2).approvalState = "Approved";
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void afterAFailedReloadTheNextPageOfApprovedPostsFollowsTheFirst() throws Exception {
        PostRepository repository = PostRepository.getInstance();
        // reset clears the shared repository so earlier tests' posts are not counted;
        // clearInstance at the end drops it again.
        repository.reset();
        List<List<DsApiPost>> heard = new ArrayList<>();
        repository.getPosts(0, false).observeForever(posts -> heard.add(new ArrayList<>(posts)));
        waitFor(() -> heard.size() == 1);
        // With the server stopped, the second fetch emits a list and sets an error.
        server.stop();
        repository.fetchPosts(0, false);
        waitFor(() -> heard.size() == 2 && repository.getErrors().getValue() != null);
        // start builds a new server from the seed and signs in again.
        start();
        repository.fetchPosts(0, true);
        waitFor(() -> heard.size() == 3);
        repository.clearInstance();
        // After the recovered fetch, the list emitted has as many posts as the first load.
        assertEquals(heard.get(0).size(), heard.get(2).size());
    }

    private RecyclerView bookmarks() throws Exception {
        RecyclerView list = open(Destination.Bookmark, null, R.id.bookmark_list);
        // Opening bookmarks also shows a message dialog, which this helper requires.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG));
        return list;
    }

    @Test
    public void bookmarksAreListedAndOpen() throws Exception {
        RecyclerView list = bookmarks();
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping the second bookmark opens the full post; the start is read from the
        // application's shadow.
        list.getChildAt(1).findViewById(R.id.bookmark_item_container).performClick();
        android.content.Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity", started.getComponent().getClassName());
    }

    @Test
    public void swipingDeletesTheBookmarksSwiped() throws Exception {
        // Adds bookmark 203 for p3 to user 1's list, making three.
        DsApiUserBookmark third = new DsApiUserBookmark();
        third.bookmarkId = 203;
        third.bookmarkType = "Post";
        third.post = new DsApiUserPostBookmark();
        third.post.postId = "p3";
        third.post.permaLink = "https://example.org/p/p3";
        server.data.bookmarks.get(1L).add(third);
        RecyclerView list = bookmarks();

        // Both seeded bookmarks are swiped, and only 203 remains on the server.
        swipe(list, 0);
        swipe(list, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.data.bookmarks.get(1L).size());
        assertEquals(203, server.data.bookmarks.get(1L).get(0).bookmarkId);
    }

    private static void swipe(RecyclerView list, int position) throws Exception {
        // The list's first item decoration is taken as the ItemTouchHelper; its private callback
        // is read by reflection, and calling onSwiped directly takes the place of a drag gesture.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    @Test
    public void twoBookmarkScreensEachKeepTheirOwnList() throws Exception {
        RecyclerView first = bookmarks();
        RecyclerView second = open(Destination.Bookmark, null, R.id.bookmark_list);
        // A swipe in the first screen leaves the second screen's list at two items and two rows.
        swipe(first, 0);
        waitFor(() -> first.getChildCount() == 1);
        assertEquals(2, second.getAdapter().getItemCount());
        assertEquals(2, second.getChildCount());
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        // With the server stopped the load fails; the wait polls until the network error text
        // appears and taps it.
        server.stop();
        Intent intent = ActivityLauncher.createIntent(RuntimeEnvironment.getApplication(), Destination.Bookmark, null, 0);
        activity = Robolectric.buildActivity(com.garlevio.android.voicestorm.bookmark.BookmarkActivity.class, intent).setup().get();
        waitFor(() -> click(activity.getWindow().getDecorView(), activity.getString(R.string.error_network)));

        // A new server is started before retry, so the reload succeeds and fills two rows.
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        assertTrue(click(activity.getWindow().getDecorView(), activity.getString(R.string.error_retry)));
        RecyclerView list = activity.findViewById(R.id.bookmark_list);
        waitFor(() -> list.getChildCount() == 2);
    }
}
