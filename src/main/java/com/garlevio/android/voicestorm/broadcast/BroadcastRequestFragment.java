/*
 * Each fetch method runs an ApiCallback subclass on the app's executor, and its buildRequest names
 * the API call. The shared Request wrapper passes the fragment's current activity and the response
 * to the caller's Callback once the call finishes. getInstance reuses the fragment found under
 * FRAGMENT_TAG or adds a new retained one.
 */
package com.garlevio.android.voicestorm.broadcast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList;

/**
 * A screenless, retained fragment that makes the manager's broadcast requests and hands each
 * response, success or failure, to its callback.
 */
public class BroadcastRequestFragment extends Fragment {
    public static final String FRAGMENT_TAG = BroadcastRequestFragment.class.getName() + ".FRAGMENT_TAG";

    public static BroadcastRequestFragment getInstance(FragmentManager fragmentManager) {
        BroadcastRequestFragment fragment = (BroadcastRequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new BroadcastRequestFragment();
            // Retaining the instance keeps it across configuration changes, so a request started
            // before a rotation reports through getActivity to the new activity.
            fragment.setRetainInstance(true);
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
        }
        return fragment;
    }

    public void fetchManagerBroadcasts(final Callback callback, final int offset, final int limit) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new Request<DsApiBroadcastInfoList>(callback) {
            @Override
            public DsApiResponse<DsApiBroadcastInfoList> buildRequest() {
                // offset and limit select the page of sent broadcasts; the third argument is
                // passed as null.
                return ApiRequests.getSentBroadcasts(offset, limit, null);
            }
        });
    }

    public void requestBroadcastDetails(final long broadcastId, final Callback callback) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new Request<DsApiBroadcastDetails>(callback) {
            @Override
            public DsApiResponse<DsApiBroadcastDetails> buildRequest() {
                return ApiRequests.getBroadcastDetails(broadcastId, null);
            }
        });
    }

    /** Hands the response to the callback, on the main thread, whether the call failed or not. */
    private abstract class Request<T> extends ApiCallback<T> {
        private final Callback callback;

        Request(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected void onFinished(boolean wasCancelled) {
            // wasCancelled is ignored, so the callback also runs for cancelled calls; getActivity
            // returns null if the fragment is detached at that moment.
            callback.onResult(getActivity(), getResponse());
        }
    }
}
