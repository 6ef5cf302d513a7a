/*
 * AsyncTask that fetches a trip with OkHttp off the main thread and parses it with Gson. The URL
 * is the configured trips URL with the trip id appended, and the request carries the app's
 * authorization header. The listener is set after construction. It must be in place before the
 * task finishes, because onPostExecute calls it on the main thread.
 */
package com.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.dranetec.sdk.config.HTConfig;
import com.eltelin.approveattendance.model.TripResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads one trip (its summary with the stop markers) from the tracking service and hands it to the
 * listener on the main thread; a failed read gives false and null.
 */
public class GetTripStatusAsync extends AsyncTask<Void, Void, TripResponse> {

    public interface TripStatusListener {
        void onTripStatus(boolean isSuccess, TripResponse tripResponse);
    }

    private final String tripId;
    private final Activity activity;
    private TripStatusListener listener;

    public GetTripStatusAsync(String tripId, Activity activity) {
        this.tripId = tripId;
        this.activity = activity;
    }

    public void setListener(TripStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected TripResponse doInBackground(Void... voids) {
        Request request = new Request.Builder().url(HTConfig.getInstance(activity).tripsUrl + tripId)
                .header("Authorization", AppUtils.getAuthHeader()).build();
        // Try-with-resources closes the response. A non-success status, an I/O error or a parse
        // error all end as null.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? AppUtils.getGson().fromJson(response.body().string(), TripResponse.class) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(TripResponse response) {
        super.onPostExecute(response);
        if (listener != null) {
            // Success is only a non-null result, so a body that parses to null also reports false.
            listener.onTripStatus(response != null, response);
        }
    }
}
