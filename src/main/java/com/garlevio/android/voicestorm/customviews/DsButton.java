/*
 * An AppCompat button with no behaviour of its own; the two constructors support creation in code
 * and inflation from layout XML.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the app's screens and lists.
 */
public class DsButton extends AppCompatButton {
    public DsButton(Context context) {
        super(context);
    }

    public DsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
