package com.garlevio.android.voicestorm.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;

import java.util.List;

/**
 * Tells the links that open a screen of the app (a post's permalink, /p/{postId}) from those for
 * the browser. After {@link #canRoute} accepts a link, the destination and the arguments it
 * needs are kept until the next link; callers may add to those arguments.
 */
public class LinkRouter {
    private ActivityLauncher.Destination destination;
    private BundleBuilder arguments;

    public boolean canRoute(@Nullable String link) {
        destination = null;
        arguments = null;
        if (link == null) {
            return false;
        }
        List<String> path = Uri.parse(link).getPathSegments();
        if (path.size() == 2 && path.get(0).equals("p")) {
            destination = ActivityLauncher.Destination.ViewPostFull;
            arguments = BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", path.get(1));
            return true;
        }
        return false;
    }

    public ActivityLauncher.Destination getDestination() {
        return destination;
    }

    /** The same builder each time, until the next link. */
    public BundleBuilder getArguments() {
        return arguments;
    }
}
