/*
 * Holds references to a channel row's root layout and its three text views, but binds no data to
 * them. It has no variables, and executeBindings only clears the dirty flag that invalidateAll set
 * to 0x1.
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

import edu.ohsu.now.R;

public class ChannelBinding extends ChannelBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0, found by its layout tag, plus the three id-mapped text
        // views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.channel_provider, 1);
        VIEWS_WITH_IDS.put(R.id.channel_user, 2);
        VIEWS_WITH_IDS.put(R.id.channel_authenticated, 3);
    }

    private ChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here, and it makes hasPendingBindings report
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
