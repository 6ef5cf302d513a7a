/*
 * Restarts the tracking service from a broadcast, but only when it is not already running and the
 * persisted state says tracking is on and the SDK is initialized. BootEventReceiver instances send
 * a start action and every other subclass sends a restart action. The provider is rebuilt from the
 * stored publishable key, and the last checked time goes along as the last_active extra.
 */
package com.dranetec.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.health.receivers.BootEventReceiver;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = BaseBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking this first means a broadcast that arrives while the service runs sends no
        // intent at all.
        if (! CoreSDKProvider.isServiceRunning(context)) {
            CoreSDKState state = CoreSDKState.getInstance(
                    new DataStore(context.getApplicationContext()),
                    context.getApplicationContext());
            if (state.isTrackingOn() && state.isSdkInitialized()) {
                HTLogger.init(context);
                // boot events start the service, any other event restarts it
                String action = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_RESTART";
                if (this instanceof BootEventReceiver) {
                    action = "com.dranetec.sdk.service.DraneTecSdkService.ACTION_START";
                }
                HTLogger.debug(LOG_TAG, "Starting dranetec core sdk service with action " + action);
                // getInstance returns null when no publishable key is stored, or when rebuilding
                // the provider throws; either way nothing is started.
                CoreSDKProvider provider = CoreSDKProvider.getInstance(context);
                if (provider != null) {
                    Bundle extras = new Bundle(1);
                    extras.putLong("last_active", state.getLastCheckedTime());
                    provider.startService(action, extras);
                }
            }
        }
    }
}
