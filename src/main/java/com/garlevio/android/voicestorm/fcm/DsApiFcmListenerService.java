package com.garlevio.android.voicestorm.fcm;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Reads the intents that push notifications open the app with: a notification names its id
 * (NotificationId), a message its conversation (ConversationId). Once the screen has acted on a
 * notification intent it sets NotificationHandled, so it is not acted on twice.
 */
public class DsApiFcmListenerService {
    public static final String EXTRA_NOTIFICATION_ID = "com.garlevio.android.voicestorm.NotificationId";
    public static final String EXTRA_CONVERSATION_ID = "com.garlevio.android.voicestorm.ConversationId";
    public static final String EXTRA_NOTIFICATION_HANDLED = "com.garlevio.android.voicestorm.NotificationHandled";

    public static boolean isNotificationIntent(@Nullable Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_NOTIFICATION_ID);
    }

    public static boolean isNotificationHandled(@Nullable Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_NOTIFICATION_HANDLED, false);
    }

    public static boolean isMessageIntent(@Nullable Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_CONVERSATION_ID);
    }
}
