/*
 * Builds a two-item ListPopupMenu anchored to a view in a bare Robolectric activity, shows it and
 * clicks the second row. It then checks that the listener gets that item's id, text and index, and
 * that the popup has closed. The main looper is idled after the show and after the click, so that
 * posted work such as the dismissal runs before the asserts.
 */
package com.garlevio.android.voicestorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListPopupMenuTest {
    @Test
    public void tappingASecondRowReportsItAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, 200, 50);
        activity.setContentView(root);

        // One slot each for id, text and index; an array is used because the lambda cannot assign
        // locals.
        Object[] selected = new Object[3];
        ListPopupWindow popup = ListPopupMenu.createBuilder(activity)
                .addItem(7, "Mark read")
                .addItem(9, "Archive")
                .setAnchorView(anchor)
                .setItemListener((id, text, itemView, index) -> {
                    selected[0] = id;
                    selected[1] = text;
                    selected[2] = index;
                })
                .build();
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());

        ListView list = popup.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is clicked with row id 9, the id given to addItem for "Archive", which the
        // listener must report along with index 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 9);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, selected[0]);
        assertEquals("Archive", selected[1]);
        assertEquals(1, selected[2]);
        assertFalse(popup.isShowing());
    }
}
