/*
 * List of Point vertices copied from the given list, used as polygon coordinates.
 */
package com.dranetec.sdk.trip;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends ArrayList<Point> implements Coordinates {

    public Polygon(List<Point> points) {
        super(points);
    }
}
