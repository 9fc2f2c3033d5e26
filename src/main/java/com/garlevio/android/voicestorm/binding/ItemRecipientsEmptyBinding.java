/*
 * Any variable set here is accepted and dropped: the inherited setVariable returns true and stores
 * nothing.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemRecipientsEmptyBinding extends PlainBinding {
    public ItemRecipientsEmptyBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
