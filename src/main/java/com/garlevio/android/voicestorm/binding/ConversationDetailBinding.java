/*
 * Abstract binding base for the conversation detail screen. It holds the participants text,
 * message list, progress view and message bar container, which a subclass finds and passes to the
 * constructor, plus the fragment stored through setFragment.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.messaging.ConversationDetailFragment;

/**
 * A conversation: its participants, messages and message bar.
 */
public abstract class ConversationDetailBinding extends PlainBinding {
    @NonNull
    public final TextView participantsText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View progressBar;
    @NonNull
    public final FrameLayout messageBarContainer;
    /**
     * Null until a subclass's setFragment stores a fragment.
     */
    @Nullable
    protected ConversationDetailFragment mFragment;

    protected ConversationDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView participantsText, RecyclerView recyclerView, View progressBar, FrameLayout messageBarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.participantsText = participantsText;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.messageBarContainer = messageBarContainer;
    }

    /**
     * The subclass implementation stores the fragment in mFragment and notifies observers, and its
     * setVariable routes the matching id here.
     */
    public abstract void setFragment(@Nullable ConversationDetailFragment fragment);
}
