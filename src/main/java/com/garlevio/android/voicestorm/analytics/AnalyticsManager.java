/*
 * One shared queue of events; flush logs each under the Analytics tag and then empties it.
 */
package com.garlevio.android.voicestorm.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tracked events until they are flushed to the log.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    private final List<AnalyticsEvent> queue = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * Both methods lock the manager, so an event queued during a flush waits and is kept for the
     * next flush.
     */
    synchronized void queue(AnalyticsEvent event) {
        queue.add(event);
    }

    public synchronized void flush() {
        for (AnalyticsEvent event : queue) {
            Log.i("Analytics", event.toString());
        }
        queue.clear();
    }
}
