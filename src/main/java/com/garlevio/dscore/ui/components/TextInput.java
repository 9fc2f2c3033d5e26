/*
 * An edit field that adds no behaviour: both constructors only forward to AppCompatEditText, so it
 * acts exactly as its superclass.
 */
package com.garlevio.dscore.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field of a form.
 */
public class TextInput extends AppCompatEditText {
    public TextInput(Context context) {
        super(context);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
