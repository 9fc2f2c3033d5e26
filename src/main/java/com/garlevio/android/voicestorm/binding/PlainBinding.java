package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout without binding expressions: its views are looked up and its variables, if
 * any, are stored for the screen to read, but nothing is bound to the views.
 */
public abstract class PlainBinding extends ViewDataBinding {

    /** For a layout with no bound views: ties the root to the binding, clearing the layout tag the mapper checked. */
    protected PlainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    /** The same for the roots of a merge layout. */
    protected PlainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        for (View root : roots) {
            root.setTag(null);
        }
        setRootTag(roots);
    }

    /** For a subclass that looks its views up itself. */
    protected PlainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
