/*
 * Tracks location through the fused location provider, turns each fix into an event and hands
 * batches to a shared events queue. start checks that location is available, posts a tracking
 * error if it is not, and otherwise sets the tracking mode to START. onStateChanged reacts to
 * tracking_mod changes by requesting updates for the current mode and, for START, by arming a
 * repeating emergency timer. Fixes wait in pendingEvents, which goes to the queue at once except
 * in CRITICAL mode, where it waits for that mode's sample limit. When the fused provider reports
 * no location while the device reports location available, the timer asks the system for a single
 * GPS fix.
 */
package com.dranetec.sdk.service.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.service.EventsQueue;
import com.dranetec.sdk.service.HTService;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.service.TrackingMode;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

public class LocationServiceImpl implements HTService, SdkServiceState.OnStateChangeListener {
    private static final String tag = LocationServiceImpl.class.getSimpleName();
    private final Context context;
    private final FusedLocationProviderClient locationClient;
    private EventFactory eventFactory;
    private final HTConfig config;
    private final EventsQueue eventsQueue;
    private final SdkServiceState serviceState;
    private LocationCallback locationCallback;
    /**
     * Both fused callbacks and the single GPS fallback are delivered on the main thread through
     * this looper.
     */
    private final Looper looper = Looper.getMainLooper();
    /**
     * Non-null from a START mode change until stop, and replaced on every START.
     */
    private Timer emergencyTimer;
    /**
     * Events not yet handed to eventsQueue; the queue always receives a copy, and this list is
     * then cleared.
     */
    private List<Event> pendingEvents = new Vector<>();

    public LocationServiceImpl(Context context, HTConfig config, EventsQueue eventsQueue, SdkServiceState serviceState) {
        this.context = context;
        this.config = config;
        this.serviceState = serviceState;
        this.eventsQueue = eventsQueue;

        eventFactory = new EventFactory();

        locationClient = LocationServices.getFusedLocationProviderClient(context);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each fix in the batch becomes an event; a mock fix while fake locations are
                // prohibited returns from the whole callback, so later fixes, the last-location
                // update and any flush are skipped.
                for (Location location : locationResult.getLocations()) {
                    HTLogger.debug(tag, "Processing L0 location event: " + location.toString());

                    boolean fromMockProvider = location.isFromMockProvider();
                    if (fromMockProvider && serviceState.isFakeLocationProhibited()) {
                        HTLogger.info(tag, "Ignoring location from mock provider");
                        return;
                    }

                    // The mock flag is passed as true for mock fixes and as null otherwise.
                    Event locationEvent = eventFactory.getLocationEventFromLocation(location, fromMockProvider ? true : null);
                    if (locationEvent != null) {
                        pendingEvents.add(locationEvent);
                    }
                }

                // The batch's last location is recorded even when the factory produced no event
                // for it.
                serviceState.setLastLocation(locationResult.getLastLocation());
                HTLogger.info(tag, serviceState.getTrackingMode().name + " | "
                        + locationResult.getLastLocation().getLatitude()  + " - "
                        + locationResult.getLastLocation().getLongitude() + " - "
                        + locationResult.getLastLocation().getBearing()   + " | "
                        + serviceState.getLastActivity() + " | "
                        + pendingEvents.size());

                // flush if sample limit is reached for CRITICAL mode
                boolean shouldFlush = serviceState.getTrackingMode() == TrackingMode.CRITICAL
                        && pendingEvents.size() >= TrackingMode.CRITICAL.sampleLimit;
                // Any mode other than CRITICAL queues every batch at once; with a sample limit of
                // 5, CRITICAL holds the first four fixes and queues all five when the fifth
                // arrives.
                if (serviceState.getTrackingMode() != TrackingMode.CRITICAL || shouldFlush) {
                    eventsQueue.addEvents(new ArrayList<>(pendingEvents));
                    pendingEvents.clear();
                }

                // START lasts for one batch and CRITICAL lasts until its flush, after which both
                // fall back to DEFAULT; this mode change can lead to a new update request through
                // onStateChanged.
                if (serviceState.getTrackingMode() == TrackingMode.START || shouldFlush) {
                    serviceState.setTrackingMode(TrackingMode.DEFAULT);
                }
            }

            // Availability changes are not handled here; the emergency task polls availability
            // instead.
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
            }
        };
    }

    /**
     * Does nothing when the buffer is empty, so no empty batch is ever queued.
     */
    private void flushPendingEvents(){
        if(!pendingEvents.isEmpty()) {
            eventsQueue.addEvents(new ArrayList<>(pendingEvents));
            pendingEvents.clear();
        }
    }

    /**
     * Builds the request from the mode's settings, using half the mode's interval, so 10000 ms
     * becomes 5000 ms. A sample limit or timeout of -1 leaves the update count or expiry
     * unbounded. The request always reuses locationCallback, so a new mode replaces the earlier
     * request on the fused client rather than adding another.
     */
    private void requestLocationUpdates(TrackingMode trackingMode) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(trackingMode.priority);
        locationRequest.setInterval(trackingMode.intervalMillis / 2L);
        locationRequest.setSmallestDisplacement(trackingMode.distanceFilter);
        // -1 means no limit
        if(trackingMode.sampleLimit != -1) {
            locationRequest.setNumUpdates(trackingMode.sampleLimit);
        }
        if(trackingMode.timeoutMillis != -1L) {
            locationRequest.setExpirationDuration(trackingMode.timeoutMillis);
        }
        try {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, looper);

        } catch (SecurityException se) {
            HTLogger.error(tag, "Security exception occurred while requesting location updates " + se.getLocalizedMessage());
        }
    }

    /**
     * Runs on the Timer thread at each period and asks the fused client for availability
     * asynchronously; the single GPS request is made only when fused reports no location while
     * StaticUtilsAdapter reports location available.
     */
    private class EmergencyTimerTask extends TimerTask {

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            locationClient.getLocationAvailability().addOnCompleteListener(new OnCompleteListener<LocationAvailability>() {
                @Override
                public void onComplete(Task<LocationAvailability> task) {
                    // A null availability result skips the fallback.
                    if (task.getResult() != null &&
                            !task.getResult().isLocationAvailable() &&
                            StaticUtilsAdapter.instance.isLocationAvailable(context)) {
                        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        if(locationManager == null) {
                            return;
                        }
                        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // The buffer is flushed before this fix is added, so the GPS fix
                                // stays pending until the next flush from the fused callback,
                                // another emergency fix or stop.
                                flushPendingEvents();

                                boolean fromMockProvider = location.isFromMockProvider();
                                if (fromMockProvider && serviceState.isFakeLocationProhibited()) {
                                    HTLogger.info(tag, "Ignoring location from mock provider");
                                    return;
                                }

                                Event locationEvent = eventFactory.getLocationEventFromLocation(location, fromMockProvider ? true : null);
                                if (locationEvent != null) {
                                    pendingEvents.add(locationEvent);
                                }
                                // Unlike the fused path, the last location is set only after the
                                // mock check passes.
                                serviceState.setLastLocation(location);
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }

                            @Override
                            public void onProviderEnabled(String provider) {

                            }

                            @Override
                            public void onProviderDisabled(String provider) {

                            }
                        }, looper);
                    }
                }
            });
        }
    }

    @Override
    public void start() {
        HTLogger.info(tag, "starting location service");

        // Registering first lets the START mode set below reach onStateChanged.
        serviceState.addListener(this);

        boolean shouldStartService = true;
        if (!StaticUtilsAdapter.instance.isLocationAvailable(context)) {
            HTLogger.error(tag, "location permissions are not available");
            shouldStartService = false;
            // Posts TrackingError 4 when fine location permission is held but location is still
            // unavailable, and 3 otherwise.
            if(StaticUtilsAdapter.instance.hasFineLocationPermission(context)) {
                TrackingError error = new TrackingError(4);
                EventBus.getDefault().post(new TrackingErrorEvent(error));
            } else {
                TrackingError error = new TrackingError(3);
                EventBus.getDefault().post(new TrackingErrorEvent(error));
            }
        }

        if (!shouldStartService) {
            return;
        }

        // Setting START is what leads to update requests and the emergency timer, through
        // onStateChanged.
        serviceState.setTrackingMode(TrackingMode.START);
        HTLogger.info(tag, "started location service");
    }

    @Override
    public void stop() {
        HTLogger.info(tag, "stopping location service");

        // Fused updates and the timer are stopped before the flush so no new fix lands in the
        // buffer afterwards.
        if (this.locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        if (emergencyTimer != null) {
            emergencyTimer.cancel();
            emergencyTimer.purge();
            emergencyTimer = null;
        }
        flushPendingEvents();
        serviceState.removeListener(this);
    }

    @Override
    public void onStateChanged(SdkServiceState stateChanged, String propertyChanged) {
        // Only tracking_mod changes are acted on, and only while the location provider is enabled.
        if ("tracking_mod".equals(propertyChanged) &&
                stateChanged.isLocationProviderEnabled()) {
            HTLogger.info(tag, "run-TrackingMode: " + serviceState.getTrackingMode().name);
            // emergency alert
            if (serviceState.getTrackingMode() == TrackingMode.START) {
                // Cancelling any earlier timer keeps a single emergency timer running.
                if (emergencyTimer != null) {
                    emergencyTimer.cancel();
                    emergencyTimer = null;
                }
                emergencyTimer = new Timer();
                // The first check fires 5 s before the CRITICAL timeout, so a 30000 ms timeout
                // gives 25000 ms, and it then repeats at the configured interval.
                long timeGap = TrackingMode.CRITICAL.timeoutMillis - 5000L;
                emergencyTimer.schedule(new EmergencyTimerTask(),
                        timeGap, this.config.getIntervalMillis());
            }
            // Every accepted mode change, not only START, re-requests updates with the new mode's
            // settings.
            requestLocationUpdates(serviceState.getTrackingMode());
        }
    }
}
