/*
 * Declares the views and the two bindable variables of the creator_view layout, and inflates that
 * layout as a CreatorViewBinding. setDate and setUserOverview are abstract, so the concrete
 * binding decides how mDate and mUserOverview reach mboundView0, name and image1.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

import java.util.Date;

public abstract class CreatorViewBinding extends ViewDataBinding {

    @NonNull
    public final DsTextView mboundView0;
    @NonNull
    public final DsTextView name;
    @NonNull
    public final ImageView image1;

    @Bindable
    protected Date mDate;
    @Bindable
    protected DsApiUserOverview mUserOverview;


    /**
     * The parameter order is text view, image, name, which differs from the field order, so
     * callers must pass the ImageView before the name view.
     */
    protected CreatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, DsTextView mboundView, ImageView image1, DsTextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView0 = mboundView;
        this.name = name;
        this.image1 = image1;
    }

    public abstract void setDate(@Nullable Date Date);

    public abstract void setUserOverview(@Nullable DsApiUserOverview UserOverview);

    @NonNull
    public static CreatorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so adapters come from whatever component the app
        // registered globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CreatorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // Inflates R.layout.creator_view. The cast fails with ClassCastException if that layout
        // does not bind to a CreatorViewBinding.
        return (CreatorViewBinding)inflateInternal(inflater, R.layout.creator_view, root, attachToRoot, component);
    }
}
