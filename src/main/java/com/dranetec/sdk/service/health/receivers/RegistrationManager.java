/*
 * Owns the dynamically registered broadcast receivers for shutdown, battery and power changes,
 * package replacement and location provider changes. registerReceivers creates fresh instances and
 * stores them in fields so unregisterReceivers can remove the same objects; HealthService calls
 * the pair from start and stop.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Arrays;

public class RegistrationManager {

    private final Context context;
    private static final String logTag = "RegistrationManager";
    /**
     * Hold the instances passed to registerReceiver, since unregistering needs the exact same
     * objects.
     */
    private BootEventReceiver bootReceiver;
    private BatteryEventReceiver batteryReceiver;
    private HTOtherHealthEventsReceiver otherHealthReceiver;
    private LocationProviderStateBroadcastReceiver locationProviderReceiver;

    public RegistrationManager(Context context) {
        this.context = context;
    }

    /**
     * Each call creates new receivers and overwrites the fields, so it must be balanced by
     * unregisterReceivers.
     */
    public void registerReceivers() {
        HTLogger.info(logTag, "Registering dynamic receivers");
        StaticUtilsAdapter instance = StaticUtilsAdapter.instance;

        bootReceiver = new BootEventReceiver();
        // Only the shutdown action is in this receiver's dynamic filter.
        context.registerReceiver(bootReceiver, instance.createIntentFilter("android.intent.action.ACTION_SHUTDOWN"));

        batteryReceiver = new BatteryEventReceiver();
        IntentFilter batteryEventFilter = instance.createIntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
        batteryEventFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        batteryEventFilter.addAction("android.intent.action.BATTERY_LOW");
        batteryEventFilter.addAction("android.intent.action.BATTERY_OKAY");
        context.registerReceiver(batteryReceiver, batteryEventFilter);

        otherHealthReceiver = new HTOtherHealthEventsReceiver();
        IntentFilter otherEventsFilter = instance.createIntentFilter("android.intent.action.MY_PACKAGE_REPLACED");
        context.registerReceiver(otherHealthReceiver, otherEventsFilter);

        locationProviderReceiver = new LocationProviderStateBroadcastReceiver();
        IntentFilter locationProviderFilter = instance.createIntentFilter("android.location.PROVIDERS_CHANGED");
        context.registerReceiver(locationProviderReceiver, locationProviderFilter);
    }

    /**
     * A receiver that is not registered makes unregisterReceiver throw IllegalArgumentException,
     * which is logged and skipped so the remaining receivers are still removed; the fields are not
     * cleared afterwards.
     */
    public void unregisterReceivers() {
        HTLogger.info(logTag, "Unregistering dynamic receivers");
        for (BroadcastReceiver receiver :
                Arrays.asList(bootReceiver, batteryReceiver, otherHealthReceiver, locationProviderReceiver)) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                HTLogger.warning(logTag, "Cannot unregister receiver " + (receiver != null ? receiver.getClass().getSimpleName() : "null"));
            }
        }
    }

}
