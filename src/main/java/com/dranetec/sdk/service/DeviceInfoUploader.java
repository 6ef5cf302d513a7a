/*
 * Registers device info with the server after tracking mode changes. The constructor subscribes it
 * to SdkServiceState. When the mode changes while online to any mode other than START or CRITICAL,
 * it runs a fresh DeviceRegistrationStep. A successful registration unsubscribes the uploader, so
 * later mode changes do nothing, while a failure keeps it listening. stop unsubscribes it
 * explicitly.
 */
package com.dranetec.sdk.service;

import android.content.Context;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.pipelines.DeviceRegistrationStep;

import bolts.Continuation;
import bolts.Task;

class DeviceInfoUploader implements SdkServiceState.OnStateChangeListener {

    private final SdkServiceState sdkState;
    private final Context context;
    private final HTConfig config;
    private final NetworkManagerImpl networkManager;

    DeviceInfoUploader(Context context, NetworkManagerImpl networkManager,
                       SdkServiceState sdkState, HTConfig config) {
        this.context = context;
        this.networkManager = networkManager;
        this.sdkState = sdkState;
        this.config = config;

        // Because it subscribes here, constructing the object is enough to start reacting; stop
        // must be called to detach it.
        sdkState.addListener(this);
    }

    private void registerDevice() {
        new DeviceRegistrationStep(context, networkManager, sdkState, config)
                .execute(null)
                .continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) {
                        if (task.isFaulted()) {
                            // Registration failed, keep listening for the next state change
                        } else {
                            sdkState.removeListener(DeviceInfoUploader.this);
                        }
                        return null;
                    }
                });
    }

    void stop() {
        sdkState.removeListener(this);
    }

    @Override
    public void onStateChanged(SdkServiceState sdkState, String state) {
        // While offline every state change is ignored, so no registration starts.
        if (sdkState.isOffline())
            return;

        switch (state) {
            case "tracking_mod": {
                TrackingMode trackingMode = sdkState.getTrackingMode();
                if (trackingMode.equals(TrackingMode.START) ||
                        trackingMode.equals(TrackingMode.CRITICAL)) {
                    break;
                }

                registerDevice();
                break;
            }
        }
    }
}
