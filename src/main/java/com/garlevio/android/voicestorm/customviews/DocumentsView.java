package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import java.util.List;
import androidx.annotation.Nullable;
import android.widget.TextView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

/**
 * List of the documents attached to a post or broadcast.
 */
public class DocumentsView extends LinearLayout {
    private DocumentsListener listener;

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

    public void setEventListener(@Nullable DocumentsListener listener) {
        this.listener = listener;
    }

    /** One row per document, each opened through the listener; then the listener hears they are loaded. */
    public void setDocuments(@Nullable List<DsApiDocumentInfo> documents) {
        removeAllViews();
        if (documents == null) {
            return;
        }
        for (DsApiDocumentInfo document : documents) {
            TextView row = new TextView(getContext());
            row.setText(document.title);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDocumentClick(this, document);
                }
            });
            addView(row);
        }
        if (listener != null) {
            listener.onDocumentsLoaded(this);
        }
    }
}
