package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

import java.util.Arrays;

/**
 * Reads attributes from the style that a theme attribute points to.
 */
public class TypedAttributes {
    private final Context context;
    private final int styleAttr;
    private final int[] attrs;
    public TypedArray typedArray;

    public TypedAttributes(Context context, @AttrRes int styleAttr, @AttrRes int... attrs) {
        this.context = context;
        this.styleAttr = styleAttr;
        // obtainStyledAttributes needs the attributes sorted by id
        this.attrs = attrs.clone();
        Arrays.sort(this.attrs);
    }

    /** @return false when the theme does not point the style attribute at a style */
    public boolean load() {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(styleAttr, value, true) || value.resourceId == 0) {
            return false;
        }
        typedArray = context.obtainStyledAttributes(value.resourceId, attrs);
        return true;
    }

    /** Index of the attribute in {@link #typedArray}. */
    public int indexOf(@AttrRes int attr) {
        return Arrays.binarySearch(attrs, attr);
    }

    public void recycle() {
        if (typedArray != null) {
            typedArray.recycle();
            typedArray = null;
        }
    }
}
