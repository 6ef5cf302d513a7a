/*
 * Stores events in the database and uploads them in batches from a timer. start subscribes to
 * SdkServiceState and schedules sendPendingEvents, which reads a batch, skipping ids already in
 * flight, and posts it. A successful response deletes those rows and sends the next batch at once
 * while any remain. A failed request only releases the ids, so the rows stay stored for a later
 * tick. State changes restart the timer with the new tracking interval, or flush when the location
 * provider turns off. stop cancels the timer, makes one last send and unsubscribes.
 */
package com.dranetec.sdk.service;

import android.content.Context;
import android.util.Pair;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.networking.RequestConfig;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class EventsQueue implements SdkServiceState.OnStateChangeListener{

    private Timer timer;
    private final Context context;
    private final SdkServiceState sdkState;
    private final DBHelper dbHelper;
    private final HTConfig config;
    /**
     * Ids of events that were sent but not yet answered. A concurrent set is used because the
     * timer thread and the response callbacks both read and change it.
     */
    private final Set<Integer> sentEventIds = new CopyOnWriteArraySet<>();
    private final NetworkManagerImpl networkManager;

    public EventsQueue(Context context, SdkServiceState sdkState, HTConfig config,
                       NetworkManagerImpl networkManager) {
        this.context = context;
        this.sdkState = sdkState;
        this.dbHelper  = DBHelper.getInstance(context);
        this.config = config;
        this.networkManager = networkManager;
    }

    private void sendPendingEvents() {
        // Without a connection, the batch stays in the database for a later tick.
        if (StaticUtilsAdapter.instance.isInternetUnavailable(context)) {
            HTLogger.warning("EventsQueue", "No internet connection, cancelling events submission");
            return;
        }

        // The Pair holds the events in first and their database ids in second, both taken from the
        // same read.
        Pair<List<Event>, List<Integer>> eventsArgs = dbHelper.getLastEvents(50, sentEventIds);
        if (!eventsArgs.first.isEmpty()) {
            sendEvents(eventsArgs);
        }
    }

    private void restartTimer() {
        // Cancelling the old timer first leaves only one periodic task sending events, so a mode
        // change never doubles the send rate.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendPendingEvents();
            }
        }, TimeUnit.SECONDS.toMillis(5L), sdkState.getTrackingMode().intervalMillis);
    }

    private void sendEvents(final Pair<List<Event>, List<Integer>> batch) {
        String url = this.config.getTransmissionConfig().eventsUrl;
        HTLogger.info("EventsQueue", "executing network step for sending L1 event to server at " + url);

        // Ids in flight are excluded from the next database read
        sentEventIds.addAll(batch.second);
        RequestConfig requestConfig = RequestConfig.createEventsRequest("EventsQueue", url, sdkState.getDeviceId(), batch.first,
        new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                HTLogger.info("EventsQueue", "post events network request succeeded ");

                // Rows are deleted before their ids leave the in-flight set, so the next read
                // cannot pick up events that were just accepted.
                dbHelper.deleteEvents(batch.second);
                sentEventIds.removeAll(batch.second);
                sdkState.updateLastEventSentAt();

                if (dbHelper.countEvents() > 0) {
                    HTLogger.info("EventsQueue", "more events in db so starting transmission pipeline again");
                    // Draining continues here without waiting for the timer, one batch per
                    // response, until countEvents reaches zero.
                    sendPendingEvents();
                } else {
                    HTLogger.info("EventsQueue", "no events in db so stopping transmission pipeline");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Releasing the ids without deleting the rows puts the same events back into the
                // next read, so a failed batch is retried later.
                sentEventIds.removeAll(batch.second);
                if (error != null && error.networkResponse != null) {
                    String errorMessage = "null";
                    if (error.networkResponse.data != null) {
                        errorMessage = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    }
                    HTLogger.error("EventsQueue", "post events network request failed with code "
                            + error.networkResponse.statusCode + ", with data: " + errorMessage);
                }
            }
        });

        if(requestConfig == null)
            return;
        this.networkManager.retryWithNewToken(requestConfig);

        HTLogger.info("EventsQueue", "Scheduled transmission for L1 events: " + String.valueOf
                (batch.first));
    }

    @Override
    public void onStateChanged(SdkServiceState sdkState, String state) {
        switch (state) {
            case "location_provider_enabled":
                if (!sdkState.isLocationProviderEnabled()) {
                    // A disabled location provider triggers an immediate flush of whatever is
                    // stored.
                    sendPendingEvents();
                }
                break;

            case "tracking_mod":
                restartTimer();
                break;
        }
    }

    public void addEvents(List<Event> events) {
        dbHelper.insertEvents(events);
    }

    public void start() {
        sdkState.addListener(this);
        restartTimer();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // One last upload attempt runs after the timer is cancelled; batches chained from its
        // response can still follow.
        sendPendingEvents();
        sdkState.removeListener(this);
    }
}
