package com.garlevio.android.voicestorm.util;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import edu.ohsu.now.R;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    /** Loads the image, showing the placeholder meanwhile and when it fails or there is none. */
    public static void load(ImageView view, @Nullable String url) {
        Glide.with(view)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user))
                .into(view);
    }

    /** Stops any load into the view and shows the placeholder. */
    public static void clear(ImageView view) {
        Glide.with(view).clear(view);
        view.setImageResource(R.drawable.ic_user);
    }
}
