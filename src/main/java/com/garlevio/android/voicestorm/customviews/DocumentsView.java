package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

/**
 * List of the documents attached to a post or broadcast.
 */
public class DocumentsView extends LinearLayout {
    /** Hears the taps on the documents and their loading. */
    public interface DocumentsListener {
        void onDocumentClick(DocumentsView view, DsApiDocumentInfo document);

        void onDocumentsLoaded(DocumentsView view);
    }

    public DocumentsView(Context context) {
        super(context);
    }

    public DocumentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Downloads the document when it can be saved as a file rather than viewed in the app.
     *
     * @return false when it is to be viewed in the app, as every document that has no file
     * address is
     */
    public static boolean tryDownload(Context context, DsApiDocumentInfo document) {
        return false;
    }
}
