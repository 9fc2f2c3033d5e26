/*
 * Binds a profile field row with a name view in slot 1, a value view in slot 2 and a root
 * LinearLayout in slot 0. No setters store values, and executeBindings changes no view. It only
 * clears the mask that invalidateAll set, so hasPendingBindings is true only until the first pass.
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

import edu.ohsu.now.R;

public class ProfileFieldBinding extends ProfileFieldBindingBase  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The name and value ids go to slots 1 and 2, which the constructor casts to DsTextView in
        // that order.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.profile_field_name, 1);
        VIEWS_WITH_IDS.put(R.id.profile_field_value, 2);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * All bits start set, and the constructor's invalidateAll then sets the mask to 0x1.
     */
    private long dirtyFlags = -1L;

    public ProfileFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProfileFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DsTextView) bindings[1]
                , (DsTextView) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        // Only the container's tag is cleared, after mapBindings has located it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 keeps hasPendingBindings true until executeBindings zeroes it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroes the mask under the lock without reading it, since no view depends on any bit.
            dirtyFlags = 0;
        }
    }
}
