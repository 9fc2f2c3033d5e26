/*
 * Exposes the bookmark list and its empty view, and inflates fragment_bookmark through
 * DataBindingUtil.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import edu.ohsu.now.R;

/**
 * The bookmarks screen.
 */
public abstract class BookmarkBinding extends PlainBinding {
    @NonNull
    public final RecyclerView bookmarkList;
    @NonNull
    public final View emptyView;

    /**
     * Stores the two views; PlainBinding gets the component, root and field count.
     */
    protected BookmarkBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView bookmarkList, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.bookmarkList = bookmarkList;
        this.emptyView = emptyView;
    }

    @NonNull
    public static BookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the layout's binding class for fragment_bookmark, and the return
        // casts it to BookmarkBinding, so that class must extend this one.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, root, attachToRoot);
    }
}
