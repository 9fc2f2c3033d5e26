package com.garlevio.android.voicestorm;

import android.os.SystemClock;
import android.util.Log;

/** Measures, once, how long the app took from start to showing the first feed. */
public class FeedLoadTracker {
    private static final FeedLoadTracker instance = new FeedLoadTracker();
    private final long startTime = SystemClock.elapsedRealtime();
    private boolean reported;

    public static FeedLoadTracker getInstance() {
        return instance;
    }

    public boolean isReported() {
        return reported;
    }

    public void report() {
        reported = true;
        Log.i("FeedLoadTracker", "first feed shown after " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
