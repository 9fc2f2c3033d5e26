/*
 * Binds one share overview row: mapBindings walks the inflated row once and fills a four-slot
 * array. The private constructor casts those slots into the author view, the date text and the
 * included statistics banner's binding. setListType keeps the list type in a field and updates no
 * view.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.android.voicestorm.shares.ShareListType;

import edu.ohsu.now.R;

public class ItemShareOverviewListBinding extends ShareOverviewItemBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(4);

    static {
        VIEWS_WITH_IDS.put(R.id.share_overview_author, 1);
        VIEWS_WITH_IDS.put(R.id.share_overview_date, 2);
        // The banner included under the root, layout index 0, lands in slot 3 as its own binding
        // rather than as a view.
        INCLUDES.setIncludes(0, new String[] {"include_statistics_banner"}, new int[] {3},
                new int[] {R.layout.include_statistics_banner});
    }

    public ItemShareOverviewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slot 0 for the root, slots 1 and 2 for the mapped ids, and slot 3
        // for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemShareOverviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AuthorView) bindings[1]
                , (TextView) bindings[2]
                , (PostStatisticsBindingBase) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setListType(@Nullable ShareListType listType) {
        this.mListType = listType;
    }
}
