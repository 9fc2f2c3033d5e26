/*
 * Binding for the suggestions sheet that keeps its close button and its suggestionsContainer
 * layout as final fields; instances come from the static inflate.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * The bottom sheet of text suggestions.
 */
public abstract class SuggestionsSheetBinding extends PlainBinding {
    @NonNull
    public final View closeButton;
    @NonNull
    public final LinearLayout suggestionsContainer;

    protected SuggestionsSheetBinding(Object bindingComponent, View root, int localFieldCount, View closeButton, LinearLayout suggestionsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.suggestionsContainer = suggestionsContainer;
    }

    @NonNull
    public static SuggestionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding for fragment_bottom_text_suggestions, which must be
        // a subclass of this type or the cast on return fails; with attachToRoot false the caller
        // adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_text_suggestions, root, attachToRoot);
    }
}
