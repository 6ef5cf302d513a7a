/*
 * Location callbacks without a dialog; the tracker hides its dialog before each call.
 */
package app.location2;

public interface SimpleLocationListener extends LocationReadyListener {
    void onLocationFound(double lat, double lon, int status);
    void onLocationUnavailable();
}
