package com.dranetec.sdk.trip;

/**
 * Represents geofence with circular shape
 */
public interface CircularGeofence {

    /**
     * Get center coordinate of the geofence
     * @return {@link Point} object representing the center
     */
    Point getCenter();

    /**
     * Get radius of the geofence
     * @return radius of the geofence
     */
    int getRadius();
}
