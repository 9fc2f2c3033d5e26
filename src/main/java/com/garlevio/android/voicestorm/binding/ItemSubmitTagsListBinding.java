/*
 * The inherited binding methods do nothing, so this binding never writes to its views.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitTagsListBinding extends PlainBinding {
    public ItemSubmitTagsListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
