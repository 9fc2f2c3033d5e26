package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImageLoader.load(imageView, getIntent().getStringExtra(EXTRA_URL));
    }
}
