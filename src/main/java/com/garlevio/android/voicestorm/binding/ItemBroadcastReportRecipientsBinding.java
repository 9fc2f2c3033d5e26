/*
 * Hands its binding component and single root view straight to PlainBinding, adding no views,
 * fields or variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBroadcastReportRecipientsBinding extends PlainBinding {
    public ItemBroadcastReportRecipientsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
