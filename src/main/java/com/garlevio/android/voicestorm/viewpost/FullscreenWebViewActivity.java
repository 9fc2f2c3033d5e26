package com.garlevio.android.voicestorm.viewpost;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * A web page (a document, a media page) full screen, in the app. One is open at a time.
 */
public class FullscreenWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "com.garlevio.android.voicestorm.Url";
    private static WeakReference<FullscreenWebViewActivity> current = new WeakReference<>(null);

    /** Closes the page open full screen, if any. */
    public static void closeFullScreen() {
        FullscreenWebViewActivity activity = current.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<>(this);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) {
            current.clear();
        }
        super.onDestroy();
    }
}
