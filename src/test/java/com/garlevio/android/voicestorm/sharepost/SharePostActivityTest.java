/*
 * Drives SharePostActivity under Robolectric against a StubServer loaded from the share seed. The
 * user is signed in, and copies of the seed's posts are stored in AppStrings so the screen can
 * find them by id. Tests open the screen through ActivityLauncher's share intent with a post id
 * and an optional reaction or share type, change server data where needed, then tap Share and pick
 * a timing from the category sheet. They assert the result intent's message, code, channel count
 * and type, and the server's lists of shares, scheduled shares and reactions. Dialogs and sheets
 * are found by fragment tag, and their views by walking the view tree for a text or a class.
 */
package com.garlevio.android.voicestorm.sharepost;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.ScheduleShareDialog;
import com.garlevio.android.voicestorm.channel.AddChannelActivity;
import com.garlevio.android.voicestorm.channel.ChannelsActivity;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import edu.ohsu.now.R;

/**
 * The share screen against the stand-in server: two channels seeded, LinkedIn (11) and Twitter (12).
 * p2 is as the shipped seeds hold posts: no share rules, suggestions or link.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePostActivityTest {
    private StubServer server;
    private SharePostActivity activity;

    @Before
    public void start() throws Exception {
        // Each test starts a server from the seed and points the client at it before signing in.
        server = StubServer.start("stubs/test/share-seed.json");
        server.pointClient();
        // Signs in against the server just pointed to; tests that change channels or settings call
        // signIn again so the session sees the change.
        SessionManager.getInstance().signIn();
        Gson gson = new Gson();
        // Round-tripping the server's posts through Gson gives AppStrings its own DsApiPost
        // objects, so flags the screen sets on p1 are read back from AppStrings, not from the
        // server's data.
        AppStrings.storePosts(Arrays.asList(gson.fromJson(gson.toJson(server.data.posts), DsApiPost[].class)));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Puts the post id and reaction under the extra keys the screen reads; tests pass null for a
     * plain share.
     */
    private void open(String postId, DsApiEnums.ProviderReactionTypeEnum reaction) {
        open(BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.ReactionType", reaction).build());
    }

    private void open(Bundle extras) {
        // The intent comes from ActivityLauncher.getShareIntent, so its target class and extras
        // are those the launcher builds.
        Intent intent = ActivityLauncher.getShareIntent(RuntimeEnvironment.getApplication(), extras);
        activity = Robolectric.buildActivity(SharePostActivity.class, intent).setup().get();
        // Lets work posted during setup run before a test looks at the screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private ViewGroup suggestions() {
        // The suggestions sheet has its own dialog window, so its container is found through that
        // dialog and not through the activity.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TextSuggestionsBottomSheet.TAG);
        return sheet.getDialog().findViewById(R.id.suggestions_container);
    }

    /** Clicks the row of the shown sheet or dialog fragment that has this text. */
    private void pick(String tag, String text) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Searches the dialog's whole decor view, since the row text can sit deep inside list
        // items.
        click(sheet.getDialog().getWindow().getDecorView(), text);
        idle();
    }

    /**
     * Depth-first search that clicks a TextView whose text equals the given one and returns
     * performClick's result. A match whose click returns false does not end the search, which goes
     * on to later siblings; false overall means nothing was clicked.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first view of the given class, the view itself included, or null
     * if the tree has none; for a plain view the instanceof check in the loop condition skips the
     * loop.
     */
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

    /** Taps Share, picks when, and waits for the screen to finish; returns its result message. */
    private String share(String when) throws InterruptedException {
        // Share has to be enabled before the tap, or the timing sheet the next steps pick from
        // would not be reached.
        assertTrue(view(R.id.share_button).isEnabled());
        view(R.id.share_button).performClick();
        idle();
        // The timing sheet lists choices by label, such as Now or At the best time, and the label
        // picked decides whether the share is sent or scheduled.
        pick(CategoryDialogFragment.TAG, when);
        waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        String message = result.getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE");
        // Success and error results use different keys; whichever is present is returned, so
        // callers compare one string either way.
        return message != null ? message : result.getStringExtra("BUNDLE_SHARE_ERROR_MESSAGE");
    }

    @Test
    public void shareNowGoesToBothChannelsWithEachNetworksText() throws Exception {
        open("p1", null);
        // The Twitter box is already filled with the post's suggested text; the other box gets
        // typed text.
        assertEquals("Hours", ((TextView) view(R.id.share_post_twitter_edit_text)).getText().toString());
        ((TextView) view(R.id.share_post_other_edit_text)).setText("Open later from March");

        assertEquals("Shared.", share("Now"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("BUNDLE_SHARE_CHANNEL_COUNT", 0));
        // Two share calls reach the server, one per text: first channel 12 with the Twitter text,
        // then channel 11 with the other text.
        assertEquals(2, server.data.shares.size());
        assertEquals("[12]", server.data.shares.get(0).userChannelIds.toString());
        assertEquals("Hours", server.data.shares.get(0).comment);
        assertEquals("[11]", server.data.shares.get(1).userChannelIds.toString());
        assertEquals("Open later from March", server.data.shares.get(1).comment);
        // After success the copy of p1 in AppStrings is flagged as shared by the user.
        assertTrue(AppStrings.getPost("p1").isSharedByUser);
    }

    @Test
    public void aChannelTheServerRefusesMakesAPartialShare() throws Exception {
        open("p1", null);
        // Marking one of user 1's channels as AuthRequired after open makes the server refuse that
        // channel, so one of two calls succeeds and the message counts 1 of 2.
        server.data.channels.get(1L).get(0).status = "AuthRequired";
        assertEquals("Shared to 1 of 2 channels.", share("Now"));
        assertEquals(1, server.data.shares.size());
    }

    @Test
    public void whenEveryChannelIsRefusedTheScreenFinishesWithTheError() throws Exception {
        open("p1", null);
        // With both channels refused there is no success, so the result carries the server's error
        // for channel 12 and code 2 instead of RESULT_OK.
        server.data.channels.get(1L).forEach(channel -> channel.status = "AuthRequired");
        assertEquals("channel 12 needs signing in again", share("Now"));
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void scheduleAutomaticallyAtTheServersTime() throws Exception {
        open("p1", null);
        // The automatic choice lets the server set the time, so only the start of the message is
        // checked; one scheduled share per channel gives 2.
        String message = share("At the best time");
        assertEquals(2, server.data.scheduledShares.size());
        assertTrue(message, message.startsWith("Scheduled for "));
        assertEquals(DsApiEnums.ScheduleTypeEnum.Auto, shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_SHARE_TYPE"));
    }

    @Test
    public void scheduleAtAPickedDate() throws Exception {
        open("p1", null);
        view(R.id.share_button).performClick();
        idle();
        pick(CategoryDialogFragment.TAG, "Pick a date");
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ScheduleShareDialog.TAG)).getDialog();
        // Next year's May 4 keeps the picked date in the future whatever day the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, Calendar.MAY, 4);
        // The positive button confirms the date and schedules the share for both channels.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        Calendar scheduled = Calendar.getInstance();
        scheduled.setTime(server.data.scheduledShares.get(0).nextShareDate);
        // Only the year and month of the stored date are compared with the picked values.
        assertEquals(year, scheduled.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, scheduled.get(Calendar.MONTH));
        assertEquals(2, server.data.scheduledShares.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCommentReactionSendsItsTextThroughThePostsNetwork() throws Exception {
        open("p2", DsApiEnums.ProviderReactionTypeEnum.Comment);
        // A Comment reaction on p2 hides the share section, so only the reaction box is used.
        assertEquals(View.GONE, view(R.id.share_post_share_section).getVisibility());
        ((TextView) view(R.id.share_post_reaction_edit_text)).setText(" Well said ");
        // Typing the comment enables Share, and no timing sheet follows: the tap alone sends the
        // reaction.
        assertTrue(view(R.id.share_button).isEnabled());
        view(R.id.share_button).performClick();
        waitFor(activity::isFinishing);

        assertEquals(1, server.data.reactions.size());
        // The server receives the text without its surrounding spaces, sent to channel 12 only,
        // the Twitter channel the success message names.
        assertEquals("Well said", server.data.reactions.get(0).get("text").getAsString());
        assertEquals("[12]", server.data.reactions.get(0).get("userChannelIds").toString());
        assertEquals("Comment sent on Twitter.", shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_SHARE_SUCCESS_MESSAGE"));
    }

    @Test
    public void aSuggestedTextIsPickedAndOneCopied() throws Exception {
        open("p1", null);
        // The first time, a tooltip points at the switch to the suggestions.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Tap to pick a suggested text", ((TextView) tooltip.getContentView().findViewById(R.id.tooltip_text)).getText().toString());
        // Opens the suggestions sheet for the Twitter box.
        view(R.id.share_post_twitter_switch_button).performClick();
        idle();
        // the rows show one under another
        View second = suggestions().getChildAt(1);
        // A positive height, a top below the first row and a container tall enough for the second
        // row's bottom show the rows are stacked and laid out.
        assertTrue(second.getHeight() > 0 && second.getTop() > 0 && suggestions().getHeight() >= second.getBottom());
        // Picking a suggestion replaces the text in the Twitter box.
        pick(TextSuggestionsBottomSheet.TAG, "Later hours");
        assertEquals("Later hours", ((TextView) view(R.id.share_post_twitter_edit_text)).getText().toString());

        view(R.id.share_post_twitter_switch_button).performClick();
        idle();
        // The first row's copy button puts that suggestion, the prefilled Hours, on the clipboard
        // and shows a toast.
        suggestions().getChildAt(0).findViewById(R.id.suggestion_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hours", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFacebookShareWithoutAFacebookChannelGoesToFacebooksOwnPage() {
        // A Facebook share type with no Facebook channel opens the network's share page, with the
        // post's permalink encoded into the u parameter.
        open(BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", "p1").putString("BUNDLE_SHARE_TYPE", "Facebook").build());
        // The started intent is read from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fexample.org%2Fp%2Fp1", started.getDataString());
    }

    @Test
    public void theChannelListNarrowsTheShareToTheCheckedChannels() throws Exception {
        open("p1", null);
        // the chosen channels' last item opens the list
        ViewGroup chosen = view(R.id.share_post_selected_channels_container);
        chosen.getChildAt(chosen.getChildCount() - 1).performClick();
        // The channels screen is built from the intent the share screen started, so it gets the
        // same extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity channels = Robolectric.buildActivity(ChannelsActivity.class, started).setup().get();
        // Clicking LinkedIn unchecks it, leaving channel 12 as the only choice.
        click(channels.getWindow().getDecorView(), "LinkedIn");
        channels.findViewById(R.id.channels_done).performClick();
        // Passes the channels screen's result back to the share screen in place of the system's
        // delivery.
        shadowOf(activity).receiveResult(started, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        idle();
        assertEquals("Shared.", share("Now"));
        assertEquals(1, server.data.shares.size());
        // Only channel 12 receives the share after the choice narrows.
        assertEquals("[12]", server.data.shares.get(0).userChannelIds.toString());
    }

    @Test
    public void aShareToANetworkWithoutAChannelConnectsOneThenSharesThere() throws Exception {
        // Removing user 1's first channel leaves no LinkedIn channel, and the new sign-in gives
        // the session that list.
        server.data.channels.get(1L).remove(0);
        SessionManager.getInstance().signIn();
        open(BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", "p1").putString("BUNDLE_SHARE_TYPE", "LinkedIn").build());
        // With no LinkedIn channel, the share screen starts AddChannelActivity at once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddChannelActivity.class, started).setup().get();
        click(add.getWindow().getDecorView(), "LinkedIn");
        waitFor(add::isFinishing);
        // Picking LinkedIn there creates channel 13 on the server, and the result is handed back
        // so the share can go on.
        shadowOf(activity).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
        assertEquals("Shared.", share("Now"));
        assertEquals("[13]", server.data.shares.get(0).userChannelIds.toString());
        // The new channel is stored after the one that remains.
        assertEquals("LinkedIn", server.data.channels.get(1L).get(1).provider);
    }

    @Test
    public void optionsTheSettingsTurnOffAreHidden() throws Exception {
        server.data.settings.enableShareByEmail = false;
        // The settings change is made before signing in again and opening the screen.
        SessionManager.getInstance().signIn();
        open("p1", null);
        assertEquals(View.GONE, view(R.id.share_other_options_email).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.share_other_options_copy_link).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.share_other_options_linked_in).getVisibility());
        // Xing is hidden under the seed's settings as they stand.
        assertEquals(View.GONE, view(R.id.share_other_options_xing).getVisibility());
    }

    @Test
    public void theResultHandlerShowsTheMessageOfEachResult() {
        // The screen is opened only for a fragment manager that handleResult can show its dialog
        // in.
        open("p2", null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        ShareResultHandler.handleResult(Activity.RESULT_OK, new Intent().putExtra("BUNDLE_SHARE_SUCCESS_MESSAGE", "Shared."), fragments);
        idle();
        assertEquals("Shared.", shownMessage(fragments));
        // Code 2 is the error code seen when every channel is refused; its message comes from the
        // error key.
        ShareResultHandler.handleResult(2, new Intent().putExtra("BUNDLE_SHARE_ERROR_MESSAGE", "Not shared"), fragments);
        idle();
        assertEquals("Not shared", shownMessage(fragments));
        // A cancel with a null intent adds no fragment, so the count stays as it was.
        int shown = fragments.getFragments().size();
        ShareResultHandler.handleResult(Activity.RESULT_CANCELED, null, fragments);
        idle();
        assertEquals(shown, fragments.getFragments().size());
    }

    private static String shownMessage(FragmentManager fragments) {
        // Reads the message view of the shown GenericDialogFragment; callers run idle first so the
        // dialog exists.
        Fragment dialog = fragments.findFragmentByTag(GenericDialogFragment.TAG);
        return ((TextView) ((DialogFragment) dialog).getDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
