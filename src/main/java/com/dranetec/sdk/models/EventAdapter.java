/*
 * Gson deserializer that builds an Event. It reads id, recorded_at and type as strings, then
 * chooses the payload class from type and hands the data member to the context.
 */
package com.dranetec.sdk.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EventAdapter implements JsonDeserializer<Event> {

    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.getAsJsonObject();
        // A missing id, recorded_at or type makes get return null, so the getAsString call throws
        // a NullPointerException.
        final String id = obj.get("id").getAsString();
        final String recordedAt = obj.get("recorded_at").getAsString();
        final String type = obj.get("type").getAsString();
        Class dataClass;
        switch (type){
            case Event.ACTIVITY_TYPE: dataClass = ActivityData.class; break;
            case Event.HEALTH_TYPE: dataClass = HealthData.class; break;
            case Event.LOCATION_TYPE: dataClass = LocationData.class; break;
            // Any type other than the three Event constants is rejected.
            default: throw new JsonParseException("Can't instantiate event for type " +type);
        }
        final EventData data = context.deserialize(obj.get("data"), dataClass);

        return new Event(id, recordedAt, type, data);
    }
}
