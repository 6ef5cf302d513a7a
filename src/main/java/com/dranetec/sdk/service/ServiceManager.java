/*
 * Starts and stops the SDK's background pieces (health, location, activity, health-check services
 * and the events queue) according to the flags in SdkServiceState. The constructor creates the
 * services through HTServiceFactory and subscribes this object to state changes and to the default
 * EventBus. startServices and stopServices switch everything together and track that in the
 * started flag. State changes toggle only the location or activity service, an access-denied event
 * stops everything, and a push-start event forces the START tracking mode.
 */
package com.dranetec.sdk.service;

import android.content.Context;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.PushStartEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.AccessDeniedEvent;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.service.health.HealthService;
import com.dranetec.sdk.service.healthcheck.HealthCheckService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceManager implements SdkServiceState.OnStateChangeListener {

    private final SdkServiceState sdkServiceState;
    private final HealthCheckService healthCheckService;
    private final HealthService healthService;
    private final HTService locationService;
    private final HTService activityService;
    private final EventsQueue eventsQueue;

    private boolean started = false;

    /**
     * Registration with the state and with the EventBus happens here, so flag changes and bus
     * events reach this object even before startServices has been called.
     */
    ServiceManager(Context context,
                   HTConfig config,
                   SdkServiceState sdkServiceState,
                   NetworkManagerImpl networkManager,
                   EventsQueue eventsQueue) {
        this.sdkServiceState = sdkServiceState;
        this.sdkServiceState.addListener(this);
        this.healthCheckService = new HealthCheckService(context, config);
        this.eventsQueue = eventsQueue;

        final HTServiceFactory factory = new HTServiceFactory();
        this.locationService = factory
                .createLocationService(context, config, sdkServiceState, eventsQueue);

        this.activityService = factory
                .createActivityService(context, config, sdkServiceState, eventsQueue);

        this.healthService = factory
                .createHealthService(context, config, sdkServiceState, eventsQueue);

        // Registering needs the @Subscribe methods below; the bus delivers AccessDeniedEvent and
        // PushStartEvent to them.
        EventBus.getDefault().register(this);
    }

    boolean isStarted() {
        return started;
    }

    @Subscribe
    public void handleAccessDeniedEvent(AccessDeniedEvent event) {
        HTLogger.debug(ServiceManager.class.getSimpleName(),
                "Received accessDenied events. Stopping services");
        stopServices("access.denied");
        healthCheckService.stop();
    }

    @Subscribe
    public void onPushStartEvent(PushStartEvent event) {
        this.sdkServiceState.setTrackingMode(TrackingMode.START);
    }

    /**
     * Location starts only if both the user flag and the provider flag are on, and activity only
     * if its flag is on; the health service, health check and events queue start regardless.
     */
    void startServices(String reason) {
        HTLogger.info(ServiceManager.class.getSimpleName(), "Starting SDK services");
        healthService.start(reason);

        if (sdkServiceState.isLocationEnabled() && sdkServiceState.isLocationProviderEnabled()) {
            locationService.start();
        }
        if (sdkServiceState.isActivityEnabled()) {
            activityService.start();
        }
        healthCheckService.start();
        eventsQueue.start();
        started = true;
    }

    void onTrackingPaused(String reason) {
        HTLogger.debug(ServiceManager.class.getSimpleName(),
                "onTrackingPaused. Stopping services ");
        stopServices(reason);
    }

    /**
     * Stops every service whatever the flags say; stopping a service that never started is left to
     * each service's own stop method.
     */
    private void stopServices(String reason) {
        locationService.stop();
        activityService.stop();
        healthService.stop(reason);
        healthCheckService.stop();
        eventsQueue.stop();
        started = false;
    }

    @Override
    public void onStateChanged(SdkServiceState serviceState, String key) {
        HTLogger.debug(ServiceManager.class.getSimpleName(), "onStateChanged for key " + key);

        // Starts location when both flags are on and stops it when either of them is off.
        if ("location_provider_enabled".equals(key) || "is_location_enabled".equals(key)) {
            if (serviceState.isLocationProviderEnabled() && serviceState.isLocationEnabled()) {
                locationService.start();
            } else {
                locationService.stop();
            }
        }
        // Same start/stop toggle for activity recognition, driven by the single activity_enabled
        // flag.
        if ("activity_enabled".equals(key)) {
            if (serviceState.isActivityEnabled()) {
                activityService.start();
            } else {
                activityService.stop();
            }
        }
    }


}
