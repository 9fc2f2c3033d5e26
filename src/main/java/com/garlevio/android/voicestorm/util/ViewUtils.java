package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.VoiceStormApp;

/**
 * View and text helpers shared by the lists and menus.
 */
public class ViewUtils {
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

    /** Keeps typed text to at most so many characters. */
    public static class MaxLengthFilter extends InputFilter.LengthFilter {
        public MaxLengthFilter(int max) {
            super(max);
        }
    }

    /** Builds the label of a tab or a title. */
    public static class TextViewBuilder {
        private final TextView textView;

        public TextViewBuilder(Context context) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }

        public TextViewBuilder setTitle(CharSequence title) {
            textView.setText(title);
            return this;
        }

        /** Size in sp. */
        public TextViewBuilder setFontSize(int size) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        public TextView build() {
            return textView;
        }
    }

    /** List animations without the cross-fade on changed rows. */
    public static RecyclerView.ItemAnimator createItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        return animator;
    }

    /** The theme's background for a tappable row. */
    @Nullable
    public static Drawable getItemBackground() {
        TypedArray a = VoiceStormApp.getAppContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        Drawable background = a.getDrawable(0);
        a.recycle();
        return background;
    }

    public static ColorStateList getAccentColorStateList(Context context) {
        return ColorStateList.valueOf(VoiceStormApp.getAccentColor());
    }

    /** Shows the text, or hides the view when there is none; a missing view is passed over. */
    public static void setText(@Nullable TextView textView, @Nullable CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setHtmlText(TextView textView, @Nullable String html) {
        setText(textView, html == null ? null : DimensionUtils.fromHtml(html));
    }

    /** Hides the views given; null entries are passed over. */
    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static boolean hasVisibleChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
