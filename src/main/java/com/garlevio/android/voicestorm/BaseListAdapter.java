package com.garlevio.android.voicestorm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that asks its listener for more items when the last row is bound, once for each
 * size the list reaches, so a page that adds nothing does not ask again.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What a list tells the screen that shows it. */
    public interface ListEventListener {
        /** The last row was bound: load the next page, if there is one. */
        default void onLoadMore() {
        }

        default void onRetryFinished() {
        }

        default void onDataRefreshed() {
        }

        default void onDataCleared() {
        }
    }

    @Nullable
    private ListEventListener eventListener;
    private int loadMoreCount = -1;

    public void setEventListener(@Nullable ListEventListener listener) {
        eventListener = listener;
    }

    /** The list was replaced: the next bind of its last row asks for more again. */
    public void resetState() {
        loadMoreCount = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int count = getItemCount();
        if (eventListener != null && position == count - 1 && count != loadMoreCount) {
            loadMoreCount = count;
            eventListener.onLoadMore();
        }
    }
}
