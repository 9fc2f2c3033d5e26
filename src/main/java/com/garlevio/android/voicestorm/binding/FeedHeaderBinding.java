/*
 * Plain view binding for the feed header, with no data-binding variables or rebind cycle. inflate
 * creates the view, and the private constructor looks up the title, category label and
 * subscription button by id. The root is kept so getRoot can return it.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlevio.android.voicestorm.customviews.SubscriptionButton;

import edu.ohsu.now.R;

/**
 * The header of a category's feed (feed_header, a layout without data binding): its title, the
 * category label and the subscription button.
 */
public final class FeedHeaderBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View categoryLabel;
    @NonNull
    public final SubscriptionButton subscriptionButton;

    /**
     * Private, so instances come from inflate. The ids must exist in feed_header, or findViewById
     * returns null.
     */
    private FeedHeaderBinding(@NonNull View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.feed_header_title);
        this.categoryLabel = root.findViewById(R.id.feed_header_category_label);
        this.subscriptionButton = root.findViewById(R.id.feed_header_subscription);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params. The view is added by hand when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.feed_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FeedHeaderBinding(root);
    }
}
