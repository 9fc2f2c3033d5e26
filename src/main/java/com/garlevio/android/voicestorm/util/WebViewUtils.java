package com.garlevio.android.voicestorm.util;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.garlevio.android.voicestorm.customviews.CustomWebView;

/**
 * Web views that show a post's HTML body.
 */
public class WebViewUtils {
    /** A web view filling the container, added to it. */
    public static CustomWebView createWebView(ViewGroup container) {
        CustomWebView webView = new CustomWebView(container.getContext());
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return webView;
    }

    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
