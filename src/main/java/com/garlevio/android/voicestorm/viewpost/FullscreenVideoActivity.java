/*
 * Plays a video full screen in a VideoView, taking the link from the intent's extras. Playback
 * starts in onCreate. The result code tells the caller why the activity closed: either the video
 * reached its end, or the configuration turned to portrait.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.dsapi.v1.type.DsApiImageInfo;

/**
 * Plays a post's video full screen. It ends with RESULT_VIDEO_ENDED when the video is over, and
 * with RESULT_ORIENTATION_CHANGE when the device turns back upright, so the post plays on inline.
 */
public class FullscreenVideoActivity extends AppCompatActivity {
    /**
     * Leaving by Back sets no result, so the caller then sees RESULT_CANCELED.
     */
    public static final int RESULT_VIDEO_ENDED = 1;
    public static final int RESULT_ORIENTATION_CHANGE = 2;
    private static final String EXTRA_VIDEO_URL = "com.garlevio.android.voicestorm.VideoUrl";

    /**
     * Only the media's url is kept, and the bundle must become the launching intent's extras,
     * since onCreate reads the link from there.
     */
    public static Bundle createArguments(DsApiImageInfo media) {
        Bundle args = new Bundle();
        args.putString(EXTRA_VIDEO_URL, media.url);
        return args;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        // The listener is set before start, so every natural end is reported as
        // RESULT_VIDEO_ENDED.
        video.setOnCompletionListener(player -> {
            setResult(RESULT_VIDEO_ENDED);
            finish();
        });
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_VIDEO_URL)));
        video.start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setResult(RESULT_ORIENTATION_CHANGE);
            finish();
        }
    }
}
