/*
 * Maps an inflated row into two slots, with the root at 0 and the broadcast_detail_stats_text view
 * at 1, and passes that view as a TextView to ReportRowBinding. It then clears the root's tag and
 * stores the binding on the root.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

public class ItemBroadcastDetailStatsBinding extends ReportRowBinding {
    /**
     * The slot number 1 set here is the index the private constructor casts to TextView.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.broadcast_detail_stats_text, 1);
    }

    public ItemBroadcastDetailStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private ItemBroadcastDetailStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
