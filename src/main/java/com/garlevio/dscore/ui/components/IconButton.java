/*
 * An AppCompatImageButton with just the constructors for code and for layout inflation, adding no
 * behavior of its own.
 */
package com.garlevio.dscore.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image-only button, e.g. a screen's back button.
 */
public class IconButton extends AppCompatImageButton {
    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
