/*
 * Turns device health signals into events on the shared EventsQueue: permission transitions,
 * battery and power changes, boot and shutdown, location provider settings, periodic health checks
 * and service restarts. start() creates the EventFactory, registers this object on the default
 * EventBus and registers the broadcast receivers through RegistrationManager, queues a resumption
 * event, then takes a permission, location-provider and battery snapshot; stop() queues an outage
 * and undoes both registrations. The receivers post bus events that the subscriber methods handle,
 * most of them only while serviceState reports tracking on. SdkServiceState keeps the last seen
 * values that the snapshot methods compare against.
 */
package com.dranetec.sdk.service.health;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.models.HealthData;
import com.dranetec.sdk.permissions.PermissionTransition;
import com.dranetec.sdk.service.EventsQueue;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.service.health.receivers.RegistrationManager;
import com.dranetec.sdk.service.healthcheck.HealthCheckEvent;
import com.dranetec.sdk.service.healthcheck.ServiceRestartedEvent;
import com.dranetec.sdk.service.recievers.BatteryEvent;
import com.dranetec.sdk.service.recievers.BootEvent;
import com.dranetec.sdk.service.recievers.GenericHealthEvent;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthService {

    private final static String TAG = "HealthService";

    /**
     * Null until start() runs; it is created before bus registration because registering delivers
     * pending sticky events at once to handlers that use it.
     */
    private EventFactory eventFactory;
    private final Context context;
    private final SdkServiceState serviceState;
    private final EventsQueue eventsQueue;
    /**
     * Guards start and stop so repeated calls neither register twice nor queue duplicate
     * resumption or outage events.
     */
    private boolean started;
    private final RegistrationManager registrationManager;
    /**
     * Read once at construction and compared with the gap between two currentTimeMillis readings
     * in onHealthCheckEvent.
     */
    private final long staleThreshold;

    public HealthService(Context context,
                         HTConfig config,
                         EventsQueue eventsQueue,
                         SdkServiceState serviceState,
                         RegistrationManager registrationManager) {
        this.context = context;
        this.serviceState = serviceState;
        this.eventsQueue = eventsQueue;
        started = false;
        this.registrationManager = registrationManager;
        staleThreshold = config.getStaleThreshold();
    }

    /**
     * Asks PermissionTransition whether permission state differs from what serviceState recorded,
     * queues one health event named by the transition if so, and calls syncServiceState whether or
     * not a transition was found.
     */
    private void handlePermissionChange() {
        PermissionTransition permissionTransition = new PermissionTransition(serviceState, context);
        if (permissionTransition.hasTransition()) {
            HTLogger.debug(TAG, "Recognized L0 permission change event");
            List<Event> events = Collections.singletonList(eventFactory.getHealthEvent(
                    permissionTransition.getTransitionName(), permissionTransition.getPermissionEventName()
            ));
            eventsQueue.addEvents(events);
        }
        permissionTransition.syncServiceState();
        if (permissionTransition.hasTransition()) {
            // This service subscribes to this event too, and with the bus's default delivery on
            // the posting thread onLocationSettingsChangedEvent runs now; it re-reads the setting
            // itself and does not read this name.
            EventBus.getDefault()
                    .post(new LocationSettingsChangedEvent(
                            permissionTransition.isLocationGranted
                                    ? "LOCATION_PRODIVER_ENABLED"
                                    : "LOCATION_PROVIDER_DISABLED"
                    ));
        }
    }

    /**
     * Queues at most two events, one per battery aspect, and only for readings that differ from
     * the stored value; a stored null means no reading yet, so the first available reading always
     * produces an event.
     */
    private void reportBatteryState() {
        List<Event> events = new ArrayList<>(3);

        // 0 means the state is unavailable, 1 means charging
        int charging = StaticUtilsAdapter.instance.getChargingState(context);
        if (charging != 0) {
            // Any nonzero reading other than 1 counts as discharging. Example: stored false and a
            // reading of 1 give isCharging true, which differs, so battery.charging is queued and
            // true is stored.
            boolean isCharging = (charging == 1);

            if (serviceState.isBatteryCharging() == null || serviceState.isBatteryCharging() != isCharging) {
                events.add(
                        eventFactory.getHealthEvent(
                                "status.update",
                                isCharging ? "battery.charging" : "battery.discharging"
                        )
                );
                serviceState.setBatteryCharging(isCharging);
            }
        }

        // 0 means the state is unavailable, 1 means low battery
        int lowBattery = StaticUtilsAdapter.instance.getBatteryLowState(context);
        // A reading of 0 leaves the stored low flag untouched, so a later available reading is
        // still compared against the last known value.
        if (lowBattery != 0) {
            boolean isLow = (lowBattery == 1);
            if (serviceState.isLowBattery() == null || isLow != serviceState.isLowBattery()) {
                events.add(
                        eventFactory.getHealthEvent(
                                "status.update",
                                isLow ? "battery.low" : "battery.back_to_normal"
                        )
                );
                serviceState.setLowBattery(isLow);
            }
        }

        eventsQueue.addEvents(events);
    }

    public void start(String reason) {
        if (started) return;
        HTLogger.info(TAG, "started health service");
        eventFactory = new EventFactory();
        // Registration delivers any pending sticky BootEvent, HealthCheckEvent or
        // GenericHealthEvent to this object right away.
        EventBus.getDefault().register(this);
        registrationManager.registerReceivers();
        eventsQueue.addEvents(Collections.singletonList(eventFactory.getHealthEvent("resumption.started", reason)));
        started = true;

        handlePermissionChange();
        serviceState.setLastCheckedTime(StaticUtilsAdapter.instance.currentTimeMillis());
        // Called directly with null to seed the stored provider state; the handler never reads its
        // argument.
        onLocationSettingsChangedEvent(null);
        reportBatteryState();
    }

    /**
     * Does nothing unless started; the outage is queued before the bus and receiver registrations
     * are released.
     */
    public void stop(String reason) {
        HTLogger.info(TAG, "stopping health service");
        if (started) {
            eventsQueue.addEvents(Collections.singletonList(eventFactory.getHealthEvent("outage.stopped", reason)));
            started = false;
            EventBus.getDefault().unregister(this);
            registrationManager.unregisterReceivers();
        }
    }

    @Subscribe
    public void onBatteryEvent(BatteryEvent event) {
        String eventType = event.eventType;
        HTLogger.debug(TAG, "Received battery event in health service : " + eventType);

        if (!serviceState.isTrackingOn())
            return;

        Map<String, String> eventNames = BatteryEvent.eventNames;
        // An eventType that is not a key of the map yields null, which is passed to the factory
        // unchanged; BatteryEventReceiver only posts keys.
        String healthEventName = eventNames.get(eventType);
        if (eventType.equals("android.intent.action.ACTION_POWER_CONNECTED")
                || eventType.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            serviceState.setBatteryCharging(eventType.equals("android.intent.action.ACTION_POWER_CONNECTED"));
            // Any reading other than 1, including 0 for unavailable, is stored as not low.
            boolean isLow = StaticUtilsAdapter.instance.getBatteryLowState(context) == 1;
            serviceState.setLowBattery(isLow);
            // On disconnect the queued name is replaced by the low or okay mapping. Example: a
            // disconnect while the low-state reading is 1 stores low as true and queues the name
            // mapped for BATTERY_LOW.
            if (eventType.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                String batteryEventName = serviceState.isLowBattery()
                        ? "android.intent.action.BATTERY_LOW"
                        : "android.intent.action.BATTERY_OKAY";
                healthEventName = eventNames.get(batteryEventName);
            }
        } else if (eventType.equals("android.intent.action.BATTERY_LOW")
                || eventType.equals("android.intent.action.BATTERY_OKAY")) {
            serviceState.setLowBattery(eventType.equals("android.intent.action.BATTERY_LOW"));
        }

        Event healthEvent = eventFactory.getHealthEvent(
                "status.update",
                healthEventName
        );
        eventsQueue.addEvents(Collections.singletonList(healthEvent));
    }

    /**
     * Sticky, so a boot broadcast posted before this object registered is still handled when
     * start() registers it.
     */
    @Subscribe(sticky = true)
    public void onBootEvent(BootEvent event) {
        HTLogger.debug(TAG, "Received bootEvent event in health service : " + event.eventType);

        // Returning here skips removeStickyEvent, so the event stays sticky and is delivered again
        // on the next registration.
        if (!serviceState.isTrackingOn())
            return;

        Event healthEvent = null;
        // Other actions queue nothing, but the sticky event is still removed.
        switch (event.eventType) {
            case "android.intent.action.BOOT_COMPLETED":
                healthEvent = eventFactory.getHealthEvent("resumption.software", "os.booted");
                break;
            case "android.intent.action.ACTION_SHUTDOWN":
                healthEvent = eventFactory.getHealthEvent("outage.software", "os.shutdown");
                break;
        }
        if (healthEvent != null) {
            eventsQueue.addEvents(Collections.singletonList(healthEvent));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    @SuppressLint("MissingPermission")
    public void onHealthCheckEvent(HealthCheckEvent event) {
        HTLogger.debug(TAG, "Received health check event in health service");

        if (!serviceState.isTrackingOn())
            return;

        // Each health check re-runs the permission comparison and stamps the last checked time
        // before looking for stale data.
        handlePermissionChange();
        serviceState.setLastCheckedTime(StaticUtilsAdapter.instance.currentTimeMillis());
        EventBus.getDefault().removeStickyEvent(event);

        long lastEventTimestamp = serviceState.getLastEventSentAt();

        HTLogger.debug(TAG, "Got lastEventTimestamp as " + lastEventTimestamp + ", and current is " + StaticUtilsAdapter.instance.currentTimeMillis());

        // A timestamp of -1 means no event recorded yet. Example: threshold 300000, last event at
        // 1000000 and now 1400000 give 400000 elapsed, above the threshold, so the last location
        // is re-sent unless repeats are suppressed.
        if (lastEventTimestamp != -1 &&
                (StaticUtilsAdapter.instance.currentTimeMillis() - lastEventTimestamp) > staleThreshold &&
                !serviceState.isLocationRepeatSuppressed()) {
            // we may need to repeat the last update

            HTLogger.debug(TAG, "Repeating last location update");

            Location last = null;

            // The GPS provider's last known fix is tried first when location is enabled, falling
            // back to the location kept in serviceState.
            if (serviceState.isLocationEnabled()) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }

            if (last == null) {
                last = serviceState.getLastLocation();
            }

            if (last != null) {
                boolean isMock = last.isFromMockProvider();
                if (isMock && serviceState.isFakeLocationProhibited()) {
                    // not recording anything from mock providers
                    HTLogger.debug(TAG, "Ignoring location from mock provider");
                    return;
                }

                // The mock flag is passed as true for mock locations and as null, not false, for
                // real ones.
                eventsQueue.addEvents(
                        Collections.singletonList(eventFactory.getLocationEventFromLocation(last, isMock ? true : null))
                );
            }

        }
    }

    /**
     * Unlike the tracking-gated handlers it runs regardless of tracking; it reads the setting and
     * queues an event only when setLocationProviderEnabled returns true.
     */
    @Subscribe
    public void onLocationSettingsChangedEvent(LocationSettingsChangedEvent event) {
        HTLogger.debug(TAG, "Received Location settings change event in health service");

        boolean locationEnabled = StaticUtilsAdapter.instance.isLocationEnabled(context);
        if (serviceState.setLocationProviderEnabled(locationEnabled)) {
            Event e;
            if (locationEnabled) {
                HTLogger.debug(TAG, "Received L0 location provider enabled event");
                e = eventFactory.getHealthEvent(
                        "resumption.granted", "location.enabled"
                );
            } else {
                HTLogger.debug(TAG, "Received L0 location provider disabled event");
                e = eventFactory.getHealthEvent(
                        "outage.denied", "location.disabled"
                );
            }
            eventsQueue.addEvents(Collections.singletonList(e));

        }
    }

    @Subscribe(sticky = true)
    public void onOtherHealthChangeEvent(GenericHealthEvent event) {
        HTLogger.debug(TAG, "Received other health change event in health service :" + event.eventType);

        if (!serviceState.isTrackingOn())
            return;

        // Types without an entry in HINT_FOR_ACTIONS queue nothing, though the sticky event is
        // still removed.
        String status = HealthData.HINT_FOR_ACTIONS.get(event.eventType);
        if (status != null) {
            eventsQueue.addEvents(Collections.singletonList(eventFactory.getHealthEvent("status.update", status)));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Not gated on tracking: queues a resumption from getHealthEvent followed by an outage from
     * getHealthEventForTime at the event's timestamp.
     */
    @Subscribe
    public void onServiceRestarted(ServiceRestartedEvent event) {
        HTLogger.debug(TAG, "received L0 service restarted event for last alive " + event.timestamp);
        eventsQueue.addEvents(
                Arrays.asList(
                        eventFactory.getHealthEvent("resumption.software", null),
                        eventFactory.getHealthEventForTime("outage.software", null, event.timestamp)
                )
        );
    }
}
