package com.garlevio.android.voicestorm.callback.listener;

import android.widget.CompoundButton;

/** Hands a bound button's checked change to its binding, with the id of the listener that saw it. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Listener listener;
    private final int sourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        listener.handleCheckedChange(sourceId, view, isChecked);
    }

    public interface Listener {
        void handleCheckedChange(int sourceId, CompoundButton view, boolean isChecked);
    }
}
