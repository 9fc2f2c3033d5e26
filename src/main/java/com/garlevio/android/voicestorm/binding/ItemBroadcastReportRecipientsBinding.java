package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBroadcastReportRecipientsBinding extends RootOnlyBinding {
    public ItemBroadcastReportRecipientsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
