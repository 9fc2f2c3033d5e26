/*
 * Wraps an inflated share note layout: a LinearLayout root with a note TextView, a
 * ForegroundImageView and a title TextView, handed to the base class as fields. No variables are
 * bound, so executeBindings only clears the pending bit, and hasPendingBindings reports whether
 * invalidateAll has run since then.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.ForegroundImageView;

public class ShareNoteBinding extends ShareNoteBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        // Slots follow the order added here: note 1, image 2, title 3, with slot 0 the root;
        // mapBindings gets 4 slots to match.
        sViewsWithIds.put(edu.ohsu.now.R.id.share_note, 1);
        sViewsWithIds.put(edu.ohsu.now.R.id.share_image, 2);
        sViewsWithIds.put(edu.ohsu.now.R.id.share_title, 3);
    }

    public ShareNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShareNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in image, note, title order, so the slots are
        // passed as 2, 1, 3.
        super(bindingComponent, root, 0, (ForegroundImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // The flag is set under the lock, but the rebind is requested outside it, so the lock is
        // not held while scheduling.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
