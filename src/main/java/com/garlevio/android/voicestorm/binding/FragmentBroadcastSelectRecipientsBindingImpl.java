/*
 * Data-binding implementation for choosing broadcast recipients. It maps the search field, empty
 * text, list, header and footer by id, passes them to the base, tags the root and invalidates. The
 * layout has no variables, so the rebind cycle only sets and clears a dirty flag.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.customviews.DsTextView;

import edu.ohsu.now.R;

public class FragmentBroadcastSelectRecipientsBindingImpl extends FragmentBroadcastSelectRecipientsBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recipients_search, 1);
        VIEWS_WITH_IDS.put(R.id.recipients_empty, 2);
        VIEWS_WITH_IDS.put(R.id.recipients_list, 3);
        VIEWS_WITH_IDS.put(R.id.recipients_header, 4);
        VIEWS_WITH_IDS.put(R.id.recipients_footer, 5);
    }
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0,
     * and hasPendingBindings reports any nonzero value as pending.
     */
    private long dirtyFlags = -1;

    public FragmentBroadcastSelectRecipientsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, then the search field, empty text, list, header and footer at 1
        // through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private FragmentBroadcastSelectRecipientsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (DsTextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (DsTextView) bindings[4]
                , (DsTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, ignores the value and reports it as handled.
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
