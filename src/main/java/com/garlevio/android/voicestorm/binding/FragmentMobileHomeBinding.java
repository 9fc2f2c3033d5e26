/*
 * Binds a layout that is only a root with two included layouts, whose child bindings go to the
 * superclass as ViewCustomPageBinding and ViewQuickLinkBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

public class FragmentMobileHomeBinding extends HomeBinding {
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(3);

    static {
        INCLUDES.setIncludes(0, new String[] {"view_custom_page", "view_quick_link"}, new int[] {1, 2},
                new int[] {R.layout.view_custom_page, R.layout.view_quick_link});
    }

    public FragmentMobileHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so only the root at slot 0 and the includes at slots 1 and 2 are
        // filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private FragmentMobileHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewCustomPageBinding) bindings[1]
                , (ViewQuickLinkBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
