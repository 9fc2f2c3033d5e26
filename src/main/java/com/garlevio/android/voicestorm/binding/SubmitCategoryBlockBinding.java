/*
 * Binds one submit category block to a CategoryState. setCategoryState sets bit 0x1 and
 * invalidateAll sets 0x2, and either bit makes executeBindings recompute from the state. In
 * BOTTOM_CATEGORY_STATE the header is shown, and in FULL_STATE the categories list is shown. The
 * expandable layout is clickable in any state other than BOTTOM_CATEGORY_STATE. Bits 0x4 to 0x20
 * are set only within a pass to record which branches were taken.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.ExpandableLayout;
import com.garlevio.android.voicestorm.submit.category.SubmitCategoryBlockBase;

import edu.ohsu.now.R;

public class SubmitCategoryBlockBinding extends SubmitCategoryBlockBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Title, subtitle, expand layout and categories list ids go to slots 4 to 7. The
        // constructor also reads slots 1 to 3 and keeps slot 0 as the root container.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.submit_category_block_title, 4);
        VIEWS_WITH_IDS.put(R.id.submit_category_block_subtitle, 5);
        VIEWS_WITH_IDS.put(R.id.submit_category_block_expand, 6);
        VIEWS_WITH_IDS.put(R.id.submit_categories_list, 7);
    }

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags = -1L;

    public SubmitCategoryBlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private SubmitCategoryBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the base constructor's parameter order: slot 7 first as a
        // LinearLayout, and slot 1 as the ConstraintLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[2]
                , (ExpandableLayout) bindings[6]
                , (DsTextView) bindings[5]
                , (DsTextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (DsTextView) bindings[3]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Clears the tags on the views that executeBindings updates.
        this.categoriesList.setTag(null);
        this.expandableLayout.setTag(null);
        this.categoryHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask, so a full refresh recomputes everything the same way
            // a state change does.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Returns false for any id but the category state id. A non-CategoryState value throws
        // ClassCastException.
        if (66 == variableId) {
            setCategoryState((SubmitCategoryBlockBase.CategoryState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryState(@Nullable SubmitCategoryBlockBase.CategoryState categoryState) {
        this.categoryState = categoryState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the mask under the lock keeps a state change made during the
            // pass pending for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubmitCategoryBlockBase.CategoryState categoryState = this.categoryState;
        int categoriesListVisitDrawQueue = 0;
        int categoriesListVisibility = 0;
        boolean categoryStateBOTTOMCATEGORYSTATE = false;
        boolean categoryStateBOTTOMCATEGORYSTATEBooleanFalse = false;
        boolean categoryStateBOTTOMCATEGORYSTATEBoolean = false;


        if ((dirtyFlags & 0x3L) != 0) {
            // Worked cases: FULL_STATE gives bottom false and full true, so the list is VISIBLE,
            // the header GONE and the layout clickable. BOTTOM_CATEGORY_STATE gives the header
            // VISIBLE, the list GONE and the layout not clickable. A null state hides both and
            // leaves the layout clickable.
            categoryStateBOTTOMCATEGORYSTATE = categoryState == SubmitCategoryBlockBase.CategoryState.BOTTOM_CATEGORY_STATE;

            categoryStateBOTTOMCATEGORYSTATEBooleanFalse = categoryState != SubmitCategoryBlockBase.CategoryState.BOTTOM_CATEGORY_STATE;

            categoryStateBOTTOMCATEGORYSTATEBoolean = categoryState == SubmitCategoryBlockBase.CategoryState.FULL_STATE;

            if ((dirtyFlags & 0x3L) != 0) {
                // Records the bottom-state branch in 0x20 or 0x10, and the full-state branch below
                // in 0x8 or 0x4.
                if (categoryStateBOTTOMCATEGORYSTATE) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (categoryStateBOTTOMCATEGORYSTATEBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // categoriesListVisitDrawQueue is the visibility later applied to categoryHeader, and
            // categoriesListVisibility is applied to categoriesList.
            categoriesListVisitDrawQueue = categoryStateBOTTOMCATEGORYSTATE ? View.VISIBLE : View.GONE;
            categoriesListVisibility = categoryStateBOTTOMCATEGORYSTATEBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.categoriesList.setVisibility(categoriesListVisibility);
            // Clickability is the inverse of the bottom-state check, so only BOTTOM_CATEGORY_STATE
            // makes the expandable layout ignore taps.
            this.expandableLayout.setClickable(categoryStateBOTTOMCATEGORYSTATEBooleanFalse);
            this.categoryHeader.setVisibility(categoriesListVisitDrawQueue);
        }
    }
}
