/*
 * Binds a layout that has several root views by passing the whole array and the component to
 * PlainBinding unchanged.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeSurveyOptionViewsBinding extends PlainBinding {
    public IncludeSurveyOptionViewsBinding(DataBindingComponent component, View[] roots) {
        super(component, roots);
    }
}
