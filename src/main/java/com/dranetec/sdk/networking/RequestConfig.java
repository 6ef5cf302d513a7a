/*
 * Describes one HTTP call for the networking layer: its URL, JSON body, Volley method, header map,
 * retry counters and the success and error listeners. Static factories build each kind of request.
 * The event factories turn a list into a JSON array through Gson and stamp every object element
 * with a shared "source" object and the device id. They return null instead of a config when the
 * input is unusable or the device id is null. getSerializedBody renders the stored body as a JSON
 * string, and TripDeserializingListener adapts a raw JSON response into a Trip.
 */
package com.dranetec.sdk.networking;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.CustomEvent;
import com.dranetec.sdk.models.DeviceInfo;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.trip.Trip;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;

public class RequestConfig {

    /**
     * Built lazily by getCommonParams and then reused, so every event payload gets this same
     * JsonObject as its "source" entry.
     */
    private static JsonObject commonParams;
    private static final Object commonParamsLock = new Object();

    final int requestType;
    final JsonElement body;
    final HashMap<String, String> headers;
    private final String url;
    /**
     * Retry bookkeeping: maxRetries is fixed at 2 per instance, while retries starts at 0 and is
     * left mutable for package code to advance.
     */
    final Integer maxRetries = 2;
    Integer retries = 0;
    private final String logTag;
    private final Response.Listener<JsonObject> successListener;
    /**
     * Not final, unlike the success listener, because setErrorListener can replace it after
     * construction.
     */
    private Response.ErrorListener errorListener;

    RequestConfig(String logTag, String url, JsonElement body,
                  Response.Listener<JsonObject> successListener,
                  Response.ErrorListener errorListener, int requestType) {
        this.logTag = logTag;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.requestType = requestType;
        // Starts empty on every instance; no factory here adds entries, so any headers come from
        // package code writing into this map.
        this.headers = new HashMap<>();
        this.body = body;
    }

    /**
     * Gson turns a list into a JsonArray, while a null list becomes JsonNull, fails the type check
     * and is logged. The type is checked before the device id, so a null device id returns null
     * without any log. Only object elements are stamped; a primitive element passes through
     * unchanged.
     */
    private static JsonArray createEventsPayload(String deviceId, List<?> eventsList, String logTag) {
        JsonElement jsonElement = StaticUtilsAdapter.getGson().toJsonTree(eventsList);

        if (!(jsonElement instanceof JsonArray)) {
            HTLogger.error(logTag, "Invalid events argument, should be of list type but got: " + eventsList);
            return null;
        }
        if (deviceId == null) {
            return null;
        }

        JsonArray eventsJsonArray = (JsonArray) jsonElement;
        // Each object element gains "source" and "device_id", replacing any property of the same
        // name it already carried.
        for (JsonElement element : eventsJsonArray) {
            if (element.isJsonObject()) {
                element.getAsJsonObject().add("source", getCommonParams());
                element.getAsJsonObject().addProperty("device_id", deviceId);
            }
        }
        return eventsJsonArray;
    }

    public static RequestConfig createCustomEventsRequest(String logTag,
                                                          String customEventsUrl,
                                                          String deviceId,
                                                          List<CustomEvent> customEvents,
                                                          Response.Listener<JsonObject> successListener,
                                                          Response.ErrorListener errorListener) {
        JsonArray payload = createEventsPayload(deviceId, customEvents, logTag);
        if (payload == null) return null;
        // The device id becomes the last path segment without doubling a trailing slash: for
        // device id "d1", base "a/" gives "a/d1" and base "a" also gives "a/d1".
        if (customEventsUrl.endsWith("/")) {
            customEventsUrl += deviceId;
        } else {
            customEventsUrl = customEventsUrl + "/" + deviceId;
        }
        return new RequestConfig(logTag, customEventsUrl, payload, successListener, errorListener, Request.Method.POST);
    }

    public static RequestConfig createDeviceInfoRequest(String logTag, String deviceDevicesUrl,
                                                        String deviceId, DeviceInfo deviceInfo,
                                                        Response.Listener<JsonObject> successListener,
                                                        Response.ErrorListener errorListener) {
        JsonElement jsonElement = StaticUtilsAdapter.getGson().toJsonTree(deviceInfo);

        if (!(jsonElement instanceof JsonObject)) {
            HTLogger.error(logTag, "Invalid device info format");
            return null;
        }
        if (deviceId == null) {
            return null;
        }

        JsonObject payload = (JsonObject) jsonElement;
        payload.addProperty("device_id", deviceId);
        // Unlike the custom events URL, no slash is inserted here, so the base must already end
        // with one: "a/" with "d1" gives "a/d1", but "a" gives "ad1".
        String url = deviceDevicesUrl + deviceId;
        HTLogger.debug(logTag, "Device info url is " + url);
        return new RequestConfig(logTag, url, payload, successListener, errorListener, Request.Method.PATCH);
    }

    public static RequestConfig createEventsRequest(String logTag, String url, String deviceId, List<Event> events,
                                                    Response.Listener<JsonObject> successListener,
                                                    Response.ErrorListener errorListener) {
        JsonArray payload = createEventsPayload(deviceId, events, logTag);
        if (payload == null) return null;
        return new RequestConfig(logTag, url, payload, successListener, errorListener, Request.Method.POST);
    }

    /**
     * A GET whose body is an empty JsonObject, which getSerializedBody renders as "{}".
     */
    public static RequestConfig createEmptyRequest(String logTag, String url, Response.Listener<JsonObject> successListener, Response.ErrorListener errorListener) {
        return new RequestConfig(logTag, url, new JsonObject(), successListener, errorListener, Request.Method.GET);
    }

    /**
     * Creates the shared object on first use and puts only the SDK version string in it; later
     * calls return the same instance.
     */
    private static JsonObject getCommonParams() {
        if (commonParams == null) {
            synchronized (commonParamsLock) {
                commonParams = new JsonObject();
                commonParams.addProperty("sdk_version", "Android 3.8.2");
            }
        }
        return commonParams;
    }

    Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public Response.Listener<JsonObject> getSuccessListener() {
        return successListener;
    }

    /**
     * Serializes whichever JsonElement the factory stored, so event requests yield a JSON array
     * string and device info requests a JSON object string.
     */
    public Object getSerializedBody() {
        return StaticUtilsAdapter.getGson().toJson(body);
    }

    public String getLogTag() {
        return logTag;
    }

    public String getUrl() {
        return url;
    }

    void setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Parses a JSON response into a Trip through Gson and passes it to successListener. No
     * constructor sets the two listener fields and both are used without null checks, so they must
     * be assigned before a response arrives.
     */
    static final class TripDeserializingListener implements Response.Listener<JsonObject> {
        Response.Listener successListener;
        Response.ErrorListener errorListener;

        @Override
        public void onResponse(JsonObject jsonResponse) {
            try {
                Trip trip = StaticUtilsAdapter.getGson().fromJson(jsonResponse, Trip.class);
                // A null parse result and a JSON syntax failure both reach errorListener wrapped
                // in a VolleyError, so successListener only ever receives a non-null Trip.
                if (trip != null) {
                    successListener.onResponse(trip);
                } else {
                    errorListener.onErrorResponse(new VolleyError("Can't deserialize trip from response"));
                }
            } catch (JsonSyntaxException ex) {
                errorListener.onErrorResponse(new VolleyError(ex));
            }
        }
    }
}
