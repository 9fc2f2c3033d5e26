/*
 * Binds one directory user row from a user and an image resolver. Each setter sets one bit in
 * dirtyFlags (0x1 user, 0x2 resolver) and requests a rebind, and invalidateAll sets 0x4 for a full
 * refresh. executeBindings asks the resolver for the user's avatar map, loads it into avatarImage,
 * shows the container only when a user is present, and sets the container background on a full
 * refresh.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garlevio.android.voicestorm.BindingAdapters;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.directory.DirectoryImageResolver;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import edu.ohsu.now.R;

import java.util.Map;

public class DirectoryUserBinding extends DirectoryUserBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The username and property views go to slots 2 and 3. The constructor reads slot 1 as the
        // avatar ImageView and slot 0 as the root container.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.directory_user_username, 2);
        VIEWS_WITH_IDS.put(R.id.directory_user_property, 3);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * All bits set at first, so the binding reports pending work until the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long dirtyFlags = -1L;

    public DirectoryUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private DirectoryUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (DsTextView) bindings[3]
                , (DsTextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        // The root LinearLayout, slot 0, is kept here rather than in the base class because only
        // this class updates it.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is part of all three masks used in executeBindings (0x7, 0x4 and 0x5), so a full
            // refresh redraws the avatar, background and visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the user and resolver ids. A value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setUser((DsApiDirectoryUser) variable);
        }
        else if (79 == variableId) {
            setDirectoryResolver((DirectoryImageResolver) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable DsApiDirectoryUser user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setDirectoryResolver(@Nullable DirectoryImageResolver directoryResolver) {
        this.directoryResolver = directoryResolver;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so bits set by setters during the
            // pass survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DsApiDirectoryUser user = this.user;
        DirectoryImageResolver directoryResolver = this.directoryResolver;

        long userUserId = 0;
        Map<String, DsApiImageInfo> directoryResolverGetAvatar = null;
        boolean userNotNull = false;
        // 0x7 means the user, the resolver or a full refresh changed, and the avatar depends on
        // both variables.
        long userMask = dirtyFlags & 0x7L;

        if (userMask != 0) {
            if (user != null) {
                // userUserId stays 0 when there is no user.
                userUserId = user.userId;
            }
            if (directoryResolver != null) {
                // getAvatar is called even when user is null, as long as a resolver is set.
                // Without a resolver, the avatar map stays null.
                directoryResolverGetAvatar = directoryResolver.getAvatar(user);
            }
            // Visibility depends only on the user or a full refresh (0x5), so a resolver change
            // alone does not touch it.
            if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    userNotNull = true;
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the avatar map, the drawable/ic_user string, the user id (0 with no user) and
            // the circle shape string.
            BindingAdapters.loadImage(this.avatarImage, directoryResolverGetAvatar, "drawable/ic_user", null, userUserId, false, "circle", 0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The background is applied only on a full refresh, not on later variable changes.
            ViewBindingAdapter.setBackground(this.container, ViewUtils.getItemBackground());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The container's visibility tracks whether a user is set, so a row with a null user
            // is hidden.
            BindingAdapters.setVisible(this.container, userNotNull);
        }
    }
}
