package com.garlevio.android.voicestorm.messaging;

/**
 * Holds one value (a list, as its callers use it) and whether it is stale, that is, being
 * refreshed.
 */
public class GroupedList<T> {
    private T value;
    private boolean stale;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isStale() {
        return stale;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }
}
