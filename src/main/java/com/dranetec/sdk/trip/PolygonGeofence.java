package com.dranetec.sdk.trip;

import java.util.List;

/**
 *  Represents geofence with polygon shape
 */
public interface PolygonGeofence {

    /**
     * Get vertices representing polygon shape
     *
     * @return list of vertices, union of all representing the polygon
     */
    List<Point> getVertices();
}
