package com.dranetec.sdk.networking;

import com.dranetec.sdk.trip.Trip;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import e.b.a.p_2;
import e.b.a.u;
import e.f.c.o_2;
import e.f.c.t;

/**
 * Turns a raw JSON response into a Trip and forwards it to successListener, or reports an error
 * through errorListener.
 */
final class RequestConfig$1 implements p_2.b<o_2> {
    p_2.b successListener;
    p_2.a errorListener;

    /**
     * A null result and a parse exception both reach errorListener, so exactly one listener is
     * called for each response.
     */
    @Override
    public void onResponse(o_2 jsonResponse) {
        try {
            Trip trip = StaticUtilsAdapter.getGson().g(jsonResponse, Trip.class);
            if (trip != null) {
                successListener.onResponse(trip);
            } else {
                errorListener.onErrorResponse(new u("Can't deserialize trip from response"));
            }
        } catch (t ex) {
            errorListener.onErrorResponse(new u(ex));
        }
    }
}
