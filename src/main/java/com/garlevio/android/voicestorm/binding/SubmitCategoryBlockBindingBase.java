/*
 * Abstract data binding that exposes a category block's views as public final fields and leaves
 * binding of the nullable category state to a concrete subclass. The constructor stores each view
 * it is given once. The state field starts null until a subclass's setCategoryState runs, and only
 * that field can change afterwards.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.ExpandableLayout;
import com.garlevio.android.voicestorm.submit.category.SubmitCategoryBlockBase;

public abstract class SubmitCategoryBlockBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout categoriesList;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final DsTextView subtitle;
    @NonNull
    public final DsTextView title;
    @NonNull
    public final ConstraintLayout categoryHeader;
    @NonNull
    public final DsTextView categoryCount;
    /**
     * Protected so the concrete subclass's setCategoryState can keep it; nothing in this class
     * assigns or reads it.
     */
    @Nullable
    protected SubmitCategoryBlockBase.CategoryState categoryState;

    /**
     * Argument order must match the subclass's call, since five parameters share the DsTextView
     * type and a swapped pair would still compile.
     */
    protected SubmitCategoryBlockBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout categoriesList, ImageView expandIcon, ExpandableLayout expandableLayout, DsTextView subtitle, DsTextView title, ConstraintLayout categoryHeader, DsTextView categoryCount) {
        super(bindingComponent, root, localFieldCount);
        this.categoriesList = categoriesList;
        this.expandIcon = expandIcon;
        this.expandableLayout = expandableLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.categoryHeader = categoryHeader;
        this.categoryCount = categoryCount;
    }

    /**
     * Implemented by the concrete binding; null is accepted, so callers can pass no state.
     */
    public abstract void setCategoryState(@Nullable SubmitCategoryBlockBase.CategoryState categoryState);
}
