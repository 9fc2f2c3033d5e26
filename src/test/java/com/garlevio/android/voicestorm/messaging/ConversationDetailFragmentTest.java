/*
 * Opens ConversationMessageListActivity on a conversation held by a StubServer, then checks the
 * ConversationDetailFragment's adapter rows, the message bar, paging, post attachments,
 * participant profiles and error dialogs against the server's data. Each test signs in first, then
 * opens the screen with the extras the app uses and polls until the adapter reaches an expected
 * count, draining the main looper so server replies are delivered. Counts include closing rows
 * after the messages: conversation c1's three messages plus two rows make five items.
 */
package com.garlevio.android.voicestorm.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.garlevio.android.voicestorm.feed.HomeScreen;
import com.garlevio.android.voicestorm.profile.ProfileActivity;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiConversation;
import com.garlevio.dsapi.v1.type.DsApiConversationMessage;

import edu.ohsu.now.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A conversation on its real screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationDetailFragmentTest {
    private StubServer server;
    private ConversationMessageListActivity activity;
    private ConversationDetailFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("stubs/test/dsapi-seed.json");
        server.pointClient();
        // Signing in must return a result; later checks expect the signed-in user to have id 1.
        assertTrue(SessionManager.getInstance().signIn().result != null);
        // Called after sign-in and before any screen opens, so the unread count checked later
        // starts from a known state.
        MessagingManager.getInstance().markAllRead();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the conversation as ConversationMessageListActivity.start does, and waits for it to load. */
    private void open(String conversationId, String postId) {
        // Uses the activity's own extra keys; postId may be null, as it is in every test here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationMessageListActivity.class)
                .putExtra("com.garlevio.android.voicestorm.Title", "Talk")
                .putExtra("com.garlevio.android.voicestorm.ConversationId", conversationId)
                .putExtra("com.garlevio.android.voicestorm.ConversationType", "MemberToMember")
                .putExtra("com.garlevio.android.voicestorm.PostId", postId);
        activity = Robolectric.buildActivity(ConversationMessageListActivity.class, intent).setup().get();
        // Found by tag right after setup, so tests can reach the fragment's adapter and binding
        // directly.
        fragment = (ConversationDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ConversationDetailFragment.TAG);
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // A ten second deadline in wall-clock time, checked before each drain of the main looper.
        long end = System.currentTimeMillis() + 10000;
        // Unlike JobsTest.waitFor, this fails with "timed out" as soon as the deadline passes,
        // with no final recheck.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private DsApiConversation conversation(String id) {
        // Returns the server's live object, so changes made through the screen show up here; get()
        // throws if no conversation has that id.
        return server.data.conversations.stream().filter(c -> c.conversationId.equals(id)).findFirst().get();
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.message_bar_input)).setText(text);
        activity.findViewById(R.id.message_bar_send).performClick();
    }

    @Test
    public void showsMessagesNewestFirstTheUsersOwnApartThenTheStartAndPurgeRows() throws Exception {
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() == 5);
        // Newest first: c1-3 at position 0 and c1-1 at position 2.
        assertEquals("c1-3", fragment.adapter.getMessage(0).conversationMessageId);
        assertEquals("c1-1", fragment.adapter.getMessage(2).conversationMessageId);
        // The user's own message has its own row type; then the end description and the warning.
        int[] types = {1, 0, 0, 2, 3};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], fragment.adapter.getItemViewType(i));
        }
        // Participant names are joined with commas.
        assertEquals("Ada Lane, Ben Ortiz, Chen Wu", fragment.binding.participantsText.getText().toString());
        // Opening it marked it read: the user's unread count left is the other conversation's.
        assertEquals(0, conversation("c1").unreadMessageCount);
        await(() -> MessagingManager.getInstance().getUnreadCount() == 1);
    }

    @Test
    public void sendsATextFromTheMessageBar() throws Exception {
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() == 5);
        // the bar lies in the window, below the messages
        android.view.View bar = activity.findViewById(R.id.message_bar_send);
        // Together these show the bar is laid out and actually visible in the window, not just
        // attached.
        assertTrue(bar.isShown() && bar.getHeight() > 0 && bar.getGlobalVisibleRect(new android.graphics.Rect()));
        send("On my way");
        await(() -> fragment.adapter.getItemCount() == 6);
        // drawn in the list once a frame has passed
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextView sentRow = com.garlevio.android.voicestorm.broadcast.BcastTesting.findText(fragment.binding.recyclerView, "On my way");
        assertTrue(sentRow != null && sentRow.isShown() && sentRow.getHeight() > 0);
        // The server keeps messages newest first, so index 0 is the one just sent, by user 1.
        DsApiConversationMessage sent = conversation("c1").messages.get(0);
        assertEquals("On my way", sent.messageText);
        assertEquals(1, sent.userId);
        // The same message sits at adapter position 0 with row type 1, the user's own.
        assertEquals(sent.conversationMessageId, fragment.adapter.getMessage(0).conversationMessageId);
        assertEquals(1, fragment.adapter.getItemViewType(0));
        // After sending, the input is cleared and the send button is enabled again.
        assertEquals("", ((EditText) activity.findViewById(R.id.message_bar_input)).getText().toString());
        assertTrue(activity.findViewById(R.id.message_bar_send).isEnabled());
    }

    @Test
    public void aRebuiltViewHasOneMessageBarAndItSends() throws Exception {
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() == 5);
        // Detaching and reattaching destroys and recreates the fragment's view.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        fragments.addAll(fragment.getChildFragmentManager().getFragments());
        // Counts message bar fragments in both the activity's manager and the fragment's child
        // manager, so a bar added again on each view rebuild would count twice.
        assertEquals(1, fragments.stream().filter(bar -> bar instanceof MessageBarFragment).count());
        send("Back again");
        await(() -> fragment.adapter.getItemCount() == 6);
    }

    @Test
    public void loadsOlderPagesWhenTheOldestRowIsReached() throws Exception {
        DsApiConversation c1 = conversation("c1");
        // Appends 25 older messages from user 2 after c1's three; since the list is newest first,
        // old-0 is the newest of them.
        for (int i = 0; i < 25; i++) {
            DsApiConversationMessage old = new DsApiConversationMessage();
            old.conversationId = "c1";
            old.conversationMessageId = "old-" + i;
            old.userId = 2;
            old.messageText = "Old " + i;
            c1.messages.add(old);
        }
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() >= 20);
        // Scrolling to position 19 reaches the oldest loaded row, which should request the next
        // page.
        fragment.binding.recyclerView.scrollToPosition(19);
        // 3 + 25 messages plus the two closing rows give 30 items.
        await(() -> fragment.adapter.getItemCount() == 30);
        // old-i sits at position 3 + i, so old-17 is at 20 and old-24, the oldest message, at 27,
        // followed by row type 2 at 28.
        assertEquals("old-17", fragment.adapter.getMessage(20).conversationMessageId);
        assertEquals("old-24", fragment.adapter.getMessage(27).conversationMessageId);
        assertEquals(2, fragment.adapter.getItemViewType(28));
    }

    @Test
    public void aReadOnlyConversationTakesNoInput() throws Exception {
        // c2 is expected to be read-only, so both the input and the send button must be disabled.
        open("c2", null);
        await(() -> fragment.adapter.getItemCount() == 2);
        assertFalse(activity.findViewById(R.id.message_bar_input).isEnabled());
        assertFalse(activity.findViewById(R.id.message_bar_send).isEnabled());
    }

    @Test
    public void attachesAChosenPostToTheMessagesSent() throws Exception {
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() == 5);
        // The post button shows an AlertDialog listing posts, the first titled "Clinic hours
        // change".
        activity.findViewById(R.id.message_bar_post).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Clinic hours change", choices.getAdapter().getItem(0).toString());
        // Choosing the first post shows its title in the attachment view; the next message sent
        // carries post p1.
        choices.performItemClick(null, 0, 0);
        assertEquals("Clinic hours change", ((TextView) activity.findViewById(R.id.message_bar_attachment)).getText().toString());
        send("Have you seen this?");
        await(() -> fragment.adapter.getItemCount() == 6);
        // Both the server's newest message and the adapter's first row carry the post.
        assertEquals("p1", conversation("c1").messages.get(0).post.postId);
        assertEquals("p1", fragment.adapter.getMessage(0).post.postId);
    }

    @Test
    public void theTitleOpensAParticipantsProfileWithTheirFields() throws Exception {
        open("c1", null);
        await(() -> fragment.adapter.getItemCount() == 5);
        // Clicking the title lists the participants other than the user; position 0 is Ben Ortiz.
        activity.getTitleView().performClick();
        // the others: Ben Ortiz, Chen Wu
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The intent the click started is fed to a ProfileActivity built by hand.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waits for the profile's name and its field labels and values to be on screen.
        await(() -> HomeScreen.texts(profile.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Ben Ortiz", "Job title", "Charge nurse", "Department", "Cardiology")));

        // an unknown user: the server's message
        Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("com.garlevio.android.voicestorm.UserId", 99L)).setup();
        await(() -> HomeScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("no user 99"));
    }

    @Test
    public void aConversationTheUserIsNotInShowsTheServersMessage() throws Exception {
        // The user is not a participant of c3, so the server's message appears in a dialog and the
        // list stays empty.
        open("c3", null);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals("no conversation c3 for user 1", message.getText().toString());
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
