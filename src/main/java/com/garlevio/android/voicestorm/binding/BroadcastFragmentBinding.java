/*
 * Exposes the content container, list and empty view of the manager's broadcast list, plus
 * fragment and branding variables that subclasses bind; inflate creates it from
 * fragment_manager_broadcast.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;

import edu.ohsu.now.R;

/**
 * The manager's list of sent broadcasts.
 */
public abstract class BroadcastFragmentBinding extends PlainBinding {
    @NonNull
    public final View contentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @Nullable
    protected ManagerBroadcastFragment mFragment;
    /**
     * Branding value for subclasses; it is 0, Java's default, until set.
     */
    protected int mBranding;

    /**
     * Stores the three views in order; contentContainer and emptyView are both plain View, so
     * swapped arguments would compile.
     */
    protected BroadcastFragmentBinding(Object bindingComponent, View root, int localFieldCount, View contentContainer, RecyclerView recyclerView, View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setFragment(@Nullable ManagerBroadcastFragment fragment);

    public abstract void setBranding(int branding);

    @NonNull
    public static BroadcastFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to BroadcastFragmentBinding, so the layout's binding class must
        // extend it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_manager_broadcast, root, attachToRoot);
    }
}
