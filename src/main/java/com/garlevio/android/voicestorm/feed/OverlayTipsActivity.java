package com.garlevio.android.voicestorm.feed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import edu.ohsu.now.R;

/** Tips over the main screen, shown once: a tap anywhere closes them. */
public class OverlayTipsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tips = new TextView(this);
        tips.setText(R.string.overlay_tips);
        tips.setPadding(48, 48, 48, 48);
        tips.setOnClickListener(v -> finish());
        setContentView(tips);
    }
}
