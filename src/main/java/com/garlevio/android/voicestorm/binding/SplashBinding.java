/*
 * Binding with no fields of its own; it passes its component and single root view unchanged to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SplashBinding extends PlainBinding {
    public SplashBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
