/*
 * Binds an activity's header layout: a drawer, app bar, collapsing toolbar, toolbar frame, tabs
 * and a lazily inflated option list stub, all taken from one array built by mapBindings and handed
 * to the base class. The only variable is a header colour. Setting it marks a dirty bit and
 * schedules a rebind, and executeBindings later turns the colour into the collapsing toolbar's
 * scrim and the backgrounds of the toolbar frame and toolbar. dirtyFlags is read and written under
 * this object's lock, so setters and the rebind pass can run on different threads.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlevio.android.voicestorm.customlayouts.MyCollapsingToolbarLayout;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import edu.ohsu.now.R;

public class ActivityHeaderBinding extends ActivityHeaderBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Indices 4 to 10 are views located by their ids. Indices 0 to 3 are found by the layout's
        // own tags, and the array size of 11 passed to mapBindings covers both ranges.
        VIEWS_WITH_IDS.put(R.id.activity_appbar, 4);
        VIEWS_WITH_IDS.put(R.id.activity_header_name, 5);
        VIEWS_WITH_IDS.put(R.id.activity_community_logo, 6);
        VIEWS_WITH_IDS.put(R.id.activity_tabs, 7);
        VIEWS_WITH_IDS.put(R.id.container, 8);
        VIEWS_WITH_IDS.put(R.id.action_bar_drop_shadow, 9);
        VIEWS_WITH_IDS.put(R.id.profile_community_option_list, 10);
    }
    /**
     * Starts with every bit set so any flag test passes until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (AppBarLayout) bindings[4]
            , (MyCollapsingToolbarLayout) bindings[1]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[2]
            , (DsTextView) bindings[5]
            , (TabLayout) bindings[7]
            , (Toolbar) bindings[3]
            , (FrameLayout) bindings[8]
            , (DrawerLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[10])
            );
        // Clears the binding tags that mapBindings used to locate these four views.
        this.collapsingToolbar.setTag(null);
        this.toolbarFrame.setTag(null);
        this.toolbar.setTag(null);
        this.drawerLayout.setTag(null);
        // Lets the stub's binding, once inflated, find this binding as its parent.
        this.optionListStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeaderColor(@Nullable Integer headerColor) {
        this.headerColor = headerColor;
        synchronized (this) {
            // Bit 0x1 records a colour change, and notifyPropertyChanged uses the same id 2 that
            // setVariable routes here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone forces a full rebind and executeBindings
            // tests it through the mask 0x3 together with the colour bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a setter called during this pass
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer headerColor = this.headerColor;
        android.graphics.drawable.Drawable scrimDrawable = null;
        android.graphics.drawable.Drawable toolbarFrameBackground = null;
        android.graphics.drawable.Drawable toolbarBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each target view gets its own drawable made from the same colour, so no drawable
                // instance is shared between the three views.
                scrimDrawable = Converters.convertColorToDrawable(headerColor);
                toolbarFrameBackground = Converters.convertColorToDrawable(headerColor);
                toolbarBackground = Converters.convertColorToDrawable(headerColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.collapsingToolbar.setContentScrim(scrimDrawable);
            ViewBindingAdapter.setBackground(this.toolbarFrame, toolbarFrameBackground);
            ViewBindingAdapter.setBackground(this.toolbar, toolbarBackground);
        }
        // The option list is inflated lazily, and until the stub is inflated there is no child
        // binding to execute.
        if (optionListStub.getBinding() != null) {
            executeBindingsOn(optionListStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setHeaderColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
