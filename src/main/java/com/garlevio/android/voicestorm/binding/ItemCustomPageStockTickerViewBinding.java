package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageStockTickerViewBinding extends RootOnlyBinding {
    public ItemCustomPageStockTickerViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
