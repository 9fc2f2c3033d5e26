package com.garlevio.android.voicestorm.util;

import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

/**
 * View and text helpers shared by the lists and menus.
 */
public class ItemAnimators {
    /** The font family the theme names, or null for the platform default. */
    @Nullable
    public static Typeface getTypeface(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.fontFamily});
        String family = a.getString(0);
        a.recycle();
        return family == null ? null : Typeface.create(family, Typeface.NORMAL);
    }

    public static TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    public static void setTextAppearance(TextView textView, @StyleRes int style) {
        TextViewCompat.setTextAppearance(textView, style);
    }

    public static RecyclerView.ItemAnimator createItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        return animator;
    }
}
