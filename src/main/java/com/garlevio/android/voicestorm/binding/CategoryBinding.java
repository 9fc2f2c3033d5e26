/*
 * Binds a category row: the category's name goes into nameText, while the description,
 * subscription button and sub-category layout are only handed to the base class as references.
 * setCategory stores the object, marks dirty bit 0x1 and requests a rebind. executeBindings then
 * reads the name under the mask 0x5, which covers both that bit and the full-rebind bit 0x4 set by
 * invalidateAll. dirtyFlags is read and cleared under this object's lock.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import edu.ohsu.now.R;

public class CategoryBinding extends CategoryBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views at indices 2 to 5 are found by id, while the root at 0 and the name text at 1 are
        // found by their layout tags, making six slots in all.
        VIEWS_WITH_IDS.put(R.id.parent_category_layout, 2);
        VIEWS_WITH_IDS.put(R.id.parent_category_description, 3);
        VIEWS_WITH_IDS.put(R.id.subscription_state_parent, 4);
        VIEWS_WITH_IDS.put(R.id.sub_category_layout, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public CategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private CategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DsTextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (DsTextView) bindings[1]
            , (LinearLayout) bindings[5]
            , (SubscriptionButton) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tags used to locate these views during mapBindings.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        DsApiCategory category = this.category;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null category leaves categoryName null, so the name view is emptied rather
                // than keeping the previous row's text.
                if (category != null) {
                    // read category.name
                    categoryName = category.name;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, categoryName);
        }
    }

    @Override
    public void setCategory(@Nullable DsApiCategory category) {
        this.category = category;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under id 11, the same id setVariable maps to setCategory.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, telling the caller the variable does not belong to
        // this layout.
        if (11 == variableId) {
            setCategory((DsApiCategory) variable);
        }
        else if (1 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer position) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
