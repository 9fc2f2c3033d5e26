package com.garlevio.android.voicestorm.media;

import android.media.MediaScannerConnection;

import com.garlevio.android.voicestorm.VoiceStormApp;

/**
 * Adds media files to the device's media store, so galleries show them.
 */
public class MediaScanner {
    public static void scan(VideoSource source) {
        MediaScannerConnection.scanFile(VoiceStormApp.getAppContext(), new String[]{source.getUri().getPath()}, null, null);
    }
}
