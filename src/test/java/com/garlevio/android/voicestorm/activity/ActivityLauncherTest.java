/*
 * Checks ActivityLauncher and BundleBuilder under Robolectric. The first test launches a
 * destination from a set-up activity and reads the started intent from the shadow. The class name
 * and the long extra must come through, and a destination with no screen must start nothing. The
 * second test stores an enum in a bundle and reads it back both as its name string and through
 * BaseFragment.getEnumArgument.
 */
package com.garlevio.android.voicestorm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.activity.ActivityLauncher.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    @Test
    public void aDestinationStartsItsActivityWithTheExtras() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ActivityLauncher.launch(activity, Destination.ManagerBroadcastReport,
                BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", 42).build());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The full class name is compared, and the extra reads back as 42, so the extras bundle
        // reached the started intent.
        assertEquals("com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportActivity", started.getComponent().getClassName());
        assertEquals(42, started.getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0));

        // No screen yet for this one: nothing starts.
        ActivityLauncher.launch(activity, Destination.Notifications, null);
        // getNextStartedActivity removes the intent it returns, so null means this second launch
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEnumInABundleReadsBackAsItsNameAndAsTheConstant() {
        Bundle bundle = BundleBuilder.create()
                .putEnum("com.garlevio.android.voicestorm.HomeUpActivity", Destination.Bookmark)
                .putString("com.garlevio.android.voicestorm.Reason", "NoSuchReason")
                .build();
        // putEnum stores the constant's name as a plain string.
        assertEquals("Bookmark", bundle.getString("com.garlevio.android.voicestorm.HomeUpActivity"));
        assertEquals(Destination.Bookmark, BaseFragment.getEnumArgument(Destination.class, bundle, "com.garlevio.android.voicestorm.HomeUpActivity"));
        // A string that names no Destination constant yields null rather than an exception, and so
        // does the absent key on the next line.
        assertNull(BaseFragment.getEnumArgument(Destination.class, bundle, "com.garlevio.android.voicestorm.Reason"));
        assertNull(BaseFragment.getEnumArgument(Destination.class, bundle, "com.garlevio.android.voicestorm.TrendingType"));
    }
}
