/*
 * An AppCompat check box that adds no behaviour of its own; its two constructors support creation
 * in code and inflation from layout XML.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box of the post and share lists.
 */
public class DsApiCheckBox extends AppCompatCheckBox {
    public DsApiCheckBox(Context context) {
        super(context);
    }

    public DsApiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
