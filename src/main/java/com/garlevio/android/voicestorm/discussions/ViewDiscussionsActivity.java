/*
 * Hosts one discussion fragment in a plain FrameLayout. start packs the post id and an optional
 * tab context into the intent. onCreate treats the tab context as the class name of the fragment
 * to create, falling back to DiscussionCommentsFragment, and passes all the intent's extras to it
 * as arguments.
 */
package com.garlevio.android.voicestorm.discussions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import edu.ohsu.now.R;

/**
 * A post's discussion on a screen of its own, showing the tab named by its tab context (the
 * comments when none is named).
 */
public class ViewDiscussionsActivity extends AppCompatActivity {
    public static final String EXTRA_TAB_CONTEXT = "com.garlevio.android.voicestorm.TabContext";

    public static void start(Context context, String postId, @Nullable String tabContext) {
        Intent intent = new Intent(context, ViewDiscussionsActivity.class)
                .putExtra(DiscussionCommentsFragment.ARG_POST_ID, postId)
                .putExtra(EXTRA_TAB_CONTEXT, tabContext);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.discussion_title);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment itself, so adding another would
        // stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        String tab = getIntent().getStringExtra(EXTRA_TAB_CONTEXT);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), tab != null ? tab : DiscussionCommentsFragment.class.getName());
        fragment.setArguments(getIntent().getExtras());
        // The tab context also serves as the fragment's tag, null when absent; commitNow adds the
        // fragment before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, tab).commitNow();
    }
}
