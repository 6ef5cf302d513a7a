package com.dranetec.sdk.networking;

import com.dranetec.sdk.trip.Trip;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Turns a raw JSON response into a Trip and forwards it to successListener, or reports an error
 * through errorListener.
 */
final class RequestConfig$1 implements Response.Listener<JsonObject> {
    Response.Listener successListener;
    Response.ErrorListener errorListener;

    /**
     * A null result and a parse exception both reach errorListener, so exactly one listener is
     * called for each response.
     */
    @Override
    public void onResponse(JsonObject jsonResponse) {
        try {
            Trip trip = StaticUtilsAdapter.getGson().fromJson(jsonResponse, Trip.class);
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
