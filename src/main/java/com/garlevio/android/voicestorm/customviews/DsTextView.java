/*
 * An AppCompat text view with no behaviour of its own; the two constructors support creation in
 * code and inflation from layout XML.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the app's screens and lists.
 */
public class DsTextView extends AppCompatTextView {
    public DsTextView(Context context) {
        super(context);
    }

    public DsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
