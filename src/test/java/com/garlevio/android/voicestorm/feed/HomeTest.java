/*
 * Drives HomeActivity under Robolectric against the server HomeScreen starts from home-seed.json,
 * checking the four tabs, the feed, notifications, messages, deep links and pushes. Each test gets
 * a fresh HomeScreen from setUp, starts the activity with its own intent, then drives views and
 * waits until the screen text or the server's data shows the effect. The helpers open and find
 * select a tab and locate its fragment in the activity's fragment manager, while shows and text
 * read visible text through HomeScreen.texts. Data meant for the first load is put into
 * server.data before start, and tearDown stops both the activity and the server.
 */
package com.garlevio.android.voicestorm.feed;

import static com.garlevio.android.voicestorm.jobs.JobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.broadcast.ViewNewsletterActivity;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.discussions.DiscussionCommentsFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsActivity;
import com.garlevio.android.voicestorm.messaging.ConversationSummaryFragment;
import com.garlevio.android.voicestorm.notification.NotificationFragment;
import com.garlevio.android.voicestorm.subscriptions.CategoriesActivity;
import com.garlevio.android.voicestorm.subscriptions.ManageFeedActivity;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.ohsu.now.R;

/** The main screen and its tabs, on the stand-in server with stubs/test/home-seed.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {
    /**
     * Recreated in setUp for each test and replaced partway through by the push test, so tearDown
     * always stops whichever instance is current.
     */
    private HomeScreen home;
    /**
     * Set by each test from home.start; the helpers below all read it, so they can only run after
     * a start.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the server from the seed and signs in, but does not start the activity, so each
        // test can pick its own launch intent.
        home = new HomeScreen("stubs/test/home-seed.json");
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys the activity if one was started, then stops this instance's
        // server.
        home.stop();
    }

    /**
     * The tab strip; as the tests use it, tab 0 holds the home modules, 1 the feed, 2 the
     * notifications and 3 the messages.
     */
    private TabLayout tabs() {
        return activity.findViewById(R.id.activity_tabs);
    }

    /**
     * Selecting a tab only finishes its fragment transaction as the main looper runs, so this
     * waits until a fragment of the type is attached and resumed. find is called more than once
     * because the fragment may not exist yet on the first check; the return is a fresh lookup.
     */
    private <T extends Fragment> T open(int tab, Class<T> type) throws Exception {
        tabs().getTabAt(tab).select();
        waitFor(() -> find(type) != null && find(type).isResumed());
        return find(type);
    }

    /**
     * Returns the first fragment of the type among those the activity's manager holds, or null if
     * there is none; fragments nested in other fragments are not searched.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Matches against the whole window's visible text joined with ' | ', so a match may span
     * neighbouring views, as in 'Yes: 1 (your answer) | No: 0'.
     */
    private void shows(String text) throws Exception {
        waitFor(() -> home.screenText().contains(text));
    }

    /** The texts the fragment's own view shows. */
    private static String text(Fragment fragment) {
        // Only visible views contribute, since HomeScreen.texts skips any view that is not VISIBLE
        // along with everything under it.
        return String.join(" | ", HomeScreen.texts(fragment.getView()));
    }

    /**
     * Like shows(String) but limited to the fragment's own view, so text elsewhere, such as the
     * toolbar's, cannot satisfy it.
     */
    private static void shows(Fragment fragment, String text) throws Exception {
        waitFor(() -> text(fragment).contains(text));
    }

    @Test
    public void startsWithTabsBadgeAndHomeModules() throws Exception {
        activity = home.start(new Intent());
        // Four tabs, with the first selected when no extra names a fragment to open.
        assertEquals(4, tabs().getTabCount());
        assertEquals(0, tabs().getSelectedTabPosition());
        // Both texts come from the home modules the seed provides, shown on tab 0 without any tab
        // switch.
        shows("Most shared");
        shows("Staff directory");
        // two new notifications in the seed
        waitFor(() -> HomeScreen.texts(tabs().getTabAt(2).getCustomView()).contains("2"));
    }

    @Test
    public void theMessagesBadgeShowsTheServersUnreadCountAtStart() throws Exception {
        // The messages badge is read from tab 3's custom view, filled from the server's unread
        // count without opening the tab.
        activity = home.start(new Intent());
        // c1 has two unread messages
        waitFor(() -> HomeScreen.texts(tabs().getTabAt(3).getCustomView()).contains("2"));
    }

    @Test
    public void deepLinkSelectsTheNamedTab() throws Exception {
        // The extra carries a fragment class name; the activity maps the messages fragment to tab
        // 3.
        activity = home.start(new Intent().putExtra("BUNDLE_NAVIGATE_TO_FRAG", ConversationSummaryFragment.class.getName()));
        assertEquals(3, tabs().getSelectedTabPosition());
        // newIntent reaches the running activity; an unknown class name sends it back to tab 0
        // instead of leaving tab 3 selected.
        home.controller.newIntent(new Intent().putExtra("BUNDLE_NAVIGATE_TO_FRAG", "no.such.Fragment"));
        assertEquals(0, tabs().getSelectedTabPosition());
    }

    @Test
    public void feedShowsTheLandingCategorySwitchesAndSearches() throws Exception {
        activity = home.start(new Intent());
        // The feed opens on its landing category, so a post from another category is absent at
        // first.
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "New parking rules");
        assertFalse(text(feed).contains("Spring gala"));
        // after the Home tab, the toolbar shows the category spinner and the search
        Spinner spinner = activity.findViewById(R.id.toolbar_spinner_category);
        // isShown alone would pass for a spinner laid out with zero width; the width check
        // requires that it really took space in the toolbar.
        assertTrue(spinner.isShown() && spinner.getWidth() > 0);
        assertTrue(activity.findViewById(R.id.menu_feed_search).isShown());
        // Index 1 is the second category; selecting it reloads the feed with that category's posts
        // only.
        spinner.setSelection(1);
        shows(feed, "Spring gala");
        assertFalse(text(feed).contains("New parking rules"));

        SearchView search = search(R.id.menu_feed_search);
        // Passing true submits the query, so the feed shows search results in place of the
        // selected category.
        search.setQuery("parking", true);
        waitFor(() -> text(feed).contains("New parking rules") && !text(feed).contains("Spring gala"));
        search.setQuery("nothing like this", true);
        // A query with no hits shows the no-match message rather than an empty list.
        shows(feed, "No posts match your search.");
        // clearing the box, then closing it after another search, brings back the category under its one spinner
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        shows(feed, "Spring gala");
        search.setQuery("parking", true);
        waitFor(() -> !text(feed).contains("Spring gala"));
        // Collapsing the toolbar's action view closes the search the same way the back arrow
        // would.
        activity.getToolbar().collapseActionView();
        shows(feed, "Spring gala");
        // The toolbar's only visible text is then the selected category, so no second title or
        // spinner is left behind.
        assertEquals(Arrays.asList("Events"), HomeScreen.texts(activity.getToolbar()));
    }

    /** Opens the search box of the toolbar's menu item, as a tap on it does. */
    private SearchView search(int item) {
        // Clicking the menu item's view expands its action view; the SearchView is then taken from
        // the menu item rather than from the clicked view.
        activity.findViewById(item).performClick();
        return (SearchView) activity.getToolbar().getMenu().findItem(item).getActionView();
    }

    @Test
    public void feedPagesUntilAPageIsEmptyAndRefreshes() throws Exception {
        // Seven extra posts in category 5 are added before start, so the first feed load and its
        // later pages already include them.
        for (int i = 0; i < 7; i++) {
            home.server.data.posts.add(post("n" + i, "Note " + i, 5));
        }
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Note 0");
        // pages of 5 then 25: the 10 News posts come in two pages, the third is empty
        waitFor(() -> ((PostListAdapter) ((RecyclerView) feed.getView().findViewById(R.id.feed_list)).getAdapter()).getPosts().size() == 10);
        // Given a current publish date, unlike the fixed dates from post; added after the first
        // load, so only the refresh can bring it in.
        DsApiPost fresh = post("fresh", "Fresh news", 5);
        fresh.publishDate = new java.util.Date();
        home.server.data.posts.add(fresh);
        // Calls the refresh handler directly rather than through a swipe gesture.
        feed.onRefresh();
        shows(feed, "Fresh news");
    }

    @Test
    public void likeAndBookmarkReachTheServer() throws Exception {
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Clinic hours change");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        // row 0 holds the quick links
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_like).performClick();
        // The server records the like under the post id; Boolean.TRUE.equals also handles a
        // missing key before the request lands.
        waitFor(() -> Boolean.TRUE.equals(home.server.data.enabledItems.get("p1")));
        shows(feed, "Liked");
        // saving it for later: the server keeps the bookmark, a bar says so, the first time a dialog explains
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bookmark_post).performClick();
        // Bookmarks are kept per user id, 1 here; getOrDefault avoids a null before the first
        // bookmark arrives.
        waitFor(() -> home.server.data.bookmarks.getOrDefault(1L, new java.util.ArrayList<>()).size() == 1);
        shows("Post saved");
        // The explaining dialog is found by its fragment tag in the activity's manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(com.garlevio.android.voicestorm.customviews.MessageDialogFragment.TAG) != null);
    }

    @Test
    public void notificationsListTapAndErrors() throws Exception {
        activity = home.start(new Intent());
        NotificationFragment notifications = open(2, NotificationFragment.class);
        shows(notifications, "Network maintenance tonight");
        shows(notifications, "You were mentioned: See @Ada");
        // Rows are read from the RecyclerView by adapter position, which needs the list laid out
        // by the earlier waits.
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // the newest first: 103, the mention
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_item_content).performClick();
        // The tap is reported to the server; index 2 of user 1's notification list on the server
        // is the tapped one, and its state turns Acknowledged.
        waitFor(() -> "Acknowledged".equals(home.server.data.notifications.get(1L).get(2).state));
        // a refresh that finds none left empties the list
        home.server.data.notifications.get(1L).forEach(notification -> notification.state = "Deleted");
        // Every notification is marked Deleted on the server first, so the refresh loads none.
        notifications.onRefresh();
        // The empty text comes from resources, so the check follows the string's current wording.
        shows(notifications, activity.getString(R.string.notification_empty));
        // Checks that the list itself has no rows left, not only that the empty message appeared.
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void aNewsletterNotificationOpensTheNewsletter() throws Exception {
        activity = home.start(new Intent());
        NotificationFragment notifications = open(2, NotificationFragment.class);
        shows(notifications, "February newsletter");
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // the oldest, 100
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.notification_item_content).performClick();
        // Robolectric records started activities without launching them, so the newsletter screen
        // is built by hand from the recorded intent.
        ViewNewsletterActivity newsletter = Robolectric.buildActivity(ViewNewsletterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> HomeScreen.texts(newsletter.getWindow().getDecorView()).containsAll(
                Arrays.asList("February newsletter", "Ward news, new staff and the spring gala.")));
    }

    @Test
    public void aPostsQuickPollIsAnsweredFromItsRowWhichThenShowsTheResult() throws Exception {
        // Gson's fromJson reads leniently, which accepts the single quotes; one survey with one
        // question and two options.
        String poll = "{'id': 9, 'title': 'Lunch talks on Fridays?', 'questions': [{'id': 1, 'options': [{'id': 1, 'text': 'Yes'}, {'id': 2, 'text': 'No'}]}]}";
        // Parsed twice, so the server's survey list, where answers land, and the first post, shown
        // in row 1, each get their own object.
        home.server.data.surveys.add(new com.google.gson.Gson().fromJson(poll, DsApiSurveyWithAnswers.class));
        home.server.data.posts.get(0).survey = new com.google.gson.Gson().fromJson(poll, DsApiSurveyWithAnswers.class);
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Lunch talks on Fridays?");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        QuickPollView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_quick_poll);
        // the question, then Yes
        row.getChildAt(1).performClick();
        // After the answer, the row shows each option's count and marks the user's own choice.
        shows(feed, "Yes: 1 (your answer) | No: 0");
        // The server holds one answer, option 1, from the row's tap.
        assertEquals(1, home.server.data.surveys.get(0).answers.get(0).optionId);
    }

    @Test
    public void aRowsImagePollOptionShowsThePollsResults() throws Exception {
        // The options have no texts, and both answers, from users 2 and 3, pick option 2, so the
        // results list only option 2 with two votes, 100% of them.
        String poll = "{'id': 9, 'title': 'Which logo?', 'questions': [{'id': 1, 'options': [{'id': 1}, {'id': 2}]}], 'answers': ["
                + "{'surveyId': 9, 'questionId': 1, 'optionId': 2, 'userId': 2}, {'surveyId': 9, 'questionId': 1, 'optionId': 2, 'userId': 3}]}";
        DsApiPost post = home.server.data.posts.get(0);
        post.survey = new com.google.gson.Gson().fromJson(poll, DsApiSurveyWithAnswers.class);
        // As an Image post with two images, the row shows the image poll with one option per
        // image, hence the two children checked below.
        post.postType = "Image";
        post.images = Arrays.asList(new com.garlevio.dsapi.v1.type.DsApiImageInfo(), new com.garlevio.dsapi.v1.type.DsApiImageInfo());
        post.images.get(0).url = "https://example.org/img/a.png";
        post.images.get(1).url = "https://example.org/img/b.png";
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Clinic hours change");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        ViewGroup options = (ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_image_quick_poll)).getChildAt(0);
        assertEquals(2, options.getChildCount());
        // Tapping an image option opens the results sheet, found by a tag built from the survey id
        // 9.
        options.getChildAt(0).performClick();
        // Idling lets the sheet's fragment transaction commit before the lookup.
        HomeScreen.idle();
        DialogFragment sheet = (DialogFragment) feed.getParentFragmentManager().findFragmentByTag("PollResultsBottomSheet:9");
        assertEquals(Arrays.asList("2: 2 (100%)"), HomeScreen.texts(sheet.getView()));
    }

    @Test
    public void aRowsNetworkButtonsOpenTheShareScreenForTheirNetwork() throws Exception {
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Clinic hours change");
        View row = ((RecyclerView) activity.findViewById(R.id.feed_list)).findViewHolderForAdapterPosition(1).itemView;
        // Each button pairs with the network name at the same index, which the started intent
        // carries as its share type.
        int[] buttons = {R.id.post_share_facebook, R.id.post_share_twitter, R.id.post_share_linkedin};
        String[] networks = {"Facebook", "Twitter", "LinkedIn"};
        for (int i = 0; i < buttons.length; i++) {
            row.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's launch.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(started.getComponent().getClassName().endsWith("sharepost.SharePostActivity"));
            assertEquals("p1", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
            assertEquals(networks[i], started.getStringExtra("BUNDLE_SHARE_TYPE"));
        }
    }

    @Test
    public void aHomeModulesLinkShowsItsPreviewWhoseOkOpensIt() throws Exception {
        activity = home.start(new Intent());
        shows("Parking permits");
        com.garlevio.android.voicestorm.broadcast.BcastTesting.findText(activity.getWindow().getDecorView(), "Parking permits").performClick();
        // The tap shows a preview dialog with the link's title and address before anything is
        // opened.
        androidx.appcompat.app.AlertDialog preview = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Parking permits", "https://example.org/parking", "Cancel", "OK"), HomeScreen.texts(preview.getWindow().getDecorView()));
        preview.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the OK click's work finish before the started intent is read.
        HomeScreen.idle();
        // The link opens through the application context, so its intent is read from the
        // application's shadow, with the link as its data.
        assertEquals("https://example.org/parking", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void messagesListArchivedAndSearch() throws Exception {
        activity = home.start(new Intent());
        ConversationSummaryFragment messages = open(3, ConversationSummaryFragment.class);
        shows(messages, "Ben Ortiz");
        shows(messages, "Chen Wu");
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        // Tapping the first row starts that conversation's message list screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(com.garlevio.android.voicestorm.messaging.ConversationMessageListActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // an up key from the list is taken, and the one it sends on passes through
        shadowOf(activity).setCurrentFocus(list);
        // The two events differ in device id: 1 here, and the virtual keyboard's id from the
        // two-argument constructor below; only the first is consumed.
        assertTrue(messages.onHostKeyEvent(activity, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 1, 0)));
        assertFalse(messages.onHostKeyEvent(activity, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        // a search hides the + button; clearing the box, then closing it after another search, brings both back
        View fab = messages.getView().findViewById(R.id.fab);
        SearchView search = search(R.id.menu_conversation_search);
        search.setQuery("ben", true);
        // With one conversation matching, its name and unread count are the fragment's only texts,
        // and the + button is hidden.
        waitFor(() -> text(messages).equals("Ben Ortiz | 2") && !fab.isShown());
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        waitFor(() -> text(messages).contains("Chen Wu") && fab.isShown());
        search.setQuery("ben", true);
        waitFor(() -> !text(messages).contains("Chen Wu"));
        activity.getToolbar().collapseActionView();
        waitFor(() -> text(messages).contains("Chen Wu") && fab.isShown());
        // the archived filter: only c3 is archived
        assertTrue(activity.findViewById(R.id.toolbar_spinner_message).isShown());
        ((Spinner) activity.findViewById(R.id.toolbar_spinner_message)).setSelection(1);
        waitFor(() -> text(messages).equals("Chen Wu"));
    }

    @Test
    public void pushLaunchIntentOpensItsNotificationOrSaysItIsGone() throws Exception {
        // A push for notification 102 opens the notifications tab and acknowledges it; index 1 of
        // user 1's server list is expected to be that notification.
        activity = home.start(push(102L));
        waitFor(() -> "Acknowledged".equals(home.server.data.notifications.get(1L).get(1).state));
        // Each HomeScreen owns one server and one activity, so the first is stopped before a fresh
        // one starts; tearDown then stops the new one.
        home.stop();
        home = new HomeScreen("stubs/test/home-seed.json");
        // An id the server does not know, together with a title extra, makes the app show a dialog
        // carrying that title.
        activity = home.start(push(999L).putExtra("com.garlevio.android.voicestorm.Title", "This notification is gone"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && HomeScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This notification is gone"));
    }

    @Test
    public void aFailedNotificationLoadSaysSo() throws Exception {
        activity = home.start(new Intent());
        // Stopped after the start, so the home tab has loaded but the notifications tab's load,
        // made when it opens, fails.
        home.server.stop();
        open(2, NotificationFragment.class);
        shows("No connection");
    }

    @Test
    public void aCategoryOpenedFromALinkIsSubscribedAndUnsubscribed() throws Exception {
        // The category id extra opens the feed on category 7, which the user is not yet subscribed
        // to, so the header first offers to subscribe.
        activity = home.start(new Intent().putExtra("com.garlevio.android.voicestorm.CategoryId", 7L));
        open(1, FeedFragment.class);
        waitFor(() -> activity.findViewById(R.id.feed_header_subscription) != null
                && activity.findViewById(R.id.feed_header_subscription).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.feed_header_subscription).performClick();
        // Subscriptions are kept per user id; 1 is the user whose set every test here reads.
        waitFor(() -> home.server.data.subscriptions.get(1L).contains(7L));
        // unsubscribing asks first
        activity.findViewById(R.id.feed_header_subscription).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !home.server.data.subscriptions.get(1L).contains(7L));
        // shown again, the feed reloads its categories and keeps one header
        open(2, NotificationFragment.class);
        open(1, FeedFragment.class);
        // Idling a simulated second lets delayed work run, so a second header added late would be
        // counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.feed_header_container)).getChildCount());
    }

    @Test
    public void aCategoryPickedFromAPostsSheetIsShownInTheSpinner() throws Exception {
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Research day");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        // row 2 is p2, in News and Events; the sheet's title, then its entry Categories
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.menu_post).performClick();
        // Idling lets the post's sheet commit before it is looked up by its tag.
        HomeScreen.idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CategoryDialogFragment.TAG);
        ((ViewGroup) sheet.getView()).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Built by hand from the recorded intent, with the post's two categories as its rows.
        Activity categories = Robolectric.buildActivity(CategoriesActivity.class, started).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) categories.findViewById(R.id.container)).getChildAt(0);
        assertEquals(Arrays.asList("News", "Events"), HomeScreen.texts(rows));
        rows.getChildAt(1).performClick();
        // Robolectric does not pass results between activities built separately, so the categories
        // screen's result is handed to the home activity directly.
        shadowOf(activity).receiveResult(started, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        Spinner spinner = activity.findViewById(R.id.toolbar_spinner_category);
        // The picked category, Events, becomes the spinner's selection.
        assertEquals("Events", ((DsApiCategory) spinner.getSelectedItem()).name);
    }

    @Test
    public void theSpinnersManageEntryUnsubscribesACategory() throws Exception {
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Clinic hours change");
        Spinner spinner = activity.findViewById(R.id.toolbar_spinner_category);
        // News, Events, then the manage entry
        spinner.setSelection(2);
        HomeScreen.idle();
        // Choosing the manage entry starts ManageFeedActivity instead of filtering the feed.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Home is paused while the manage screen is in front, so its later resume is where the
        // category reload can happen.
        home.controller.pause();
        Activity manage = Robolectric.buildActivity(ManageFeedActivity.class, started).setup().get();
        ViewGroup rows = manage.findViewById(R.id.manage_feed_list);
        // Each row gives a category name and then its state; Research is listed but not
        // subscribed.
        waitFor(() -> HomeScreen.texts(rows).equals(Arrays.asList("News", "Subscribed", "Events", "Subscribed", "Research", "Subscribe")));
        // Tapping the state control of the list's second child unsubscribes category 6.
        rows.getChildAt(1).findViewById(R.id.subscription_state_parent).performClick();
        waitFor(() -> !home.server.data.subscriptions.get(1L).contains(6L));
        // the answer is in: the feed is to fetch its categories again
        waitFor(AppStrings::shouldFetchCategories);
        // On resume the feed sees the flag and fetches its categories again; the spinner drops to
        // two entries with News first.
        home.controller.resume();
        waitFor(() -> spinner.getAdapter().getCount() == 2);
        assertEquals("News", ((DsApiCategory) spinner.getAdapter().getItem(0)).name);
    }

    @Test
    public void tappingAPostOpensTheFullPostAndItsDiscussionButtonTheDiscussion() throws Exception {
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "Clinic hours change");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        // The post view opens the full post, keyed by post id p1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_view).performClick();
        // Read from the application's shadow rather than the activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.garlevio.android.voicestorm.viewpost.ViewPostFullActivity", started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        // The discussion button opens the discussion screen with the same post id under its own
        // key.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_discussion_comments).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewDiscussionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra(DiscussionCommentsFragment.ARG_POST_ID));
    }

    @Test
    public void aSocialPostsReactionOpensTheReactionScreen() throws Exception {
        // A social post dated now, expected to be row 1 of the feed.
        DsApiPost tweet = post("t1", "A tweet", 5);
        tweet.isSocialPost = true;
        tweet.provider = "Twitter";
        tweet.publishDate = new java.util.Date();
        home.server.data.posts.add(tweet);
        activity = home.start(new Intent());
        FeedFragment feed = open(1, FeedFragment.class);
        shows(feed, "A tweet");
        RecyclerView list = activity.findViewById(R.id.feed_list);
        ViewGroup reactions = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.post_reactions);
        // Social posts show reaction buttons in place of the usual row actions.
        assertEquals(Arrays.asList("Like", "Comment", "Share"), HomeScreen.texts(reactions));
        // Child 1 is Comment; the share screen it starts carries the post id and the reaction
        // name.
        reactions.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("sharepost.SharePostActivity"));
        assertEquals("t1", started.getStringExtra("com.garlevio.android.voicestorm.PostId"));
        assertEquals("Comment", started.getStringExtra("com.garlevio.android.voicestorm.ReactionType"));
    }

    @Test
    public void aConversationsMenuMarksReadAndArchives() throws Exception {
        activity = home.start(new Intent());
        ConversationSummaryFragment messages = open(3, ConversationSummaryFragment.class);
        shows(messages, "Ben Ortiz");
        // The first conversation still has unread messages, so its menu offers Mark as read before
        // Archive.
        assertEquals(Arrays.asList("Mark as read", "Archive", "Cancel"), longPress(0));
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        // Both the server's count and the row's unread indicator must clear; findViewById returns
        // the first such indicator in the activity.
        waitFor(() -> home.server.data.conversations.get(0).unreadMessageCount == 0
                && !activity.findViewById(R.id.conversation_unread).isShown());
        // Once read, the entry is gone, so entry 0 is now Archive.
        assertEquals(Arrays.asList("Archive", "Cancel"), longPress(0));
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        // Archived conversation ids are kept per user id, 1 here.
        waitFor(() -> home.server.data.archivedConversations.get(1L).contains("c1"));
        waitFor(() -> !text(messages).contains("Ben Ortiz"));
    }

    /** Long-presses the row and gives the entries of the menu it opens. */
    private List<String> longPress(int row) {
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        // The long press opens a ListPopupWindow; idling lets it show before the latest popup is
        // taken.
        list.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        HomeScreen.idle();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        List<String> entries = new ArrayList<>();
        // Each entry's view is built from the adapter with a null convertView, so every entry is
        // read, not only rows already laid out.
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            entries.addAll(HomeScreen.texts(popup.getListView().getAdapter().getView(i, null, popup.getListView())));
        }
        return entries;
    }

    @Test
    public void failedFeedAndMessagesLoadsSaySo() throws Exception {
        // Stopped before start, so every load, the feed's and the messages', fails.
        home.server.stop();
        activity = home.start(new Intent());
        open(1, FeedFragment.class);
        // the feed says it in a bar, the messages in a dialog
        shows("No connection");
        // The messages tab reports the failure in a dialog holding the network error string.
        open(3, ConversationSummaryFragment.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && HomeScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.error_network)));
    }

    /** What a push for the notification opens the app with (the screen wipes its extras). */
    private static Intent push(long notificationId) {
        // The push names the notifications fragment to open, the notification id and a
        // notification type.
        return new Intent().putExtra("BUNDLE_NAVIGATE_TO_FRAG", NotificationFragment.class.getName())
                .putExtra("com.garlevio.android.voicestorm.NotificationId", notificationId)
                .putExtra("com.garlevio.android.voicestorm.NotificationType", "PostAutoNotification");
    }

    /**
     * Builds an approved post in one category with a fixed base date offset by the id's hash, so a
     * given id always gets the same date.
     */
    static DsApiPost post(String id, String title, long categoryId) {
        DsApiPost post = new DsApiPost();
        post.postId = id;
        post.title = title;
        post.approvalState = "Approved";
        // The hash can be negative, so the date can fall on either side of the base; the relative
        // dates of several posts follow their id hashes, not the order they are added.
        post.publishDate = new java.util.Date(1767225600000L - id.hashCode());
        com.garlevio.dsapi.v1.type.DsApiCategoryOverview category = new com.garlevio.dsapi.v1.type.DsApiCategoryOverview();
        category.id = categoryId;
        post.categories = java.util.Collections.singletonList(category);
        return post;
    }
}
