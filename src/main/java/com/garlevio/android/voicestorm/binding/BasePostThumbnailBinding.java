/*
 * Declares the views of a post thumbnail (image, title, share count and share call-to-action) and
 * one post variable, which subclasses bind through setPost.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.PostImageThumbnail;
import com.garlevio.dsapi.v1.type.DsApiPost;

public abstract class BasePostThumbnailBinding extends ViewDataBinding {
    @NonNull
    public final PostImageThumbnail postImage;
    @NonNull
    public final DsTextView sharesCount;
    @NonNull
    public final DsTextView sharesCta;
    @NonNull
    public final DsTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nullable post storage for subclasses; Java leaves it null until it is assigned.
     */
    @Nullable
    protected DsApiPost mPost;

    /**
     * Assigns the views in parameter order; the local field count goes straight to
     * ViewDataBinding.
     */
    protected BasePostThumbnailBinding(Object bindingComponent, View root, int localFieldCount, PostImageThumbnail postImage, DsTextView sharesCount, DsTextView sharesCta, DsTextView titleText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.postImage = postImage;
        this.sharesCount = sharesCount;
        this.sharesCta = sharesCta;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so each concrete binding decides how the post maps onto the views; the annotation
     * allows null.
     */
    public abstract void setPost(@Nullable DsApiPost post);
}
