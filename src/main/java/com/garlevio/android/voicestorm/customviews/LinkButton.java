/*
 * An AppCompat button with no behaviour of its own; the two constructors support creation in code
 * and inflation from layout XML.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that shows a post's link.
 */
public class LinkButton extends AppCompatButton {
    public LinkButton(Context context) {
        super(context);
    }

    public LinkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
