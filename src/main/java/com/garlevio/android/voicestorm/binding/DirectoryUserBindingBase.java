/*
 * Abstract binding base for a directory user row: the avatar image and the property and username
 * text views. It also holds the user and the image resolver, which subclasses store through the
 * two abstract setters.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.directory.DirectoryImageResolver;
import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;

public abstract class DirectoryUserBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final DsTextView property;
    @NonNull
    public final DsTextView username;
    /**
     * Null until a subclass's setUser stores a value.
     */
    @Nullable
    protected DsApiDirectoryUser user;
    /**
     * Null until a subclass's setDirectoryResolver stores a value.
     */
    @Nullable
    protected DirectoryImageResolver directoryResolver;

    protected DirectoryUserBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, DsTextView property, DsTextView username) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.property = property;
        this.username = username;
    }

    /**
     * The implementation decides how the stored user reaches the views; null is allowed.
     */
    public abstract void setUser(@Nullable DsApiDirectoryUser user);

    public abstract void setDirectoryResolver(@Nullable DirectoryImageResolver directoryResolver);
}
