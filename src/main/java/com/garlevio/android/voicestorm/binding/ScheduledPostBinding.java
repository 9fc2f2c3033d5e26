/*
 * Binds a scheduled-post row that has no data variables. The title, date, edit button, channel
 * icons and share stats views are handed to the base class, and the only thing bound is the button
 * row's background. Bit 0x1 is the sole dirty bit: it is set by invalidateAll, which the
 * constructor calls, and cleared by executeBindings.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.util.ViewUtils;

import edu.ohsu.now.R;

public class ScheduledPostBinding extends ScheduledPostBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Indices 2 to 6 are found by id, while the root at 0 and the button row at 1 come from
        // layout tags, for seven slots in all.
        VIEWS_WITH_IDS.put(R.id.share_channel_icons, 2);
        VIEWS_WITH_IDS.put(R.id.post_title, 3);
        VIEWS_WITH_IDS.put(R.id.share_stats, 4);
        VIEWS_WITH_IDS.put(R.id.scheduled_date, 5);
        VIEWS_WITH_IDS.put(R.id.scheduled_edit, 6);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout buttonRow;
    /**
     * Starts with all bits set so the first check passes even before invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1;

    public ScheduledPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ScheduledPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DsTextView) bindings[3]
            , (DsTextView) bindings[5]
            , (Button) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears each tag once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        this.buttonRow = (LinearLayout) bindings[1];
        this.buttonRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The background is applied on the first bind and after each invalidateAll, never
        // otherwise. Each time, the row gets whatever ViewUtils.getItemBackground returns at that
        // moment.
        if ((dirtyFlags & 0x1L) != 0) {
            android.graphics.drawable.Drawable buttonRowItemAnimatorsGetBackground = ViewUtils.getItemBackground();

            ViewBindingAdapter.setBackground(this.buttonRow, buttonRowItemAnimatorsGetBackground);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x1 is the only bit this binding
            // uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
