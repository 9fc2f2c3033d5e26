/*
 * Holds the status text and like list found by id in the comment-likes layout; inflate creates the
 * root and can attach it to a parent.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

/**
 * Who liked a comment.
 */
public class ActivityDiscussionCommentLikesBinding extends PlainBinding {
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout likeList;

    public ActivityDiscussionCommentLikesBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById runs once here, so both fields keep the views that exist at construction.
        statusText = root.findViewById(R.id.status_text);
        likeList = root.findViewById(R.id.like_list);
    }

    @NonNull
    public static ActivityDiscussionCommentLikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false uses it only for layout params, and the binding component is
        // null.
        ActivityDiscussionCommentLikesBinding binding = new ActivityDiscussionCommentLikesBinding(null, inflater.inflate(R.layout.activity_discussion_comment_likes, parent, false));
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
