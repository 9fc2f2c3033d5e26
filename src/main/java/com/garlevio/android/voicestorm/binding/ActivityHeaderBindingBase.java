/*
 * Declares the views of a header screen: app bar, collapsing toolbar, logo, header name, tabs,
 * drawer, content container and an option-list stub. A subclass supplies every view through the
 * constructor and binds the header colour through setHeaderColor. There are no other variables and
 * no binding logic here.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.garlevio.android.voicestorm.customlayouts.MyCollapsingToolbarLayout;
import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class ActivityHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final View actionBarDropShadow;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MyCollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView communityLogo;
    @NonNull
    public final FrameLayout toolbarFrame;
    @NonNull
    public final DsTextView headerName;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A ViewStubProxy, not a view: the stub's inflated view exists only after the stub has been
     * inflated.
     */
    @NonNull
    public final ViewStubProxy optionListStub;
    /** The header colour; 0 (transparent) until one is set. */
    protected int headerColor;

    /**
     * Stores each view as given, in parameter order; localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected ActivityHeaderBindingBase(Object bindingComponent, View root, int localFieldCount, View actionBarDropShadow, AppBarLayout appBar, MyCollapsingToolbarLayout collapsingToolbar, ImageView communityLogo, FrameLayout toolbarFrame, DsTextView headerName, TabLayout tabs, Toolbar toolbar, FrameLayout contentContainer, DrawerLayout drawerLayout, ViewStubProxy optionListStub) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarDropShadow = actionBarDropShadow;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.communityLogo = communityLogo;
        this.toolbarFrame = toolbarFrame;
        this.headerName = headerName;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.optionListStub = optionListStub;
    }

    /**
     * Takes a boxed Integer while the field is an int, so the implementation must decide what null
     * becomes; unboxing null directly would throw NullPointerException.
     */
    public abstract void setHeaderColor(@Nullable Integer headerColor);
}
