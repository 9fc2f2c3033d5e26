/*
 * Concrete binding for the conversation summary list. It maps the container, list, empty text,
 * load-more progress and progress views by id, hands them to ConversationSummaryListBinding in
 * that order and tags the root with this binding.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import edu.ohsu.now.R;

public class FragmentConversationSummaryListBinding extends ConversationSummaryListBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.conversation_list_container, 1);
        VIEWS_WITH_IDS.put(R.id.conversation_list, 2);
        VIEWS_WITH_IDS.put(R.id.conversation_list_empty, 3);
        VIEWS_WITH_IDS.put(R.id.conversation_list_load_more, 4);
        VIEWS_WITH_IDS.put(R.id.conversation_list_progress, 5);
    }

    public FragmentConversationSummaryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0 and the five mapped views at 1 through 5. The casts in the private
        // constructor must match this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private FragmentConversationSummaryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
    }
}
