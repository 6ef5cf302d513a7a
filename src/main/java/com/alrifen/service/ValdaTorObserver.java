/*
 * Offers an auto check-in when the user has moved a set distance while the check-in table is
 * empty. onComplete moves the work to a new thread that calls onNext. onNext stops unless user
 * data exists, the feature is enabled, the cutoff time has not passed, location is available and
 * the table is empty. It then tracks location: the first valid fix is saved in UserPreference as a
 * baseline. A later fix at least getValdaTorDistance away, in the metres distanceTo measures,
 * triggers sendValdaTor with a body from buildRequestJson. A status 1 reply clears the baseline
 * and posts a notification carrying the raw response to HomeActivity.
 */
package com.alrifen.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import app.checkin.RequestHelper;
import app.offline.dao.AtCheckinDao;
import app.location.LocationTracker;
import app.location.LocationUpdateListener;

import com.database.KentRiseDatabase;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.model.request.ValdaTorRequest;
import com.model.response.ValdaTorResp;
import com.model.service.base.ResponseBase;
import com.dradaza.prospect.StoreItem;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.NotificationUtil;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import io.reactivex.Observer;

import java.lang.reflect.Type;
import java.util.List;

public class ValdaTorObserver implements Observer
{
    private String TAG = ValdaTorObserver.class.getSimpleName() + " ---> ";
    /**
     * Held for the observer's lifetime; NotifyService passes itself and
     * LocationGetterAlarmReceiver passes the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context = null;

    public ValdaTorObserver(Context context)
    {
        this.context = context;
    }

    /**
     * @return true only if the location mode is set to high accuracy
     */
    public static boolean isLocationEnabled(final Context CONTEXT)
    {
        boolean locationMode = false;
        try
        {
            // Same rule as in AlriFenObserver: only high-accuracy mode on KitKat and later gives
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Settings.Secure.getInt(CONTEXT.getContentResolver(), Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
            {
                locationMode = true;
            }
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing setting counts as disabled.
            e.printStackTrace();
        }
        return locationMode;
    }

    /**
     * Checks if the app has permission to access coarse and fine location api
     *
     * @return Boolean variable true if app has access to required location api's otherwise false
     */
    private boolean hasLocationPermissions()
    {
        // Both fine and coarse location must be granted; fine is checked first and the first
        // missing one is logged.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            AppLogger.debug(TAG, "ACCESS_FINE_LOCATION not available");
            return false;
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            AppLogger.debug(TAG, "ACCESS_COARSE_LOCATION not available");
            return false;
        }

        AppLogger.debug(TAG, "Permissions are available");
        return true;
    }

    /**
     * Builds json request for valdator
     *
     * @param latitude  current latitude
     * @param longitude current longitude
     * @return json format request for auto checkin
     */
    private String buildRequestJson(double latitude, double longitude)
    {
        String json = "";
        ValdaTorRequest request = new ValdaTorRequest();
        // The authentication block is built for the operation name "GetValdaTorList".
        request.setAuthentication(AppUtils.buildAuthRequest(context.getApplicationContext(), "GetValdaTorList"));
        // onNext checks getUserData for null before tracking starts, and this call reads it again
        // for the user id sent in the request.
        request.setUserId(UserPreference.getInstance(context).getUserData().getUserId());
        // Coordinates travel as String.valueOf text; for example 12.5 becomes "12.5".
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));
        Type type = new com.google.gson.reflect.TypeToken<ValdaTorRequest>()
        {
        }.getType();
        json = AppUtils.getGson().toJson(request, type);
        return json;
    }

    /**
     * Call auto checkin web service for auto checkin
     *
     * @param requestBody if you want request body in json format
     */
    private void sendValdaTor(final String requestBody)
    {
        RequestHelper.requestWithOptions(false, false, false, true, context, requestBody, new RequestHelper.ResponseCallback()
        {
            @Override
            public void onSuccess(String response, AlertDialog progressBar)
            {
                try
                {
                    Type type = new com.google.gson.reflect.TypeToken<ValdaTorResp>()
                    {
                    }.getType();
                    // The reply is parsed as ValdaTorResp, which is assignable to ResponseBase, so
                    // only the shared res and status are read here.
                    ResponseBase responseBase = AppUtils.getGson().fromJson(response, type);
                    // A null at any level ends handling silently and leaves the baseline in place,
                    // so a later fix beyond the threshold sends again.
                    if (responseBase == null)
                    {
                        return;
                    }
                    if (responseBase.getRes() == null)
                    {
                        return;
                    }
                    if (responseBase.getRes().getStatus() == null)
                    {
                        return;
                    }
                    // The status branch runs only when AppUtils.checkUnauthorized returns true; a
                    // token close to expiry is refreshed first.
                    if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), context))
                    {
                        // Refresh token if it is about to expire
                        if (AppUtils.isTokenExpiringSoon(context))
                            AppUtils.refreshToken(context);

                        // Clearing the baseline makes the next valid fix in onNext's callback
                        // become a new baseline instead of triggering another request; any other
                        // status keeps the old baseline.
                        if (responseBase.getRes().getStatus().equalsIgnoreCase("1"))
                        {
                            UserPreference userPreference = UserPreference.getInstance(context);
                            userPreference.setLatForValdaTor("");
                            userPreference.setLngForValdaTor("");
                            showCheckInNotification(response);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message)
            {
                // Network errors are only logged; the baseline stays.
                AppLogger.debug(TAG, "" + message);
            }
        });
    }

    private void showCheckInNotification(String response)
    {
        // The default notification sound, set on the builder below.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The same id is used for the channel created on Oreo and for the builder.
        String CHANNEL_ID = "admin_channel";

        // The custom layout shows the posting time and fixed title and text, and is used as both
        // the normal and the expanded view.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME));
        contentView.setTextViewText(R.id.content_title, "Auto check-in");
        contentView.setTextViewText(R.id.content_text, "We have few suggestion for auto check-in");

        // Before Lollipop the custom text colour is forced to white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            contentView.setTextColor(R.id.timestamp, Color.WHITE);
            contentView.setTextColor(R.id.content_title, Color.WHITE);
            contentView.setTextColor(R.id.content_text, Color.WHITE);
        }

        Intent pushNotificationIntent = new Intent(context, HomeActivity.class);
        // The raw reply reaches HomeActivity in the "response" extra.
        pushNotificationIntent.putExtra("response", response);
        pushNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_ONE_SHOT; this PendingIntent is kept by the action button,
        // while the content intent is replaced further down.
        PendingIntent resultIntent = PendingIntent.getActivity(context, 0, pushNotificationIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // On Oreo and later the channel is created with high importance before the
            // notification is posted.
            CharSequence name = context.getString(R.string.notifications_admin_channel_name);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        notificationBuilder.setSmallIcon(NotificationUtil.getNotificationIcon());
        notificationBuilder.setContentTitle("Auto check-in");
        notificationBuilder.setContentText("We have few suggestion for auto check-in");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContent(contentView);
        notificationBuilder.setCustomBigContentView(contentView);
        notificationBuilder.setSound(alarmSound);
        // Priority is set again to PRIORITY_HIGH below, and that later call wins.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.addAction(R.drawable.ic_start_download, context.getString(R.string.notification_title), resultIntent);
        notificationBuilder.setContentIntent(resultIntent);

        // Replaces SINGLE_TOP with NEW_TASK and CLEAR_TOP before the second PendingIntent is built
        // from the same intent.
        pushNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // The request code is the current time cast to int and changes with each post; this
        // PendingIntent replaces the content intent set above.
        PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(intent);
        if (notificationManager == null)
            return;

        // The fixed id 1001 makes a new check-in notification replace any earlier one still shown.
        notificationManager.notify(1001, notificationBuilder.build());
    }

    /**
     * Will be called when event finish or error occurs. The alarm's pass (LocationGetterAlarmReceiver,
     * NotifyService) enters here: it runs onNext's work off the main thread, which reads the database.
     */
    @Override
    public void onComplete()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                // The null argument is never read by onNext.
                onNext(null);
            }
        }).start();
    }

    /**
     * Will be called as soon as event us initiated
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
    }

    /**
     * Will be called as soon as data arrive.
     *
     * @param obj Package object arrive from broadcaster
     */
    @Override
    public void onNext(Object obj)
    {
        // Return if user data is missing, auto check-in is disabled or the cutoff time has passed
        if (UserPreference.getInstance(context).getUserData() == null || !UserPreference.getInstance(context).getUserData().isValdaTorEnabled() || AppUtils.isPastCutoffTime(context)) return;

        // If location permissions is not available
        if (!hasLocationPermissions())
        {
            // Each failed precondition logs a string resource and ends the pass before any
            // database read or tracking.
            AppLogger.debug(TAG, context.getString(R.string.grant_permissions_msg));
            return;
        }

        // Check for location service availability
        if (!isLocationEnabled(context))
        {
            AppLogger.debug(TAG, context.getString(R.string.gps_not_available));
            return;
        }

        // Check for play service availability
        if (!UtilityFunctions.checkGooglePlayServices(context))
        {
            AppLogger.debug(TAG, context.getString(R.string.play_service_unavailable));
            return;
        }

        AtCheckinDao dao = KentRiseDatabase.getInstance(context).getAtCheckinDao();
        List<StoreItem> storeItems = dao.getAll();
        // Any stored check-in row ends the pass; auto check-in is only considered while the table
        // is empty.
        if (storeItems.size() != 0) return;

        // Get current location of device
        new LocationTracker(context, true).start(new LocationUpdateListener()
        {
            @Override
            public void onLocationUpdate(double latitude, double longitude)
            {
                // Store the first valid location, then request auto check-in once the device has moved far enough from it
                UserPreference userPreference = UserPreference.getInstance(context);

                // Both baseline strings must be non-blank and the fix must not be 0,0; otherwise
                // the else branch may store this fix as the baseline.
                if (AppUtils.isNotBlank(userPreference.getLatForValdaTor()) && AppUtils.isNotBlank(userPreference.getLngForValdaTor()) && isValidLocation(latitude, longitude))
                {
                    // The baseline is not moved while the user stays in range, so distance is
                    // measured from the first stored point, not from the previous fix.
                    Location previousLocation = new Location("");
                    previousLocation.setLatitude(Double.parseDouble(userPreference.getLatForValdaTor()));
                    previousLocation.setLongitude(Double.parseDouble(userPreference.getLngForValdaTor()));

                    Location currentLocation = new Location("");
                    currentLocation.setLatitude(latitude);
                    currentLocation.setLongitude(longitude);

                    // Distance between two points
                    int distance = (int) previousLocation.distanceTo(currentLocation);
                    // distanceTo gives metres and the cast truncates; with a threshold of 300, a
                    // distance of 299.9 m becomes 299 and sends nothing, while 300.4 m becomes 300
                    // and sends.
                    if (distance >= userPreference.getValdaTorDistance())
                    {
                        // Every further fix beyond the threshold sends again until a status 1
                        // reply clears the baseline.
                        sendValdaTor(buildRequestJson(latitude, longitude));
                    }
                }
                else
                {
                    // A 0,0 fix is not stored, so the baseline stays blank until a real fix
                    // arrives.
                    if (isValidLocation(latitude, longitude))
                    {
                        userPreference.setLatForValdaTor(String.valueOf(latitude));
                        userPreference.setLngForValdaTor(String.valueOf(longitude));
                    }
                }
            }

            @Override
            public void onLocationFailed()
            {
                // Failure is only logged.
                AppLogger.debug(TAG, context.getString(R.string.gps_not_available));
            }

            // Batches are ignored on this path; only single fixes drive auto check-in.
            @Override
            public void onLocationBatch(List<Location> locations)
            {
            }
        });
    }

    // Treats the exact point 0,0 as invalid
    private boolean isValidLocation(double latitude, double longitude)
    {
        // Only a fix where both values are exactly zero is rejected.
        return latitude != 0 || longitude != 0;
    }

    /**
     * Errors from the stream are ignored.
     */
    @Override
    public void onError(Throwable e)
    {
    }
}
