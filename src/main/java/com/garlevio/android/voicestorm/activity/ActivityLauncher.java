/*
 * Maps each Destination to an activity class name in the app's package and builds an explicit
 * intent by that name, so the screens are not compile-time dependencies of the launcher.
 * createIntent logs and returns null when a destination has no entry, and launch then does
 * nothing; otherwise launch starts the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity. getShareIntent and openProfile are fixed shortcuts over the same name-based
 * scheme.
 */
package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.BundleBuilder;

import java.util.EnumMap;
import java.util.Map;

/**
 * Starts the app's screens by destination, with the extras the caller gives. Screens are named by
 * class name, so that the launcher does not depend on the screens that use it.
 */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    /** The screens; toString() is also the value of the HomeUpActivity extra. */
    public enum Destination {
        AddChannel,
        ApprovedPosts,
        Bookmark,
        BroadcastCompose,
        Categories,
        Channels,
        FeedList,
        Login,
        ManageFeedActivity,
        ManagerBroadcast,
        ManagerBroadcastReport,
        ManagerBroadcastReportStats,
        Notifications,
        Profile,
        PublicFeed,
        PublicPostFull,
        Shares,
        SurveyQuestion,
        ViewBroadcastDetail,
        ViewNewsletter,
        ViewPostFull
    }

    /**
     * The trailing dot lets each entry append a sub-package and class, e.g.
     * "feed.FeedListActivity" becomes the full name
     * com.garlevio.android.voicestorm.feed.FeedListActivity.
     */
    private static final String PACKAGE = "com.garlevio.android.voicestorm.";
    /**
     * Filled once in the static block and only read afterwards; 20 of the 21 destinations have an
     * entry, Notifications being the one without.
     */
    private static final Map<Destination, String> ACTIVITIES = new EnumMap<>(Destination.class);

    static {
        ACTIVITIES.put(Destination.FeedList, PACKAGE + "feed.FeedListActivity");
        ACTIVITIES.put(Destination.Categories, PACKAGE + "subscriptions.CategoriesActivity");
        ACTIVITIES.put(Destination.ManageFeedActivity, PACKAGE + "subscriptions.ManageFeedActivity");
        ACTIVITIES.put(Destination.Channels, PACKAGE + "channel.ChannelsActivity");
        ACTIVITIES.put(Destination.AddChannel, PACKAGE + "channel.AddChannelActivity");
        ACTIVITIES.put(Destination.ManagerBroadcast, PACKAGE + "broadcast.ManagerBroadcastActivity");
        ACTIVITIES.put(Destination.ManagerBroadcastReport, PACKAGE + "broadcast.ManagerBroadcastReportActivity");
        ACTIVITIES.put(Destination.ManagerBroadcastReportStats, PACKAGE + "broadcast.ManagerBroadcastReportStatsActivity");
        ACTIVITIES.put(Destination.BroadcastCompose, PACKAGE + "broadcast.BroadcastComposeActivity");
        ACTIVITIES.put(Destination.ViewNewsletter, PACKAGE + "broadcast.ViewNewsletterActivity");
        ACTIVITIES.put(Destination.Profile, PACKAGE + "profile.ProfileActivity");
        ACTIVITIES.put(Destination.Bookmark, PACKAGE + "bookmark.BookmarkActivity");
        ACTIVITIES.put(Destination.ApprovedPosts, PACKAGE + "approved.ApprovedPostActivity");
        ACTIVITIES.put(Destination.Shares, PACKAGE + "shares.SharesViewActivity");
        ACTIVITIES.put(Destination.SurveyQuestion, PACKAGE + "survey.SurveyQuestionsActivity");
        ACTIVITIES.put(Destination.ViewBroadcastDetail, PACKAGE + "broadcast.ViewBroadcastDetailActivity");
        ACTIVITIES.put(Destination.ViewPostFull, PACKAGE + "viewpost.ViewPostFullActivity");
        ACTIVITIES.put(Destination.PublicFeed, PACKAGE + "publicfeed.PublicFeedActivity");
        // PublicPostFull and ViewPostFull open the same activity, so anything that tells them
        // apart comes from the extras or flags the caller passes.
        ACTIVITIES.put(Destination.PublicPostFull, PACKAGE + "viewpost.ViewPostFullActivity");
        ACTIVITIES.put(Destination.Login, PACKAGE + "login.LoginActivity");
    }

    /**
     * The intent that opens the destination with these extras and flags; null when the app has
     * no screen for it.
     */
    @Nullable
    public static Intent createIntent(Context context, Destination destination, @Nullable Bundle extras, int flags) {
        // Null here means the destination was never put in the map, e.g. Notifications.
        String activity = ACTIVITIES.get(destination);
        if (activity == null) {
            Log.w(TAG, "No screen for " + destination);
            return null;
        }
        // The class name is not checked here; a name with no matching activity fails only when the
        // intent is started, with ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // addFlags ORs the bits in, so flags of 0 leaves the intent unchanged.
        intent.addFlags(flags);
        return intent;
    }

    /** The share screen for a post (or a reaction to it), with the extras of SharePostFragment. */
    public static Intent getShareIntent(Context context, Bundle extras) {
        return new Intent().setClassName(context, PACKAGE + "sharepost.SharePostActivity").putExtras(extras);
    }

    public static void launch(Context context, Destination destination, @Nullable Bundle extras) {
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws; an Activity context passes 0 and the
        // screen joins the current task.
        Intent intent = createIntent(context, destination, extras, context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void openProfile(Context context, long userId) {
        // The user id travels as a long extra under this fully qualified key.
        launch(context, Destination.Profile, BundleBuilder.create().putLong("com.garlevio.android.voicestorm.UserId", userId).build());
    }
}
