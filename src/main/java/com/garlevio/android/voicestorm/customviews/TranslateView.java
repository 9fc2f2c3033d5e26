package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * Button that translates a post's text, and the translation.
 */
public class TranslateView extends LinearLayout {
    /** Hears of the post with its text translated, or back in its own language. */
    public interface Listener {
        void onPostUpdated(@Nullable DsApiPost post);
    }

    @Nullable
    private DsApiPost post;
    @Nullable
    private Listener listener;

    /** The post whose text the button translates, and who hears of the translation. */
    public void bind(DsApiPost post, @Nullable Listener listener) {
        this.post = post;
        this.listener = listener;
    }

    public TranslateView(Context context) {
        super(context);
    }

    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
