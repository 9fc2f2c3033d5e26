/*
 * Shows one user's profile in the host's content container, using fragment_profile. After the
 * layout is inflated, the user is fetched through the app's API executor. showUser then fills in
 * the name and picture and appends one item_profile_field row for each field. A failed fetch shows
 * an error instead.
 */
package com.garlevio.android.voicestorm.profile;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.binding.ProfileFieldBinding;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiUser;

import java.util.Map;

import edu.ohsu.now.R;

/**
 * A user's profile (fragment_profile): the picture and name (its header), then a row for each
 * profile field the server holds for the user. The user is the UserId extra; without one (an
 * award notification) it is the signed-in user.
 */
public class ProfileActivity extends HostActivity {

    @Override
    protected int getTitleResId() {
        return R.string.profile_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch guard blocks this start, the layout is not inflated and the user is not
        // fetched.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        // Inflated before the request, so the views that showUser looks up exist when the result
        // arrives.
        DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_profile, hostBinding.contentContainer, true);
        // The extra is used when it is present; otherwise the session's user id is used.
        long userId = getIntent().getLongExtra("com.garlevio.android.voicestorm.UserId", SessionManager.getInstance().getUserId());
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiUser>() {
            @Override
            public DsApiResponse<DsApiUser> buildRequest() {
                return ApiRequests.getUser(userId);
            }

            @Override
            protected void applyResult() {
                showUser(response.result);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                showError(true, getString(R.string.profile_error), null, response.error);
            }
        });
    }

    private void showUser(DsApiUser user) {
        ((TextView) findViewById(R.id.profile_name)).setText(user.displayName);
        ImageLoader.load(findViewById(R.id.profile_picture), user.profileImage);
        ViewGroup fields = findViewById(R.id.profile_fields);
        // With no profile fields, only the name and picture are filled in.
        if (user.profileFields != null) {
            // Rows follow the map's own iteration order, and each row is attached to the fields
            // container as it is inflated.
            for (Map.Entry<String, String> field : user.profileFields.entrySet()) {
                ProfileFieldBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_profile_field, fields, true);
                row.name.setText(field.getKey());
                row.value.setText(field.getValue());
            }
        }
    }
}
