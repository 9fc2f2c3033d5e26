/*
 * Maps a decline screen's root, web view, text and submit button into its superclass and keeps a
 * single dirty flag. setVariable routes id 66 to setState, which stores the state, posts a
 * property-change notice and calls invalidateAll to schedule a rebind. executeBindings only zeroes
 * the flag, so the stored state reaches no view here.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.MUCActivity;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

import edu.ohsu.now.R;

public class FragmentMucDeclineBindingImpl extends FragmentMucDeclineBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.muc_decline_web_view, 1);
        VIEWS_WITH_IDS.put(R.id.muc_decline_text, 2);
        VIEWS_WITH_IDS.put(R.id.muc_decline_submit, 3);
    }
    /**
     * Holds 1 while a rebind is pending and 0 after executeBindings; synchronized access keeps the
     * two in step across threads.
     */
    private long dirtyFlags = -1;

    public FragmentMucDeclineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private FragmentMucDeclineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[1]
                , (DsTextView) bindings[2]
                , (PrimaryButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setState(@Nullable MUCActivity.DeclineState state) {
        this.mState = state;
        notifyPropertyChanged(66);
        // Marks the binding dirty again, so hasPendingBindings returns true until the next
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 66) {
            setState((MUCActivity.DeclineState) variable);
            return true;
        }
        return false;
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
