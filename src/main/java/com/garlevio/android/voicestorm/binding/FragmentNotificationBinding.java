/*
 * Maps a notification list layout's root, list and load-more progress view into its superclass,
 * then lets the data binding runtime set the list's adapter. setVariable routes id 3 to
 * setAdapter, which stores the adapter, puts it on the RecyclerView straight away and posts a
 * property-change notice.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.notification.NotificationFragment;

import edu.ohsu.now.R;

public class FragmentNotificationBinding extends NotificationListBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.notification_list, 1);
        VIEWS_WITH_IDS.put(R.id.notification_load_more_progress, 2);
    }

    public FragmentNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, the list at 1, the progress view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private FragmentNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void setAdapter(@Nullable NotificationFragment.NotificationAdapter adapter) {
        this.mAdapter = adapter;
        // Set here rather than in a rebind pass; a null adapter detaches the current one from the
        // list.
        notificationList.setAdapter(adapter);
        notifyPropertyChanged(3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 3) {
            setAdapter((NotificationFragment.NotificationAdapter) variable);
            return true;
        }
        return false;
    }
}
