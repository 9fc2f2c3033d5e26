package com.garlevio.android.voicestorm.imagequickpoll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.garlevio.dsapi.v1.type.DsApiPost;

/** The image quick poll of a feed post (item_feed): one image an option; a tap on one reaches the listener. */
public class ImageQuickPollView extends LinearLayout {
    @Nullable
    private PollOptionGroupView.Listener listener;

    public ImageQuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPollOptionImageClickListener(@Nullable PollOptionGroupView.Listener listener) {
        this.listener = listener;
    }

    /** Shows the poll's options, the post's images. */
    public void bind(DsApiPost post) {
        removeAllViews();
        PollOptionGroupView group = new PollOptionGroupView(getContext(), new ImageQuickPollViewModel(post.survey, post.images));
        for (int i = 0; i < post.images.size(); i++) {
            ImageView option = new ImageView(getContext());
            int index = i;
            option.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPollOptionImageClick(group, post.survey.id, index);
                }
            });
            // the options share the width, each as tall as its image at that width
            option.setAdjustViewBounds(true);
            option.setPadding(4, 4, 4, 4);
            group.addView(option, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Glide.with(this).load(post.images.get(i).url).into(option);
        }
        addView(group);
    }
}
