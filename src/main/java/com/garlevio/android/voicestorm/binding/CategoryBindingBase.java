/*
 * Declares the views of a category row (name, description, subscription button, and layouts for
 * the parent category and sub-categories) and one category variable, which a subclass binds
 * through setCategory.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.dsapi.v1.type.DsApiCategory;

public abstract class CategoryBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView description;
    @NonNull
    public final LinearLayout parentCategoryLayout;
    @NonNull
    public final DsTextView nameText;
    @NonNull
    public final LinearLayout subCategoryLayout;
    @NonNull
    public final SubscriptionButton subscriptionButton;
    /**
     * Starts as null, Java's default, and is annotated nullable, so the setter may be given null.
     */
    @Nullable
    protected DsApiCategory category;

    /**
     * nameText and description are both DsTextView, so swapped arguments would compile and show
     * the wrong text.
     */
    protected CategoryBindingBase(Object bindingComponent, View root, int localFieldCount, DsTextView description, LinearLayout parentCategoryLayout, DsTextView nameText, LinearLayout subCategoryLayout, SubscriptionButton subscriptionButton) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.parentCategoryLayout = parentCategoryLayout;
        this.nameText = nameText;
        this.subCategoryLayout = subCategoryLayout;
        this.subscriptionButton = subscriptionButton;
    }

    public abstract void setCategory(@Nullable DsApiCategory category);
}
