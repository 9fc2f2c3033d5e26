/*
 * Maps nine id-tagged views of a notification row into slots 1 to 9, with the root at 0. It passes
 * them in that fixed order to NotificationItemBinding, cast to View, ImageView, AwardIconView or
 * TextView. It then clears the root's tag and stores the binding on the root so it can be found
 * from the view.
 */
package com.garlevio.android.voicestorm.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garlevio.android.voicestorm.customviews.AwardIconView;

import edu.ohsu.now.R;

public class ItemNotificationBinding extends NotificationItemBinding {
    /**
     * Slot numbers must line up with the casts in the private constructor. For example
     * notification_award at 5 becomes the AwardIconView, so swapping two entries would pass the
     * wrong view or throw ClassCastException.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.notification_item_background, 1);
        VIEWS_WITH_IDS.put(R.id.notification_item_content, 2);
        VIEWS_WITH_IDS.put(R.id.notification_unread_indicator, 3);
        VIEWS_WITH_IDS.put(R.id.notification_avatar, 4);
        VIEWS_WITH_IDS.put(R.id.notification_award, 5);
        VIEWS_WITH_IDS.put(R.id.notification_description, 6);
        VIEWS_WITH_IDS.put(R.id.notification_body, 7);
        VIEWS_WITH_IDS.put(R.id.notification_date, 8);
        VIEWS_WITH_IDS.put(R.id.notification_action, 9);
    }

    public ItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the nine ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS));
    }

    private ItemNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (ImageView) bindings[4]
                , (AwardIconView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
