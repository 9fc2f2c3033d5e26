/*
 * Maps fourteen id-tagged header views out of an inflated layout and passes them in a fixed order
 * to DiscussionHeaderBinding, then tracks pending work in a single dirty flag. Construction ends
 * with invalidateAll, which marks the binding dirty and requests a rebind. executeBindings only
 * clears that flag, because there are no variables or expressions to apply. setVariable stores
 * nothing and onFieldChange reports no change, so only invalidateAll ever sets the flag again.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.DsTextView;

import edu.ohsu.now.R;

public class IncludeInternalDiscussionHeaderBinding extends DiscussionHeaderBinding {
    /**
     * Maps each id to its slot in the bindings array. These numbers must match the cast order in
     * the private constructor; for example discussion_header_view at 13 is cast to
     * DiscussionHeaderView, and a mismatch hands the wrong view or throws ClassCastException.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.discussion_header_title, 1);
        VIEWS_WITH_IDS.put(R.id.discussion_header_layout_one, 2);
        VIEWS_WITH_IDS.put(R.id.discussion_header_view_one, 3);
        VIEWS_WITH_IDS.put(R.id.discussion_header_view_two, 4);
        VIEWS_WITH_IDS.put(R.id.discussion_header_layout_two, 5);
        VIEWS_WITH_IDS.put(R.id.discussion_header_layout_three, 6);
        VIEWS_WITH_IDS.put(R.id.discussion_header_check_box_one, 7);
        VIEWS_WITH_IDS.put(R.id.discussion_header_check_box_two, 8);
        VIEWS_WITH_IDS.put(R.id.discussion_header_layout_four, 9);
        VIEWS_WITH_IDS.put(R.id.discussion_header_check_box_three, 10);
        VIEWS_WITH_IDS.put(R.id.discussion_header_layout_five, 11);
        VIEWS_WITH_IDS.put(R.id.discussion_header_text_two, 12);
        VIEWS_WITH_IDS.put(R.id.discussion_header_view, 13);
        VIEWS_WITH_IDS.put(R.id.discussion_header_text_three, 14);
    }
    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before invalidateAll
     * runs. A value of 0 means nothing is pending and 1 means a rebind was requested.
     */
    private long dirtyFlags = -1;

    public IncludeInternalDiscussionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are needed, index 0 for the root and 1 to 14 for the ids in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private IncludeInternalDiscussionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (DsApiCheckBox) bindings[7]
                , (DsApiCheckBox) bindings[8]
                , (LinearLayout) bindings[9]
                , (DsApiCheckBox) bindings[10]
                , (LinearLayout) bindings[11]
                , (DsTextView) bindings[12]
                , (DiscussionHeaderView) bindings[13]
                , (DsTextView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled but keeps no value, so anything set through it
        // leaves the views unchanged.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Every read and write of dirtyFlags takes the same lock, so a flag set by invalidateAll
        // on another thread is seen here and in hasPendingBindings. Clearing the flag is the whole
        // binding pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released; requestRebind has the data binding library schedule
        // executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with this binding, so no field change ever calls for
        // a rebind.
        return false;
    }
}
