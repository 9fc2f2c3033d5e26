/*
 * Shows one navigation item through an icon, a title and a badge, and keeps them current by
 * listening to the item's iconColor and badgeText observables. setNavigationItem moves the shared
 * itemChanged callback from the old item to the new one and then binds at once. After that, each
 * change in either observable runs bindItem again. A null item detaches the listeners and leaves
 * the views as they were.
 */
package com.garlevio.android.voicestorm.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.TabbedNavActivity;

/** One tab of the main screen: its icon in the item's colour, its title and its unread badge. */
public class ItemNavMenuViewBinding extends PlainBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView badge;
    @Nullable
    private TabbedNavActivity.NavItem<? extends Fragment> navigationItem;
    /**
     * A single callback instance is shared by both observables and by every item, so this same
     * object can be removed in setNavigationItem. It ignores which property changed and redraws
     * everything.
     */
    private final Observable.OnPropertyChangedCallback itemChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindItem();
        }
    };

    public ItemNavMenuViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so the four slots, root at 0 and icon, title and badge at 1 to 3,
        // are filled from the views' binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemNavMenuViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        icon = (ImageView) bindings[1];
        title = (TextView) bindings[2];
        badge = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        icon.setTag(null);
        title.setTag(null);
        badge.setTag(null);
        setRootTag(root);
    }

    public void setNavigationItem(@Nullable TabbedNavActivity.NavItem<? extends Fragment> item) {
        // Detach from the previous item first; otherwise that item's changes would keep redrawing
        // this row after it shows another item.
        if (navigationItem != null) {
            navigationItem.iconColor.removeOnPropertyChangedCallback(itemChanged);
            navigationItem.badgeText.removeOnPropertyChangedCallback(itemChanged);
        }
        navigationItem = item;
        if (item != null) {
            item.iconColor.addOnPropertyChangedCallback(itemChanged);
            item.badgeText.addOnPropertyChangedCallback(itemChanged);
        }
        bindItem();
    }

    private void bindItem() {
        TabbedNavActivity.NavItem<? extends Fragment> item = navigationItem;
        // With no item set, the views keep whatever they last showed.
        if (item == null) {
            return;
        }
        icon.setImageDrawable(item.icon);
        Integer color = item.iconColor.get();
        // A null colour clears the icon tint, so the drawable keeps its own colours. The title
        // then keeps its previous colour because setTextColor is skipped.
        ImageViewCompat.setImageTintList(icon, color == null ? null : ColorStateList.valueOf(color));
        if (color != null) {
            title.setTextColor(color);
        }
        title.setText(item.title);
        String badgeText = item.badgeText.get();
        badge.setText(badgeText);
        // Only a null badge text hides the badge; an empty string still leaves it visible.
        badge.setVisibility(badgeText == null ? View.GONE : View.VISIBLE);
    }
}
