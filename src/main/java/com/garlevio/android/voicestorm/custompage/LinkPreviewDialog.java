package com.garlevio.android.voicestorm.custompage;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.garlevio.android.voicestorm.util.CustomTabHelper;

import java.util.Map;

/** A preview of a link in a page module: its title and address, and a button that opens it. */
public class LinkPreviewDialog {
    /** @param attrs the link's attributes: "title" and "url" */
    public static AlertDialog create(Context context, Map<String, String> attrs, int overrideLinkType) {
        String url = attrs.get("url");
        return new AlertDialog.Builder(context)
                .setTitle(attrs.get("title"))
                .setMessage(url)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> CustomTabHelper.openUrl(url))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
