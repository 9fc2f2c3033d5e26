/*
 * Exposes the row's single text view; inflate builds this binding from item_broadcast_detail_stats
 * through DataBindingUtil.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * A row of a broadcast's report.
 */
public abstract class ReportRowBinding extends PlainBinding {
    @NonNull
    public final TextView text;

    protected ReportRowBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    @NonNull
    public static ReportRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class by type inference, so the layout must map to a subclass
        // or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.item_broadcast_detail_stats, root, attachToRoot);
    }
}
