/*
 * Abstract data binding for the terms dialog that keeps its container, button, text and title
 * views as final fields, set once in the constructor. It binds no variables, so it declares no
 * setter.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class TermsDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout dialogContainer;
    @NonNull
    public final Button termsDialogButton;
    /**
     * The dialog text is a CustomWebView rather than a text view, so its content goes through that
     * view's own API.
     */
    @NonNull
    public final CustomWebView termsDialogText;
    @NonNull
    public final DsTextView termsDialogTitle;

    protected TermsDialogBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout dialogContainer, Button termsDialogButton, CustomWebView termsDialogText, DsTextView termsDialogTitle) {
        super(bindingComponent, root, localFieldCount);
        this.dialogContainer = dialogContainer;
        this.termsDialogButton = termsDialogButton;
        this.termsDialogText = termsDialogText;
        this.termsDialogTitle = termsDialogTitle;
    }
}
