/*
 * Builds its children in code: a square avatar, then a vertical column of name, channel and
 * comment lines that takes the remaining width. setAuthor fills it for a network author, with no
 * image and no tap. bind fills it for an app user, loading the avatar and wiring the tap. Each
 * method overwrites the avatar, the tap and all three lines, so a reused view keeps nothing of its
 * earlier data.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.type.DsApiPostAuthor;

/**
 * Author of a post or share: avatar, name, channel and comment. A tap on the avatar opens the
 * author's profile.
 */
public class AuthorView extends LinearLayout {
    private final ImageView avatar;
    private final TextView name;
    private final TextView channel;
    private final TextView comment;

    public AuthorView(Context context) {
        this(context, null);
    }

    public AuthorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 40dp is converted to pixels and used for both width and height, so the avatar is square.
        int size = DimensionUtils.dpToPx(context, 40f);
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // The 8dp left padding separates the text column from the avatar.
        texts.setPadding(DimensionUtils.dpToPx(context, 8f), 0, 0, 0);
        name = new DsTextView(context);
        channel = new DsTextView(context);
        comment = new DsTextView(context);
        texts.addView(name);
        texts.addView(channel);
        texts.addView(comment);
        // Width 0 with weight 1 gives the column all the width left after the avatar.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** The author of a post from a social network. */
    public void setAuthor(@Nullable DsApiPostAuthor author, @Nullable String provider) {
        // Clearing the image and the click listener stops a view earlier filled by bind from still
        // showing and opening the old profile.
        ImageLoader.clear(avatar);
        avatar.setOnClickListener(null);
        ViewUtils.setText(name, author == null ? null : author.author);
        ViewUtils.setText(channel, provider);
        ViewUtils.setText(comment, null);
    }

    public void bind(long userId, String displayName, @Nullable String channelName, @Nullable String commentText,
                     @Nullable String profileImageUrl, @Nullable CharSequence channelsDescription) {
        ImageLoader.load(avatar, profileImageUrl);
        // The lambda captures this call's userId, so a later bind replaces the target along with
        // the listener.
        avatar.setOnClickListener(v -> ActivityLauncher.openProfile(getContext(), userId));
        ViewUtils.setText(name, displayName);
        ViewUtils.setText(channel, channelName);
        // Accessibility reads channelsDescription for the channel line instead of its visible
        // text.
        channel.setContentDescription(channelsDescription);
        ViewUtils.setText(comment, commentText);
    }
}
