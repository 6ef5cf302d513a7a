package com.utils;

import android.content.Context;

import com.dranetec.sdk.AsyncResultHandler;

/**
 * Reports to draneTecCallback, not to trackLocationCallback. context must be set before a
 * success arrives, because the success path uses it to clear stored ids.
 */
class OdTripCompletionHandler implements AsyncResultHandler<String> {

    DraneTecLocation owner;
    Context context;
    boolean isOdTrip;

    @Override
    public void onError(Error error) {
        AppLogger.warning(DraneTecLocation.TAG, "Trip completion failed : " + error);
        if (DraneTecLocation.draneTecCallback != null) {
            DraneTecLocation.draneTecCallback.onTripEnded(false, error.getMessage(), false);
        }
    }

    @Override
    public void onSuccess(final String s) {
        AppLogger.debug(DraneTecLocation.TAG, "Trip completion succeded");
        if (DraneTecLocation.draneTecCallback != null) {
            DraneTecLocation.draneTecCallback.onTripEnded(true, s, false);
        }

        // An OD trip id is cleared in both preference stores. A day trip id is cleared only in
        // UserPreference.
        if (isOdTrip) {
            UserPreference.getInstance(context).setOdTripId("");
            DraneTecPreference.getInstance(context).setOdTripId("");
        } else {
            UserPreference.getInstance(context).setTripId("");
        }
    }

}
