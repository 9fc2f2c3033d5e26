package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.widget.EditText;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

/** Starts a conversation: the people to write to, then the message. */
public class NewMessageActivity extends HostActivity {
    @Override
    protected int getTitleResId() {
        return R.string.new_message_description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText recipients = new EditText(this);
        recipients.setHint(R.string.new_message_recipients);
        hostBinding.contentContainer.addView(recipients);
    }
}
