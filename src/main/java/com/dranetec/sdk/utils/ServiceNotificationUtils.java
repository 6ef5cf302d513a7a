/*
 * Builds one ongoing, low-importance notification on a single channel. updateNotification builds
 * it the same way through getForegroundNotification and hands the result to
 * NotificationManager.notify under a caller-given id, which is how the text is changed later.
 */
package com.dranetec.sdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Builds and refreshes the tracking service's foreground notification. An icon or colour id of -1
 * means none was configured.
 */
public class ServiceNotificationUtils {

    /**
     * Every notification built here uses this channel id. Creating the channel again on each build
     * adds no second channel, because creating a channel whose id already exists does not
     * duplicate it.
     */
    private static final String CHANNEL_ID = "dranetec_tracking";

    public static Notification getForegroundNotification(Context context, int iconRes, int colorRes,
                                                         String title, String text, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Below that, the builder's channel id is ignored. A
        // missing manager skips channel creation rather than failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Tracking", NotificationManager.IMPORTANCE_LOW));
        }
        // A -1 icon falls back to the platform location icon, so there is always a small icon,
        // which Android requires. Ongoing keeps the user from swiping the notification away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes != -1 ? iconRes : android.R.drawable.ic_menu_mylocation)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true);
        if (colorRes != -1) {
            builder.setColor(ContextCompat.getColor(context, colorRes));
        }
        return builder.build();
    }

    public static void updateNotification(Context context, int iconRes, int colorRes, String title, String text,
                                          int notificationId, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id that is already shown replaces that notification in place. Passing
        // the foreground service's id therefore rewrites its text.
        if (manager != null) {
            manager.notify(notificationId, getForegroundNotification(context, iconRes, colorRes, title, text, contentIntent));
        }
    }
}
