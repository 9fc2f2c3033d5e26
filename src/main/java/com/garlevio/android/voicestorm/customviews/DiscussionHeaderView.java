package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiPost;

import edu.ohsu.now.R;

/**
 * Header of a post's discussion: likes, comments and share.
 */
public class DiscussionHeaderView extends LinearLayout {
    @Nullable
    private Callback callback;
    @Nullable
    private TextView commentsButton;

    /** Hears the taps on the header. */
    public interface Callback {
        void onDiscussionClick(DiscussionHeaderView view);
    }

    public DiscussionHeaderView(Context context) {
        super(context);
    }

    public DiscussionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /** Lines the top border up with the content, this far in from each side. */
    public void setHorizontalMarginsForTopBorder(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).leftMargin = margin;
            ((MarginLayoutParams) params).rightMargin = margin;
            setLayoutParams(params);
        }
    }

    /** Shows the post's discussion button; a tap on it reaches the callback. */
    public void bind(DsApiPost post, boolean showComments) {
        if (commentsButton == null) {
            commentsButton = new DsTextView(getContext());
            commentsButton.setId(R.id.post_discussion_comments);
            commentsButton.setText(R.string.view_post_discussion);
            commentsButton.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onDiscussionClick(this);
                }
            });
            addView(commentsButton);
        }
        commentsButton.setVisibility(showComments ? VISIBLE : GONE);
    }

    /** Turns the like button on or off, as while a like is being saved. */
    public void setEnabledForLike(boolean enabled) {
        View like = findViewById(R.id.post_like);
        if (like != null) {
            like.setEnabled(enabled);
        }
    }
}
