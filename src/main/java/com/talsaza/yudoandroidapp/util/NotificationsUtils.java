/*
 * Reads whether the user allows the app's notifications and creates the high-importance message
 * channel, named after the app, that later notifications are posted to.
 */
package com.talsaza.yudoandroidapp.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知工具
 */
public class NotificationsUtils {
    private static final String MSG_CHANNEL_ID = "yundu_msg_channel";

    public static boolean isNotificationEnabled(Context context) {
        // This reflects the app-wide switch, not the state of any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Creates the message channel that trip alarms and weather alerts post to (Android 8+).
     */
    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26; below that the NotificationChannel class
        // is absent, so the check must come before any use of it.
        if (VersionUtil.isOreo()) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(MSG_CHANNEL_ID,
                    context.getString(com.talsaza.yudoandroidapp.R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists adds no second channel, so this may run
            // on every start.
            manager.createNotificationChannel(channel);
        }
    }
}
