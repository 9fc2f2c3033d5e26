/*
 * Concrete binding for the bottom suggestions sheet. It finds the close view and the suggestions
 * container by id, passes them to SuggestionsSheetBinding and tags the root with this binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

public class FragmentBottomTextSuggestionsBinding extends SuggestionsSheetBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.suggestions_close, 1);
        VIEWS_WITH_IDS.put(R.id.suggestions_container, 2);
    }

    public FragmentBottomTextSuggestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, close view at 1 and container at 2. The casts in the private
        // constructor rely on these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private FragmentBottomTextSuggestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (LinearLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
