package com.dranetec.sdk.service.transmission;

import android.util.Pair;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.pipelines.PipelineStep;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Input: pair of events and their database ids, output: the ids of the events that were sent.
 * Executes the network call to send the list of L1 events to the server endpoint;
 * on success the ids are handed back to {@link TransmissionPipeline}, which deletes those events from db
 */
class TransmissionNetworkStep implements PipelineStep<Pair<List<Event>, List<Integer>>, List<Integer>> {

    private NetworkManagerImpl networkManager;
    private CoreSDKState sdkState;

    private String endpointUrl;

    TransmissionNetworkStep(NetworkManagerImpl networkManager, CoreSDKState sdkState, String endpointUrl) {
        this.networkManager = networkManager;
        this.sdkState = sdkState;
        this.endpointUrl = endpointUrl;
    }

    @Override
    public Task<List<Integer>> execute(final Pair<List<Event>, List<Integer>> input) {
        HTLogger.info("TransmissionNetworkStep","executing network step for sending L1 event to server " +
                "at " + this.endpointUrl);
        // Only an empty batch is checked for here; input.second is assumed non-null and to line up
        // with input.first index by index.
        if (input == null || input.first.size() <= 0) {
            HTLogger.error("TransmissionNetworkStep", "no events to send as the size is 0");
            return Task.forError(null);
        }

        final TaskCompletionSource<List<Integer>> result = new TaskCompletionSource<>();

        // The request is built before anything is sent; a null config means the events could not
        // be serialized, and that is handled below.
        final RequestConfig config = RequestConfig.createEventsRequest(
                "TransmissionNetworkStep", this.endpointUrl, sdkState.getDeviceId(),
                input.first,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        HTLogger.info("TransmissionNetworkStep", "post events network request succeeded ");
                        // The incoming ids are passed on unchanged, so the pipeline deletes
                        // exactly the rows it read for this batch and no others.
                        result.setResult(input.second);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failure with no response, such as a timeout or no connectivity, logs
                        // nothing here but still fails the task below.
                        if (error != null && error.networkResponse != null) {
                            String data = (error.networkResponse.data != null) ? new String(error.networkResponse.data,
                                    StandardCharsets.UTF_8): "null";
                            HTLogger.error("TransmissionNetworkStep", "post events network request failed with " +
                                    "code " + error.networkResponse.statusCode + ", with data: " + data);
                        }

                        // The cause is passed on, so the pipeline sees that an error happened
                        // and keeps the events for a later run.
                        result.setError(error != null ? error : new VolleyError());
                    }
                });

        if (config == null) {
            return Task.forError(new IllegalArgumentException("Cannot serialize events"));
        }

        // The send is asynchronous; the task returned below completes only when one of the
        // listeners above fires.
        networkManager.retryWithNewToken(config);
        HTLogger.info("TransmissionNetworkStep", "Scheduled transmission for L1 events: " + input.first);

        return result.getTask();
    }
}
