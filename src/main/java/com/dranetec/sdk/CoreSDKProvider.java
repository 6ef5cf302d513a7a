/*
 * Package-private facade between the public DraneTec class and the background DraneTecSDKService.
 * State changes go to the CoreSDKState singleton, and each tracking command becomes an intent
 * action with extras sent through startService. Tracking start and stop write the persisted
 * tracking flag before sending their intent, and BaseBroadcastReceiver later reads that flag. The
 * nested listeners adapt Volley responses and errors into AsyncResultHandler callbacks.
 */
package com.dranetec.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.gson.JsonObject;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.pipelines.DeviceRegistrationStep;
import com.dranetec.sdk.service.DraneTecSDKService;
import com.dranetec.sdk.trip.Trip;

/**
 * CoreSDKProvider facade class
 */
public class CoreSDKProvider {
    private static final String TAG = "CoreSDKProvider";

    final CoreSDKState state;
    private final Context context;
    final TrackingStateObserver trackingStateObserver;

    CoreSDKProvider(CoreSDKState state, Context context, NetworkManagerImpl networkManager, HTConfig HTConfig, TrackingStateObserver trackingStateObserver) {
        this.state = state;
        this.context = context;
        this.trackingStateObserver = trackingStateObserver;
    }

    /**
     * Builds a new provider on every call from the key already stored in state. It returns null
     * when no key is stored, or when createProvider throws IllegalArgumentException.
     */
    static CoreSDKProvider getInstance(Context context) {
        // The application context is preferred, so that the state and the service intents are
        // built from it whenever one exists.
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        // CoreSDKState is a singleton, so the DataStore built here is only used if this is the
        // first call in the process.
        CoreSDKState state = CoreSDKState.getInstance(new DataStore(context), context);
        String key = state.getPublishableKey();
        if (key == null) {
            return null;
        }
        CoreSDKProvider result = null;
        try {
            // The key read from state is already parsed, so setPublishableKey finds it equal to
            // the stored key. Initialization and the auth token are kept, and only a missing
            // device ID is generated.
            result = createProvider(context, key);
        } catch (IllegalArgumentException e) {
            HTLogger.debug("CoreSDKProvider", "Got exception while trying to instantiate CoreSDKProvider");
        }
        return result;
    }

    /**
     * @param context   application or activity context
     * @param publishableKey SDK instance publishable key
     * @return           new class instance
     */
    static CoreSDKProvider createProvider(Context context, String publishableKey) throws IllegalArgumentException {
        // Throws IllegalArgumentException, from setPublishableKey, for a null, empty or unparsable
        // key. Passing a key that differs from the stored one clears the initialized flag, the
        // auth token and the device ID.
        HTLogger.info(TAG, "initializing core sdk provider");
        CoreSDKState state = CoreSDKState.getInstance(new DataStore(context), context);
        state.setPublishableKey(publishableKey);

        TrackingStateObserver trackingStateObserver = new TrackingStateObserver(context);
        HTConfig config = HTConfig.getInstance(context);
        NetworkManagerImpl networkManager = new NetworkManagerImpl(context, state, config);

        return new CoreSDKProvider(state, context, networkManager, config, trackingStateObserver);
    }

    /**
     * Returns true only when DraneTecSDKService of this app's package is among the running
     * services; false if ActivityManager or its list is unavailable.
     */
    static Boolean isServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; the list is fetched
        // again for the loop below.
        if(am == null || am.getRunningServices(Integer.MAX_VALUE) == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for(ActivityManager.RunningServiceInfo runningService : am.getRunningServices(Integer.MAX_VALUE)) {
            if(runningService == null || runningService.service == null) {
                continue;
            }
            // The class name must match exactly, while the package name is compared
            // case-insensitively. A service of the same class running for another package does not
            // count.
            if(DraneTecSDKService.class.getName().equals(runningService.service.getClassName())) {
                if(packageName != null
                        && packageName.equalsIgnoreCase(runningService.service.getPackageName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The token is persisted whether or not a registration step follows.
     */
    static void setPushToken(Context context, String token) {
        Log.d(TAG, "setPushToken: setting new token");
        CoreSDKState state = CoreSDKState.getInstance(new DataStore(context), context);
        state.setPushToken(token);
        // the device is registered only once a publishable key has been set
        if (! TextUtils.isEmpty(state.getPublishableKey())) {
            HTConfig config = HTConfig.getInstance(context);
            NetworkManagerImpl networkManager = new NetworkManagerImpl(context, state, config);
            // The registration step gets its own network manager and config, independent of any
            // provider instance.
            new DeviceRegistrationStep(context, networkManager, state, config).execute(null);
        }
    }

    /**
     * Writes false to fake_location_prohibited; when that flag is unset, isFakeLocationProhibited
     * reports true.
     */
    void allowFakeLocation() {
        state.allowFakeLocation(false);
    }

    boolean isRunning() {
        return isServiceRunning(context);
    }

    void setKeyName(String keyName) {
        this.state.setKeyName(keyName);
    }

    /**
     * Every command to the service, stop included, goes through this method as an intent action
     * with extras.
     */
    void startService(String action, Bundle extras) {
        HTLogger.info(TAG, "starting dranetec service");
        Intent intent = new Intent(context, DraneTecSDKService.class)
                        .setAction(action)
                        .putExtras(extras);
        // From API 26, a service started while the app may be in the background has to be started
        // as a foreground service. Instant apps take the plain startService path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !InstantApps.isInstantApp(context)) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    void startTracking(boolean shouldRequestPermissionsIfMissing) {
        startTrackingWithHint("tracking.resumed", shouldRequestPermissionsIfMissing);
    }

    /**
     * The flag is persisted before the intent is sent, so a later boot or restart broadcast sees
     * tracking as on. The hint and the permission flag travel as extras of ACTION_START.
     */
    void startTrackingWithHint(String eventHint, boolean shouldRequestPermissionsIfMissing) {
        if (!state.isTrackingOn()) {
            state.setTrackingOn(true);
        }
        Bundle extras = new Bundle(1);
        extras.putString("com.dranetec.sdk.service.EVENT_HINT_EXTRA", eventHint);
        extras.putBoolean("com.dranetec.sdk.service.SHOULD_REQEST_PERMISSIONS_IF_MISSING", shouldRequestPermissionsIfMissing);
        this.startService("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", extras);
    }

    void pauseTracking() {
        this.stopTracking("tracking.paused");
    }

    /**
     * Clearing the flag first stops BaseBroadcastReceiver from restarting the service after this
     * stop.
     */
    void stopTracking(String eventHint) {
        if (state.isTrackingOn()) {
            state.setTrackingOn(false);
        }
        Bundle extras = new Bundle(1);
        extras.putString("com.dranetec.sdk.service.EVENT_HINT_EXTRA", eventHint);
        this.startService("com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP", extras);
    }

    /**
     * Method which used to collect meta information from device and send tripMarker event.
     * @param customData JSon with information about an event
     */
    void sendCustomEvent(String customData) throws IllegalStateException {
        // This is checked before anything is sent. A null payload becomes "{}", so the service
        // always receives a JSON object string.
        if (!state.isSdkInitialized()) {
            throw new IllegalStateException("SDK wasn't initialized");
        }
        String data = customData == null ? "{}" : customData;
        HTLogger.debug("CoreSDKProvider", "processing custom event with data " + data);
        Bundle extras = new Bundle(1);
        extras.putString("com.dranetec.sdk.service.TRIP_MARKER_DATA", data);
        startService("com.dranetec.sdk.service.DraneTecSdkService.ACTION_TRIP_MARKER", extras);
    }

    /**
     * The handler must be assigned before a response arrives. A null trip is reported as an error
     * rather than a success.
     */
    static class TripResponseListener
        implements Response.Listener<Trip>
    {

        AsyncResultHandler handler;

        @Override
        public void onResponse(Trip trip)
        {
            if (trip != null)
            {
                handler.onSuccess(trip);
                return;
            } else
            {
                handler.onError(new Error("No trip was received in response"));
                return;
            }
        }

    }

    /**
     * A null VolleyError is replaced with a placeholder so that getCause can be called. The
     * handler receives an Error wrapping that cause.
     */
    static class NullSafeErrorListener
        implements Response.ErrorListener
    {

        AsyncResultHandler handler;

        @Override
        public void onErrorResponse(VolleyError error)
        {
            VolleyError volleyError;
            if (error == null)
                volleyError = new VolleyError("Unknown network error");
            else
                volleyError = error;
            handler.onError(new Error(volleyError.getCause()));
        }
    }

    /**
     * Maps a JSON reply to one callback. For example, {"message":"Pending completion of trip"}
     * reaches onSuccess with that text, {"message":"Invalid"} reaches onError, and a reply without
     * a message reaches onError with its title field.
     */
    static class MessageResponseListener
        implements Response.Listener<JsonObject>
    {

        AsyncResultHandler handler;

        @Override
        public void onResponse(JsonObject response)
        {
            Log.i("CoreSDKProvider", (new StringBuilder()).append("onResponse: ").append(response).toString());
            String errorMessage = response.has("message") ? response.get("message").getAsString() : null;
            if (errorMessage != null)
            {
                if (errorMessage.contains("Pending completion"))
                    handler.onSuccess(errorMessage);
                else
                    handler.onError(new Error(errorMessage));
                return;
            } else
            {
                handler.onError(new Error(response.get("title").getAsString()));
                return;
            }
        }
    }

    /**
     * Wraps the cause of the Volley error in an Error; the error argument is dereferenced
     * directly.
     */
    static class ErrorCauseListener
        implements Response.ErrorListener
    {

        AsyncResultHandler handler;

        @Override
        public void onErrorResponse(VolleyError error)
        {
            handler.onError(new Error(error.getCause()));
        }
    }
}
