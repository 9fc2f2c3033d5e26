/*
 * Concrete binding for the conversation message detail layout. It maps the participants text,
 * message list, progress view and message bar container by id into ConversationDetailBinding and
 * keeps the fragment variable. setFragment stores the fragment and notifies observers, and
 * setVariable routes id 30 there.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.messaging.ConversationDetailFragment;

import edu.ohsu.now.R;

public class FragmentConversationMessageDetailBinding extends ConversationDetailBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.conversation_participants, 1);
        VIEWS_WITH_IDS.put(R.id.conversation_messages, 2);
        VIEWS_WITH_IDS.put(R.id.conversation_progress, 3);
        VIEWS_WITH_IDS.put(R.id.message_bar_container, 4);
    }

    public FragmentConversationMessageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, then participants, messages, progress and message bar at 1
        // through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private FragmentConversationMessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
                , (View) bindings[3]
                , (FrameLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setFragment(@Nullable ConversationDetailFragment fragment) {
        this.mFragment = fragment;
        // Notifies observers of id 30 without requesting a rebind.
        notifyPropertyChanged(30);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false, so the caller knows this layout has no such variable. A value of
        // another type throws ClassCastException.
        if (variableId == 30) {
            setFragment((ConversationDetailFragment) variable);
            return true;
        }
        return false;
    }
}
