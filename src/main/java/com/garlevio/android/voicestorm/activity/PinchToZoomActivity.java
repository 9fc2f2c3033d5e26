package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows an image on its own, full screen, to look at closely.
 */
public class PinchToZoomActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URL = "com.garlevio.android.voicestorm.ImageUrl";

    public static void start(Context context, String imageUrl) {
        context.startActivity(new Intent(context, PinchToZoomActivity.class).putExtra(EXTRA_IMAGE_URL, imageUrl));
    }

    /** A tap on the view opens the image on the whole screen. */
    public static void enablePinchToZoom(View view, String url) {
        view.setOnClickListener(v -> start(v.getContext(), url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_IMAGE_URL)).into(image);
    }
}
