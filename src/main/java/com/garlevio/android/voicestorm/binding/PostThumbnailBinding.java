/*
 * Binds a post's title into a post thumbnail layout. The constructor maps the layout's views into
 * a five-slot array, hands them to the base class, then calls invalidateAll so the first pass
 * writes the title. setPost stores the post, marks it dirty and schedules a rebind.
 * executeBindings later takes and clears the dirty bits under the lock and copies post.title, or
 * null for a null post, into titleText. mDirtyFlags is the shared state: bit 0x1 means the post
 * changed and bit 0x2 means a full invalidation.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import edu.ohsu.now.R;

public class PostThumbnailBinding extends BasePostThumbnailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 2 to 4 of the bindings array. Slots 0 and 1, the root layout and
        // the title, are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.post_image, 2);
        sViewsWithIds.put(R.id.post_shares_count, 3);
        sViewsWithIds.put(R.id.post_shares_cta, 4);
    }

    public PostThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PostThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garlevio.android.voicestorm.customviews.PostImageThumbnail) bindings[2]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[3]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[4]
            , (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the mapping tags left on the two tag-found views once they have been placed in
        // the array.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 instead of OR-ing. Because executeBindings tests
                // both bits with the same 0x3 mask, the title is still rebound either way.
                mDirtyFlags = 0x2L;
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
        // Only variable id 54 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (54 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 54.
            setPost((com.garlevio.dsapi.v1.type.DsApiPost) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable com.garlevio.dsapi.v1.type.DsApiPost Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 54, then schedules a rebind. The title view changes only
        // when executeBindings runs.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means a setPost arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlevio.dsapi.v1.type.DsApiPost post = mPost;
        java.lang.String postTitle = null;

        // Example: after setPost the flags are 0x1, and 0x1 & 0x3 is non-zero, so the title is
        // read and set. With flags at 0, neither block runs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (post != null) {
                    postTitle = post.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, postTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
