/*
 * Declares no fields or methods other than a constructor passing the binding component and root
 * view to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentManagerBroadcastReportStatsBinding extends PlainBinding {
    public FragmentManagerBroadcastReportStatsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
