/*
 * doInBackground builds a GET request from the configured trips URL, the trip id and a date query,
 * sends it with the app's auth header, and parses a successful body into a TrackingResponse.
 * onPostExecute then passes the result to the listener on the main thread.
 */
package com.utils.tracking;

import android.app.Activity;
import android.os.AsyncTask;

import com.dranetec.sdk.config.HTConfig;
import com.eltelin.approveattendance.model.TrackingResponse;
import com.utils.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads one trip's tracked route (markers, start and completion) from the tracking service and
 * hands it to the listener on the main thread; a failed read gives false and null.
 */
public class TrackingDataTask extends AsyncTask<Void, Void, TrackingResponse> {

    public interface TrackingListener {
        void onTrackingResponse(boolean isSuccessfully, TrackingResponse response);
    }

    private final String tripId, from;
    private final Activity activity;
    private TrackingListener listener;

    public TrackingDataTask(String tripId, String from, Activity activity) {
        this.tripId = tripId;
        this.from = from;
        this.activity = activity;
    }

    public void setListener(TrackingListener listener) {
        this.listener = listener;
    }

    @Override
    protected TrackingResponse doInBackground(Void... voids) {
        // tripId and from are added to the URL as given, with no encoding.
        Request request = new Request.Builder().url(HTConfig.getInstance(activity).tripsUrl + tripId + "?date=" + from)
                .header("Authorization", AppUtils.getAuthHeader()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-success status, an I/O failure and a parse error all return null, which
            // onPostExecute reports as isSuccessfully false.
            return response.isSuccessful() ? AppUtils.getGson().fromJson(response.body().string(), TrackingResponse.class) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(TrackingResponse response) {
        super.onPostExecute(response);
        // If no listener was set before the task finished, the result is dropped.
        if (listener != null) {
            listener.onTrackingResponse(response != null, response);
        }
    }
}
