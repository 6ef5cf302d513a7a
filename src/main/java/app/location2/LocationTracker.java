/*
 * Gets one device location fix, stores it, and optionally resolves it to an address. fetchLocation
 * is the entry point. It checks automatic time and location settings, shows a progress dialog,
 * then takes one of two paths depending on AppUtils.isEmployeeA1. The fused path uses
 * FusedLocationProviderClient directly. The other path connects a GoogleApiClient through
 * GoogleApiListener. Both paths end in GoogleApiListener.onLocationChanged, which saves latitude
 * and longitude to shared preferences, tells the listener according to its runtime type, starts
 * fetchAddress, and stops updates. Fields set in fetchLocation (activity, dialog, callback,
 * request, location callback) are shared with every later step, so fetchLocation must run first.
 */
package app.location2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import androidx.appcompat.app.AlertDialog;

public class LocationTracker {

    /**
     * Filled from shared preferences by fetchAddress, not from the fix itself, so they hold the
     * last saved coordinates.
     */
    String longitude;
    String latitude;
    Activity activity;
    /**
     * Read only in fetchAddress, to decide what happens when there is no internet.
     */
    boolean offlineMode;
    ConnectivityChecker connectivityChecker;
    AddressListener callback;
    /**
     * Created on the first fetchLocation and reused afterwards; listeners and stopLocationUpdates
     * hide it.
     */
    private AlertDialog progressDialog = null;

    private Location lastLocation;
    private GoogleApiListener locationListener = null;
    /**
     * Set through createLocationRequest and checked by runtime type in onLocationChanged. Only
     * ProgressLocationListener and SimpleLocationListener instances get notified.
     */
    private LocationReadyListener listener;
    private LocationRequest locationRequest;

    private FusedLocationProviderClient fusedClient;
    private FusedLocationCallback locationCallback;
    /**
     * Chooses both how updates are started and how they are stopped in onLocationChanged.
     */
    private boolean useFusedLocation;

    private void startLocationUpdates(final LocationReadyListener listener) {

        createLocationRequest(listener);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(activity);
        // The returned settings task is not observed, so its result does not change what happens
        // next.
        client.checkLocationSettings(builder.build());

        // On API 23 and later, both fine and coarse permission are needed before anything is
        // requested. Otherwise the user is sent home.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (fusedClient != null) {
                    fusedClient.getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    // getLastLocation can yield null; null is stored as an empty
                                    // Location and the pending updates are left to report.
                                    Location location = task.isSuccessful() ? task.getResult() : null;
                                    if (location == null) {
                                        AppUtils.FUSED_LOCATION = new Location("");
                                    } else {
                                        AppUtils.FUSED_LOCATION = location;
                                    }
                                    // Created lazily because the fused path never builds a
                                    // GoogleApiListener in fetchLocation, yet results are handled
                                    // through one.
                                    if (LocationTracker.this.locationListener == null)
                                        LocationTracker.this.locationListener = LocationTracker.this.new GoogleApiListener();
                                    if (location != null)
                                        LocationTracker.this.locationListener.onLocationChanged(location);
                                }
                            });
                    // Continuous updates go to locationCallback on the main looper alongside the
                    // one-off last location, so whichever fix arrives first and passes the checks
                    // triggers the stop.
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                }
            } else {
                AppUtils.openHome(activity);
            }
        } else {
            if (fusedClient != null) {
                fusedClient.getLastLocation()
                        .addOnCompleteListener(new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                Location location = task.isSuccessful() ? task.getResult() : null;
                                if (location == null) {
                                    AppUtils.FUSED_LOCATION = new Location("");
                                } else {
                                    AppUtils.FUSED_LOCATION = location;
                                }
                                if (LocationTracker.this.locationListener == null)
                                    LocationTracker.this.locationListener = LocationTracker.this.new GoogleApiListener();
                                if (location != null)
                                    LocationTracker.this.locationListener.onLocationChanged(location);
                            }
                        });
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }
    }

    /**
     * Returns true only when automatic date and time is on and ensureLocationEnabled also returns
     * true. Otherwise a settings dialog may be shown, and false stops fetchLocation.
     */
    private static boolean checkDateTimeSettings(Activity activity, LocationReadyListener listener) {
        if (UtilityFunctions.isAutoTimeEnabled(activity)) {
            return UtilityFunctions.ensureLocationEnabled(activity, listener, 111
            );
        } else {
            UtilityFunctions.showDateSettingsDialog(activity, "Settings", "Please enable \"Automatic Date and Time\" of device first.");
            return false;
        }
    }

    /**
     * Initialize the parameters for Location request.
     * <p>
     * the desired interval for active location updates, in milliseconds.
     * <p>
     * Explicitly set the fastest interval for location updates, in milliseconds
     */
    private void createLocationRequest(final LocationReadyListener listener) {
        // Storing the listener here is what links both paths to their caller. Updates come about
        // every 10000 ms, never faster than 5000 ms, and only after a move of at least 5 metres.
        this.listener = listener;
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setSmallestDisplacement(5);
        locationRequest.setFastestInterval(5 * 1000);
    }

    /**
     * Used only by the fused path; it also hides the progress dialog.
     */
    private void stopLocationUpdates() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        AppUtils.showDialog(activity, progressDialog, false);
    }

    /**
     * Every step runs inside the try, so any exception is logged and the request is dropped
     * silently.
     */
    public void fetchLocation(Context context, Activity activity, boolean offlineMode, AddressListener callback, final LocationReadyListener listener) {
        try {
            if (LocationTracker.checkDateTimeSettings(activity, listener)) {
                // Hides any dialog left from an earlier call; on the first call progressDialog is
                // still null.
                AppUtils.showDialog(activity, progressDialog, false);
                if (!AppUtils.isContextAlive(activity)) return;
                // Fields are only updated after the checks pass, so a failed check leaves the
                // previous call's activity and callback in place.
                this.activity = activity;
                // A new callback object is made per call, and only this newest one is removed when
                // updates stop.
                locationCallback = new FusedLocationCallback();
                useFusedLocation = AppUtils.isEmployeeA1(activity);
                this.offlineMode = offlineMode;
                this.callback = callback;
                if (progressDialog == null) {
                    progressDialog = AppUtils.createProgressDialog(activity);
                    progressDialog.setCancelable(false);
                }
                AppUtils.showDialog(activity, progressDialog, true);
                if (useFusedLocation) {
                    fusedClient = LocationServices.getFusedLocationProviderClient(activity);
                    startLocationUpdates(listener);
                } else {
                    // The GoogleApiClient path builds its request itself, then starts updates both
                    // now and again in onConnected.
                    createLocationRequest(listener);
                    locationListener = new GoogleApiListener();
                    locationListener.connect2();
                    locationListener.requestUpdates(locationRequest, locationListener);
                }
            } else {
                AppUtils.showDialog(activity, progressDialog, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on fetchLocation having set activity. It resolves the coordinates last saved to
     * preferences.
     */
    public void fetchAddress(final AddressListener addressListener) {
        if (!AppUtils.isContextAlive(activity)) return;
        latitude = UtilitySharedPrefrences.getLatitude(activity);
        longitude = UtilitySharedPrefrences.getLongitude(activity);
        connectivityChecker = new ConnectivityChecker();
        // When ConnectivityChecker reports no connection, nothing happens at all: no address, no
        // offline result and no toast.
        if (connectivityChecker.isConnected(activity)) {
            if (UtilityFunctions.isInternetConnected(activity)) {
                new AddressResolver().resolveAddress(activity, Constant.Location_API, Double.parseDouble(latitude), Double.parseDouble(longitude), addressListener);
            } else {
                // In offline mode the caller still gets an Address with only the coordinates and
                // an empty postal code, through onAddressNotFound.
                if (offlineMode) {
                    Address address = new Address();
                    address.setLatitude(Double.parseDouble(latitude));
                    address.setLongitude(Double.parseDouble(longitude));
                    address.setPostalCode("");
                    addressListener.onAddressNotFound(address);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_error_1), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Acts as the GoogleApiClient connection callback and also as the single place where fixes
     * from both paths are handled.
     */
    class GoogleApiListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
            LocationListener {

        private GoogleApiClient apiClient;

        /**
         * Requests location updates from the fused location provider; does nothing
         * when neither location permission is granted.
         */
        @SuppressWarnings({"MissingPermission"})
        private void requestUpdates(final LocationRequest request, final LocationListener listener) {
            try {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
                AppLogger.debug("", "Location update started ..............: ");
                lastLocation = LocationServices.getFusedLocationProviderClient(activity).getLastLocation().getResult();
            } catch (Exception e) {
                AppLogger.info("", e.getLocalizedMessage());
            }
        }

        /**
         * connect is asynchronous, so onConnected or onConnectionFailed follows later on this same
         * object.
         */
        synchronized void connect2() {
            try {
                apiClient = new GoogleApiClient.Builder(activity)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
                apiClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Does nothing if connect2 was never called, as in the fused path.
         */
        synchronized void disconnect() {
            try {
                if (apiClient != null) {
                    apiClient.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Google API Override Methods
         */

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            try {
                requestUpdates(locationRequest, this);
                AppLogger.debug("", "Play service connected");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                lastLocation = LocationServices.getFusedLocationProviderClient(activity).getLastLocation().getResult();
                if (lastLocation != null) {
                    UtilitySharedPrefrences.saveValue(activity, "latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.saveValue(activity, "longitude", String.valueOf(lastLocation.getLongitude()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // Failure is only logged; the progress dialog stays up and no listener is told.
            AppLogger.error("", "Play service onConnectionFailed " + connectionResult.toString());
            try {

                AppLogger.error("", "Play service onConnectionFailed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            AppLogger.debug("", "Play service onConnectionSuspended " + i);
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                lastLocation = location;
                if (lastLocation != null) {
                    AppLogger.debug("", "Lat: " + location.getLatitude() + "Long: " + location.getLongitude());
                    // The (int) cast keeps only the integer part, so a fix counts only if a
                    // coordinate is at least 1 degree from zero. Latitude 0.4 and longitude -0.7
                    // both become 0, and that fix is ignored with no callback at all.
                    if ((int) location.getLatitude() != 0 || (int) location.getLongitude() != 0) {
                        UtilitySharedPrefrences.saveValue(activity, "latitude", String.valueOf(location.getLatitude()));
                        UtilitySharedPrefrences.saveValue(activity, "longitude", String.valueOf(location.getLongitude()));
                        if (listener != null) {
                            // The progress listener gets the dialog and is expected to handle it.
                            // For the simple listener the dialog is hidden first. The third
                            // argument is always 0.
                            if (listener instanceof ProgressLocationListener) {
                                ProgressLocationListener progressLocationListener = (ProgressLocationListener) listener;
                                progressLocationListener.onLocationFound(location.getLatitude(), location.getLongitude(), 0, progressDialog);
                            }
                            if (listener instanceof SimpleLocationListener) {
                                AppUtils.showDialog(activity, progressDialog, false);
                                SimpleLocationListener simpleLocationListener = (SimpleLocationListener) listener;
                                simpleLocationListener.onLocationFound(location.getLatitude(), location.getLongitude(), 0);
                            }
                        }
                        if (callback != null) {
                            // While the dialog is showing, the address lookup waits until it is
                            // dismissed. This lets a progress listener finish with the dialog
                            // first.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        try {
                                            fetchAddress(callback);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                fetchAddress(callback);
                            }
                        }
                        // Updates stop after the first accepted fix, so this runs once per
                        // fetchLocation.
                        if (useFusedLocation)
                            stopLocationUpdates();
                        else {
                            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback);
                            if (locationListener != null) {
                                locationListener.disconnect();
                            }
                        }
                    }
                } else {
                    // Reached only for a null location, such as an empty result batch in the fused
                    // path. Zero coordinates never get here.
                    if (listener != null) {
                        if (listener instanceof ProgressLocationListener) {
                            ProgressLocationListener progressLocationListener = (ProgressLocationListener) listener;
                            progressLocationListener.onLocationUnavailable(progressDialog);
                        }
                        if (listener instanceof SimpleLocationListener) {
                            AppUtils.showDialog(activity, progressDialog, false);
                            SimpleLocationListener simpleLocationListener = (SimpleLocationListener) listener;
                            simpleLocationListener.onLocationUnavailable();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the newest location of each result batch into the shared handler, creating the
     * GoogleApiListener if the fused path has none yet.
     */
    class FusedLocationCallback extends LocationCallback {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (LocationTracker.this.locationListener == null)
                LocationTracker.this.locationListener = LocationTracker.this.new GoogleApiListener();
            locationListener.onLocationChanged(locationResult.getLastLocation());
        }
    }
}
