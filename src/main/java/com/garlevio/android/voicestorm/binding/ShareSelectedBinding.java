/*
 * Wraps the share selected layout and passes all of its views to the base class. These are a root
 * RelativeLayout, a text field, an icon, secondary channel icons and a count, a re-authorisation
 * marker, suggestions text and a character progress view. It binds no values, so its only state is
 * mDirtyFlags. invalidateAll sets the flags to 0x1, and executeBindings resets them to 0 without
 * touching any view.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.ohsu.now.R;

public class ShareSelectedBinding extends BaseShareSelectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven id-to-slot entries fill slots 1 to 7. Slot 0 is the root, found through its tag,
        // which gives the eight slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_selected_text, 1);
        sViewsWithIds.put(R.id.share_selected_icon, 2);
        sViewsWithIds.put(R.id.share_selected_secondary_channels_icons, 3);
        sViewsWithIds.put(R.id.share_selected_secondary_channels_count, 4);
        sViewsWithIds.put(R.id.share_selected_reauth_required, 5);
        sViewsWithIds.put(R.id.share_selected_text_suggestions, 6);
        sViewsWithIds.put(R.id.share_selected_text_progress, 7);
    }

    public ShareSelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShareSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Slot 1, the
        // EditText, is passed sixth, and slot 7 is passed seventh. Each cast must match the view
        // type actually in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (com.garlevio.android.voicestorm.customviews.TwitterCharProgressView) bindings[7]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[6]
            );
        // Only the root carries a mapping tag to clear, because the other seven views were found
        // by id.
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        // Returns true for any variable id, although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so after any pass hasPendingBindings is false until
            // invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
