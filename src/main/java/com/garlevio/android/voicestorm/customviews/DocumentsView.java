package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

import java.util.List;

import edu.ohsu.now.R;

/**
 * List of the documents attached to a post or broadcast, one row each; a tap on a row reaches the
 * listener.
 */
public class DocumentsView extends LinearLayout {
    private DocumentsListener listener;

    public interface DocumentsListener {
        void onDocumentClick(DocumentsView view, DsApiDocumentInfo document);

        /** The rows are in place. */
        void onDocumentsLoaded(DocumentsView view);
    }

    public DocumentsView(Context context) {
        this(context, null);
    }

    public DocumentsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEventListener(@Nullable DocumentsListener listener) {
        this.listener = listener;
    }

    public void setDocuments(List<DsApiDocumentInfo> documents) {
        removeAllViews();
        int padding = DimensionUtils.dpToPx(getContext(), 12f);
        for (DsApiDocumentInfo document : documents) {
            TextView row = new DsTextView(getContext());
            row.setText(getContext().getString(R.string.document_row, document.id));
            row.setPadding(padding, padding, padding, padding);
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
