/*
 * Abstract binding base for the broadcast detail screen. It holds the FrameLayout that a subclass
 * finds and passes in as the content container.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A broadcast: its content view and attached media.
 */
public abstract class FragmentBroadcastDetailBinding extends PlainBinding {
    @NonNull
    public final FrameLayout content;

    protected FragmentBroadcastDetailBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }
}
