/*
 * Forwards an SDK trip-completion result to DraneTecLocation's static trackLocationCallback when
 * one is set. A failure goes as (false, error message) and a success as (true, returned trip id),
 * both with notify false.
 */
package com.utils;

import com.dranetec.sdk.AsyncResultHandler;

class TripCompletionHandler implements AsyncResultHandler<String> {

    DraneTecLocation owner;

    @Override
    public void onError(Error error) {
        AppLogger.warning(DraneTecLocation.TAG, "Trip completion failed : " + error);
        if (DraneTecLocation.trackLocationCallback != null) {
            DraneTecLocation.trackLocationCallback.onTripEndResult(false, error.getMessage(), false);
        }
    }

    @Override
    public void onSuccess(final String s) {
        if (DraneTecLocation.trackLocationCallback != null) {
            DraneTecLocation.trackLocationCallback.onTripEndResult(true, s, false);
        }
    }

}
