/*
 * Exposes the notification list, its load-more progress view and the current adapter. inflate
 * builds the concrete binding from the fragment_notification layout through DataBindingUtil and
 * returns it as this abstract type.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.notification.NotificationFragment;

import edu.ohsu.now.R;

/**
 * The notification list.
 */
public abstract class NotificationListBinding extends PlainBinding {
    @NonNull
    public final RecyclerView notificationList;
    @NonNull
    public final View loadMoreProgress;
    /**
     * Never set in this class; getAdapter returns it as it is, null included.
     */
    @Nullable
    protected NotificationFragment.NotificationAdapter mAdapter;

    protected NotificationListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView notificationList, View loadMoreProgress) {
        super(bindingComponent, root, localFieldCount);
        this.notificationList = notificationList;
        this.loadMoreProgress = loadMoreProgress;
    }

    public abstract void setAdapter(@Nullable NotificationFragment.NotificationAdapter adapter);

    @Nullable
    public NotificationFragment.NotificationAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static NotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If the layout maps to a binding that is not a NotificationListBinding, a
        // ClassCastException follows. With a null root, nothing is attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notification, root, attachToRoot);
    }
}
