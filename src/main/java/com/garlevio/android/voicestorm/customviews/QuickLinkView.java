package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import java.util.List;

/** The community's quick links: a button each, tagged with its link. */
public class QuickLinkView extends LinearLayout {
    @Nullable
    private OnLinkClickListener listener;

    /** Hears the taps on the links. */
    public interface OnLinkClickListener {
        void onQuickLinkClicked(View view);
    }

    public QuickLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the link's page. */
    public static void openLink(Context context, DsApiCustomLink link, DsApiEnums.CustomLinkTypeEnum linkType) {
        CustomTabHelper.openUrl(link.url);
    }

    public void setLinkClickListener(@Nullable OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setLinks(@Nullable List<DsApiCustomLink> links) {
        removeAllViews();
        if (links == null) {
            return;
        }
        for (DsApiCustomLink link : links) {
            Button button = new Button(getContext());
            button.setAllCaps(false);
            button.setText(link.name);
            button.setTag(link);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onQuickLinkClicked(v);
                }
            });
            addView(button);
        }
    }
}
