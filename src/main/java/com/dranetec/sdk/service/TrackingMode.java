/*
 * Describes fixed location-tracking profiles, each with a priority, distance filter, update
 * interval, sample limit and timeout, as immutable shared instances. Because equals is not
 * overridden, modes compare by identity, which SdkServiceState relies on when it tests the current
 * mode. fromActivity maps the activity strings stored by SdkServiceState to one of the activity
 * profiles, and falls back to DEFAULT.
 */
package com.dranetec.sdk.service;

import com.dranetec.sdk.logger.HTLogger;

import java.util.concurrent.TimeUnit;

public final class TrackingMode {

    private static final String TAG = TrackingMode.class.getSimpleName();
    /**
     * Priority 100, no distance filter, a 10-minute interval, and -1 for both the sample limit and
     * the timeout.
     */
    public static final TrackingMode DEFAULT = new TrackingMode();

    public static final TrackingMode START =
            new TrackingMode("START", 100, 0, TimeUnit.SECONDS.toMillis(1), 1, -1);

    /**
     * Its 50 000 ms timeout is the only positive timeout; SdkServiceState uses it as the delay
     * before leaving CRITICAL.
     */
    public static final TrackingMode CRITICAL =
            new TrackingMode("CRITICAL", 100, 0, TimeUnit.SECONDS.toMillis(1), 5, TimeUnit.SECONDS.toMillis(50));

    public static final TrackingMode ACTIVITY_STOP =
            new TrackingMode("ACTIVITY_STOP", 0, TimeUnit.MINUTES.toMillis(10));

    public static final TrackingMode ACTIVITY_WALK =
            new TrackingMode("ACTIVITY_WALK", 10, TimeUnit.SECONDS.toMillis(20));

    public static final TrackingMode ACTIVITY_RUN =
            new TrackingMode("ACTIVITY_RUN", 20, TimeUnit.SECONDS.toMillis(20));

    public static final TrackingMode ACTIVITY_CYCLE =
            new TrackingMode("ACTIVITY_CYCLE", 20, TimeUnit.SECONDS.toMillis(10));

    public static final TrackingMode ACTIVITY_DRIVE =
            new TrackingMode("ACTIVITY_DRIVE", 40, TimeUnit.SECONDS.toMillis(10));


    /**
     * In modes built with the three-argument constructor, sampleLimit and timeoutMillis are -1,
     * meaning no limit or timeout is set.
     */
    public final String name;
    public final int priority;
    public final int distanceFilter;
    public final long intervalMillis;
    public final int sampleLimit;
    public final long timeoutMillis;

    /**
     * Switching on a String throws NullPointerException for null. Any string other than the five
     * listed, including "", logs a warning and yields DEFAULT.
     */
    static TrackingMode fromActivity(final String activity) {
        HTLogger.debug(TAG, "Applying settings for activity " + activity);
        TrackingMode trackingMode;
        switch (activity) {
            case "stop":
                trackingMode = TrackingMode.ACTIVITY_STOP;
                break;
            case "walk":
                trackingMode = TrackingMode.ACTIVITY_WALK;
                break;
            case "run":
                trackingMode = TrackingMode.ACTIVITY_RUN;
                break;
            case "cycle":
                trackingMode = TrackingMode.ACTIVITY_CYCLE;
                break;
            case "drive":
                trackingMode = TrackingMode.ACTIVITY_DRIVE;
                break;

            default:
                HTLogger.warning(TAG, "Cannot adjust value for activity type " + activity);
                return TrackingMode.DEFAULT;
        }
        return trackingMode;
    }

    TrackingMode() {
        this("DEFAULT", 100, 0, TimeUnit.MINUTES.toMillis(10), -1, -1);
    }

    /**
     * Fixes priority at 100 and sampleLimit and timeout at -1; e.g. ACTIVITY_WALK gets a distance
     * filter of 10 and a 20 000 ms interval.
     */
    private TrackingMode(String name, int distanceFilter, long intervalMillis) {
        this(name, 100, distanceFilter, intervalMillis, -1, -1);
    }

    private TrackingMode(String name, int priority, int distanceFilter, long intervalMillis, int sampleLimit, long timeoutMillis) {
        this.name = name;
        this.priority = priority;
        this.distanceFilter = distanceFilter;
        this.intervalMillis = intervalMillis;
        this.sampleLimit = sampleLimit;
        this.timeoutMillis = timeoutMillis;
    }

}
