/*
 * Binds a profile edit screen from two variables: a presenter, which receives clicks on the
 * profile image area, and an image URL, which is loaded into the profile image. The setters mark
 * bit 0x1 for the presenter and 0x2 for the URL, then request a rebind; invalidateAll uses 0x4.
 * executeBindings consumes these bits and updates only the affected view.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.BindingAdapters;

public class FragmentProfileEditBinding extends ProfileEditBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, and only the camera view and the field list need lookup
        // by id, into slots 3 and 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(edu.ohsu.now.R.id.profile_edit_camera, 3);
        sViewsWithIds.put(edu.ohsu.now.R.id.profile_field_recycler_view, 4);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    // listeners
    private ImageClickListener mPresenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public FragmentProfileEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding markers that mapBindings used to find these views.
        this.scrollView.setTag(null);
        this.profileImage.setTag(null);
        this.profileImageLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit; both view updates include it, through the masks
                // 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 maps to the presenter and id 56 to the image URL; any other id returns false.
        if (30 == variableId) {
            setPresenter((com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter) variable);
        }
        else if (56 == variableId) {
            setImageUrl((java.lang.String) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;
        java.lang.String imageUrl = mImageUrl;
        android.view.View.OnClickListener presenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener = null;

        // 0x5 means a presenter change or a full refresh. With a null presenter the listener local
        // stays null, so the click listener on the image layout is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // reuse one listener instance and point it at the current presenter
                    if ((mPresenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener == null)) {
                        mPresenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener = new ImageClickListener();
                    }
                    presenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener = mPresenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener.setValue(presenter);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a URL change or a full refresh; the fixed extra arguments go to
            // BindingAdapters.loadImage unchanged.
            BindingAdapters.loadImage(this.profileImage, imageUrl, "drawable/ic_user", null, 0L, false, "circle", 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.profileImageLayout.setOnClickListener(presenterJavaLangObjectNullViewOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class ImageClickListener implements android.view.View.OnClickListener{
        private com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter value;
        public ImageClickListener setValue(com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the click listener instead
            // of installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A listener is installed only when setValue returned it, which needs a non-null
            // presenter.
            this.value.onImageClick(arg0);
        }
    }
    @Override
    public void setPresenter(@Nullable com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter Presenter) {
        // The click listener follows this presenter on the next pass, when bit 0x1 is consumed.
        this.mPresenter = Presenter;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        // Bit 0x2 reloads only the image and leaves the click listener alone.
        this.mImageUrl = ImageUrl;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
