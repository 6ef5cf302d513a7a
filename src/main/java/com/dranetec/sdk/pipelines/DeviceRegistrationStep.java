/*
 * Uploads the device's current info to the configured device info url, but only when it differs
 * from what was last registered. execute builds a DeviceInfo and compares its hashCode with the
 * version kept in SdkServiceState, returning an already finished task on a match. Otherwise it
 * sends the request through the network manager and returns a task that the response listeners
 * complete. A success stores the new hash so later runs skip the upload, and any failure ends the
 * task with TrackingInitError.
 */
package com.dranetec.sdk.pipelines;

import android.content.Context;

import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.DeviceInfo;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.service.SdkServiceState;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

public class DeviceRegistrationStep implements PipelineStep<Void,Void> {

    private static final String TAG = DeviceRegistrationStep.class.getSimpleName();
    private final SdkServiceState sdkState;
    private final String url;
    private final NetworkManagerImpl networkManager;
    private final Context context;

    public DeviceRegistrationStep(Context context, NetworkManagerImpl networkManager,
                                  SdkServiceState sdkState, HTConfig config) {
        this.context = context;
        this.networkManager = networkManager;
        this.sdkState = sdkState;
        // Only the url is taken from the config, and it is read once at construction.
        this.url = config.deviceInfoUrl;
    }

    @Override
    public Task<Void> execute(Void input) {
        HTLogger.info(TAG, "executing device registration step on url " + this.url);

        DeviceInfo deviceInfo = DeviceInfo.getDeviceData(this.context, this.sdkState);
        // Skip the upload when the device info hasn't changed since the last registration
        if (deviceInfo.hashCode() == sdkState.getDeviceInfoVersion()) {
            return Task.forResult(null);
        }

        // The returned task stays pending until one of the two listeners below sets a result or an
        // error.
        final TaskCompletionSource<Void> completer = new TaskCompletionSource<>();
        RequestConfig requestConfig = RequestConfig.createDeviceInfoRequest(TAG, this.url,
                sdkState.getDeviceId(), deviceInfo,  new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                HTLogger.debug(TAG, "device registration step succeeded");
                // The hash is stored only after the server has answered, so a failed upload keeps
                // the old version and the next run tries again.
                sdkState.setDeviceInfoVersion(deviceInfo.hashCode());
                completer.setResult(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HTLogger.error(TAG, "device registration step failed");
                if (error.networkResponse != null) {
                    HTLogger.debug(TAG, "Got network response code for registration request " + error.networkResponse.statusCode);
                }
                completer.setError(new TrackingInitError());
            }
        });

        // When no request could be built, the step fails at once instead of returning a task that
        // nothing would complete.
        if(requestConfig != null)  {
            this.networkManager.retryWithNewToken(requestConfig);
            return completer.getTask();

        } else {
            return Task.forError(new TrackingInitError());
        }
    }
}
