/*
 * Holds the one WebView its layout exposes in a final field; a subclass looks it up and passes it
 * to the constructor, which only stores it.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SectionWebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final WebView sectionWebView;

    protected SectionWebViewBindingBase(Object bindingComponent, View root, int localFieldCount, WebView sectionWebView) {
        super(bindingComponent, root, localFieldCount);
        this.sectionWebView = sectionWebView;
    }
}
