/*
 * Each method builds a new service on every call and nothing is cached, so callers must keep the
 * instance they get.
 */
package com.dranetec.sdk.service;

import android.content.Context;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.service.activity.ActivityServiceImpl;
import com.dranetec.sdk.service.health.HealthService;
import com.dranetec.sdk.service.health.receivers.RegistrationManager;
import com.dranetec.sdk.service.location.LocationServiceImpl;

/**
 * Creates the tracking services that ServiceManager runs.
 */
public class HTServiceFactory {

    public HTService createLocationService(Context context, HTConfig config, SdkServiceState state, EventsQueue eventsQueue) {
        // The service constructors take the queue before the state, the reverse of these
        // parameters.
        return new LocationServiceImpl(context, config, eventsQueue, state);
    }

    public HTService createActivityService(Context context, HTConfig config, SdkServiceState state, EventsQueue eventsQueue) {
        return new ActivityServiceImpl(context, config, eventsQueue, state);
    }

    public HealthService createHealthService(Context context, HTConfig config, SdkServiceState state, EventsQueue eventsQueue) {
        // The health service also gets its own new RegistrationManager on the same context.
        return new HealthService(context, config, eventsQueue, state, new RegistrationManager(context));
    }
}
