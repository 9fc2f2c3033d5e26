/*
 * Only the root view is tied to this binding, with no typed child fields and no observed fields.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemViewSubmitPostBarBinding extends PlainBinding {
    public ItemViewSubmitPostBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
