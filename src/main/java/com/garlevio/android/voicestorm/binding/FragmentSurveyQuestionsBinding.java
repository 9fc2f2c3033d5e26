/*
 * Hands its binding component and one root view straight to PlainBinding, declaring no views or
 * variables itself.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSurveyQuestionsBinding extends PlainBinding {
    public FragmentSurveyQuestionsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
