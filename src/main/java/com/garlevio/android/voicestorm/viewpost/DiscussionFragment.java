package com.garlevio.android.voicestorm.viewpost;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.discussions.DiscussionCommentsFragment;

/**
 * The discussion of the post shown in full, put over the post.
 */
public class DiscussionFragment extends DiscussionCommentsFragment {
    public static final String TAG = "DiscussionFragment";

    public static DiscussionFragment newInstance(String postId) {
        DiscussionFragment fragment = new DiscussionFragment();
        fragment.setArguments(BundleBuilder.create().putString(ARG_POST_ID, postId).build());
        return fragment;
    }
}
