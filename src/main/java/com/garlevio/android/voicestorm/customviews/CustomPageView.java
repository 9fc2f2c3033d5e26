package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.widget.FrameLayout;

/** The header of a feed that shows the feed's custom page (its showcase): a page view inside. */
public class CustomPageView extends FrameLayout {
    public final PageView pageView;

    public CustomPageView(Context context) {
        super(context);
        pageView = new PageView(context, null);
        addView(pageView);
    }
}
