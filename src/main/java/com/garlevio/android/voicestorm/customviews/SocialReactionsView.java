package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiProviderReaction;

import java.util.List;

/**
 * Row of a post's social reaction buttons.
 */
public class SocialReactionsView extends LinearLayout {
    /** Hears a tap on a reaction; the view is this row, tagged as its owner tags it. */
    public interface Listener {
        void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType);
    }

    public SocialReactionsView(Context context) {
        super(context);
    }

    public SocialReactionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A button for each reaction; with none, the row is hidden. */
    public void bind(@Nullable List<DsApiProviderReaction> reactions, Listener listener) {
        removeAllViews();
        setVisibility(reactions == null || reactions.isEmpty() ? GONE : VISIBLE);
        if (reactions == null) {
            return;
        }
        for (DsApiProviderReaction reaction : reactions) {
            Button button = new Button(getContext());
            button.setText(reaction.displayText);
            button.setOnClickListener(v -> listener.onReactionClick(this, reaction.getReactionType()));
            addView(button);
        }
    }
}
