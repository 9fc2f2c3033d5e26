/*
 * Binding for a suggestion row that keeps its text view and copy button as final fields; rows are
 * built through the static inflate.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * A text suggestion.
 */
public abstract class SuggestionRowBinding extends PlainBinding {
    @NonNull
    public final TextView suggestionText;
    @NonNull
    public final View copyButton;

    protected SuggestionRowBinding(Object bindingComponent, View root, int localFieldCount, TextView suggestionText, View copyButton) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionText = suggestionText;
        this.copyButton = copyButton;
    }

    @NonNull
    public static SuggestionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding for item_text_suggestion, which must be a subclass
        // of this type or the implicit cast on return fails.
        return DataBindingUtil.inflate(inflater, R.layout.item_text_suggestion, root, attachToRoot);
    }
}
