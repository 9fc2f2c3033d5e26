package com.garlevio.android.voicestorm.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.garlevio.android.voicestorm.VoiceStormApp;

/**
 * Opens links in a Custom Tab of the user's browser. An instance keeps a connection to the
 * browser while a screen may open links, so that they open faster.
 */
public class CustomTabHelper {
    @Nullable
    private final CustomTabsCallback callback;
    @Nullable
    private CustomTabsSession session;
    private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient client) {
            client.warmup(0);
            session = client.newSession(callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            session = null;
        }
    };

    public CustomTabHelper(@Nullable CustomTabsCallback callback) {
        this.callback = callback;
    }

    /** Opens the link from anywhere, in a new task. */
    public static void openUrl(String url) {
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.launchUrl(VoiceStormApp.getAppContext(), Uri.parse(url));
    }

    /** @return false when no browser offers Custom Tabs */
    public boolean bind(Context context) {
        String browser = CustomTabsClient.getPackageName(context, null);
        return browser != null && CustomTabsClient.bindCustomTabsService(context, browser, connection);
    }

    public void unbind(Context context) {
        context.unbindService(connection);
        session = null;
    }

    public CustomTabsIntent.Builder newBuilder() {
        return session != null ? new CustomTabsIntent.Builder(session) : new CustomTabsIntent.Builder();
    }

    public void launch(Context context, CustomTabsIntent intent, String url) {
        intent.launchUrl(context, Uri.parse(url));
    }
}
