/*
 * One constructor, no fields: the binding component and root view are passed directly to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginSelectRecoverBinding extends PlainBinding {
    public FragmentLoginSelectRecoverBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
