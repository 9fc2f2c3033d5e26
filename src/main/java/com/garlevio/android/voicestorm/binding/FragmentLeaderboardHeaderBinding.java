/*
 * Holds no views or variables of its own; the constructor only passes component and root to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLeaderboardHeaderBinding extends PlainBinding {
    public FragmentLeaderboardHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
