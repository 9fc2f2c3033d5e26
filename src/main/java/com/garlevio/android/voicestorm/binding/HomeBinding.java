/*
 * Exposes the bindings of the home layout's page-content and quick-link sections as final fields
 * that a subclass constructor fills once, and inflates the fragment_mobile_home layout through
 * DataBindingUtil.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * The home page: its custom page modules and quick links.
 */
public abstract class HomeBinding extends PlainBinding {
    @NonNull
    public final ViewCustomPageBinding pageContent;
    @NonNull
    public final ViewQuickLinkBinding quickLinks;

    protected HomeBinding(Object bindingComponent, View root, int localFieldCount, ViewCustomPageBinding pageContent, ViewQuickLinkBinding quickLinks) {
        super(bindingComponent, root, localFieldCount);
        this.pageContent = pageContent;
        this.quickLinks = quickLinks;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, so no container layout params apply. The generic result is
        // cast without a check, so the binding mapped to this layout must be a HomeBinding or a
        // ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_home, null, false);
    }
}
