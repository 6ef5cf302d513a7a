/*
 * Extends the SDK messaging service, so each incoming push message first goes to the SDK's own
 * handling. A message is then shown as a leave notification only if it has a notification payload
 * and data with an actionType. onMessageReceived maps 'Approve Leave' to type 1, filling an
 * ApproveLeave from the data fields, and 'View Leave' to type 2. showNotification uses that type,
 * the app's foreground state and the login state to pick the screen a tap opens, then posts the
 * notification. notificationCounter lasts across messages for the life of the service instance and
 * sets the badge number.
 */
package com.utils.leaveNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.base.FragmentBaseActivity;
import com.dranetec.sdk.DraneTecMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eltelin.approveleave.ApproveLeave;
import com.eltelin.viewleavestatus.view.ViewLeaveStatusActivity;
import com.solvelix.rise.LoginActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.SplashActivity;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.Map;

/** The one messaging service: the tracking SDK's start/stop commands (DraneTecMessagingService) and the app's leave messages. */
public class LeaveNotifyMsgService extends DraneTecMessagingService {
    /**
     * Incremented before each post and used as the notification number: the first notification
     * shows 1, the next 2. A new service instance starts again from 0.
     */
    private int notificationCounter = 0;

    /**
     * Picks the tap target. In the foreground, a logged-in user with employee data gets
     * FragmentBaseActivity with APPROVE_LEAVE for type 1, or ViewLeaveStatusActivity for type 2;
     * any other type gets no intent. A user who is not logged in gets LoginActivity. In the
     * background it opens SplashActivity. The ApproveLeave, null unless type is 1, and the type
     * travel as extras.
     */
    private void showNotification(RemoteMessage.Notification remoteMsgNotification, ApproveLeave approveLeave, int type) {
        Intent intent = null;
        if (UtilityFunctions.isAppInForeground(this)) {
            if (UserPreference.getInstance(getApplicationContext()).isLoggedIn() && UserPreference.getInstance(getApplicationContext()).getEmployeeData() != null) {
                switch (type) {
                    case 1:
                        intent = new Intent(this, FragmentBaseActivity.class);
                        intent.setAction(FragmentBaseActivity.APPROVE_LEAVE);
                        break;
                    case 2:
                        intent = new Intent(this, ViewLeaveStatusActivity.class);
                        break;
                }
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
        } else {
            intent = new Intent(this, SplashActivity.class);
        }
        if (intent != null) {
            intent.putExtra(Constant.EXTRA_DATA, approveLeave);
            intent.putExtra("type", type);
            // SINGLE_TOP hands the intent to the target activity when it is already on top of the
            // task, instead of starting a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        // Request code 0 together with FLAG_ONE_SHOT and FLAG_UPDATE_CURRENT means each new
        // notification's PendingIntent takes the place of the earlier one, with its extras, and it
        // can fire only once. With no intent the notification has no tap action.
        PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(this, 0 /*Request code*/, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id comes from a string resource and must match the channel created below on
        // Android 8.0 and later, or the notification has no valid channel there.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
        notificationBuilder.setContentTitle(remoteMsgNotification.getTitle())
                .setContentText(remoteMsgNotification.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon))
                .setColor(getApplication().getApplicationContext().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setNumber(++notificationCounter)
                .setSmallIcon(R.drawable.app_icon_img);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from Android 8.0 (API 26). Creating one again with the same id on
        // each message does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.notification_channel_id), "FCM", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setDescription("Firebase Cloud Messaging");
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(mChannel);
        }
        // Posting with the fixed id 0 replaces the previous notification, so only the latest leave
        // message is shown while its number keeps rising.
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * super.onMessageReceived runs for every message, even ones without a notification payload. A
     * message with no notification, no data or no actionType is not shown. An unknown actionType
     * is still shown with type 0, which for a logged-in user in the foreground has no tap action.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification remoteMsgNotification = null;
        remoteMsgNotification = remoteMessage.getNotification();
        if (remoteMsgNotification != null) {
            int type = 0;
            if (remoteMessage.getData().size() > 0) {
                ApproveLeave approveLeave = null;
                Map<String, String> params = remoteMessage.getData();
                Object actionTypeObj = params.get("actionType");
                if (actionTypeObj != null) {
                    String actionType = actionTypeObj.toString();
                    // Matching ignores case, so 'approve leave' also gives type 1.
                    if (actionType.equalsIgnoreCase("Approve Leave")) {
                        type = 1;
                    } else if (actionType.equalsIgnoreCase("View Leave")) {
                        type = 2;
                    }
                    if (type == 1) {
                        // Each field is read from its own data key, and a missing key passes null
                        // to its setter. The key names mix spellings, such as
                        // 'LeaveApplicationNumber' and 'employeeunit', so they must match the sent
                        // data exactly.
                        approveLeave = new ApproveLeave();
                        approveLeave.setEmployeeCode(params.get("employeeCode"));
                        approveLeave.setEmployeeName(params.get("employeeName"));
                        approveLeave.setDesignation(params.get("designation"));
                        approveLeave.setDepartment(params.get("department"));
                        approveLeave.setDuration(params.get("duration"));
                        approveLeave.setSession(params.get("session"));
                        approveLeave.setLeaveApplicationNumber(params.get("LeaveApplicationNumber"));
                        approveLeave.setAdditionalReason(params.get("additionalReason"));
                        approveLeave.setReason(params.get("reason"));
                        approveLeave.setEmployeeUnit(params.get("employeeunit"));
                        approveLeave.setWorkLocation(params.get("worklocation"));
                        approveLeave.setNoOfDays(params.get("noofdays"));
                        approveLeave.setLeaveType(params.get("leaveType"));
                        approveLeave.setKentApplicationId(params.get("KentApplicationId"));
                        approveLeave.setDocument(params.get("document"));
                    }

                    showNotification(remoteMsgNotification, approveLeave, type);
                }
            }
        }
    }
}
