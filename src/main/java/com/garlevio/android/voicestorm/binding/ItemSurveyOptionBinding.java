/*
 * Setting variables does nothing here: setVariable returns true for every id and stores no value.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSurveyOptionBinding extends PlainBinding {
    public ItemSurveyOptionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
