/*
 * Builds Bundles by chaining put calls onto one Bundle that each builder holds from the moment a
 * factory creates it. Each put returns the builder, so calls can be chained. build returns that
 * same Bundle rather than a copy, so any put made after build still changes the Bundle already
 * handed out.
 */
package com.garlevio.android.voicestorm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Fluent builder of the Bundles that carry intent extras and fragment arguments.
 */
public final class BundleBuilder {
    private final Bundle bundle;

    private BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public static BundleBuilder create() {
        return new BundleBuilder(new Bundle());
    }

    /** A builder that starts with a copy of these values (none when null). */
    public static BundleBuilder from(@Nullable Bundle values) {
        // Copies the given mappings into a new Bundle, so puts on this builder leave the caller's
        // Bundle unchanged.
        return new BundleBuilder(values == null ? new Bundle() : new Bundle(values));
    }

    public Bundle build() {
        // Returns the Bundle this builder holds, so later puts on the builder still show up in it.
        return bundle;
    }

    public BundleBuilder putString(String key, @Nullable String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * Stores the constant's name, so that it reads back with getString as well as with
     * BaseFragment.getEnumArgument.
     */
    public BundleBuilder putEnum(String key, @Nullable Enum<?> value) {
        // A null value still stores the key, which then reads back as null.
        bundle.putString(key, value == null ? null : value.name());
        return this;
    }

    public BundleBuilder putBundle(String key, @Nullable Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, @Nullable Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putStringArrayList(String key, @Nullable ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public BundleBuilder putLongArray(String key, @Nullable long[] value) {
        bundle.putLongArray(key, value);
        return this;
    }

    public BundleBuilder putAll(@Nullable Bundle values) {
        // A null Bundle changes nothing; for keys present in both, the values from the given
        // Bundle replace those already held.
        if (values != null) {
            bundle.putAll(values);
        }
        return this;
    }
}
