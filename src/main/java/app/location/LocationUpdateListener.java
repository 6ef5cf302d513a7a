package app.location;

import android.location.Location;

import java.util.List;

/**
 * Listener to deliver LocationManager and Google Play Services location events.
 */
public interface LocationUpdateListener {

    /**
     * Called when a fix is missing or both latitude and longitude are cut to 0.
     */
    public void onLocationFailed();

    /**
     * Direct mode: one usable fix, after which updates stop.
     */
    public void onLocationUpdate(double lat, double lon);

    /**
     * Batch mode: gets the tracker's own list, which is cleared right after this call returns.
     */
    public void onLocationBatch(List<Location> locations);
}
