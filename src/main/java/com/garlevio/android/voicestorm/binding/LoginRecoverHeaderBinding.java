package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The title block of the recover screen (login_title_helper).
 */
public abstract class LoginRecoverHeaderBinding extends ViewDataBinding {
    protected LoginRecoverHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
