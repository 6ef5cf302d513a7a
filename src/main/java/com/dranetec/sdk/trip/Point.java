/*
 * Geographic point stored as a list of doubles in longitude, latitude, optional altitude order,
 * while the constructors and getters take latitude first. For example, new Point(41.9, 12.5) holds
 * [12.5, 41.9], so getLatitude returns index 1.
 */
package com.dranetec.sdk.trip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Geographic point, stored as the list [longitude, latitude] or [longitude, latitude, altitude]
 */
public class Point extends ArrayList<Double> implements Coordinates {

    public Point(double latitude, double longitude) {
        super(Arrays.asList(longitude, latitude));
    }

    public Point(double latitude, double longitude, double altitude) {
        super(Arrays.asList(longitude, latitude, altitude));
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof Point)) {
            return false;
        }

        Point other = (Point) obj;
        // Latitude and longitude match when each differs by at most 0.000001.
        if (Math.abs(this.getLatitude() - other.getLatitude()) > 0.000001
                || Math.abs(this.getLongitude() - other.getLongitude()) > 0.000001) {
            return false;
        }

        // Altitude is compared only when this point has one; the other point must then have one
        // within 0.1.
        if (this.getAltitude() != null) {
            Double otherAltitude = other.getAltitude();
            if (otherAltitude == null || !(Math.abs(this.getAltitude() - other.getAltitude()) < 0.1)) {
                return false;
            }
        }

        return true;
    }

    public Double getAltitude() {
        // Two-element points have no altitude.
        if (this.size() < 3) {
            return null;
        }

        return get(2);
    }

    public double getLatitude() {
        return get(1);
    }

    public double getLongitude() {
        return get(0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLatitude(), getLongitude(), getAltitude());
    }
}
