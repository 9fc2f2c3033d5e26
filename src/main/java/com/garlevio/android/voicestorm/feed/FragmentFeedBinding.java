/*
 * Data-binding class for the feed screen's layout, holding its header container, post list and
 * load-more progress view as final fields set once by the constructor; inflate lets
 * DataBindingUtil build the generated subclass for the fragment_feed layout.
 */
package com.garlevio.android.voicestorm.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.binding.PlainBinding;

import edu.ohsu.now.R;

/**
 * A feed of posts.
 */
public abstract class FragmentFeedBinding extends PlainBinding {
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final RecyclerView feedList;
    @NonNull
    public final View loadMoreProgress;

    protected FragmentFeedBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerContainer, RecyclerView feedList, View loadMoreProgress) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.feedList = feedList;
        this.loadMoreProgress = loadMoreProgress;
    }

    /**
     * The return type is inferred from the declared type, so fragment_feed must be a data-binding
     * layout whose generated class extends this one, or the result fails its cast at runtime.
     */
    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feed, root, attachToRoot);
    }
}
