package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

/** A screenless fragment that opens documents in the viewer the device has for them. */
public class DocumentViewerFragment extends Fragment {
    public static final String TAG = DocumentViewerFragment.class.getName();

    public static DocumentViewerFragment getInstance(FragmentManager fragmentManager) {
        DocumentViewerFragment fragment = (DocumentViewerFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new DocumentViewerFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public void openDocument(DsApiDocumentInfo document) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.url)));
    }
}
