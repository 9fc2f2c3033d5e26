/*
 * Binding over several root views at once, passed as an array to PlainBinding with the component.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TranslateViewBinding extends PlainBinding {
    public TranslateViewBinding(DataBindingComponent component, View[] roots) {
        super(component, roots);
    }
}
