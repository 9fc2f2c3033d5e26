/*
 * Holds the terms dialog's root container (slot 0), title text (slot 1), web view text (slot 2)
 * and button (slot 3) through the base class. No variables are bound. invalidateAll sets one bit,
 * and executeBindings clears it without touching any view, so hasPendingBindings is true only
 * until the first pass.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.android.voicestorm.customviews.DsTextView;

import edu.ohsu.now.R;

public class TermsDialogBinding extends TermsDialogBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The title, text and button ids go to slots 1, 2 and 3. The constructor reads slot 0 as
        // the dialog container.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.terms_dialog_title, 1);
        VIEWS_WITH_IDS.put(R.id.terms_dialog_text, 2);
        VIEWS_WITH_IDS.put(R.id.terms_dialog_button, 3);
    }

    /**
     * Starts with all bits set, and invalidateAll in the constructor replaces that with 0x1.
     */
    private long dirtyFlags = -1L;

    public TermsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private TermsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (Button) bindings[3]
                , (CustomWebView) bindings[2]
                , (DsTextView) bindings[1]
        );
        // Only the dialog container's tag is cleared, after mapBindings has located it.
        this.dialogContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there are no variables to track separately.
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
            // Zeroes the mask under the lock, which ends the pending state reported by
            // hasPendingBindings.
            dirtyFlags = 0;
        }
    }
}
