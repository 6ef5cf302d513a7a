/*
 * Handles the platform's location providers changed broadcast: it re-reads whether location is
 * enabled, posts a LocationSettingsChangedEvent so HealthService compares and records the provider
 * state, and, when location is off while tracking is on and the SDK is initialized, also posts a
 * sticky TrackingErrorEvent. Broadcasts with any other action are ignored.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.health.LocationSettingsChangedEvent;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import org.greenrobot.eventbus.EventBus;

public class LocationProviderStateBroadcastReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            // Both the DataStore and the state lookup use the application context rather than the
            // receiver's context.
            CoreSDKState trackingSate = CoreSDKState.getInstance(new DataStore(context.getApplicationContext()),
                                                                 context.getApplicationContext());
            boolean locationEnabled = StaticUtilsAdapter.instance.isLocationEnabled(context);
            LocationSettingsChangedEvent event;
            if (locationEnabled) {
                HTLogger.debug("LocationProviderStateBR", "Generating location_provider.granted event");
                event = new LocationSettingsChangedEvent("LOCATION_PRODIVER_ENABLED");
            } else {
                HTLogger.debug("LocationProviderStateBR", "Generating location_provider.denied event");
                event = new LocationSettingsChangedEvent("LOCATION_PROVIDER_DISABLED");
            }
            // HealthService's handler does not read the event's name; it re-reads the setting
            // itself.
            EventBus.getDefault().post(event);
            if (!locationEnabled && trackingSate.isTrackingOn() && trackingSate.isSdkInitialized()) {
                // Posted sticky so a subscriber that registers later still receives the error.
                EventBus.getDefault().postSticky(new TrackingErrorEvent(new TrackingError(4)));
            }
        }
    }
}
