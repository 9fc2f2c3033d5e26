/*
 * Binding for the reporting manager picker layout with no view fields; the component and root pass
 * straight to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastSelectReportingManagerBinding extends PlainBinding {
    public FragmentBroadcastSelectReportingManagerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
