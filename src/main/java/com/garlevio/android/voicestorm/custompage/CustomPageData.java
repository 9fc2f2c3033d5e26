package com.garlevio.android.voicestorm.custompage;

import com.garlevio.dsapi.v1.type.DsApiCustomPage;

/** One module of a custom page, as the page views show it. */
public class CustomPageData {
    public final DsApiCustomPage page;

    public CustomPageData(DsApiCustomPage page) {
        this.page = page;
    }
}
