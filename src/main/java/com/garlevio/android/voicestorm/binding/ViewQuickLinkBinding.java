/*
 * Binding for the quick link layout that reaches its one QuickLinkView by id through mapBindings.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.QuickLinkView;

import edu.ohsu.now.R;

public class ViewQuickLinkBinding extends PlainBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The view with this id fills slot 1 of the bindings array; slot 0 holds the root, hence
        // the size of 2 passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.quick_links_view, 1);
    }
    @NonNull
    public final QuickLinkView quickLinksView;

    public ViewQuickLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    private ViewQuickLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.quickLinksView = (QuickLinkView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Once the root's layout tag is cleared just before, setRootTag stores this binding on the
        // root so it can be fetched from the view later.
        setRootTag(root);
    }
}
