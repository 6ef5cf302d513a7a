/*
 * Single-method callback that reports a location is ready and takes no arguments.
 */
package app.location2;

public interface LocationReadyListener {
    void onLocationReady();
}
