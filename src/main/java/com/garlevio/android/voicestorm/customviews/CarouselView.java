/*
 * A RecyclerView whose two constructors both set a horizontal LinearLayoutManager, so views
 * created in code or from XML scroll sideways. openPost is a static helper that starts the full
 * post screen for a post id.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;

/**
 * A row of posts that scrolls sideways.
 */
public class CarouselView extends RecyclerView {
    public interface OnCarouselClickListener {
        void onPostClicked(View view);
    }

    public CarouselView(Context context) {
        super(context);
        // false keeps items in normal order, starting at the left, instead of reversed.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /** Opens the post's screen. */
    public static void openPost(Context context, String postId) {
        // The post screen must read the id under this same key.
        ActivityLauncher.launch(context, ActivityLauncher.Destination.ViewPostFull,
                BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", postId).build());
    }
}
