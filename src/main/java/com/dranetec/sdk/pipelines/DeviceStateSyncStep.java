package com.dranetec.sdk.pipelines;

import android.content.Context;
import android.util.Log;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.DraneTecMessagingService;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import d.f_2;
import d.g_2;

import e.b.a.p_2;
import e.b.a.u;
import e.f.c.o_2;
import e.f.c.t;

import java.util.concurrent.TimeUnit;

/**
 * Pipeline step that asks the server for device settings and runs the command it returns, at most
 * once every five minutes.
 */
public class DeviceStateSyncStep implements PipelineStep<Void,Void> {

    private String url;
    private NetworkManagerImpl networkManager;
    private CoreSDKState sdkState;
    private Context context;

    @Override
    public f_2<Void> execute(Void input) {
        HTLogger.info("DeviceStateSyncStep", "executing device sync step on url " + this.url);

        // Elapsed milliseconds since the last sync. After an error the stored time is -1, so the
        // difference is larger than the five-minute window and the next call syncs again.
        long lastSyncTime = System.currentTimeMillis() - sdkState.getLastSyncTime();
        if (lastSyncTime < TimeUnit.MINUTES.toMillis(5L)) {
            return f_2.l(null);
        } else {
            // The sync time is recorded before the request goes out, so calls made while it is in
            // flight are throttled. The error handler clears it again.
            sdkState.setLastSyncTime(System.currentTimeMillis());
        }

        final g_2<Void> completer = new g_2<>();
        RequestConfig requestConfig = RequestConfig.createEmptyRequest("DeviceStateSyncStep", this.url,
                new p_2.b<o_2>() {
            @Override
            public void onResponse(o_2 response) {
                HTLogger.debug("DeviceStateSyncStep", "device sync step succeeded");

                DraneTecMessagingService.Command command = null;
                e.f.c.f_2 gson = StaticUtilsAdapter.getGson();
                try {
                    // A malformed body leaves the command null. The step still completes
                    // successfully, without running anything.
                    command = gson.g(response, DraneTecMessagingService.Command.class);
                } catch (t e) {
                    Log.w("DeviceStateSyncStep", "response: mailformed json", e);
                }

                if(command != null) {
                    // Event hints from this command are prefixed so that they are told apart from
                    // commands received by other paths.
                    command.eventHintPrefix = "settings.";
                    command.executeCommand(context);
                }

                completer.d(null);
            }
        }, new p_2.a() {
            @Override
            public void onErrorResponse(u error) {
                HTLogger.error("DeviceStateSyncStep", "device sync step failed");
                // Resets the throttle so that a failed sync does not block the next attempt for
                // five minutes.
                sdkState.setLastSyncTime(-1L);
                if (error.e != null) {
                    HTLogger.debug("DeviceStateSyncStep", "Got network response code for sync request " + error.e.a);
                }
                completer.c(new TrackingInitError());
            }
        });

        this.networkManager.retryWithNewToken(requestConfig);
        return completer.a();
    }
}
