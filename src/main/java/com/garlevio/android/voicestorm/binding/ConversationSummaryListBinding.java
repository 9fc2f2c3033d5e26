/*
 * Abstract binding base for the conversation summary list. It keeps a container, the RecyclerView,
 * an empty-state text, a load-more progress view and a full progress view, each found by a
 * subclass and handed to the constructor.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of conversations.
 */
public abstract class ConversationSummaryListBinding extends PlainBinding {
    @NonNull
    public final View listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View loadMoreProgress;
    @NonNull
    public final View progressBar;

    /**
     * The views are assigned in the same order as the parameters, so a subclass must pass them in
     * that order.
     */
    protected ConversationSummaryListBinding(Object bindingComponent, View root, int localFieldCount, View listContainer, RecyclerView recyclerView, TextView emptyText, View loadMoreProgress, View progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.loadMoreProgress = loadMoreProgress;
        this.progressBar = progressBar;
    }
}
