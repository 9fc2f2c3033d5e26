/*
 * Checks the app's data binding mapper both directly and through DataBindingUtil under
 * Robolectric. One test walks every layout constant by reflection and counts a layout as mapped
 * when the tag "layout/<name>_0" returns its id. It inflates each mapped layout into a binding and
 * checks a few concrete binding types. The remaining tests cover a merge layout's roots, how
 * getDataBinder treats mismatched or tagless roots, and the tag and BR id lookups.
 */
package com.garlevio.android.voicestorm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.binding.AboutBinding;
import com.garlevio.android.voicestorm.binding.CreatorViewBindingImpl;
import com.garlevio.android.voicestorm.binding.IncludeInternalDiscussionHeaderBinding;
import com.garlevio.android.voicestorm.binding.IncludeShareViewBinding;
import com.garlevio.android.voicestorm.binding.PostViewBinding;

import edu.ohsu.now.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The app's mapper as DataBindingUtil reaches it through the glue. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * The app theme is applied so that layouts referring to theme attributes can inflate.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            int layout = field.getInt(null);
            // An unknown tag returns 0 (see the last test) and does not equal a real layout id, so
            // unmapped layouts are skipped.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != layout) {
                continue;
            }
            // Merge layouts need a parent to inflate into.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), true);
            // The field name is the failure message, so a layout that yields no binding is named
            // in the report.
            assertNotNull(field.getName(), binding);
            mapped++;
        }
        // The mapped count is pinned, so adding or dropping a mapped layout fails here until the
        // number is changed.
        assertEquals(186, mapped);

        // Included layouts are exposed as fields holding their own binding classes.
        PostViewBinding post = DataBindingUtil.inflate(inflater, R.layout.item_feed, null, false);
        assertTrue(post.discussionHeader instanceof IncludeInternalDiscussionHeaderBinding);
        assertTrue(post.shareView instanceof IncludeShareViewBinding);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.about, null, false) instanceof AboutBinding);
    }

    @Test
    public void mergeLayoutBindsEachRoot() {
        FrameLayout parent = new FrameLayout(context);
        // Attached to the parent, the merge layout's three roots become direct children; the
        // binding root is the first and name is the third.
        CreatorViewBindingImpl creator = DataBindingUtil.inflate(inflater, R.layout.creator_view, parent, true);
        assertEquals(3, parent.getChildCount());
        assertSame(parent.getChildAt(0), creator.getRoot());
        assertSame(parent.getChildAt(2), creator.name);
    }

    @Test
    public void rootTagMustMatchTheLayout() {
        View about = inflater.inflate(R.layout.about, null, false);
        // about's root carries its own layout tag, which does not fit activity_debug, so an
        // IllegalArgumentException is thrown.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, about, R.layout.activity_debug));
        // A plain View has no layout tag at all, and this fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(context), R.layout.about));
        // For feed_header the mismatch yields null instead of an exception, and the view-array
        // overload also returns null for about.
        assertNull(mapper.getDataBinder(null, about, R.layout.feed_header));
        assertNull(mapper.getDataBinder(null, new View[] {about}, R.layout.about));
    }

    @Test
    public void tablesAnswerByTagAndId() {
        assertEquals(R.layout.item_feed, mapper.getLayoutId("layout/item_feed_0"));
        assertEquals(0, mapper.getLayoutId("layout/item_feed_1"));
        // BR ids map to names with their case kept, so 78 and 79 are distinct variables, and 81
        // has no name.
        assertEquals("viewModel", mapper.convertBrIdToString(78));
        assertEquals("viewmodel", mapper.convertBrIdToString(79));
        assertNull(mapper.convertBrIdToString(81));
    }
}
