/*
 * Wraps an inflated carousel item layout, a LinearLayout root holding a PostImageThumbnail and a
 * DsTextView title, so callers reach those views as fields. It binds no variables, so a rebind
 * only clears the pending flag.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;

import edu.ohsu.now.R;

public class CarouselItemBinding extends CarouselItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array mapBindings fills; slot 0 is the root, so
     * an array length of 3 covers the root plus these two views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.carousel_image_thumbnail, 1);
        sViewsWithIds.put(R.id.carousel_post_title, 2);
    }

    public CarouselItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (PostImageThumbnail) bindings[1], (DsTextView) bindings[2]);
        // The -1 start value is replaced at once by invalidateAll, which leaves a single pending
        // bit so the first executeBindings pass still runs.
        this.dirtyFlags = -1L;
        rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted while storing nothing, since this layout binds no data.
        return true;
    }
}
