/*
 * Base for the statistics banner binding: it declares a protected statistics field and leaves
 * setStatistics abstract, so each subclass decides how the value reaches its views.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiPostStatistics;

public abstract class PostStatisticsBindingBase extends ViewDataBinding {
    @Nullable
    protected DsApiPostStatistics statistics;

    protected PostStatisticsBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setStatistics(@Nullable DsApiPostStatistics statistics);
}
