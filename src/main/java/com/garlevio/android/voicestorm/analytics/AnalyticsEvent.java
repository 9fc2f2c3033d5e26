package com.garlevio.android.voicestorm.analytics;

import java.util.Arrays;

/**
 * Something the user did that the app records: the event's name and its values.
 */
public abstract class AnalyticsEvent {
    private final Object[] values;

    protected AnalyticsEvent(Object... values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(values);
    }
}
