/*
 * Exercises the sender's broadcast screens under Robolectric against a StubServer: the paged list,
 * the compose screen, the per-broadcast report and the statistics tabs. Each test starts with a
 * fresh server and an empty manager broadcast cache, then builds activities directly, often from
 * the intent the previous screen started, and waits with await for server results to be bound.
 * Some tests change the server's data or call the API on behalf of other members, switching the
 * user id in DsApiSettings and back, then reopen the report through refreshedReport to read the
 * new figures.
 */
package com.garlevio.android.voicestorm.broadcast;

import static com.garlevio.android.voicestorm.broadcast.BcastTesting.await;
import static com.garlevio.android.voicestorm.broadcast.BcastTesting.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiSettings;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import edu.ohsu.now.R;

/** The sender's side: user 1 sent broadcasts 10 to 12; 11 reached users 1 to 3 (user 3 twice), 12 nobody. Members 2 and 3 read what user 1 composes. */
@RunWith(RobolectricTestRunner.class)
public class ManagerBroadcastScreensTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(BcastTesting.SEED);
        server.pointClient();
        SessionManager.getInstance().signIn();
        // The cached list of sent broadcasts is dropped so each test's list loads from its own
        // server.
        AppStrings.clearManagerBroadcasts();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Intent withBroadcast(long id) {
        // Builds the intent from which the report, statistics and detail screens read their
        // broadcast id.
        return new Intent().putExtras(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", id).build());
    }

    @Test
    public void theListShowsAPageLoadsMoreAndOpensTheReport() throws Exception {
        // Sixteen older broadcasts, ids 100 to 115, all from the first seeded broadcast's sender;
        // sentDate falls by 1,000,000 ms per step, from 100,000,000 ms for id 100 to 85,000,000 ms
        // for id 115.
        for (int i = 0; i < 16; i++) {
            DsApiBroadcastInfo older = new DsApiBroadcastInfo();
            older.id = 100 + i;
            older.headline = "Older " + i;
            older.priority = "Normal";
            older.senderInfo = server.data.broadcasts.get(0).senderInfo;
            older.sentDate = new Date(1000000L * (100 - i));
            server.data.broadcasts.add(older);
        }
        Activity activity = Robolectric.buildActivity(ManagerBroadcastActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.manager_broadcast_list);
        // The first page holds 15 of the 19 broadcasts, the 3 seeded plus the 16 added.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        // Scrolling to the last row of that page loads the next one with the remaining 4, after
        // which the lower loading indicator is hidden.
        list.scrollToPosition(14);
        await(() -> list.getAdapter().getItemCount() == 19);
        assertEquals(View.GONE, activity.findViewById(R.id.lower_broadcast_loading).getVisibility());

        list.scrollToPosition(0);
        // Idling lets the rows at the top be bound again, so the view holder for position 0 exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The top row is broadcast 10, and clicking it starts that broadcast's report.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertTrue(report.getComponent().getClassName().endsWith("ManagerBroadcastReportActivity"));
        assertEquals(10, report.getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0));
    }

    @Test
    public void anUpKeyInTheListIsTakenAndTheUpKeyItSendsOnPassesThrough() throws Exception {
        HostActivity activity = Robolectric.buildActivity(ManagerBroadcastActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.manager_broadcast_list);
        await(() -> list.getChildCount() > 0);
        // Focus is put on the first row so the key event arrives from within the list.
        shadowOf(activity).setCurrentFocus(list.getChildAt(0));
        ManagerBroadcastFragment fragment = (ManagerBroadcastFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ManagerBroadcastFragment).findFirst().get();
        // This event comes from device 1, while the two-argument constructor below gives the
        // virtual keyboard's device id; the fragment takes the first and lets the second through.
        KeyEvent pressed = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 1, 0);
        assertTrue(fragment.onHostKeyEvent(activity, KeyEvent.KEYCODE_DPAD_UP, pressed));
        KeyEvent sent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        assertFalse(fragment.onHostKeyEvent(activity, KeyEvent.KEYCODE_DPAD_UP, sent));
    }

    @Test
    public void theAddButtonComposesABroadcastThatHeadsTheListAndWhoseReportCountsAnAcknowledgement() throws Exception {
        Activity list = Robolectric.buildActivity(ManagerBroadcastActivity.class).setup().get();
        await(() -> ((RecyclerView) list.findViewById(R.id.manager_broadcast_list)).getAdapter() != null);
        // The add button starts the compose screen, which is then built from that intent.
        list.findViewById(R.id.fab).performClick();
        Activity compose = Robolectric.buildActivity(BroadcastComposeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) compose.findViewById(R.id.broadcast_compose_headline)).setText("Fire drill");
        compose.findViewById(R.id.broadcast_compose_send).performClick();
        // no message: nothing is sent
        assertEquals(3, server.data.broadcasts.size());
        ((EditText) compose.findViewById(R.id.broadcast_compose_message)).setText("At ten, all floors");
        compose.findViewById(R.id.broadcast_compose_send).performClick();
        // A send with both headline and message finishes the compose screen once the server has
        // stored broadcast 13 and delivered a notification for it to member 2.
        await(compose::isFinishing);
        DsApiBroadcastInfo sent = server.data.broadcasts.get(3);
        assertEquals("At ten, all floors", sent.customMessage);
        assertEquals(13, server.data.notifications.get(2L).get(1).broadcast.broadcastId);

        // Compose starts the list again, and the new broadcast heads it among 4 rows.
        Activity back = Robolectric.buildActivity(ManagerBroadcastActivity.class, shadowOf(compose).getNextStartedActivity()).setup().get();
        RecyclerView rows = back.findViewById(R.id.manager_broadcast_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertNotNull(findText(rows.findViewHolderForAdapterPosition(0).itemView, "Fire drill"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(back).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(ManagerBroadcastReportActivity.class, opened).setup().get();
        // The report counts members 2 and 3 as recipients, neither of whom has opened it yet.
        await(() -> findText(report.findViewById(R.id.broadcast_stats), "Sent to 2 recipients") != null);
        assertEquals("0% viewed it", findText(report.findViewById(R.id.broadcast_stats), "viewed it").getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.stats_navigator).getVisibility());
        // member 2 confirms it; member 3 is still asked to, and opening it counts them as viewed too
        sent.readConfirmationRequested = true;
        ApiRequests.acknowledgeNotifications(2L, null, 13L, DsApiEnums.NotificationActionSource.Default);
        // The shared settings now act as member 3 so the detail screen loads member 3's
        // notification; the id is set back to 1 before the report is fetched again as the sender.
        DsApiSettings.getInstance().userId = 3L;
        Activity member = Robolectric.buildActivity(ViewBroadcastDetailActivity.class, withBroadcast(13)).setup().get();
        Button confirm = member.findViewById(R.id.broadcast_call_to_action);
        await(() -> confirm.isShown() && confirm.getText().toString().equals(member.getString(R.string.broadcast_acknowledge)));
        await(() -> server.data.notifications.get(3L).stream().anyMatch(n -> n.broadcast.broadcastId == 13 && "Read".equals(n.state)));
        DsApiSettings.getInstance().userId = 1L;
        Activity again = refreshedReport(opened);
        // Two of two recipients viewed it: member 2 by acknowledging, member 3 by opening it.
        await(() -> findText(again.findViewById(R.id.broadcast_stats), "100% viewed it") != null);
    }

    @Test
    public void theReportCountsEachRecipientOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(ManagerBroadcastReportActivity.class, withBroadcast(11)).setup().get();
        // Four stat rows are awaited: the sent count, viewed, acknowledged and viewed the post.
        await(() -> ((LinearLayout) activity.findViewById(R.id.broadcast_stats)).getChildCount() == 4);
        View report = activity.findViewById(R.id.broadcast_stats);
        // User 3 received broadcast 11 twice but counts once, giving 3 recipients, so 2 of 3 shows
        // as 67% and 1 of 3 as 33%.
        assertNotNull(findText(report, "Sent to 3 recipients"));
        assertNotNull(findText(report, "67% viewed it"));
        assertNotNull(findText(report, "33% acknowledged it"));
        assertNotNull(findText(report, "33% viewed the post"));
        // No row is added for sharing the post.
        assertNull(findText(report, "shared the post"));
        for (int i = 0; i < 4; i++) {
            View row = ((LinearLayout) report).getChildAt(i);
            // Each row must be laid out with a real size, not merely present.
            assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        }
        // the statistics control shows its label and opens the statistics tabs
        View control = findText(activity.findViewById(R.id.stats_navigator), activity.getString(R.string.title_activity_manager_broadcast_analytics));
        assertTrue(control.isShown() && control.getWidth() > 0);
        ((View) control.getParent()).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ManagerBroadcastReportStatsActivity"));
        // the report, with its post, refreshes once member 2 acknowledges too
        ApiRequests.acknowledgeNotifications(2L, null, 11L, DsApiEnums.NotificationActionSource.Default);
        // Member 2's acknowledgement makes 2 of 3, shown as 67%.
        Activity again = refreshedReport(withBroadcast(11));
        await(() -> findText(again.findViewById(R.id.broadcast_stats), "67% acknowledged it") != null);
    }

    @Test
    public void aBroadcastThatReachedNobodySaysSoAndHidesTheStatistics() throws Exception {
        Activity activity = Robolectric.buildActivity(ManagerBroadcastReportActivity.class, withBroadcast(12)).setup().get();
        String message = activity.getString(R.string.error_case_zero_recipients);
        await(() -> findText(activity.findViewById(R.id.broadcast_stats), message) != null);
        // With no recipients the statistics control is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.stats_navigator).getVisibility());
    }

    @Test
    public void oneStatisticsTabPerFigureEachListingItsRecipients() throws Exception {
        Activity activity = Robolectric.buildActivity(ManagerBroadcastReportStatsActivity.class, withBroadcast(11)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.activity_tabs);
        await(() -> tabs.getTabCount() == 4);
        ViewPager pager = activity.findViewById(R.id.navigation_activity_viewpager);
        // The expected recipient count per tab is 3, 2, 1 and 1, the same sizes as broadcast 11's
        // figures in the report.
        String[][] expected = {{"Ada Lane", "Ben Ortiz", "Chen Wu"}, {"Ben Ortiz", "Chen Wu"}, {"Chen Wu"}, {"Ben Ortiz"}};
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            // A copy of the loop index, since the lambda can only capture an effectively final
            // variable.
            int position = tab;
            // Selecting a tab moves the pager, and that tab's list fills once its rows arrive.
            await(() -> pager.getCurrentItem() == position && countOf(pager, position) == expected[position].length);
        }
        assertNull(findText(tabs, "Shared post"));
    }

    /** The report opened again, bound from the cache, then pulled to refresh. */
    private static Activity refreshedReport(Intent intent) {
        ManagerBroadcastReportActivity report = Robolectric.buildActivity(ManagerBroadcastReportActivity.class, intent).setup().get();
        ((BroadcastDetailsFragment) report.getSupportFragmentManager().findFragmentByTag(BroadcastDetailsFragment.FRAGMENT_TAG)).onRefresh();
        return report;
    }

    /** The rows of the tab at the position, -1 before they arrive. */
    private static int countOf(ViewPager pager, int position) {
        androidx.fragment.app.Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        View view = fragment.getView();
        LinearLayout rows = view == null ? null : view.findViewById(R.id.broadcast_stats_list);
        return rows == null ? -1 : rows.getChildCount();
    }
}
