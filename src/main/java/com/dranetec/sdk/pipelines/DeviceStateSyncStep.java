/*
 * Fetches device settings from the settings url at most once every five minutes and runs the
 * command the server returns. execute checks the time since the last sync in CoreSDKState, records
 * the new time before sending, and returns a task that the response listeners finish. A successful
 * reply is parsed with Gson into a messaging service command, which is tagged with the settings
 * prefix and executed against the stored context. An error resets the sync time and fails the task
 * with TrackingInitError.
 */
package com.dranetec.sdk.pipelines;

import android.content.Context;
import android.util.Log;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.DraneTecMessagingService;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

public class DeviceStateSyncStep implements PipelineStep<Void,Void> {

    private String url;
    private NetworkManagerImpl networkManager;
    private CoreSDKState sdkState;
    private Context context;

    public DeviceStateSyncStep(Context context, NetworkManagerImpl networkManager,
                               CoreSDKState sdkState, HTConfig config) {
        this.context = context;
        this.networkManager = networkManager;
        this.sdkState = sdkState;
        this.url = config.deviceSettingsUrl;
    }

    @Override
    public Task<Void> execute(Void input) {
        HTLogger.info("DeviceStateSyncStep", "executing device sync step on url " + this.url);

        // Holds the elapsed milliseconds since the last sync, not a timestamp. For example, a sync
        // three minutes ago gives 180000 ms, which is below the 300000 ms limit, so the step
        // finishes without a request.
        long lastSyncTime = System.currentTimeMillis() - sdkState.getLastSyncTime();
        if (lastSyncTime < TimeUnit.MINUTES.toMillis(5L)) {
            return Task.forResult(null);
        } else {
            // The time is written before the request goes out, so other runs inside the window
            // skip while this one is still pending.
            sdkState.setLastSyncTime(System.currentTimeMillis());
        }

        final TaskCompletionSource<Void> completer = new TaskCompletionSource<>();
        RequestConfig requestConfig = RequestConfig.createEmptyRequest("DeviceStateSyncStep", this.url,
                new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                HTLogger.debug("DeviceStateSyncStep", "device sync step succeeded");

                DraneTecMessagingService.Command command = null;
                com.google.gson.Gson gson = StaticUtilsAdapter.getGson();
                try {
                    // A parse failure is only logged and leaves command null, so nothing runs but
                    // the step still reports success.
                    command = gson.fromJson(response, DraneTecMessagingService.Command.class);
                } catch (JsonSyntaxException e) {
                    Log.w("DeviceStateSyncStep", "response: mailformed json", e);
                }

                if(command != null) {
                    command.eventHintPrefix = "settings.";
                    command.executeCommand(context);
                }

                completer.setResult(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HTLogger.error("DeviceStateSyncStep", "device sync step failed");
                // Resetting to -1 makes the elapsed time exceed five minutes on the next run, so a
                // failed sync is retried right away instead of waiting out the window.
                sdkState.setLastSyncTime(-1L);
                if (error.networkResponse != null) {
                    HTLogger.debug("DeviceStateSyncStep", "Got network response code for sync request " + error.networkResponse.statusCode);
                }
                completer.setError(new TrackingInitError());
            }
        });

        this.networkManager.retryWithNewToken(requestConfig);
        return completer.getTask();
    }
}
