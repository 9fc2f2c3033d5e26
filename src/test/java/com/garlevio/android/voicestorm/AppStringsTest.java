/*
 * Exercises the static AppStrings store under Robolectric in three scenarios. The first keeps
 * comment threads keyed by thread and parent id. The second deduplicates notification pages by id.
 * The third routes post events to per-post observers and request errors to the observer. Each test
 * begins by seeding the part it checks with setComments, setNotifications or storePosts, then
 * calls the store directly and asserts on what it returns.
 */
package com.garlevio.android.voicestorm;

import static com.garlevio.android.voicestorm.jobs.JobsTest.comment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.core.util.Pair;

import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStringsTest {
    /**
     * Only postId is set, because observers are looked up by post id and nothing else is read.
     */
    private static DsApiPost post(String postId) {
        DsApiPost post = new DsApiPost();
        post.postId = postId;
        return post;
    }

    /**
     * The id goes into a one-element list because notificationIds is a list; the paging test
     * dedupes on this id.
     */
    private static DsApiUserNotification notification(long id) {
        DsApiUserNotification notification = new DsApiUserNotification();
        notification.notificationIds = Arrays.asList(id);
        return notification;
    }

    @Test
    public void commentThreadsKeepPageOrderAndAreKeyedByParent() {
        DsApiDiscussionComments page = new DsApiDiscussionComments();
        // Seeds top-level comment 5 in thread t1 under parent 0; the prepend and append that
        // follow add 6 and 4 to that same list.
        page.comments = new ArrayList<>(Arrays.asList(comment("t1", 5, 0, "five")));
        AppStrings.setComments("t1", 0, page, null);
        AppStrings.prependComments("t1", 0L, Arrays.asList(comment("t1", 6, 0, "six")), null);
        AppStrings.appendComments("t1", 0L, Arrays.asList(comment("t1", 4, 0, "four")), null);
        // Reply 7 goes under parent 5, so it lands in the list keyed (t1, 5), apart from the
        // top-level list keyed (t1, 0).
        AppStrings.addComment("t1", 5, comment("t1", 7, 5, "reply"), false);
        // a reply is found in its parent's thread only, and removed from there
        assertNull(AppStrings.findComment("t1", 0, 7));
        AppStrings.removeComment(AppStrings.findComment("t1", 5, 7));
        assertNull(AppStrings.findComment("t1", 5, 7));

        // a pending comment made under a parent is matched on both parent ids, then kept in place
        DsApiDiscussionComment pending = comment("t1", 0, 5, "pending");
        AppStrings.addComment("t1", 5, pending, true);
        // Same list, but parent id 6 differs from the pending comment's parent 5, so nothing is
        // found.
        assertNull(AppStrings.findPendingComment("t1", 5, 6L));
        // Index 0 because reply 7 was removed above, leaving the pending comment as the only entry
        // in the (t1, 5) list.
        Pair<Integer, DsApiDiscussionComment> found = AppStrings.findPendingComment("t1", 5, 5L);
        assertEquals(Integer.valueOf(0), found.first);
        AppStrings.replacePendingComment(found);
        assertNull(AppStrings.findPendingComment("t1", 5, 5L));
        assertSame(pending, AppStrings.findComment("t1", 5, 0));

        // an edit replaces the cached comment with the same id
        AppStrings.updateComment("t1", comment("t1", 4, 0, "four, edited"));
        assertEquals("four, edited", AppStrings.findComment("t1", 0, 4).commentText);
    }

    @Test
    public void notificationPagesAppendWithoutRepeats() {
        // The two pages overlap on 8, so the ids read 9, 8, 7 in arrival order, and 7 sits at
        // position 2.
        AppStrings.setNotifications(Arrays.asList(notification(9), notification(8)));
        AppStrings.addNotifications(Arrays.asList(notification(8), notification(7)));
        assertEquals(Arrays.asList(9L, 8L, 7L), AppStrings.getNotificationIds());
        assertEquals(2, AppStrings.getNotificationPosition(notification(7)));
        // setNotifications replaces rather than merges: only 3 remains, and 9 can no longer be
        // fetched.
        AppStrings.setNotifications(Arrays.asList(notification(3)));
        assertEquals(Arrays.asList(3L), AppStrings.getNotificationIds());
        assertNull(AppStrings.getNotification(9L));
    }

    @Test
    public void postEventsReachGlobalListenersAndThatPostsObserversOnly() {
        List<String> heard = new ArrayList<>();
        AppStrings.BroadcastObserver observer = new AppStrings.BroadcastObserver() {
            @Override
            public void onPostAction(DsApiPost post, int action, Object... args) {
                heard.add(post.postId + " " + action);
            }

            @Override
            public void onRequestError(DsApiResponse response, int requestId, Object extra) {
                heard.add(requestId + " " + extra);
            }
        };
        AppStrings.storePosts(Arrays.asList(post("a"), post("b")));
        // The observer is registered on post a's observable only, so the change to b that follows
        // goes unheard.
        AppStrings.getPostObservable("a").registerObserver(observer);
        AppStrings.updateItemState("b", true);
        AppStrings.updateItemState("a", true);
        // Recorded as "4 12" from request id 4 and extra 12.
        AppStrings.onCommentResult(4, "a", 12, new DsApiResponse<>(null));
        // Unregistering through the store also detaches it from post a, so the later change to a
        // is not recorded.
        AppStrings.unregisterObserver(observer);
        AppStrings.updateItemState("a", false);
        assertEquals(Arrays.asList("a " + AppStrings.POST_ACTION_LIKE, "4 12"), heard);
    }
}
