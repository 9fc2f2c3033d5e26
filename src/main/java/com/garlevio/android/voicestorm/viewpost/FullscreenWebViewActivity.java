package com.garlevio.android.voicestorm.viewpost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** A post's media on the whole screen, in a web view; one at a time. */
public class FullscreenWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "com.garlevio.android.voicestorm.Url";
    private static FullscreenWebViewActivity shown;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, FullscreenWebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    /** Leaves the full screen, if it is shown. */
    public static void closeFullScreen() {
        if (shown != null) {
            shown.finish();
import java.lang.ref.WeakReference;

/**
 * A web page (a document, a media page) full screen, in the app. One is open at a time.
 */
public class FullscreenWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "com.garlevio.android.voicestorm.Url";
    private static WeakReference<FullscreenWebViewActivity> current = new WeakReference<>(null);

    /** Closes the page open full screen, if any. */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        shown = this;
        current = new WeakReference<>(this);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        if (shown == this) {
            shown = null;
        }

        if (current.get() == this) {
            current.clear();
        }
        super.onDestroy();
    }
}
