package com.garlevio.android.voicestorm.binding;

import android.view.View;

/**
 * The title block of the recover screen (login_title_helper).
 */
public abstract class LoginRecoverHeaderBinding extends PlainBinding {
    protected LoginRecoverHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
