package com.garlevio.android.voicestorm.generated.callback;

import android.view.View;

/** Hands a bound view's click to its binding, with the id of the listener that saw it. */
public final class BindingClickListener implements View.OnClickListener {
    private final BindingClickHandler handler;
    private final int sourceId;

    public BindingClickListener(BindingClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }

    public interface BindingClickHandler {
        void handleClick(int sourceId, View view);
    }
}
