/*
 * Binding for the DsWeb browser layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDsWebBrowserBinding extends PlainBinding {
    public FragmentDsWebBrowserBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
