/*
 * Binding with no fields of its own; it hands its component and single root view straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ShareV8ConnectedChannelBinding extends PlainBinding {
    public ShareV8ConnectedChannelBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
