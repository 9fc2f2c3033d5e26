/*
 * Concrete binding for the feed fragment. It maps the header container, feed list and load-more
 * progress view by id, passes them to FragmentFeedBinding in that order and tags the root with
 * this binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.feed.FragmentFeedBinding;

import edu.ohsu.now.R;

public class FragmentFeedBindingImpl extends FragmentFeedBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.feed_header_container, 1);
        VIEWS_WITH_IDS.put(R.id.feed_list, 2);
        VIEWS_WITH_IDS.put(R.id.feed_load_more_progress, 3);
    }

    public FragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, header container at 1, list at 2 and load-more progress at 3. The
        // casts in the private constructor depend on these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
