/*
 * Wraps a file URI as a video source; only fromFile can make one because the constructor is
 * private, and toString gives the URI text.
 */
package com.garlevio.android.voicestorm.media;

import android.net.Uri;

import java.io.File;

/**
 * Where a video is read from.
 */
public class VideoSource {
    private final Uri uri;

    private VideoSource(Uri uri) {
        this.uri = uri;
    }

    public static VideoSource fromFile(File file) {
        return new VideoSource(Uri.fromFile(file));
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
