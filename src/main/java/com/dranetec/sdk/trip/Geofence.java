package com.dranetec.sdk.trip;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Representation of a geofence shape attached to a trip
 *
 * Geofences can be created using following functions
 * <ul>
 *     <li>{@link Geofence#createCircularGeofence(Point, Integer, Map)}</li>
 *     <li>{@link Geofence#createPolygonGeofence(List, Map)}</li>
 * </ul>
 */
public class Geofence {

    @SerializedName("geometry")
    private final Geometry geometry;

    @SerializedName("radius")
    private final Integer radius;

    @SerializedName("metadata")
    private final Map<String, Object> metadata;

    private Geofence(Geometry geometry, Integer radius, Map<String, Object> metadata){
        this.geometry = geometry;
        this.radius = radius;
        this.metadata = metadata;
    }

    /**
     * Factory function to create Geofence representing circular shape
     *
     * @param centerPoint center of the circle
     * @param radius radius of the circle
     * @param metadata metadata of the geofence
     * @return Geofence representing circular shape
     */
    public static Geofence createCircularGeofence(Point centerPoint, Integer radius, Map<String, Object> metadata){
        // A circular geofence is a Point geometry plus a radius; the center must not be null, but
        // the radius may be.
        Geometry geometry = new Geometry("Point", Objects.requireNonNull(centerPoint));
        return new Geofence(geometry, radius, metadata);
    }

    /**
     * Factory function to create Geofence representing polygon shape
     * @param vertices list of points that are the vertices of the polygon
     * @param metadata metadata of the geofence
     * @return geofence for polygon shape
     * @throws IllegalArgumentException if less than 4 points are provided
     */
    public static Geofence createPolygonGeofence(List<Point> vertices, Map<String, Object> metadata) throws IllegalArgumentException{
        // The check needs at least four points, which matches a closed ring where the last vertex
        // repeats the first: three corners plus the closing point.
        if(Objects.requireNonNull(vertices).size() < 4){
            throw new IllegalArgumentException("At least three vertices required to create polygon region");
        }
        return new Geofence(new Geometry("Polygon", new Polygon(vertices)), null, metadata);
    }

    /**
     * Casts current geofence to circular geofence interface
     * @return circular geofence interface if current geofence type is circular, otherwise {@code null}
     */
    public CircularGeofence asCircularGeofence() {
        // A circular geofence with a null radius returns null here, since getRadius() returns an
        // int and cannot hold null.
        if (this.isCircular() && this.radius != null) {
            return new CircularGeofence() {
                @Override
                public Point getCenter() {
                    return (Point) geometry.getCoordinates();
                }

                @Override
                public int getRadius() {
                    // Unboxing is safe only because the check above ensures radius is not null.
                    return Geofence.this.radius;
                }
            };
        }

        return null;
    }

    /**
     * Casts current geofence to polygon geofence interface
     * @return polygon geofence interface if current geofence type is polygon, otherwise {@code null}
     */
    public PolygonGeofence asPolygonGeofence() {
        if (this.isPolygon()) {
            return new PolygonGeofence() {
                @Override
                public List<Point> getVertices() {
                    // The caller gets a read-only view; the Point objects inside it are still
                    // mutable lists.
                    return Collections.unmodifiableList((Polygon) geometry.getCoordinates());
                }
            };
        }

        return null;
    }

    /**
     * Returns map representing metadata of the geofence
     *
     * @return map representing metadata of the geofence, empty if none is set
     */
    public Map<String, Object> getMetadata() {
        return (metadata == null)? Collections.emptyMap(): metadata;
    }

    /**
     * @return true if geofence is of circular type, otherwise false
     */
    public boolean isCircular() {
        // Depends on mType being set; a geofence whose geometry failed to deserialize will throw
        // here.
        return Geometry.TYPE_POINT.equals(this.geometry.mType);
    }

    /**
     * @return true if geofence is of polygon type, otherwise false
     */
    public boolean isPolygon() {
        return Geometry.TYPE_POLYGON.equals(this.geometry.mType);
    }
}
