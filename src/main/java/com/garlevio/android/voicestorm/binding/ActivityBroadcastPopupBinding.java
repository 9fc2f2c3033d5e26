/*
 * Builds the urgent-broadcast popup binding from an already inflated root: one tree walk collects
 * four child views, which the private constructor casts and passes to BroadcastPopupBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

public class ActivityBroadcastPopupBinding extends BroadcastPopupBinding {
    /**
     * Maps each child view id to its slot in the bindings array; the slots run from 1 to 4.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.broadcast_popup_headline, 1);
        VIEWS_WITH_IDS.put(R.id.broadcast_popup_message, 2);
        VIEWS_WITH_IDS.put(R.id.call_to_action, 3);
        VIEWS_WITH_IDS.put(R.id.broadcast_popup_progress, 4);
    }

    public ActivityBroadcastPopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    /**
     * Slot 0 is cast and its tag cleared, so it must hold a view; slots 1 to 3 must be TextViews
     * or the casts throw.
     */
    private ActivityBroadcastPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
