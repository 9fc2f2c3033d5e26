package com.garlevio.android.voicestorm.activity;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host of the main screens, whose toolbar shows a title of their own and opens the app's lists.
 */
public abstract class BaseToolbarActivity extends HostActivity {
    /** The title of the screen as the navigation shows it. */
    protected abstract CharSequence getNavigationTitle();

    protected AppCompatActivity getActivity() {
        return this;
    }

    /** The toolbar group that holds the screen's own title view. */
    protected ViewGroup getTitleContainer() {
        return hostBinding.toolbar;
    }

    /** Checks the session again; without one the user is sent to sign in. */
    public void refreshSession() {
        getLaunchGuard().check();
    }

    public void openSavedPosts() {
        ActivityLauncher.launch(this, ActivityLauncher.Destination.Bookmark, null);
    }
}
