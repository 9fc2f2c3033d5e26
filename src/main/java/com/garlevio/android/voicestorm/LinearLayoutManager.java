/*
 * Passes both constructors straight to the library's LinearLayoutManager and adds no behaviour of
 * its own.
 */
package com.garlevio.android.voicestorm;

import android.content.Context;

/**
 * The app's linear list layout.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        // Uses the library defaults: vertical and not reversed.
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
