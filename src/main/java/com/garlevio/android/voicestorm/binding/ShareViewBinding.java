package com.garlevio.android.voicestorm.binding;

import android.view.View;

/**
 * The share bar of a feed post (include_share_view).
 */
public abstract class ShareViewBinding extends PlainBinding {
    protected ShareViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
