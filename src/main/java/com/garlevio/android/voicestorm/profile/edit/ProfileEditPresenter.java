package com.garlevio.android.voicestorm.profile.edit;

import android.view.View;

/** Handles the profile edit screen's events (fragment_profile_edit). */
public interface ProfileEditPresenter {
    void onImageClick(View view);
}
