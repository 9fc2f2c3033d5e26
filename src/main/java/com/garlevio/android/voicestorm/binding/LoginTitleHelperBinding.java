/*
 * Has no views looked up by id and no includes: mapBindings fills a one-slot array with the root
 * alone, and that root's layout tag is cleared before setRootTag ties it to this binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LoginTitleHelperBinding extends LoginRecoverHeaderBinding {

    public LoginTitleHelperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LoginTitleHelperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
