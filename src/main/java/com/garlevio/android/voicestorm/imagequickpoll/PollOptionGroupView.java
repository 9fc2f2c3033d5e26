package com.garlevio.android.voicestorm.imagequickpoll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** The options of an image quick poll, with the poll they belong to. */
public class PollOptionGroupView extends LinearLayout {
    @Nullable
    private ImageQuickPollViewModel viewModel;

    /** Hears a tap on an option's image. */
    public interface Listener {
        void onPollOptionImageClick(PollOptionGroupView view, long pollId, int optionIndex);
    }

    public PollOptionGroupView(Context context, ImageQuickPollViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    public PollOptionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public ImageQuickPollViewModel getImageQuickPollViewModel() {
        return viewModel;
    }
}
