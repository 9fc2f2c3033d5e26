/*
 * A button that adds no behaviour: both constructors only forward to AppCompatButton, so it acts
 * exactly as its superclass.
 */
package com.garlevio.dscore.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The main action button of a screen.
 */
public class PrimaryButton extends AppCompatButton {
    public PrimaryButton(Context context) {
        super(context);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
