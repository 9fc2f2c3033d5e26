/*
 * Only the root view is held; child views must be found with findViewById on getRoot().
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemRecipientBinding extends PlainBinding {
    public ItemRecipientBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
