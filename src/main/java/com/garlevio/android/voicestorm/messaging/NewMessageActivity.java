/*
 * Shows a form built in code in the host's content container: the recipient names, the message
 * text and a Send button. Send checks both fields and then asks the server, through the API
 * executor, to start a conversation. On success the screen returns RESULT_OK and closes. On
 * failure it shows an error and keeps the form open for another try.
 */
package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;

import java.util.Arrays;

import edu.ohsu.now.R;

/**
 * Starts a conversation: the names of the people to write to, comma-separated, and the first
 * message. Once the server has made the conversation the screen closes.
 */
public class NewMessageActivity extends HostActivity {
    private EditText recipients;
    private EditText message;

    @Override
    protected int getTitleResId() {
        return R.string.new_message_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        recipients = new EditText(this);
        recipients.setId(R.id.new_message_recipients);
        recipients.setHint(R.string.new_message_recipients);
        message = new EditText(this);
        message.setId(R.id.new_message_text);
        message.setHint(R.string.new_message_text);
        Button send = new Button(this);
        send.setId(R.id.new_message_send);
        send.setText(R.string.new_message_send);
        send.setOnClickListener(v -> send());
        form.addView(recipients);
        form.addView(message);
        form.addView(send);
        hostBinding.contentContainer.addView(form);
    }

    private void send() {
        String names = recipients.getText().toString();
        String text = message.getText().toString();
        // A field holding only whitespace counts as empty and nothing is sent. The message itself
        // is sent untrimmed.
        if (TextUtils.isEmpty(names.trim()) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiConversationSummary>() {
            @Override
            public DsApiResponse<DsApiConversationSummary> buildRequest() {
                // A comma and any spaces around it separate the names: "Ann , Bo,Cy" gives Ann, Bo
                // and Cy. "Ann," gives only Ann, because split drops trailing empty strings.
                return ApiRequests.startConversation(Arrays.asList(names.split("\\s*,\\s*")), text);
            }

            @Override
            protected void applyResult() {
                // RESULT_OK tells the screen that started this one that a conversation now exists.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                showError(true, getString(R.string.new_message_error), null, response.error);
            }
        });
    }
}
