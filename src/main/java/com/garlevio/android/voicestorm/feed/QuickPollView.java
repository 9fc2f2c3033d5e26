package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.dsapi.v1.type.DsApiPost;

/** The quick poll of a feed post (item_feed): its question. */
public class QuickPollView extends LinearLayout {
    @Nullable
    private PollOptionGroupView.Listener listener;

    public QuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(@Nullable PollOptionGroupView.Listener listener) {
        this.listener = listener;
    }

    public void bind(DsApiPost post) {
        removeAllViews();
        TextView question = new DsTextView(getContext());
        question.setText(post.survey.title);
        addView(question);
    }
}
