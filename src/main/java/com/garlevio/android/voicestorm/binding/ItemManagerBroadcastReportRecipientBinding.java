/*
 * Passes its binding component and single root view straight to PlainBinding, declaring no views,
 * fields or variables itself.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemManagerBroadcastReportRecipientBinding extends PlainBinding {
    public ItemManagerBroadcastReportRecipientBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
