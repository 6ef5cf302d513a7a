/*
 * Checks whether the device has left the stored check-in place and, if so, submits an auto
 * checkout. onComplete and onNext both verify location permissions, high-accuracy location mode
 * and Play services, read the stored items from the check-in DAO, and start a LocationTracker
 * whose callbacks pass a fix to sendCheckoutRequest. That method takes the store position and
 * request body from the first stored item and sends only when AppUtils.isFarFrom reports the fix
 * far from the store. On status 1 it clears the check-in cache, sends a local leave broadcast and
 * posts a notification. lastLatitude and lastLongitude are shared by the batch callbacks and
 * overwritten on each usable batch.
 */
package com.alrifen.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.checkin.RequestHelper;
import app.checkout.CheckoutLocationData;
import app.offline.dao.AtCheckinDao;
import app.location.LocationTracker;
import app.location.LocationUpdateListener;

import com.database.KentRiseDatabase;
import com.solvelix.rise.R;
import com.model.DropDownService_data;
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

public class AlriFenObserver implements Observer
{
    private String TAG = AlriFenObserver.class.getSimpleName() + " ---> ";
    /**
     * Held for the observer's lifetime and used for permissions, settings, the database,
     * preferences and requests; callers pass either the application context or the running
     * service.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context = null;
    /**
     * Written from each usable batch fix just before the coordinate check; both start at 0, which
     * isValidCoordinate treats as unset.
     */
    private double lastLatitude = 0, lastLongitude = 0;

    public AlriFenObserver(Context context)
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
            // Below KitKat the condition short-circuits and the result stays false; battery-saving
            // and device-only modes also give false, so a pass needs high-accuracy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && Settings.Secure.getInt(CONTEXT.getContentResolver(), Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
            {
                locationMode = true;
            }
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing setting is logged and treated as disabled.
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
        // Fine location is checked first and both must be granted; the first missing one is logged
        // and ends the check.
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
     * Find nearest location among batched gps data points
     *
     * @param gpsLocationInfoList batched gps coordinates points
     * @return nearest location among all batched gps coordinates points
     */
    private Location findNearestLocation(List<Location> gpsLocationInfoList, List<StoreItem> storeItems)
    {
        // A null or empty batch yields no candidate.
        if (gpsLocationInfoList == null || gpsLocationInfoList.size() == 0)
            return null;

        // Null is also returned when storeItems is null or empty or holds unparsable coordinates,
        // because the exception this causes is caught below.
        try
        {
            // Only the first stored item is compared; its detail and note strings are parsed as
            // the store latitude and longitude.
            StoreItem storeItem = storeItems.get(0);
            String latitude = storeItem.getDetail();
            String longitude = storeItem.getNote();

            // Returns early only when both are empty; if just one is empty, parseDouble throws and
            // the catch below returns null.
            if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude))
                return null;

            double storeLatitude = Double.parseDouble(latitude);
            double storeLongitude = Double.parseDouble(longitude);
            // The provider name is empty because this Location only serves as a distanceTo target.
            Location storeLoc = new Location("");
            storeLoc.setLatitude(storeLatitude);
            storeLoc.setLongitude(storeLongitude);
            // Trace with distances of 120, 40 and 80 metres: the first fix sets minDistance to 120
            // and the index to 0, the second lowers them to 40 and index 1, the third leaves them,
            // so the second fix is returned.
            int newLocationIndex = -1;
            double minDistance = 0;
            for (int i = 0; i < gpsLocationInfoList.size(); i++)
            {
                Location location = gpsLocationInfoList.get(i);
                double currDistance = location.distanceTo(storeLoc);
                // A minDistance still at 0 means no distance has been taken yet, so the current
                // fix seeds the minimum at index 0.
                if (minDistance == 0)
                {
                    minDistance = currDistance;
                    newLocationIndex = 0;
                }

                if (currDistance < minDistance)
                {
                    minDistance = currDistance;
                    newLocationIndex = i;
                }
            }

            if (newLocationIndex == -1)
                return null;

            AppLogger.debug("", " Minimum Distance" + minDistance);
            return gpsLocationInfoList.get(newLocationIndex);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Send broadcast to notify auto checkout is done
     */
    private void sendLeaveBroadcast()
    {
        // Delivered only to receivers registered with LocalBroadcastManager in this process; they
        // read the int extra "message", set to 3 here.
        Intent intent = new Intent();
        intent.setAction("leave-event-name");
        intent.putExtra("message", 3);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Will be called as soon as event us initiated
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d)
    {
    }

    /**
     * Will be called when event finish or error occurs.
     */
    @Override
    public void onComplete()
    {
        // Each failed precondition logs a string resource and ends the pass with no database read
        // and no location request.
        if (!hasLocationPermissions())
        {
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

        // Database instance reference where all stored data.
        final AtCheckinDao dao = KentRiseDatabase.getInstance(context).getAtCheckinDao();
        // Filled by the background thread below; stays null until the query finishes
        final List<StoreItem>[] storeItems = new List[]{null};

        // Load the stored check-in data in the background
        new Thread(new Runnable()
        {
            public void run()
            {
                // The location callbacks below may run before this assignment, read null and then
                // skip the request.
                storeItems[0] = dao.getAll();
                // An empty list leaves storeItems[0] non-null but empty, which both callbacks
                // below treat as nothing to check out.
                if (storeItems[0].size() == 0)
                {
                    // If no data in Database
                }
            }
        }).start();

        // Started without waiting for the thread above; the callbacks read storeItems[0] on every
        // call, so later fixes see the items once the query has finished.
        new LocationTracker(context, false).start(new LocationUpdateListener()
        {
            @Override
            public void onLocationUpdate(double latitude, double longitude)
            {
                // This call sends the fix just received, once stored items are available.
                List<StoreItem> items = storeItems[0];
                if (items != null && items.size() > 0)
                    sendCheckoutRequest(latitude, longitude, items);
            }

            @Override
            public void onLocationBatch(List<Location> locations)
            {
                // Find suitable point among batched location
                Location location = findNearestLocation(locations, storeItems[0]);
                // While storeItems[0] is still null or empty, findNearestLocation catches the
                // resulting exception and returns null, so the batch is dropped here.
                if (location == null)
                    return;

                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                // A nearest fix implies a non-empty item list; the coordinate check still rejects
                // a fix at exactly 0,0.
                if (storeItems[0].size() > 0 && isValidCoordinate(lastLatitude, lastLongitude))
                    sendCheckoutRequest(lastLatitude, lastLongitude, storeItems[0]);
            }

            @Override
            public void onLocationFailed()
            {
                // Failures are only logged here.
                Log.e("Field App ", "Location Failed  ");
            }
        });
    }

    /**
     * Will be called as soon as data arrive.
     *
     * @param obj Package object arrive from broadcaster
     */
    @Override
    public void onNext(Object obj)
    {
        // If location permissions is not available
        if (!hasLocationPermissions())
        {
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

        // Database instance reference where all stored data.
        AtCheckinDao dao = KentRiseDatabase.getInstance(context).getAtCheckinDao();
        // Unlike onComplete, the items are read on the calling thread before tracking starts, so
        // the callbacks always see a loaded list; an empty table ends the pass.
        final List<StoreItem> items = dao.getAll();
        if (items.size() == 0) return;

        // Batched location api required only for alrifen.
        new LocationTracker(context, false).start(new LocationUpdateListener()
        {
            // Single fixes are ignored on this path; only batches can trigger a checkout.
            @Override
            public void onLocationUpdate(double latitude, double longitude)
            {
            }

            @Override
            public void onLocationBatch(List<Location> locations)
            {
                // Find suitable point among batched location
                Location location = findNearestLocation(locations, items);
                if (location == null)
                    return;

                lastLatitude = location.getLatitude();
                lastLongitude = location.getLongitude();
                if (items.size() > 0 && isValidCoordinate(lastLatitude, lastLongitude))
                    sendCheckoutRequest(lastLatitude, lastLongitude, items);
            }

            @Override
            public void onLocationFailed()
            {
            }
        });
    }

    // Treats the unset 0,0 point as invalid
    private boolean isValidCoordinate(double latitude, double longitude)
    {
        // For example (0, 0) gives false, while (0, 12.5) or (51.5, 0) gives true because only
        // both being zero is rejected.
        return !(latitude == 0 && longitude == 0);
    }

    /**
     * Errors from the stream are ignored.
     */
    @Override
    public void onError(Throwable e)
    {
    }

    // Checkout Location Data
    void sendCheckoutRequest(double currentLatitude, double currentLongitude, final List<StoreItem> storeItems)
    {
        AppLogger.debug("field_app", "async-> distance hit");
        // Both callers pass a non-empty list; only the first item supplies the store position, the
        // request body and the notification id.
        StoreItem item = storeItems.get(0);

        String latitude = item.getDetail();
        String longitude = item.getNote();

        // If either coordinate is empty, the store position is unknown and no request is made.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
            return;

        final double storeLatitude = Double.parseDouble(latitude);
        final double storeLongitude = Double.parseDouble(longitude);

        Type type = new com.google.gson.reflect.TypeToken<CheckoutLocationData>()
        {
        }.getType();
        // The item's label holds a CheckoutLocationData as JSON; its coordinates are replaced by
        // the current fix before it is serialized again as the request body.
        CheckoutLocationData checkoutLocationData = AppUtils.getGson().fromJson(item.getLabel(), type);
        if (checkoutLocationData != null)
        {
            checkoutLocationData.setLatitude(String.valueOf(currentLatitude));
            checkoutLocationData.setLongitude(String.valueOf(currentLongitude));
        }

        type = new com.google.gson.reflect.TypeToken<CheckoutLocationData>()
        {
        }.getType();
        final String requestJson = AppUtils.getGson().toJson(checkoutLocationData, type);
        // The item's count is reused as the notification id for showCheckoutNotification and
        // onCheckoutFailed.
        final int notificationId = item.getCount();
        AppLogger.debug("alrifen request ", requestJson);

        // Nothing is sent unless AppUtils.isFarFrom reports the fix far enough from the stored
        // store position; a nearby fix ends the call silently.
        boolean isFarFrom = AppUtils.isFarFrom(context, currentLatitude, currentLongitude, storeLatitude, storeLongitude);
        AppLogger.debug("field_app", "in asynch->" + requestJson);
        if (isFarFrom)
        {
            // The callback runs later, so storeItems, requestJson and notificationId are captured
            // as finals for it.
            RequestHelper.requestWithOptions(false, false, false, true, context, requestJson, new RequestHelper.ResponseCallback()
            {
                @Override
                public void onSuccess(String response, AlertDialog progressBar)
                {
                    try
                    {
                        AppLogger.debug("alrifen response ", response);
                        AppLogger.debug("database count", String.valueOf(storeItems.size()));

                        Type type = new com.google.gson.reflect.TypeToken<ResponseBase>()
                        {
                        }.getType();
                        ResponseBase baseResp = AppUtils.getGson().fromJson(response, type);
                        // A null body, res or status ends handling through onCheckoutFailed, and
                        // no cache is cleared.
                        if (baseResp == null)
                        {
                            onCheckoutFailed(requestJson, notificationId);
                            return;
                        }
                        if (baseResp.getRes() == null)
                        {
                            onCheckoutFailed(requestJson, notificationId);
                            return;
                        }
                        if (baseResp.getRes().getStatus() == null)
                        {
                            onCheckoutFailed(requestJson, notificationId);
                            return;
                        }
                        // The status branches run only when AppUtils.checkUnauthorized returns
                        // true for the status; a token close to expiry is refreshed first.
                        if (AppUtils.checkUnauthorized(baseResp.getRes().getStatus(), context))
                        {
                            // Refresh token if it is about to expire
                            if (AppUtils.isTokenExpiringSoon(context))
                                AppUtils.refreshToken(context);

                            // Status 1 completes the checkout: the cache is cleared, the leave
                            // broadcast is sent, then a notification is posted. Status 2 only
                            // clears the cache, and any other status changes nothing.
                            if (baseResp.getRes().getStatus().equalsIgnoreCase("1"))
                            {
                                AppLogger.debug("field_app", "in response 1");
                                // Clear checkin data
                                AppUtils.clearCheckinCache(context);

                                sendLeaveBroadcast();
                                showCheckoutNotification(notificationId);
                            }

                            else if (baseResp.getRes().getStatus().equalsIgnoreCase("2"))
                            {
                                AppLogger.debug("field_app", "in response 2");
                                // Clear checkin data
                                AppUtils.clearCheckinCache(context);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Parsing or handling errors are printed and otherwise dropped.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message)
                {
                    // A transport error takes the same path as an unusable response.
                    onCheckoutFailed(requestJson, notificationId);
                }
            });
        }
    }

    private void showCheckoutNotification(int notificationId)
    {
        // Starts empty so that missing drop-down data falls through to the default texts below.
        String title = "", message = "";
        UserPreference preference = UserPreference.getInstance(context);

        DropDownService_data sData = preference.getDropDownServiceData();
        if (sData != null)
        {
            title = preference.getDropDownServiceData().getTitle();
            message = preference.getDropDownServiceData().getMessage();
        }

        // Blank configured texts fall back to fixed auto-checkout wording; for example a
        // configured title with an empty message keeps the title and uses the default message.
        title = AppUtils.isBlank(title) ? "Auto checkout" : title;
        message = AppUtils.isBlank(message) ? "Your visit marked as an auto checkout" : message;
        NotificationUtil.showNotification(context, null, title, message, "", notificationId);
    }

    /**
     * Called for a null response at any level and for a request error.
     */
    private void onCheckoutFailed(String requestJson, final int notificationId)
    {

    }
}
