/*
 * Location callbacks that also receive the tracker's progress dialog, which the tracker does not
 * hide before the call.
 */
package app.location2;

import androidx.appcompat.app.AlertDialog;

public interface ProgressLocationListener extends LocationReadyListener {
    void onLocationFound(double lat, double lon, int status, AlertDialog dialog);
    void onLocationUnavailable(AlertDialog dialog);
}
