/*
 * Keeps a subscribed flag and reflects it in the button's selected state and its label; toggle
 * flips the flag through setIsSubscribed.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import edu.ohsu.now.R;

/**
 * Subscribe / unsubscribe button of a feed category.
 */
public class SubscriptionButton extends AppCompatButton {
    private boolean subscribed;

    public SubscriptionButton(Context context) {
        super(context);
        // Starting unsubscribed sets the label and selected state before any caller does.
        setIsSubscribed(false);
    }

    public SubscriptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsSubscribed(false);
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setIsSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
        setSelected(subscribed);
        setText(subscribed ? R.string.category_subscribed : R.string.category_subscribe);
    }

    public void toggle() {
        // Changes only local state and appearance; no listener is told.
        setIsSubscribed(!subscribed);
    }
}
