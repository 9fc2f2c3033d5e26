/*
 * Checks the link adapter's row kinds (section header, link, text row and separator), the view and
 * enabled state each yields, and how positions shift when a row is removed.
 */
package com.garlevio.android.voicestorm.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlevio.dsapi.v1.type.DsApiCustomLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import edu.ohsu.now.R;

@RunWith(RobolectricTestRunner.class)
public class CustomLinkAdapterTest {

    @Test
    public void headersLinksTextRowsAndSeparators() {
        CustomLinkAdapter adapter = new CustomLinkAdapter(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        adapter.addSectionHeader(R.string.broadcast_view_post);
        DsApiCustomLink link = new DsApiCustomLink();
        link.id = 5;
        // The name is 44 characters; the link row shows only its first 25, cut off with no
        // ellipsis, as the assertion below spells out.
        link.name = "A link name well past twenty-five characters";
        adapter.addLinkItem(link);
        adapter.addTextItem(R.string.survey_take);
        adapter.addSeparator();

        assertEquals(4, adapter.getCount());
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        assertEquals("VIEW POST", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.nav_drawer_section_text)).getText().toString());
        TextView name = adapter.getView(1, null, parent).findViewById(R.id.nav_drawer_link_text);
        assertEquals("A link name well past twe", name.getText().toString());
        // The link row's view carries the link object itself as its tag.
        assertEquals(link, adapter.getView(1, null, parent).getTag());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.survey_take), ((TextView) adapter.getView(2, null, parent).findViewById(R.id.nav_drawer_row_text)).getText().toString());
        // The separator reports -1 as its id and is drawn through a background.
        assertEquals(-1, adapter.getItemId(3));
        assertTrue(adapter.getView(3, null, parent).getBackground() != null);

        // removing the row above a header moves the header up, still disabled
        adapter.addSectionHeader(R.string.broadcast_acknowledge);
        // removeItem takes the text row's string resource and its position 2; the separator then
        // moves up to 2 and the new header to 3.
        adapter.removeItem(R.string.survey_take, 2);
        assertFalse(adapter.isEnabled(3));
        assertTrue(adapter.isEnabled(2));
    }
}
