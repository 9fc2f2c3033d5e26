/*
 * Any variable id passed to setVariable is reported as handled, though nothing is kept.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitSearchTargetBinding extends PlainBinding {
    public ItemSubmitSearchTargetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
