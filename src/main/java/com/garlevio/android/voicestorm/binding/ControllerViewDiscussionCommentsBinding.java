/*
 * Holds the views of the discussion comments layout: follow, older and newer buttons, the comment
 * list, a status text and a container for the new-comment bar. Each view is found by id in an
 * already inflated root. Callers either construct it around a root they inflated or call inflate,
 * which inflates the layout and can attach it to a parent.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

/**
 * The discussion's comments, with paging and following, and the place of the new comment's bar.
 */
public class ControllerViewDiscussionCommentsBinding extends PlainBinding {
    @NonNull
    public final Button followButton;
    @NonNull
    public final Button olderButton;
    @NonNull
    public final LinearLayout commentList;
    @NonNull
    public final Button newerButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout newCommentContainer;

    /**
     * The root must come from controller_view_discussion_comments for each findViewById to
     * resolve. The component may be null, which is what inflate passes.
     */
    public ControllerViewDiscussionCommentsBinding(DataBindingComponent component, View root) {
        super(component, root);
        followButton = root.findViewById(R.id.follow_button);
        olderButton = root.findViewById(R.id.older_button);
        commentList = root.findViewById(R.id.comment_list);
        newerButton = root.findViewById(R.id.newer_button);
        statusText = root.findViewById(R.id.status_text);
        newCommentContainer = root.findViewById(R.id.new_comment_container);
    }

    @NonNull
    public static ControllerViewDiscussionCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. The view is added by
        // hand below only when attachToParent is true, so that case needs a non-null parent.
        ControllerViewDiscussionCommentsBinding binding = new ControllerViewDiscussionCommentsBinding(null, inflater.inflate(R.layout.controller_view_discussion_comments, parent, false));
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
