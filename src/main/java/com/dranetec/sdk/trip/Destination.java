/*
 * Trip destination holding a Point geometry and an optional schedule time and radius; latitude and
 * longitude are read back from the geometry's coordinates.
 */
package com.dranetec.sdk.trip;

import com.google.gson.annotations.SerializedName;

/**
 * Represents destination object. You can retrieve it from {@link Trip#getDestination()}
 */
public class Destination {

    @SerializedName("scheduled_at")
    private String mScheduledAt;

    @SerializedName("geometry")
    private Geometry mGeometry;

    /**
     * Not set by the constructor, so it stays null unless filled from deserialized JSON.
     */
    @SerializedName("radius")
    private Integer radius;

    /**
     * Wraps the location in a geometry of type "Point", matching Geometry.TYPE_POINT.
     */
    Destination(Point location, String scheduledAt) {
        this.mGeometry = new Geometry("Point", location);
        this.mScheduledAt = scheduledAt;
    }

    /**
     * Returns null when the coordinates are not a Point, for example a Polygon, so both coordinate
     * getters then return null.
     */
    private Point getCenterPoint() {
        Coordinates coordinates = mGeometry.getCoordinates();
        if (coordinates instanceof Point) {
            return (Point) coordinates;
        } else {
            return null;
        }
    }

    public Double getDestinationLatitude() {
        Point destinationPoint = getCenterPoint();
        if (destinationPoint == null) {
            return null;
        } else {
            return destinationPoint.getLatitude();
        }
    }

    public Double getDestinationLongitude() {
        Point destinationPoint = getCenterPoint();
        if (destinationPoint == null) {
            return null;
        } else {
            return destinationPoint.getLongitude();
        }
    }

    public Integer getRadius() {
        return radius;
    }

    public String getScheduledAt() {
        return mScheduledAt;
    }
}
