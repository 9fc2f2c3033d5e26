package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiPostAuthor;

/**
 * Author of a post or share: avatar, name and channel.
 */
public class AuthorView extends LinearLayout {
    private TextView nameView;

    public AuthorView(Context context) {
        super(context);
    }

    public AuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the author's name; the provider names no avatar here. */
    public void setAuthor(@Nullable DsApiPostAuthor author, @Nullable String provider) {
        if (nameView == null) {
            nameView = new TextView(getContext());
            addView(nameView);
        }
        nameView.setText(author != null ? author.author : null);
    }
}
