/*
 * Maps the recover layout's root, six id'd views and one included layout into the superclass's
 * constructor arguments, then tracks one dirty flag. The public constructor gathers eight slots
 * with mapBindings using both VIEWS_WITH_IDS and INCLUDES, and the private one casts them, clears
 * the root's tag and schedules a first rebind through invalidateAll. executeBindings only resets
 * the flag, so no view is ever written here, and setVariable accepts any id without storing it.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dscore.ui.components.IconButton;
import com.garlevio.dscore.ui.components.PrimaryButton;
import com.garlevio.dscore.ui.components.TextInput;

import edu.ohsu.now.R;

public class FragmentLoginRecoverBindingImpl extends FragmentLoginRecoverBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Slot 7 holds the binding of the included login_title_helper layout, placed under the root at
     * slot 0; the constructor casts it to LoginRecoverHeaderBinding.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(8);

    static {
        VIEWS_WITH_IDS.put(R.id.login_recover_back, 1);
        VIEWS_WITH_IDS.put(R.id.login_recover_button, 2);
        VIEWS_WITH_IDS.put(R.id.login_recover_message, 3);
        VIEWS_WITH_IDS.put(R.id.login_recover_email, 4);
        VIEWS_WITH_IDS.put(R.id.login_recover_footer, 5);
        VIEWS_WITH_IDS.put(R.id.login_recover_guideline, 6);
        INCLUDES.setIncludes(0, new String[] {"login_title_helper"}, new int[] {7},
                new int[] {R.layout.login_title_helper});
    }
    private long dirtyFlags = -1;

    public FragmentLoginRecoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, the six ids at 1 to 6, the include at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentLoginRecoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, so slot 7 is passed second,
        // between the IconButton from slot 1 and the PrimaryButton from slot 2.
        super(bindingComponent, root, 0
                , (IconButton) bindings[1]
                , (LoginRecoverHeaderBinding) bindings[7]
                , (PrimaryButton) bindings[2]
                , (DsTextView) bindings[3]
                , (TextInput) bindings[4]
                , (DsTextView) bindings[5]
                , (Guideline) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
