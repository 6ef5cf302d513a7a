/*
 * Sends stored events to the server in batches until the database is empty. Each transmit call
 * checks connectivity, reads up to batchSize events with their database ids, and hands the pair to
 * the network step. In the continuation it deletes the returned ids, records the send time and
 * calls transmit again if events remain. The same callback travels through every round, so
 * onSuccess fires once, after the last batch. onError(null) is reported for no connection, an
 * empty database or a failed send, and a failed batch stays in the database.
 */
package com.dranetec.sdk.service.transmission;

import android.content.Context;
import android.util.Pair;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.pipelines.Pipeline;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.pipelines.PipelineStep;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

/**
 * class to transmit the stored L1 events
 * 1. reads a batch of events (size as per configuration) from the database
 * 2. it then passes the list of L1 events to the next step i.e., {@link TransmissionNetworkStep}
 * 3. deletes the sent events and repeats while events remain in the database
 */
class TransmissionPipeline implements Pipeline {

    private CoreSDKState sdkState;
    /**
     * Takes the events and their ids and, on success, yields the ids to delete.
     */
    private PipelineStep<Pair<List<Event>, List<Integer>>, List<Integer>> networkStep;
    private DBHelper dbHelper;
    private Context context;
    private HTConfig config;

    TransmissionPipeline(Context context, NetworkManagerImpl networkManager, CoreSDKState sdkState, HTConfig config) {
        this.context = context;
        this.sdkState = sdkState;
        this.config = config;
        this.dbHelper = DBHelper.getInstance(context);
        this.networkStep = new TransmissionNetworkStep(networkManager, sdkState, config.getTransmissionConfig().eventsUrl);
    }

    /**
     * function to start the transmission pipeline
     * @param callback receives the outcome of the transmission
     */
    public void transmit(final PipelineCallback callback) {
        HTLogger.info("TransmissionPipeline", "executing transmission pipeline");

        // Checked before reading the database, so nothing is read or sent while offline.
        if (StaticUtilsAdapter.instance.isInternetUnavailable(context)) {
            HTLogger.warning("TransmissionPipeline",
                    "No internet connection, cancelling events submission");
            callback.onError(null);
            return;
        }

        Pair<List<Event>, List<Integer>> events = this.dbHelper.getLastEvents(
                config.getTransmissionConfig().batchSize, null);

        // An empty database is reported through onError, not onSuccess.
        if (events.first.isEmpty()) {
            HTLogger.debug("TransmissionPipeline", "No events found in database");
            callback.onError(null);
            return;
        }

        networkStep.execute(events).continueWith(new Continuation<List<Integer>, Task<?>>() {
            @Override public Task<?> then(Task<List<Integer>> task) {
                if(task.getError() != null) {
                    callback.onError(null);
                } else if (task.getResult() != null) {
                    dbHelper.deleteEvents(task.getResult());
                    sdkState.updateLastEventSentAt();

                    // Recursion drives the batching: with batchSize 50 and 120 events, rounds send
                    // 50, 50 and 20, then countEvents is 0 and onSuccess runs.
                    if(dbHelper.countEvents() > 0){
                        HTLogger.info("TransmissionPipeline", "more events in db so starting transmission pipeline again");
                        transmit(callback);
                    }else{
                        HTLogger.info("TransmissionPipeline", "no events in db so stopping transmission pipeline");
                        callback.onSuccess();
                    }

                }
                // The task returned here is ignored, since the result of continueWith is never
                // chained.
                return null;
            }
        });
    }
}
