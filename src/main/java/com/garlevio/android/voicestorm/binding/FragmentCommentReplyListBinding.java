/*
 * Holds a comment's text, the container for its action bar and the list its replies go into. Each
 * view is looked up by id in an inflated fragment_comment_reply_list root, which inflate can
 * create and attach.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

/**
 * A comment, its action bar and its replies.
 */
public class FragmentCommentReplyListBinding extends PlainBinding {
    @NonNull
    public final TextView commentText;
    @NonNull
    public final FrameLayout commentBarContainer;
    @NonNull
    public final LinearLayout replyList;

    /**
     * The root must come from fragment_comment_reply_list for these ids to resolve. The component
     * may be null, as inflate passes.
     */
    public FragmentCommentReplyListBinding(DataBindingComponent component, View root) {
        super(component, root);
        commentText = root.findViewById(R.id.comment_text);
        commentBarContainer = root.findViewById(R.id.comment_bar_container);
        replyList = root.findViewById(R.id.reply_list);
    }

    @NonNull
    public static FragmentCommentReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params only. The later addView runs only when
        // attachToParent is true and needs a non-null parent.
        FragmentCommentReplyListBinding binding = new FragmentCommentReplyListBinding(null, inflater.inflate(R.layout.fragment_comment_reply_list, parent, false));
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
