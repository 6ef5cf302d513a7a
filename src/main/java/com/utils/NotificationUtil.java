/*
 * Builds and posts a high-priority notification that uses a custom layout on one admin channel,
 * and creates that channel first on Android O and later. What a tap opens depends on whether the
 * app is in the foreground. In the background it starts SplashActivity with HomeActivity's parent
 * stack; in the foreground it gets a PendingIntent for an empty Intent. getNotificationIcon
 * chooses the small icon by platform version for both builder branches.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.SplashActivity;

public class NotificationUtil {

    /**
     * The same id is used to create the channel and in every builder, and on O and later a
     * notification is posted only to an existing channel, so the two must match.
     */
    private static final String ADMIN_CHANNEL_ID = "admin_channel";
    private static final String TAG = "NotificationUtil";
    private static final String IMAGE_URL_EXTRA = "imageUrl";
    private static final String NOTIFICATION_ID_EXTRA = "notificationId";
    private static final int GPS_DISABLED_ERROR_ID = 101;

    /**
     * Posts one notification under notificationId, so posting again with the same id replaces the
     * earlier one. The time shown in the layout is taken from the clock when this runs.
     */
    @SuppressLint("ResourceAsColor")
    public static void showNotification(Context context, Bitmap bitmap, String title, String body, String timeStamp, int notificationId) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating one whose id already exists keeps the user's
        // settings, so this can run before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, context);
        }

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        boolean isAppInForeground = UtilityFunctions.isAppInForeground(context);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        expandedView.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
        expandedView.setTextViewText(R.id.content_title, title);
        expandedView.setTextViewText(R.id.content_text, body);


        // Before Lollipop the custom layout's text is set to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            expandedView.setTextColor(R.id.timestamp, Color.WHITE);
            expandedView.setTextColor(R.id.content_title, Color.WHITE);
            expandedView.setTextColor(R.id.content_text, Color.WHITE);
        }
        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(context);

        // Adds the back stack
        try {
            // addParentStack reads HomeActivity's declared parent activities from the manifest; if
            // that throws, the error is logged and the stack lacks those parents.
            stackBuilder.addParentStack(Class.forName(HomeActivity .class.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a background notification gets a real destination. The body is passed as
        // NOTIFICATION_CONTENT, and NEW_TASK lets the activity start from outside an activity
        // context.
        if (!isAppInForeground) {
            Intent mainActivityIntent = new Intent(context, SplashActivity.class);
            mainActivityIntent.putExtra("NOTIFICATION_CONTENT", body);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stackBuilder.addNextIntent(mainActivityIntent);
        }

        // Gets a PendingIntent containing the entire back stack
        PendingIntent nPendingIntent;
        if (!isAppInForeground) {
            // FLAG_ONE_SHOT makes the intent usable only once. The notification id is used as the
            // request code so each notification keeps its own extras.
            nPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // In the foreground the tap and the action both point to an empty Intent with request
            // code 0, and every such notification shares it.
            nPendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        }
        androidx.core.app.NotificationCompat.Builder builder;

        // The two branches differ only in the large icon taken from the bitmap. Both use the
        // custom view for collapsed and expanded content, cancel on tap, and share the same action
        // and content intent.
        if (bitmap != null) {
            builder = new androidx.core.app.NotificationCompat.Builder(context, ADMIN_CHANNEL_ID);
            builder.setLargeIcon(bitmap);
            builder.setSmallIcon(getNotificationIcon());
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setContent(expandedView);
            builder.setCustomBigContentView(expandedView);
            builder.setSound(notificationSound);
            builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX);
            builder.addAction(R.drawable.ic_start_download, context.getString(R.string.notification_title), nPendingIntent);
            builder.setContentIntent(nPendingIntent);
        } else {
            builder = new androidx.core.app.NotificationCompat.Builder(context, ADMIN_CHANNEL_ID);
            builder.setSmallIcon(getNotificationIcon());
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setAutoCancel(true);
            builder.setContent(expandedView);
            builder.setCustomBigContentView(expandedView);
            builder.setSound(notificationSound);
            builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX);
            builder.addAction(R.drawable.ic_start_download, context.getString(R.string.notification_title), nPendingIntent);
            builder.setContentIntent(nPendingIntent);
        }

        // getSystemService can return null, and then nothing is posted.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, builder.build());
        }

    }

    public static int getNotificationIcon() {
        // From Lollipop on the drawable app_icon_img is used; older versions use the mipmap
        // app_icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.app_icon_img : R.mipmap.app_icon;
    }

    @TargetApi(26)
    private static void createNotificationChannel(NotificationManager notificationManager, Context context) {

        // With a null context no channel is created, so on O and later later posts have no channel
        // to use.
        if (context == null) {
            return;
        }

        final CharSequence adminChannelName = context.getString(R.string.notifications_admin_channel_name);
        final String adminChannelDescription = context.getString(R.string.notifications_admin_channel_description);

        // The importance is fixed when the channel is first created. Later changes to importance,
        // lights or vibration in code do not affect users who already have the channel.
        NotificationChannel adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        // The values are millisecond durations that alternate off and on, starting with a 100 ms
        // wait before the first 200 ms vibration.
        adminChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        adminChannel.enableVibration(true);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

}
