/*
 * Exposes the views of a bookmarked-post row (container, image and source text) along with
 * bookmark and branding variables that subclasses bind. inflate creates the row from
 * item_user_bookmark.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garlevio.dsapi.v1.type.DsApiUserBookmark;

import edu.ohsu.now.R;

/**
 * A bookmarked post.
 */
public abstract class BookmarkItemBinding extends PlainBinding {
    @NonNull
    public final View itemContainer;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final TextView sourceText;
    @Nullable
    protected DsApiUserBookmark mBookmark;
    /**
     * Branding value for subclasses; it is 0, Java's default, until assigned.
     */
    protected int mBranding;

    protected BookmarkItemBinding(Object bindingComponent, View root, int localFieldCount, View itemContainer, ImageView postImage, TextView sourceText) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.postImage = postImage;
        this.sourceText = sourceText;
    }

    public abstract void setBookmark(@Nullable DsApiUserBookmark bookmark);

    public abstract void setBranding(int branding);

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the row comes back detached, and its root's
        // layout_ attributes are not applied because there is no parent to resolve them against.
        return DataBindingUtil.inflate(inflater, R.layout.item_user_bookmark, null, false);
    }
}
