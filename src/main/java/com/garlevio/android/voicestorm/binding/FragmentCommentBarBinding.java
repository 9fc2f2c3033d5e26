/*
 * Holds the comment action bar's buttons for replies, reply, edit, delete and likes. They are
 * looked up by id in an inflated fragment_comment_bar root, and inflate creates that root and can
 * attach it to a parent.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

/**
 * A comment's actions.
 */
public class FragmentCommentBarBinding extends PlainBinding {
    @NonNull
    public final Button repliesButton;
    @NonNull
    public final Button replyButton;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final Button likesButton;

    /**
     * The root must come from fragment_comment_bar for each findViewById to find its button. The
     * component may be null, which is what inflate passes.
     */
    public FragmentCommentBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        repliesButton = root.findViewById(R.id.replies_button);
        replyButton = root.findViewById(R.id.reply_button);
        editButton = root.findViewById(R.id.edit_button);
        deleteButton = root.findViewById(R.id.delete_button);
        likesButton = root.findViewById(R.id.likes_button);
    }

    @NonNull
    public static FragmentCommentBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. With attachToParent true the view is added
        // afterwards, so the parent must then be non-null.
        FragmentCommentBarBinding binding = new FragmentCommentBarBinding(null, inflater.inflate(R.layout.fragment_comment_bar, parent, false));
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
