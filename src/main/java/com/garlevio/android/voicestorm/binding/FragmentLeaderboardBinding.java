/*
 * Forwards the data binding component and root view to PlainBinding and defines nothing further
 * itself.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLeaderboardBinding extends PlainBinding {
    public FragmentLeaderboardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
