/*
 * Adds nothing to PlainBinding; its constructor passes both values straight to it.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AboutBinding extends PlainBinding {
    public AboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
