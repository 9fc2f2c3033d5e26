/*
 * Binding with no fields of its own; the component and single root view go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SurveyQuestionLayoutBinding extends PlainBinding {
    public SurveyQuestionLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
