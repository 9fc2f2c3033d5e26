package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSuccess;

import edu.ohsu.now.R;

/**
 * Headless fragment for what a post's screens do besides showing it: save it for later (bookmark)
 * or not, build its menu, and show a document attached to it.
 */
public class DocumentViewerFragment extends Fragment {
    private static final String TAG = DocumentViewerFragment.class.getName();

    public static DocumentViewerFragment getInstance(FragmentManager fragmentManager) {
        DocumentViewerFragment fragment = (DocumentViewerFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new DocumentViewerFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /** Shows the document at its address, in the app's web view. */
    public void openDocument(DsApiDocumentInfo document) {
        startActivity(new Intent(requireActivity(), FullscreenWebViewActivity.class).putExtra(FullscreenWebViewActivity.EXTRA_URL, document.url));
    }

    /** Saves the post for later; the callback gets the response after its own arguments. */
    public void addBookmark(FragmentCallback callback, long userId, String postId) {
        setBookmark(callback, userId, postId, true);
    }

    public void removeBookmark(FragmentCallback callback, long userId, String postId) {
        setBookmark(callback, userId, postId, false);
    }

    private void setBookmark(FragmentCallback callback, long userId, String postId, boolean bookmark) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiSuccess>() {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return bookmark ? ApiRequests.addPostBookmark(userId, postId) : ApiRequests.deletePostBookmark(userId, postId);
            }

            @Override
            protected void onFinished(boolean wasCancelled) {
                callback.onResult(getActivity(), response);
            }
        });
    }

    /** The post's menu: its categories (item 0), for the post. */
    public void addMenuItems(CategoryDialogFragment.Builder builder, DsApiPost post) {
        builder.addItem(R.string.dialog_title_view_categories, 0);
        builder.setData(post.postId);
    }

    /** A menu item other than the categories; the menu has none yet. */
    public void onBottomSheetBuild(int menuResId, String postId) {
    }
}
