package com.garlevio.android.voicestorm.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiSession;

import edu.ohsu.now.R;

/**
 * Stand-in for the sign-in service (Destination.Login), which this app only calls: one button that
 * signs in as the user the settings name, else the one the server picks, then opens the screen the
 * "HomeUpActivity" extra names with the same extras.
 */
public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button signIn = new Button(this);
        signIn.setText(R.string.title_activity_login);
        signIn.setOnClickListener(view -> VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiSession>() {
            @Override
            public DsApiResponse<DsApiSession> buildRequest() {
                return SessionManager.getInstance().signIn();
            }

            @Override
            protected void applyResult() {
                String upActivity = getIntent().getStringExtra("com.garlevio.android.voicestorm.HomeUpActivity");
                if (upActivity != null) {
                    ActivityLauncher.launch(LoginActivity.this, ActivityLauncher.Destination.valueOf(upActivity), getIntent().getExtras());
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        }));
        setContentView(signIn);
    }
}
