/*
 * Wraps a location-tracking SDK in a lazily created singleton whose SDK client, wrapper and
 * callbacks are all static and shared. One of the getInstance methods must run before any instance
 * method, because every trip operation goes through sdkInstance. Starting and stopping report to
 * trackLocationCallback when one is set. openAutoStartSettings stands apart and only launches a
 * device settings screen if one resolves.
 */
package com.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.dranetec.sdk.DraneTec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraneTecLocation {

    static final String TAG = "DraneTecLocation";
    /**
     * The last callback passed to getInstanceWithCallback or getInstanceWithContextCallback wins.
     * The completion handlers also read it, and it may be null.
     */
    static TrackLocationCallback trackLocationCallback;
    /**
     * Created by whichever getInstance variant runs first; the Activity or Context passed to later
     * calls is ignored.
     */
    private static DraneTec sdkInstance;
    private static DraneTecLocation draneTecLocation;
    private static final String PUBLISHABLE_KEY =  "YOUR_DRANETEC_PUBLISHABLE_KEY";
    /**
     * Read by the handlers that report through onTripEnded; nothing in this class assigns it.
     */
    static DraneTecCallback draneTecCallback;
    private androidx.appcompat.app.AlertDialog loaderDialog = null;

    private DraneTecLocation() {

    }

    public static DraneTecLocation getInstance(Activity activity) {
        if (sdkInstance == null)
            sdkInstance =
                    DraneTec.getInstance(activity, "YOUR_DRANETEC_PUBLISHABLE_KEY");

        if (draneTecLocation == null)
            draneTecLocation = new DraneTecLocation();

        return draneTecLocation;
    }

    public static DraneTecLocation getInstanceWithCallback(Activity activity, TrackLocationCallback locationCallback) {
        if (sdkInstance == null)
            sdkInstance =
                    DraneTec.getInstance(activity, "YOUR_DRANETEC_PUBLISHABLE_KEY");

        if (draneTecLocation == null)
            draneTecLocation = new DraneTecLocation();

        // Unlike getInstance, this replaces the callback on every call, even when the wrapper
        // already exists, and passing null clears it.
        trackLocationCallback = locationCallback;

        return draneTecLocation;
    }

    public static DraneTecLocation getInstanceWithContextCallback(Context context, TrackLocationCallback locationCallback) {
        if (sdkInstance == null)
            sdkInstance =
                    DraneTec.getInstance(context, "YOUR_DRANETEC_PUBLISHABLE_KEY");

        if (draneTecLocation == null)
            draneTecLocation = new DraneTecLocation();

        trackLocationCallback = locationCallback;

        return draneTecLocation;
    }

    /**
     * Sends a two-entry map to the SDK as a trip marker, with blank names stored as empty strings.
     * For example, dealerName null and dealerId "D7" give {Dealer Name: "", Dealer Id: "D7"}. Any
     * exception, including one from a null sdkInstance, is printed and swallowed.
     */
    public void setDealerMetadata(String dealerName, String dealerId) {
        try {

            Map<String, Object> metadata = new HashMap<>();
            metadata.put("Dealer Name", AppUtils.isNotBlank(dealerName) ? dealerName : "");
            metadata.put("Dealer Id", AppUtils.isNotBlank(dealerId) ? dealerId : "");
            sdkInstance.addTripMarker(metadata);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a vendor-specific auto-start screen by Build.MANUFACTURER, compared
     * case-insensitively. It launches the intent only when the package manager resolves at least
     * one activity for it, so a device without that screen sees nothing. Exceptions from the query
     * or the launch are printed and ignored.
     */
    public  void openAutoStartSettings(Context context) {
        try {
                Intent intent = new Intent();
                String manufacturer = android.os.Build.MANUFACTURER;
                if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                }

                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    context.startActivity(intent);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopTracking(Context context) {
        sdkInstance.stop();
    }

    /**
     * Reports success with an empty trip id as soon as stop() returns, without waiting for any SDK
     * result; notify is passed through unchanged.
     */
    public void stopTrackingAndNotify(Context context, boolean notify) {
        sdkInstance.stop();
        if (trackLocationCallback != null) {
            trackLocationCallback.onTripEndResult(true, "", notify);
        }
    }

    public void startTrip(Context context, String deviceName) {
        // The start is skipped only when both the SDK reports running and the stored user data
        // says tracking is active. If either is false, the SDK is started again, and only that
        // branch fires onTripStateChanged(true, false).
        if (sdkInstance.isRunning() && UserPreference.getInstance(context).getUserData().isTrackingActive()) {
            // tracking is already running, nothing to start
        } else {
            sdkInstance.setDeviceName(deviceName);
            sdkInstance.start();
            // The device id is read after the first start() call and persisted for later lookups.
            UserPreference.getInstance(context).setDraneTecDeviceId(sdkInstance.getDeviceId());
            sdkInstance.start();

            if (trackLocationCallback != null) {
                trackLocationCallback.onTripStateChanged(true, false);
            }
        }
    }

    /**
     * Runs the same steps as startTrip's start branch without the running check, so it restarts
     * the SDK and fires the callback even mid-trip.
     */
    public void forceStartTrip(Context context, String deviceName) {
            sdkInstance.setDeviceName(deviceName);
            sdkInstance.start();
            UserPreference.getInstance(context).setDraneTecDeviceId(sdkInstance.getDeviceId());
            sdkInstance.start();

            if (trackLocationCallback != null) {
                trackLocationCallback.onTripStateChanged(true, false);
            }

    }

    public interface TrackLocationCallback {
        void onTripStateChanged(boolean isTripRunning, boolean isTripEnded);

        void onTripEndResult(boolean success, String tripId, boolean notify);
    }

    public interface DraneTecCallback {
        void onTripEnded(boolean success, String tripId, boolean notify);
    }

    /** Marks the running trip with the place checked in at. */
    public void startTracking(String dealerName, String dealerId) {
        // Never calls start(); it only forwards to setDealerMetadata, so a trip must already be
        // started for the marker to land on it.
        setDealerMetadata(dealerName, dealerId);
    }
}
