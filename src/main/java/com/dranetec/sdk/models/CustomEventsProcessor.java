/*
 * Queues custom events in the local database and uploads them in batches to the custom-events
 * endpoint from HTConfig. Each sendEvent runs a Bolts task chain: store the event, claim the
 * single in-flight slot, ask the database for up to 50 rows, post them, then delete the posted
 * rows by id. An AtomicBoolean compare-and-set allows only one batch in flight per processor.
 * After a successful batch the chain starts itself again, so the stored backlog drains batch by
 * batch.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.util.Pair;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.persistence.database.DBHelper;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomEventsProcessor {
    private static final String TAG = CustomEventsProcessor.class.getSimpleName();
    private static final int CUSTOM_EVENTS_BATCH_SIZE = 50;
    private final Context mContext;
    private final HTConfig mConfig;
    private final NetworkManagerImpl mNetworkManager;
    private final CoreSDKState coreSDKState;
    /**
     * Shared in-flight flag: set by the call that claims the upload and cleared only by that same
     * call in its final step.
     */
    private final AtomicBoolean mSubmissionInProgress = new AtomicBoolean(false);

    public CustomEventsProcessor(Context context, NetworkManagerImpl networkManager, HTConfig config) {
        mContext = context;
        mConfig = config;
        mNetworkManager = networkManager;
        coreSDKState = CoreSDKState.getInstance(new DataStore(context), context.getApplicationContext());
        // Starting with a null event skips the write and uploads any rows left in the database
        // from before.
        this.sendEvent(null);
    }

    /**
     * Deletes synchronously and returns an already-completed task, so the chain moves on at once.
     */
    private Task<Void> removeSubmittedEventsFromStorage(final List<Integer> ids) {
        HTLogger.debug(TAG, "Removing custom events from db for ids " + ids);
        DBHelper.getInstance(mContext).deleteCustomEvents(ids);
        return Task.forResult(null);
    }

    private Task<CustomEvent> writeEventToDatabase(final CustomEvent event) {
        if (event == null) {
            return Task.forResult(null);
        }
        DBHelper.getInstance(mContext).insertCustomEvent(event);
        return Task.forResult(event);
    }


    /**
     * An empty or null read fails the task with ConcurrentModificationException. The final step
     * treats this as nothing to send, and it stops the self-repeating chain.
     */
    private Task<Pair<List<CustomEvent>, List<Integer>>> getFromDatabase() {
        Pair<List<CustomEvent>, List<Integer>> events = DBHelper.getInstance(mContext).getLastCustomEvents(CUSTOM_EVENTS_BATCH_SIZE);
        if (events == null || events.first.isEmpty()) {
            return Task.forError(new ConcurrentModificationException("event isn't found in database"));
        }
        return Task.forResult(events);
    }

    /**
     * Resolves with the database ids of the batch once the server answers, so exactly those rows
     * are removed; any error response fails the task and the rows stay stored.
     */
    private Task<List<Integer>> sendEventsToBackend(final Pair<List<CustomEvent>, List<Integer>> events) {
        final TaskCompletionSource<List<Integer>> submission = new TaskCompletionSource<>();
        RequestConfig requestConfig = RequestConfig.createCustomEventsRequest(TAG,
                mConfig.getTransmissionConfig().getCustomEventsUrl(),
                coreSDKState.getDeviceId(),
                events.first,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject jsonObject) {
                        HTLogger.debug(TAG, "onResponse");
                        submission.setResult(events.second);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HTLogger.debug(TAG, "One time event (command) submission failed with code " + (error.networkResponse != null ? error.networkResponse.statusCode : "null"));
                        submission.setError(new Exception("submission failed"));
                    }
                });

        // A null request config means the batch could not be serialized; the task fails without a
        // network call.
        if (requestConfig == null) {
            return Task.forError(new IllegalArgumentException("Cannot serialize events"));
        }

        mNetworkManager.retryWithNewToken(requestConfig);
        HTLogger.debug(TAG, "Scheduled transmission for custom events " + events.first.toString());
        // The returned task stays pending until one of the two listeners fires.
        return submission.getTask();
    }

    public void createEvent(final String data) {
        sendEvent(new CustomEvent(data));
    }

    /**
     * Each call stores the event and then sends at most one batch of 50, unless a batch is already
     * in flight; a sent batch is followed by the next one. A failed send leaves the rows in place
     * for a later call to retry. A null event skips the write.
     */
    void sendEvent(final CustomEvent event) {
        HTLogger.debug(TAG, "sending custom event " + event);
        // Records whether this particular call claimed the flag, so a call turned away because
        // another batch is in flight does not clear that batch's flag.
        final AtomicBoolean acquired = new AtomicBoolean(false);
        writeEventToDatabase(event)
                .onSuccessTask(new Continuation<CustomEvent, Task<Pair<List<CustomEvent>, List<Integer>>>>() {

                    @Override
                    public Task<Pair<List<CustomEvent>, List<Integer>>> then(Task<CustomEvent> task) {
                        // Losing the compare-and-set fails this chain; the event stays stored and
                        // goes out with a later batch.
                        if (!mSubmissionInProgress.compareAndSet(false, true)) {
                            return Task.forError(new ConcurrentModificationException("submission already in progress"));
                        }
                        acquired.set(true);
                        return getFromDatabase();
                    }
                })
                .onSuccessTask(new Continuation<Pair<List<CustomEvent>, List<Integer>>, Task<List<Integer>>>() {

                    @Override
                    public Task<List<Integer>> then(Task<Pair<List<CustomEvent>, List<Integer>>> task) {
                        return sendEventsToBackend(task.getResult());
                    }
                })
                .onSuccessTask(new Continuation<List<Integer>, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<List<Integer>> task) {
                        HTLogger.debug(TAG, "networking step succeeded. removing events from database");
                        return removeSubmittedEventsFromStorage(task.getResult());
                    }
                })
                .continueWith(new Continuation<Void, Void>() {

                    @Override
                    public Void then(Task<Void> task) {
                        // The flag is released before the recursive call so that call can claim
                        // it. Example: with 120 stored rows, uploads of 50, 50 and 20 follow; the
                        // fourth read finds nothing and fails, and the recursion stops.
                        if (acquired.get()) {
                            mSubmissionInProgress.set(false);
                            // Events stored while this batch was in flight are sent now.
                            if (task.getError() == null) sendEvent(null);
                        }
                        // Both the busy-flag rejection and an empty table use
                        // ConcurrentModificationException, so both are logged at debug level as
                        // nothing to submit.
                        if (task.getError() != null) {
                            Exception e = task.getError();
                            boolean isVolleyError = e instanceof VolleyError;
                            if (isVolleyError || e instanceof ConcurrentModificationException) {
                                if (isVolleyError) {
                                    HTLogger.warning(TAG, "Custom event submission failed with error " + task.getError().getLocalizedMessage());
                                } else {
                                    HTLogger.debug(TAG, "No custom events found for submission");
                                }
                            } else {
                                HTLogger.error(TAG, "Cannot create custom event " + event);
                            }
                        }

                        return null;
                    }
                });
    }

}
