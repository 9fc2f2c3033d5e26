/*
 * Holds the profile edit layout's camera icon, profile image, image frame and field list as final
 * fields, set once by the subclass. setPresenter and setImageUrl are abstract, so the subclass
 * decides how each value is stored in the protected fields and bound.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter;

public abstract class ProfileEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView camera;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final FrameLayout profileImageLayout;
    @NonNull
    public final RecyclerView profileFieldRecyclerView;
    /**
     * Never written in this class; it stays null unless a subclass setter fills it.
     */
    @Nullable
    protected ProfileEditPresenter mPresenter;
    /**
     * May hold null, as setImageUrl's parameter allows.
     */
    @Nullable
    protected String mImageUrl;

    protected ProfileEditBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView camera, ImageView profileImage, FrameLayout profileImageLayout, RecyclerView profileFieldRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.camera = camera;
        this.profileImage = profileImage;
        this.profileImageLayout = profileImageLayout;
        this.profileFieldRecyclerView = profileFieldRecyclerView;
    }

    public abstract void setPresenter(@Nullable ProfileEditPresenter presenter);

    public abstract void setImageUrl(@Nullable String imageUrl);
}
