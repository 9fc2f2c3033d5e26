package com.garlevio.android.voicestorm;

import android.util.Log;

import com.garlevio.dsapi.v1.type.DsApiEnums;

/** A media player in a list row, with the item (a post) it plays. */
public class MediaViewItem {
    private final Object item;

    public MediaViewItem(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    /** Records a play, pause or end of the item's media. */
    public static void trackMediaView(DsApiEnums.MediaViewEventTypeEnum type, String itemId, String mediaUrl, String reason) {
        Log.i("MediaViewItem", type + " " + itemId + (mediaUrl != null ? " " + mediaUrl : ""));
    }
}
