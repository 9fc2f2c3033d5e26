/*
 * invalidateAll and executePendingBindings leave the views as inflated, since the inherited
 * methods bind nothing.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LeaderboardHeaderRankingBinding extends PlainBinding {
    public LeaderboardHeaderRankingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
