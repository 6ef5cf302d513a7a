package com.dranetec.sdk.service.transmission;

import android.content.Context;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.service.collection.EventsAvailableMsg;

import org.greenrobot.eventbus.Subscribe;

/**
 * Starts event transmission when new events are available.
 * It delivers {@link #startTransmission()} function
 */
public class Dispatch {

    private TransmissionPipeline pipeline;

    public Dispatch(Context context, NetworkManagerImpl networkManager, CoreSDKState sdkState, HTConfig config) {
        this.pipeline = new TransmissionPipeline(context, networkManager, sdkState, config);
    }

    /**
     * function to call pipeline for transmitting the stored events to server
     */
    private void startTransmission() {
        // Both callbacks only log, so a failed transmission is not retried from here; the rows
        // stay in the database until the next EventsAvailableMsg starts another run.
        this.pipeline.transmit(new PipelineCallback() {
            @Override
            public void onSuccess() {
                HTLogger.debug("Dispatch", "Posted event successfully");
            }

            @Override
            public void onError(Exception e) {
                HTLogger.debug("Dispatch",  "Post events failed with error " +  ((e != null) ? e.toString() : "null"));
            }
        });
    }

    /**
     * Listens for {@link EventsAvailableMsg} and starts transmission
     */
    @Subscribe
    public void onEventsAvailableMessage(EventsAvailableMsg msg) {
        // Every message starts a full pipeline run, and nothing here checks whether an earlier run
        // is still in progress.
        startTransmission();
    }
}
