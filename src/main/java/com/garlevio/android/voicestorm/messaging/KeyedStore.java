package com.garlevio.android.voicestorm.messaging;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values by key, in the order they were put, and whether they are stale, that is, being
 * refreshed.
 */
public class KeyedStore<K, V> {
    private final Map<K, V> values = new LinkedHashMap<>();
    private boolean stale;

    public void put(K key, V value) {
        values.put(key, value);
    }

    public V getByKey(K key) {
        return values.get(key);
    }

    public void removeByKey(K key) {
        values.remove(key);
    }

    public void clear() {
        values.clear();
    }

    public Set<K> keySet() {
        return values.keySet();
    }

    /** A new list of the values under the given keys, in their order; keys held by none are skipped. */
    public List<V> getValues(List<K> keys) {
        List<V> found = new ArrayList<>();
        for (K key : keys) {
            if (values.containsKey(key)) {
                found.add(values.get(key));
            }
        }
        return found;
    }

    public boolean isStale() {
        return stale;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }
}
