package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.android.voicestorm.util.ImageLoader;

/** An image on the whole screen, to look at closely. */
public class PinchToZoomActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "com.garlevio.android.voicestorm.Url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, PinchToZoomActivity.class).putExtra(EXTRA_URL, url));
    }

    /** A tap on the view opens the image on the whole screen. */
    public static void enablePinchToZoom(View view, String url) {
        view.setOnClickListener(v -> start(v.getContext(), url));
import com.bumptech.glide.Glide;

/**
 * Shows an image on its own, full screen, to look at closely.
 */
public class PinchToZoomActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URL = "com.garlevio.android.voicestorm.ImageUrl";

    public static void start(Activity activity, String imageUrl) {
        activity.startActivity(new Intent(activity, PinchToZoomActivity.class).putExtra(EXTRA_IMAGE_URL, imageUrl));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImageLoader.load(imageView, getIntent().getStringExtra(EXTRA_URL));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(image);
    }
}
