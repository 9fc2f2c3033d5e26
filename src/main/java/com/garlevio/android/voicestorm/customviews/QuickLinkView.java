/*
 * Builds one padded text row for each custom link and sends every tap to a single listener,
 * passing the tapped row itself. The row's tag holds its DsApiCustomLink, so the listener can read
 * the link back from the view. openLink is a static helper that opens the link's URL through
 * CustomTabHelper.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import java.util.List;

/**
 * The community's quick links, one row each. A tapped row carries its link as its tag.
 */
public class QuickLinkView extends LinearLayout {
    private OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onQuickLinkClicked(View view);
    }

    public QuickLinkView(Context context) {
        this(context, null);
    }

    public QuickLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Opens the link's page. */
    public static void openLink(Context context, DsApiCustomLink link, DsApiEnums.CustomLinkTypeEnum linkType) {
        CustomTabHelper.openUrl(link.url);
    }

    public void setLinkClickListener(@Nullable OnLinkClickListener listener) {
        this.listener = listener;
    }

    /** Shows the links; none when null. */
    public void setLinks(@Nullable List<DsApiCustomLink> links) {
        // Clearing first makes each call replace the earlier rows rather than add to them.
        removeAllViews();
        if (links == null) {
            return;
        }
        // 12 dp converted to pixels by DimensionUtils and applied to all four sides of every row.
        int padding = DimensionUtils.dpToPx(getContext(), 12f);
        for (DsApiCustomLink link : links) {
            TextView row = new DsTextView(getContext());
            row.setText(link.name);
            // The tag is the only way the link reaches the listener, which receives just the view.
            row.setTag(link);
            row.setPadding(padding, padding, padding, padding);
            // The listener field is read at tap time, so a listener set after setLinks still gets
            // taps, and taps are dropped while it is null.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onQuickLinkClicked(v);
                }
            });
            addView(row);
        }
    }
}
