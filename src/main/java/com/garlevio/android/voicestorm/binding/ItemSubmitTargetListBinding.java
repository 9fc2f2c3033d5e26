/*
 * Zero local fields are registered with ViewDataBinding, so nothing observed here can mark the
 * binding dirty.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitTargetListBinding extends PlainBinding {
    public ItemSubmitTargetListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
