/*
 * Checks when BaseFragment calls onShow and onHide. A tab fragment records each call while it is
 * added hidden, then toggled by visibility hints and by a pause and resume. The recorded sequence
 * shows the fragment counts as shown only while it is both resumed and user-visible. A repeated
 * hint with no change fires nothing.
 */
package com.garlevio.android.voicestorm.activity;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class TabFragment extends BaseFragment {
        /**
         * Calls are appended in order, so one string comparison checks the whole sequence.
         */
        final StringBuilder events = new StringBuilder();

        @Override
        protected void onShow() {
            events.append("show ");
        }

        @Override
        protected void onHide() {
            events.append("hide ");
        }
    }

    @Test
    public void aFragmentIsShownWhileResumedAndOnTheSelectedTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TabFragment tab = new TabFragment();
        // A pager marks the pages it is not showing before they are added.
        tab.setUserVisibleHint(false);
        controller.get().getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        // The fragment is resumed but hinted invisible, so adding it fires nothing.
        assertEquals("", tab.events.toString());

        // Each step flips one condition: the visible hint gives show, pause gives hide, resume
        // gives show, and the false hint gives hide. The second false hint adds nothing.
        tab.setUserVisibleHint(true);
        controller.pause();
        controller.resume();
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(false);
        assertEquals("show hide show hide ", tab.events.toString());
    }
}
