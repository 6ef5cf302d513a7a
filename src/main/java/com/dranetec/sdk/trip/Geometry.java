/*
 * Pairs a geometry type string with its coordinates, which are either a Point or a Polygon. The
 * coordinates are typed by the Coordinates interface, so the nested deserializer reads the "type"
 * member first and then deserializes "coordinates" as the matching concrete class.
 */
package com.dranetec.sdk.trip;

import androidx.annotation.StringDef;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class Geometry {
    /**
     * Compared against mType by Geofence.isCircular and isPolygon, so these strings must match the
     * values put into Geometry instances.
     */
    static final String TYPE_POINT = "Point";
    static final String TYPE_POLYGON = "Polygon";

    @StringDef({TYPE_POINT, TYPE_POLYGON})
    @interface GeometryType {
    }

    @SerializedName("type")
    @GeometryType
    String mType;

    @SerializedName("coordinates")
    private Coordinates mCoordinates;

    Geometry(String type, Coordinates coordinates) {
        mType = type;
        mCoordinates = coordinates;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    /**
     * Builds the geometry according to its "type" field; unknown types give {@code null}
     */
    public static class GeometryDeserializer implements JsonDeserializer<Geometry> {
        @Override
        public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Throws if the "type" member is missing, because get returns nothing to call
            // getAsString on.
            JsonObject jsonObject = json.getAsJsonObject();

            @GeometryType
            String type = jsonObject.get("type").getAsString();

            // Switching on a String uses equals, so the match is case-sensitive: "point" falls
            // through to null.
            switch (type) {
                case Geometry.TYPE_POINT: {
                    Point point = context.deserialize(jsonObject.get("coordinates"), Point.class);
                    if (point != null) {
                        return new Geometry(Geometry.TYPE_POINT, point);
                    }
                    break;
                }
                case Geometry.TYPE_POLYGON: {
                    Polygon polygon = context.deserialize(jsonObject.get("coordinates"), Polygon.class);
                    if (polygon != null) {
                        return new Geometry(Geometry.TYPE_POLYGON, polygon);
                    }
                    break;
                }
            }
            // Reached for an unknown type such as "LineString" or when the coordinates deserialize
            // to null; the whole geometry then comes back as null.
            return null;
        }
    }
}
