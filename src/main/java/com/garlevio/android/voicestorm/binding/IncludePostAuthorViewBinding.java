/*
 * Hands the binding component and single root view unchanged to PlainBinding, with no views of its
 * own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludePostAuthorViewBinding extends PlainBinding {
    public IncludePostAuthorViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
