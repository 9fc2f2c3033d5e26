/*
 * Data-binding implementation over a layout with several roots that holds a user overview and a
 * date. Each setter stores its value, notifies observers of its id and marks the binding dirty,
 * and setVariable routes ids 18 and 76 to those setters. executeBindings only clears the dirty
 * flag.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Date;

public class CreatorViewBindingImpl extends CreatorViewBinding {
    /**
     * Starts at -1, with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 1. Zero means no bind is pending.
     */
    private long dirtyFlags = -1;

    public CreatorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a three-slot array from the tagged views under the roots. Slots 0 and
        // 2 hold text views and slot 1 holds the image, which the casts below depend on.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, null));
    }

    private CreatorViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (DsTextView) bindings[0]
                , (ImageView) bindings[1]
                , (DsTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setDate(@Nullable Date date) {
        this.mDate = date;
        notifyPropertyChanged(18);
        invalidateAll();
    }

    @Override
    public void setUserOverview(@Nullable DsApiUserOverview userOverview) {
        this.mUserOverview = userOverview;
        notifyPropertyChanged(76);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type throws ClassCastException.
        if (variableId == 18) {
            setDate((Date) variable);
            return true;
        }
        if (variableId == 76) {
            setUserOverview((DsApiUserOverview) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before requestRebind schedules executeBindings, so a
            // hasPendingBindings check made in between reports pending work.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
