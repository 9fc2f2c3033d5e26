/*
 * Holds the headline, message, call-to-action and progress views that a subclass such as
 * ActivityBroadcastPopupBinding finds and passes in; it has no variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The popup of an urgent broadcast.
 */
public abstract class BroadcastPopupBinding extends PlainBinding {
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView callToAction;
    @NonNull
    public final View progress;

    /**
     * Stores the views as given; localFieldCount goes to PlainBinding.
     */
    protected BroadcastPopupBinding(Object bindingComponent, View root, int localFieldCount, TextView headline, TextView message, TextView callToAction, View progress) {
        super(bindingComponent, root, localFieldCount);
        this.headline = headline;
        this.message = message;
        this.callToAction = callToAction;
        this.progress = progress;
    }
}
