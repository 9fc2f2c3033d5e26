/*
 * Looks up five views by id under the given root and exposes them as final fields, without
 * mapBindings or a view-id table. inflate builds one from the layout with no binding component.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import edu.ohsu.now.R;

/**
 * The bar that writes a comment, a reply or an edit, with mention suggestions.
 */
public class FragmentNewCommentBinding extends PlainBinding {
    @NonNull
    public final TextView targetText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout mentionList;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final Button sendButton;

    public FragmentNewCommentBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup needs its id to be present in the layout under root, since findViewById
        // returns null otherwise.
        targetText = root.findViewById(R.id.target_text);
        cancelButton = root.findViewById(R.id.cancel_button);
        mentionList = root.findViewById(R.id.mention_list);
        commentInput = root.findViewById(R.id.comment_input);
        sendButton = root.findViewById(R.id.send_button);
    }

    @NonNull
    public static FragmentNewCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the binding is built before the root joins the parent;
        // when attachToParent is true, parent must not be null.
        FragmentNewCommentBinding binding = new FragmentNewCommentBinding(null, inflater.inflate(R.layout.fragment_new_comment, parent, false));
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
