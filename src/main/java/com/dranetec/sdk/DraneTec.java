/*
 * Public entry point of the SDK. Each getInstance call builds a new DraneTec and a new
 * CoreSDKProvider, and all instances share the persisted CoreSDKState. The fluent methods forward
 * to the provider: start and stop toggle the tracking flag and send service intents, trip markers
 * are serialized to JSON, and listeners are registered on the provider's TrackingStateObserver.
 * The nested classes either adapt asynchronous results and tracking errors or discard them.
 */
package com.dranetec.sdk;

import android.content.Context;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.trip.ShareableTrip;
import com.dranetec.sdk.trip.Trip;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Map;

/**
 * SDK entry point class
 *
 * Developer code should work only with instances of this class
 */
public class DraneTec {
    private static DraneTec instance = null;
    private static boolean sFakeLocationProhibited = false;

    /**
     * Never null: setDeviceName turns a null argument into "".
     */
    private String mDeviceName = "";
    /**
     * Passed by start as the flag for requesting missing permissions.
     */
    private boolean mAutoStartEnabled = true;

    public final CoreSDKProvider provider;

    /**
     * @param context   application or activity context
     * @param publishableKey SDK instance publishable key
     * @return          new DraneTec class instance
     */
    public static DraneTec getInstance(Context context, String publishableKey) throws IllegalArgumentException {
        // The context is checked here. The key is validated later by setPublishableKey, which
        // throws IllegalArgumentException for a null, empty or unparsable key.
        if (context == null) {
            throw new IllegalArgumentException("DraneTec instance can't be obtained with null context");
        }
        return new DraneTec(publishableKey, context);
    }

    /**
     * @param publishableKey SDK instance publishable key
     * @param context   application or activity context
     */
    private DraneTec(String publishableKey, Context context) {
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        HTLogger.init(context);
        HTLogger.debug("DraneTec", "creating sdk instance with pk " + publishableKey);

        // Stores the publishable key. A key that differs from the stored one resets
        // initialization, the auth token and the device ID.
        this.provider = CoreSDKProvider.createProvider(context, publishableKey);

        if (sFakeLocationProhibited) {
            provider.allowFakeLocation();
        }
    }

    /**
     * Adds Tracking State Observer
     * @param onTrackingStateChangeListener Observer of tracking
     */
    public DraneTec addTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener onTrackingStateChangeListener)
            throws IllegalArgumentException {
        HTLogger.info("DraneTec", "addTrackingListener");
        provider.trackingStateObserver.addListener(onTrackingStateChangeListener);
        return this;
    }

    /**
     * Sends custom event to back end
     * @param data custom data object published by developer
     */
    public DraneTec addTripMarker(Map<String, Object> data) throws IllegalArgumentException {
        // sendCustomEvent may still throw IllegalStateException when the SDK has not been
        // initialized.
        if (data == null || data.isEmpty()) {
            throw new IllegalArgumentException("Cannot create tripMarker with null or empty data");
        }
        HTLogger.info("DraneTec", "addTripMarker");
        // The map is serialized with the shared Gson instance and sent to the service as
        // ACTION_TRIP_MARKER.
        provider.sendCustomEvent(StaticUtilsAdapter.getGson().toJson(data));
        return this;
    }

    /**
     * Returns unique device ID
     * @return device ID
     */
    public String getDeviceId() {
        HTLogger.info("DraneTec", "getDeviceID");
        return this.provider.state.getDeviceId();
    }

    /**
     * Get running state of DraneTec tracking service
     * @return true if service is working
     */
    public boolean isRunning() {
        HTLogger.info("DraneTec", "isRunning");
        return provider.isRunning();
    }

    /**
     * Removes observer from notifications about the state of the SDK
     * @param onTrackingStateChangeListener Observer of tracking
     */
    public DraneTec removeTrackingListener(TrackingStateObserver.OnTrackingStateChangeListener onTrackingStateChangeListener)
            throws IllegalArgumentException {
        HTLogger.info("DraneTec", "removeTrackingListener");
        provider.trackingStateObserver.removeListener(onTrackingStateChangeListener);
        return this;
    }

    /**
     * Assigns user identifier to device ID
     * @param deviceName user identifier
     */
    public DraneTec setDeviceName(String deviceName) {
        HTLogger.info("DraneTec", "setDeviceName " + (deviceName == null ? "null" : deviceName));
        if (deviceName == null) {
            mDeviceName = "";
        } else {
            mDeviceName = deviceName;
        }
        // The value is persisted under key_name in the shared state.
        provider.setKeyName(mDeviceName);
        return this;
    }

    /**
     * Starts tracking service
     */
    public DraneTec start() {
        HTLogger.info("DraneTec", "start");
        // Sends ACTION_START with the hint "tracking.resumed" after persisting tracking as on.
        provider.startTracking(this.mAutoStartEnabled);
        return this;
    }

    /**
     * Stop tracking service
     */
    public DraneTec stop() {
        HTLogger.info("DraneTec", "stop");
        // Sends ACTION_STOP with the hint "tracking.paused" after persisting tracking as off.
        provider.pauseTracking();
        return this;
    }

    /**
     * Adapts the TrackingInitDelegate api to tracking state change notifications.
     */
    static class TrackingInitDelegateBackwardCompatibility implements TrackingStateObserver.OnTrackingStateChangeListener {
        /**
         * The delegate must be set before an error is delivered, because notifyInitError calls it
         * unconditionally.
         */
        TrackingInitDelegate delegate;

        @Override
        public void onTrackingStarted() {

        }

        @Override
        public void onTrackingStopped() {

        }

        @Override
        public void onTrackingError(TrackingError error) {
            // Code 1 maps to InvalidPublishableKeyError, 2 to AuthorizationError and 3 to
            // PermissionDeniedError. Any other code gets a plain TrackingInitError.
            switch (error.errorCode) {
                case 2:
                    notifyInitError(new TrackingInitError.AuthorizationError());
                    break;
                case 1:
                    notifyInitError(new TrackingInitError.InvalidPublishableKeyError());
                    break;
                case 3:
                    notifyInitError(new TrackingInitError.PermissionDeniedError());
                    break;
                default:
                    notifyInitError(new TrackingInitError());
                    break;
            }
        }

        /**
         * The delegate is told first. The adapter then unregisters itself through the static
         * instance, when one is set, so it reports at most once per registration.
         */
        public void notifyInitError(TrackingInitError initError) {
            delegate.onInitFailed(initError);
            if (instance == null) {
                return;
            }
            //clean itself for removing the link to TrackingInitDelegate
            instance.provider.trackingStateObserver.removeListener(this);
        }
    }

    /**
     * Accepts trip results and errors and drops both.
     */
    static class IgnoringTripHandler
        implements AsyncResultHandler<Trip>
    {

        @Override
        public void onError(Error error)
        {
        }

        @Override
        public void onSuccess(Trip trip)
        {
        }

        IgnoringTripHandler()
        {
        }
    }

    static class ShareableTripHandler
        implements AsyncResultHandler<Trip>
    {

        /**
         * The downstream handler receives a ShareableTrip on success and an Error on failure.
         */
        AsyncResultHandler handler;

        @Override
        public void onError(Error error)
        {
            handler.onError(error);
        }

        @Override
        public void onSuccess(Trip trip)
        {
            try
            {
                // The ShareableTrip constructor may reject the trip with IllegalArgumentException,
                // which is wrapped and sent to onError instead.
                ShareableTrip sharableTrip = new ShareableTrip(trip);
                handler.onSuccess(sharableTrip);
                return;
            }
            catch (IllegalArgumentException e)
            {
                handler.onError(new Error(e));
            }
        }
    }

    /**
     * Accepts string results and errors and drops both.
     */
    static class IgnoringStringHandler
        implements AsyncResultHandler<String>
    {

        @Override
        public void onError(Error error)
        {
        }

        @Override
        public void onSuccess(String s)
        {
        }

        IgnoringStringHandler()
        {
        }
    }

    /**
     * A TrackingInitDelegate whose onInitFailed does nothing.
     */
    static final class IgnoringInitDelegate
        implements TrackingInitDelegate
    {

        @Override
        public void onInitFailed(TrackingInitError initError)
        {
        }

        IgnoringInitDelegate()
        {
        }
    }
}
