package com.garlevio.android.voicestorm.livestream;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * Opens a live stream post: the stream's page in a browser tab when it has a link, else the post
 * itself.
 */
public class LiveStreamLauncher {
    private final Activity activity;

    public LiveStreamLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openLiveStream(DsApiPost post) {
        if (!TextUtils.isEmpty(post.cleanPermaLink)) {
            CustomTabHelper.openUrl(post.cleanPermaLink);
        } else {
            ActivityLauncher.launch(activity, ActivityLauncher.Destination.ViewPostFull,
                    BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", post.postId).build());
        }
    }

    /** @return true when the result was the launcher's own; it starts nothing for a result */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
