package com.garlevio.android.voicestorm.analytics;

/**
 * Records the user's actions. There is no analytics service: events are queued in memory and
 * written to the log when AnalyticsManager flushes them.
 */
public final class Analytics {
    private Analytics() {
    }

    public static final class EventTracker {
        private EventTracker() {
        }

        public static void track(AnalyticsEvent event) {
            AnalyticsManager.getInstance().queue(event);
        }
    }
}
