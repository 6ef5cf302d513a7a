/*
 * Builds Event objects for activity, location and health readings, each stamped with a UUID and a
 * formatted wall-clock timestamp. Activity and location events go through getEventWithData, which
 * turns the sensor's elapsed-realtime stamp into wall-clock time, while health events take a
 * timestamp directly. An activity type outside ACTIVITY_MAPPING yields null. A recognition result
 * also yields null when its confidence is below the threshold set through setConfidenceThreshold,
 * which returns the factory so calls can be chained.
 */
package com.dranetec.sdk.models;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventFactory {
    private static final String TAG = "EventFactory";

    private static final int TRACKED_ACTIVITIES_NUMBER = 7;
    private static final int NANOS_TO_MILLIS = 1_000_000;
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, String> ACTIVITY_MAPPING = new HashMap<>(TRACKED_ACTIVITIES_NUMBER);

    static {
        ACTIVITY_MAPPING.put(DetectedActivity.ON_FOOT, "walk");
        ACTIVITY_MAPPING.put(DetectedActivity.STILL, "stop");
        ACTIVITY_MAPPING.put(DetectedActivity.RUNNING, "run");
        ACTIVITY_MAPPING.put(DetectedActivity.WALKING, "walk");
        ACTIVITY_MAPPING.put(DetectedActivity.ON_BICYCLE, "cycle");
        ACTIVITY_MAPPING.put(DetectedActivity.IN_VEHICLE, "drive");
    }

    /**
     * Minimum confidence for recognition results; the default 0 lets every confidence through, and
     * transition events never check it.
     */
    private int confidenceThreshold = 0;

    private Event getEventWithData(EventData data, long elapsedRealtimeNanos, String type) {
        StaticUtilsAdapter utils = StaticUtilsAdapter.INSTANCE;
        String recordedAt = utils.generateUuid().toString();

        // Age of the reading, measured on the monotonic clock and truncated to whole milliseconds;
        // a reading taken 2,500,400,000 ns ago gives 2500 ms, so the date below is 2.5 seconds
        // before the current wall-clock time.
        long timeDeltaMillis = (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / NANOS_TO_MILLIS;
        Date recordedAtDate = new Date(System.currentTimeMillis() - timeDeltaMillis);

        String timestamp = utils.formatDate(recordedAtDate);
        return new Event(recordedAt, timestamp, type, data);
    }

    private Event getHealthEventForTime(String value, String hint, String timestamp) {
        String recordedAt = StaticUtilsAdapter.INSTANCE.generateUuid().toString();
        return new Event(recordedAt, timestamp, "health", new HealthData(value, hint));
    }

    public Event getActivityEvent(ActivityTransitionEvent activity, StepsData stepsData) {
        String mappedName = ACTIVITY_MAPPING.get(activity.getActivityType());
        if (mappedName == null) {
            return null;
        } else {
            // Transition events carry their own elapsed-realtime nanoseconds, so the value is
            // passed through unchanged.
            return getEventWithData(new ActivityData(mappedName, stepsData),
                    activity.getElapsedRealTimeNanos(), "activity");
        }
    }

    public Event getHealthEvent(String value, String hint) {
        return getHealthEventForTime(value, hint, StaticUtilsAdapter.INSTANCE.getCurrentTimestamp());
    }

    public Event getLocationEventFromLocation(Location location, Boolean fromMockProvider) {
        LocationData data;
        try {
            data = new LocationData(
                    location.getSpeed(), location.getBearing(), location.getAccuracy(), fromMockProvider,
                    new GeoJSONLocation(location.getLongitude(), location.getLatitude(), location.getAltitude())
            );
        } catch (NumberFormatException e) {
            // GeoJSONLocation parses its rounded coordinates back from strings, which is where a
            // NumberFormatException can come from; the reading is then dropped with a null result.
            HTLogger.debug(TAG, "Can't create Location event because of error " + e.getLocalizedMessage());
            return null;
        }
        return getEventWithData(data, location.getElapsedRealtimeNanos(), "location");
    }

    public EventFactory setConfidenceThreshold(int confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
        return this;
    }

    public Event getHealthEventForTime(String value, String hint, long time) {
        // The time is epoch milliseconds and is formatted as-is, with no elapsed-realtime
        // correction.
        return getHealthEventForTime(value, hint, StaticUtilsAdapter.INSTANCE.formatDate(new Date(time)));
    }

    public Event getActivityEvent(ActivityRecognitionResult activity, StepsData stepsData) {
        DetectedActivity bestActivity = activity.getMostProbableActivity();

        // Only the most probable activity is considered; with a threshold of 75, a WALKING result
        // at confidence 60 yields null and one at 80 yields a walk event.
        if (ACTIVITY_MAPPING.get(bestActivity.getType()) == null ||
                bestActivity.getConfidence() < confidenceThreshold) {
            return null;
        } else {
            String mappedName = ACTIVITY_MAPPING.get(bestActivity.getType());
            if (mappedName == null) {
                return null;
            } else {
                // the event time is expected in elapsed realtime nanoseconds
                return getEventWithData(new ActivityData(mappedName, stepsData),
                        activity.getElapsedRealtimeMillis() * NANOS_TO_MILLIS, "activity");
            }
        }
    }

}
