/*
 * Attaches a binding to a profile community layout and hands its logo image, name and sub-text
 * views to the base class. It binds no values: setVariable stores nothing, and executeBindings
 * only clears the dirty flags, so no rebind changes a view. The flags still follow the usual
 * cycle. The constructor's invalidateAll sets 0x1, hasPendingBindings reports true until the next
 * executeBindings, and that pass resets the flags to 0.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.ohsu.now.R;

public class ProfileCommunityBinding extends BaseProfileCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_community_logo_image, 1);
        sViewsWithIds.put(R.id.profile_community_name, 2);
        sViewsWithIds.put(R.id.profile_community_sub_text, 3);
    }
    /**
     * The root LinearLayout is kept here because the base class constructor takes only the three
     * inner views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProfileCommunityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root, found by its tag, and slots 1 to 3 for the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileCommunityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag once it has been placed in the array; setRootTag then
        // marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observed field exists to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
