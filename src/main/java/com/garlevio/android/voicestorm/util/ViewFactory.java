package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Views that lists make in code.
 */
public class ViewFactory {
    /** The row a list shows when it has nothing: the text, centred. */
    public static TextView createEmptyView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        int padding = DimensionUtils.dpToPx(context, 24f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
