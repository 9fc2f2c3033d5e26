/*
 * Drives the discussion screen for post p1 under Robolectric against a StubServer with user 1
 * signed in. launch() goes through ViewDiscussionsActivity.start, builds the activity from the
 * intent it produced and waits for a given comment to show. The helpers find rows by walking the
 * comment list's view tree for comment_text views, so tests press buttons inside a row chosen by
 * its text, then compare with what the server holds through onServer.
 */
package com.garlevio.android.voicestorm.discussions;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * The discussion screen as the feed opens it, against the stand-in server, whose post p1 has the
 * comments 1, 2 and 4, and the reply 3 to comment 2.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionCommentsTest {
    private StubServer server;
    /**
     * Set by launch(); the helpers below read their views from it.
     */
    private Activity activity;

    @Before
    public void open() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        SessionManager.getInstance().signIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void launch(String shown) {
        Application app = RuntimeEnvironment.getApplication();
        ViewDiscussionsActivity.start(app, "p1", DiscussionCommentsFragment.class.getName());
        // start() launches through the application, and its shadow records the intent so the test
        // can build the activity from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(ViewDiscussionsActivity.class, intent).setup().get();
        // The given comment text marks that the first page has been bound.
        waitFor(() -> row(shown) != null);
    }

    /** The texts of the comments on screen, in order, replies after their comment. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.comment_list), texts, null);
        return texts;
    }

    /**
     * Depth-first walk that appends every comment_text it passes to texts, in view order. When one
     * equals wanted it returns that text view's parent, the row, and stops, leaving texts partial;
     * with wanted null nothing matches and the whole tree is read.
     */
    private static View collect(View view, List<String> texts, String wanted) {
        if (view.getId() == R.id.comment_text) {
            String text = ((TextView) view).getText().toString();
            texts.add(text);
            return text.equals(wanted) ? (View) view.getParent() : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View row(String text) {
        return collect(activity.findViewById(R.id.comment_list), new ArrayList<>(), text);
    }

    /**
     * The button is looked up within the row holding the text, so buttons with the same id on
     * other rows are not hit.
     */
    private void click(String text, int button) {
        row(text).findViewById(button).performClick();
    }

    private EditText input() {
        return activity.findViewById(R.id.comment_input);
    }

    private DsApiDiscussionComment onServer(long commentId) {
        // Null when the server no longer holds that id.
        return server.data.comments.stream().filter(c -> c.commentId == commentId).findFirst().orElse(null);
    }

    @Test
    public void commentsRepliesAndOlderPageAreListed() {
        // Ten comments with ids 10 to 19 and texts c0 to c9 are added on p1; the first page then
        // holds just these ten, with c0 first and c9, the text launch waits for, last.
        for (int i = 0; i < 10; i++) {
            DsApiDiscussionComment comment = new DsApiDiscussionComment();
            comment.postId = "p1";
            comment.commentId = 10 + i;
            comment.commentText = "c" + i;
            server.data.comments.add(comment);
        }
        launch("c9");
        assertEquals("c0", texts().get(0));
        assertEquals(10, texts().size());
        View older = activity.findViewById(R.id.older_button);
        // The older page puts the seeded comment Thanks for the update at the top, and the button
        // is hidden once no older page is left.
        older.performClick();
        waitFor(() -> texts().get(0).equals("Thanks for the update"));
        // Replies load only on request and are placed right after their comment.
        click("Weekend hours too?", R.id.replies_button);
        waitFor(() -> texts().contains("Yes, Saturdays"));
        assertEquals("Yes, Saturdays", texts().get(texts().indexOf("Weekend hours too?") + 1));
        assertEquals(View.GONE, older.getVisibility());
    }

    @Test
    public void aReplyShowsPendingThenSaved() {
        launch("Great");
        click("Weekend hours too?", R.id.reply_button);
        input().setText("Open on Sundays?");
        activity.findViewById(R.id.send_button).performClick();
        // The pending row, with the sending suffix, is there straight after the click with no
        // wait.
        assertNotNull(row("Open on Sundays? (sending…)"));
        waitFor(() -> row("Open on Sundays?") != null);
        assertNull(row("Open on Sundays? (sending…)"));
        // The server stores the reply as comment 6 under comment 2.
        assertEquals(2, onServer(6).parentCommentId);
        assertEquals("Open on Sundays?", onServer(6).commentText);
    }

    @Test
    public void aCommentIsEditedAndDeleted() {
        launch("Great");
        // Edit puts the comment's text into the input, and sending then updates comment 4 rather
        // than adding one.
        click("Great", R.id.edit_button);
        assertEquals("Great", input().getText().toString());
        input().setText("Great news");
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> row("Great news") != null);
        assertEquals("Great news", onServer(4).commentText);

        click("Great news", R.id.delete_button);
        waitFor(() -> row("Great news") == null);
        // Delete removes the row, but the server keeps the comment, marked MemberDeleted.
        assertEquals("MemberDeleted", onServer(4).visibilityStatus);
    }

    @Test
    public void deletingAReplyReloadsItsParentAndMakesNoComment() {
        launch("Great");
        click("Weekend hours too?", R.id.replies_button);
        waitFor(() -> row("Yes, Saturdays") != null);
        // The parent's text is changed on the server only, so seeing it on screen shows the parent
        // was fetched again after the delete.
        onServer(2).commentText = "Weekend hours?";
        click("Yes, Saturdays", R.id.delete_button);
        waitFor(() -> row("Weekend hours?") != null);
        assertNull(row("Yes, Saturdays"));
        // Still 5 stored comments: the delete posted nothing new.
        assertEquals(5, server.data.comments.size());
    }

    @Test
    public void theDiscussionIsFollowedAndUnfollowed() {
        launch("Great");
        TextView follow = activity.findViewById(R.id.follow_button);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Unfollow"));
        // Follows are stored per user; user 1's set holds p1 until the second click.
        assertTrue(server.data.follows.get(1L).contains("p1"));
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Follow"));
        assertFalse(server.data.follows.get(1L).contains("p1"));
    }

    @Test
    public void aMentionIsSuggestedAndSentAsAnEntity() {
        launch("Great");
        input().setText("Thanks @Ad");
        ViewGroup suggestions = activity.findViewById(R.id.mention_list);
        // Typing the partial name after the at sign yields a single suggestion.
        waitFor(() -> suggestions.getChildCount() == 1);
        assertEquals("Ada Lane", ((TextView) suggestions.getChildAt(0)).getText().toString());
        suggestions.getChildAt(0).performClick();
        // Picking it replaces the partial name with the full one plus a trailing space.
        assertEquals("Thanks @Ada Lane ", input().getText().toString());
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> onServer(6) != null);
        // On the server the mention is stored as the name in brackets followed by a User entity id
        // in parentheses.
        assertEquals("Thanks @[Ada Lane](User:u1)", onServer(6).commentTextWithEntities);
    }

    @Test
    public void aFailedReplyGoesBackToTheBarWithTheServersMessage() {
        launch("Great");
        // Comment 4 is removed from the server while its row stays on screen, so the reply to it
        // fails.
        server.data.comments.remove(onServer(4));
        click("Great", R.id.reply_button);
        input().setText("Me too");
        activity.findViewById(R.id.send_button).performClick();
        TextView status = activity.findViewById(R.id.status_text);
        // The server's error text reaches the status bar, the typed text goes back into the input,
        // and no pending row is left.
        waitFor(() -> status.getText().toString().equals("no comment 4"));
        assertEquals("Me too", input().getText().toString());
        assertNull(row("Me too (sending…)"));
    }

    @Test
    public void aCommentsLikesAreListed() {
        launch("Great");
        click("Weekend hours too?", R.id.likes_button);
        // The likes button starts the likes screen, built here from that intent, which lists two
        // people.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity likes = Robolectric.buildActivity(ViewDiscussionCommentLikesActivity.class, intent).setup().get();
        ViewGroup list = likes.findViewById(R.id.like_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Ben Ortiz", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
