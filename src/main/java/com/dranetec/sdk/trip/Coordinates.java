package com.dranetec.sdk.trip;

/**
 * Represents abstract type for both Point and Polygon
 */
interface Coordinates {

}
