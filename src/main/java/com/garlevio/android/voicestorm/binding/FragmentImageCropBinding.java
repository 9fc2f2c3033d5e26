/*
 * Holds the five views of the fragment_image_crop layout, an outer container, a crop container, a
 * cropper, a crop overlay and an image view, and inflates that layout as a
 * FragmentImageCropBinding. There are no bindable variables, so callers work with these final view
 * fields directly.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.crop.CropOverlayView;
import com.garlevio.android.voicestorm.crop.CropperView;

import edu.ohsu.now.R;

public abstract class FragmentImageCropBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CropOverlayView cropOverlay;
    @NonNull
    public final CropperView cropper;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout cropContainer;

    /**
     * The two RelativeLayout parameters are told apart only by position, so callers must keep that
     * order.
     */
    protected FragmentImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container, CropOverlayView cropOverlay, CropperView cropper, ImageView imageView, RelativeLayout cropContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cropOverlay = cropOverlay;
        this.cropper = cropper;
        this.imageView = imageView;
        this.cropContainer = cropContainer;
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the globally registered default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // Inflates R.layout.fragment_image_crop. The cast throws ClassCastException if that layout
        // does not bind to this type.
        return (FragmentImageCropBinding)inflateInternal(inflater, R.layout.fragment_image_crop, root, attachToRoot, component);
    }
}
