/*
 * Adds nothing to CollapsingToolbarLayout: its constructor passes the context and attributes
 * straight through, so the view can be declared in layout XML.
 */
package com.garlevio.android.voicestorm.customlayouts;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The collapsing toolbar of the activity header (activity_layout). */
public class MyCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public MyCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
