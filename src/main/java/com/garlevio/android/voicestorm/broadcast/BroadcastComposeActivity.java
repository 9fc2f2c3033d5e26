/*
 * onCreate inflates the form into the host's content container and wires the send button. send
 * checks both inputs and runs an ApiCallback on the app's executor. That callback's buildRequest
 * makes the call, and its applyResult or onFailure reacts to the outcome. The two input views are
 * looked up once and kept in fields for send.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;

import edu.ohsu.now.R;

/**
 * Writes a broadcast (fragment_broadcast_compose): a headline and a message, sent through the
 * server to every member; an empty headline or message is not sent. Once sent, the manager's list
 * of broadcasts opens again, with the extras this screen got (its HomeUpActivity), and fetches the
 * broadcasts anew, the new one first.
 */
public class BroadcastComposeActivity extends HostActivity {
    /**
     * Set only when onCreate passes the launch guard; send can only fire then, because its button
     * is wired in the same step.
     */
    private EditText headline;
    private EditText message;

    @Override
    protected int getTitleResId() {
        return R.string.broadcast_compose_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        // attachToRoot true adds the form to the content container at once.
        View form = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_broadcast_compose, hostBinding.contentContainer, true).getRoot();
        headline = form.findViewById(R.id.broadcast_compose_headline);
        message = form.findViewById(R.id.broadcast_compose_message);
        form.findViewById(R.id.broadcast_compose_send).setOnClickListener(v -> send());
    }

    private void send() {
        String headlineText = headline.getText().toString();
        String messageText = message.getText().toString();
        // Trimming only for the check makes whitespace-only input count as empty, while the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(headlineText.trim()) || TextUtils.isEmpty(messageText.trim())) {
            return;
        }
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiBroadcastInfo>() {
            @Override
            public DsApiResponse<DsApiBroadcastInfo> buildRequest() {
                // Uses the texts captured when send ran, so edits made while the call is pending
                // are not sent.
                return ApiRequests.sendBroadcast(headlineText, messageText);
            }

            @Override
            protected void applyResult() {
                AppStrings.clearManagerBroadcasts();
                // CLEAR_TOP returns to an existing list screen in the task and drops the screens
                // above it, instead of stacking another one.
                startActivity(ActivityLauncher.createIntent(BroadcastComposeActivity.this, ActivityLauncher.Destination.ManagerBroadcast,
                        getIntent().getExtras(), Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }

            @Override
            protected void onFailure() {
                // The base failure handling runs first; the screen's own error text is then shown
                // with the response's error.
                super.onFailure();
                showError(true, getString(R.string.broadcast_compose_error), null, response.error);
            }
        });
    }
}
