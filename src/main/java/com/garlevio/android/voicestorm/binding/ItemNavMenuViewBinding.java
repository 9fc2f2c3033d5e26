package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.TabbedNavActivity;

public class ItemNavMenuViewBinding extends PlainBinding {
    @Nullable
    private TabbedNavActivity.NavItem<? extends Fragment> item;

    public ItemNavMenuViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemNavMenuViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable TabbedNavActivity.NavItem<? extends Fragment> item) {
        this.item = item;
    }
}
