/*
 * Exposes the header's one text view and inflates the header layout through DataBindingUtil.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * A section header of the navigation drawer.
 */
public abstract class SectionHeaderBinding extends PlainBinding {
    @NonNull
    public final TextView text;

    protected SectionHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the caller must add the root itself,
        // and the layout's root layout params are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.item_profile_community_nav_drawer_grey, null, false);
    }
}
