/*
 * Event bus subscriber that, on each device connection change, asks the shared CoreSDKState
 * whether it is offline and, if so, calls its getOfflineStarted().
 */
package com.dranetec.sdk.service.collection;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.pipelines.Pipeline;
import com.dranetec.sdk.service.healthcheck.DeviceConnectionChangedEvent;

import org.greenrobot.eventbus.Subscribe;

public class CollectionPipeline implements Pipeline {

    private CoreSDKState coreSdkState;
    private boolean connected;

    public CollectionPipeline(CoreSDKState coreSdkState) {
        this.coreSdkState = coreSdkState;
    }

    @Subscribe
    public void onDeviceConnectivityChanged(DeviceConnectionChangedEvent event) {
        // The event's contents are not read; the offline check's result is also stored in
        // connected.
        if ((connected = coreSdkState.isOffline())) {
            coreSdkState.getOfflineStarted();
        }
    }
}
