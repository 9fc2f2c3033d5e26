/*
 * Concrete binding for the bookmark fragment. It maps the list and empty views by id, hands them
 * to BookmarkBinding and tags the root with this binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import edu.ohsu.now.R;

public class FragmentBookmarkBinding extends BookmarkBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.bookmark_list, 1);
        VIEWS_WITH_IDS.put(R.id.bookmark_empty, 2);
    }

    public FragmentBookmarkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, list at 1 and empty view at 2. The casts in the private
        // constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private FragmentBookmarkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
