/*
 * Holds the post image, comment text and post title of a share note layout as final fields,
 * supplied once by a subclass.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.ForegroundImageView;

public abstract class ShareNoteBindingBase extends ViewDataBinding {
    @NonNull
    public final ForegroundImageView postImage;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView postTitle;

    /**
     * commentText and postTitle are both TextViews, so swapping those arguments compiles but shows
     * each text in the wrong view.
     */
    protected ShareNoteBindingBase(Object bindingComponent, View root, int localFieldCount, ForegroundImageView postImage, TextView commentText, TextView postTitle) {
        super(bindingComponent, root, localFieldCount);
        this.postImage = postImage;
        this.commentText = commentText;
        this.postTitle = postTitle;
    }
}
