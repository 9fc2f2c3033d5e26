package com.garlevio.android.voicestorm.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.dsapi.v1.DsApiSettings;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

/**
 * Opens the documents of posts in the app: a fragment without a view, kept with the screen's
 * fragments, that opens a document's page from the server in a web view screen.
 */
public class DocumentViewerFragment extends Fragment {
    public static final String TAG = "DocumentViewerFragment";

    /** The screen's viewer, added to it the first time. */
    public static DocumentViewerFragment getInstance(FragmentManager fragmentManager) {
        DocumentViewerFragment fragment = (DocumentViewerFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new DocumentViewerFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public void openDocument(DsApiDocumentInfo document) {
        String base = String.valueOf(DsApiSettings.getInstance().baseUrl);
        FullscreenWebViewActivity.start(requireActivity(), base + (base.endsWith("/") ? "" : "/") + "documents/" + document.id);
    }
}
