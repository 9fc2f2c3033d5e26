package com.garlevio.android.voicestorm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the paged lists: binding the last row asks the listener for the next page, once, until
 * rows are added or the paging is reset.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Nullable
    private ConversationEventListener eventListener;
    private boolean loadMoreRequested;

    /** Hears the list's paging. */
    public interface ConversationEventListener {
        /** The last row was shown: the next page is wanted. */
        void onLoadMore();

        /** The list was loaded again from its start. */
        default void onDataRefreshed() {
        }

        /** The list was emptied. */
        default void onDataCleared() {
        }
    }

    protected BaseListAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadMoreRequested = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loadMoreRequested = false;
            }
        });
    }

    public void setEventListener(@Nullable ConversationEventListener listener) {
        eventListener = listener;
    }

    /** Lets the last row ask for a page again. */
    public void resetLoadMore() {
        loadMoreRequested = false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == getItemCount() - 1 && !loadMoreRequested && eventListener != null) {
            loadMoreRequested = true;
            eventListener.onLoadMore();
        }
    }
}
