/*
 * Wraps one server notification for the notification list. create picks a subclass by event type,
 * and the getters turn the notification's fields into the row's texts, icon, image and date. A tap
 * goes to handleClick, which chooses a destination and a NotificationFragment bundle and hands
 * them to the Listener. release drops that listener, so a row kept after its screen is gone no
 * longer opens anything.
 */
package com.garlevio.android.voicestorm.notification;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;

import edu.ohsu.now.R;

/**
 * A row of the notification list: the texts it shows for its kind of notification, and the screen
 * a tap on it opens.
 */
public class Notification {
    protected final Context context;
    protected final DsApiUserNotification userNotification;
    @Nullable
    private Listener listener;

    /** Opens the screens the notifications lead to. */
    public interface Listener {
        void openScreen(ActivityLauncher.Destination destination, Bundle args);
    }

    /** An award the user earned: the award shows in place of the avatar. */
    public static class AwardEarnedNotification extends Notification {
        AwardEarnedNotification(Context context, DsApiUserNotification notification) {
            super(context, notification);
        }

        @Override
        public String getBody() {
            return context.getString(R.string.notification_award_earned, userNotification.awardEarned.name);
        }
    }

    /** An award the user can now earn. */
    public static class AwardAvailableNotification extends Notification {
        AwardAvailableNotification(Context context, DsApiUserNotification notification) {
            super(context, notification);
        }

        @Override
        public String getBody() {
            return context.getString(R.string.notification_award_available);
        }
    }

    Notification(Context context, DsApiUserNotification userNotification) {
        this.context = context;
        this.userNotification = userNotification;
    }

    public static Notification create(Context context, DsApiUserNotification notification) {
        DsApiEnums.NotificationEventType type = notification.getNotificationType();
        // An AwardEarned event with no award data falls through to the base class, whose body then
        // comes from the mention, workflow or broadcast fields.
        if (type == DsApiEnums.NotificationEventType.AwardEarned && notification.awardEarned != null) {
            return new AwardEarnedNotification(context, notification);
        }
        // AwardAvailable needs no data of its own, so the type alone decides.
        if (type == DsApiEnums.NotificationEventType.AwardAvailable) {
            return new AwardAvailableNotification(context, notification);
        }
        return new Notification(context, notification);
    }

    /** Lets go of the screen the row was shown on. */
    public static void release(@Nullable Notification notification) {
        if (notification != null) {
            notification.listener = null;
        }
    }

    /**
     * Null and "" both count as no image.
     */
    public static boolean isImageEmpty(@Nullable String url) {
        return TextUtils.isEmpty(url);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public DsApiUserNotification getUserNotification() {
        return userNotification;
    }

    /**
     * The first match wins: a mention's comment, then a workflow message, then a broadcast
     * headline. With none of these the body is an empty string, not null.
     */
    public String getBody() {
        if (userNotification.mention != null && userNotification.mention.originalComment != null) {
            return context.getString(R.string.notification_mention, userNotification.mention.originalComment.commentText);
        }
        if (userNotification.workflowNotificationDisplay != null) {
            return userNotification.workflowNotificationDisplay.message;
        }
        String headline = userNotification.broadcast != null ? userNotification.broadcast.headline : null;
        return headline != null ? headline : "";
    }

    @Nullable
    public String getDescription() {
        return userNotification.broadcast != null ? userNotification.broadcast.customMessage : null;
    }

    /** The text of the row's action, when it asks for one: a survey, or a confirmation of reading. */
    @Nullable
    public String getActionText() {
        // The survey is checked first, so a broadcast that has a survey and also asks for
        // confirmation shows the survey text.
        if (userNotification.broadcast != null && userNotification.broadcast.survey != null) {
            return context.getString(R.string.notification_action_survey);
        }
        // Asks for confirmation only until the notification has a confirmation date.
        if (userNotification.readConfirmationRequested && userNotification.readConfirmationDate == null) {
            return context.getString(R.string.notification_action_acknowledge);
        }
        return null;
    }

    public long getDate() {
        // Without a created date the row gets 0, the start of the epoch.
        return userNotification.createdDate != null ? userNotification.createdDate.getTime() : 0;
    }

    public boolean isNew() {
        // Compares the state string with the enum constant's name. Any other state, or none,
        // counts as read.
        return DsApiEnums.UserNotificationState.New.name().equals(userNotification.state);
    }

    public boolean isRead() {
        return !isNew();
    }

    /** The icon before the body: urgent notifications have one. */
    @DrawableRes
    public int getIcon() {
        // 0 means no drawable, so rows that are not urgent show no icon.
        return userNotification.getPriority() == DsApiEnums.UserNotificationPriorityEnum.Urgent ? R.drawable.notification_urgent : 0;
    }

    @Nullable
    public String getImageUrl() {
        return userNotification.awardEarned != null ? userNotification.awardEarned.imageUrl : null;
    }

    /** Opens the screen of the notification's target, as a push for it would. */
    public void handleClick() {
        // A row that was released, or was never given a listener, does nothing on a tap.
        if (listener == null) {
            return;
        }
        DsApiUserNotification n = userNotification;
        // The first of the notification ids is passed to the discussion and post bundles.
        Long id = n.notificationIds.get(0);
        DsApiEnums.NotificationEventType type = n.getNotificationType();
        // The order decides. A mention opens its post's discussion even when other fields are set.
        // Award data or an AwardAvailable type opens the profile. Only after that do the broadcast
        // fields count, and a notification with none of these opens nothing.
        if (type == DsApiEnums.NotificationEventType.Mention && n.mention != null) {
            listener.openScreen(ActivityLauncher.Destination.ViewPostFull,
                    NotificationFragment.discussionBundle(n.mention.originalComment.postId, id, n.mention.originalComment));
        } else if (n.awardEarned != null || type == DsApiEnums.NotificationEventType.AwardAvailable) {
            listener.openScreen(ActivityLauncher.Destination.Profile, NotificationFragment.awardBundle(n));
        } else if (n.broadcast != null) {
            // A post auto-notification without a post falls through to the newsletter, survey and
            // plain broadcast checks.
            if (type == DsApiEnums.NotificationEventType.PostAutoNotification && n.broadcast.post != null) {
                listener.openScreen(ActivityLauncher.Destination.ViewPostFull, NotificationFragment.postBundle(n.broadcast.post.postId, id));
            } else if (n.broadcast.newsletter != null) {
                listener.openScreen(ActivityLauncher.Destination.ViewNewsletter, NotificationFragment.newsletterBundle(n));
            } else if (n.broadcast.survey != null) {
                listener.openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, NotificationFragment.surveyBundle(n));
            } else {
                listener.openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, NotificationFragment.broadcastBundle(n));
            }
        }
    }
}
