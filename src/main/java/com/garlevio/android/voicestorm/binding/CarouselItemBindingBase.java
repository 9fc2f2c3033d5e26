/*
 * Declares the three views of a carousel item (root layout, image thumbnail and post title), which
 * a subclass supplies through the constructor; there are no variables or binding logic.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;

public abstract class CarouselItemBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PostImageThumbnail carouselImageThumbnail;
    @NonNull
    public final DsTextView carouselPostTitle;

    /**
     * Assigns the views in parameter order; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CarouselItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, PostImageThumbnail carouselImageThumbnail, DsTextView carouselPostTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.carouselImageThumbnail = carouselImageThumbnail;
        this.carouselPostTitle = carouselPostTitle;
    }
}
