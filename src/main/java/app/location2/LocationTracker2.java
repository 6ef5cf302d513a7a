/*
 * Gets a device position from several sources and reports it to a LocationReadyListener.
 * requestLocation checks device settings, then starts fused updates either directly or through the
 * GoogleApiClient-backed PlayServicesClient, and in both cases also platform GPS updates. Each
 * source writes into static AppUtils fields and calls deliverLocation. deliverLocation takes
 * AppUtils.getBestLocation(); for a fix that passes its zero test, it saves the fix to shared
 * preferences, calls the listener and removes the update registrations. The progress dialog is
 * shared with the listener.
 */
package app.location2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

public class LocationTracker2 implements LocationListener {
    /**
     * Set from AppUtils.isEmployeeA1 on each request. True starts fused updates directly; false
     * goes through PlayServicesClient, which deliverLocation then disconnects.
     */
    private boolean useFused;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedClient;
    /**
     * One instance per request, registered on both paths and removed by stopFusedUpdates; removal
     * needs this same object.
     */
    private FusedCallback locationCallback;
    /**
     * Created on the non-fused path, or lazily by FusedCallback so that fused results reuse its
     * onLocationChanged.
     */
    private PlayServicesClient playClient = null;
    private LocationManager locationManager;
    private Location lastLocation;
    private Context context;
    /**
     * Stored by createLocationRequest, which both paths call, so deliverLocation has a target.
     */
    private LocationReadyListener listener;
    /**
     * Built once per tracker and reused across requests; handed to ProgressLocationListener
     * callbacks.
     */
    private AlertDialog progressDialog = null;

    private void startFusedUpdates(LocationReadyListener readyListener1) {
        createLocationRequest(readyListener1);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest); // Add LocationRequests to the builder
        LocationSettingsRequest mLocationSettingsRequest = builder.build();

        SettingsClient mSettingsClient = LocationServices.getSettingsClient(context);
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M, both fine and coarse permission must be granted at run time;
            // otherwise the dialog is hidden and the home screen is opened.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                if (fusedClient != null) {
                    fusedClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // The cached last fix is tried first, so a result can arrive before
                            // any new update; a failed task counts as no fix.
                            Location location = task.isSuccessful() ? task.getResult() : null;
                            if (location == null) {
                                // An empty Location has coordinates 0.0, 0.0, so if
                                // deliverLocation picks it, the zero test there skips it and
                                // updates keep running.
                                AppUtils.FUSED_LOCATION = new Location("");
                            } else {
                                AppUtils.FUSED_LOCATION = location;
                            }
                            deliverLocation();
                        }
                    });
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                }
            } else {
                AppUtils.showDialog(context, progressDialog, false);
                AppUtils.openHome(context);
            }
        } else {
            // Below M, location permissions are granted at install, so no run-time check is made.
            if (fusedClient != null) {
                fusedClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        Location location = task.isSuccessful() ? task.getResult() : null;
                        if (location == null) {
                            AppUtils.FUSED_LOCATION = new Location("");
                        } else {
                            AppUtils.FUSED_LOCATION = location;
                        }
                        deliverLocation();
                    }
                });
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }
    }

    /**
     * Accepts an Activity or a Fragment, and any other non-null type throws ClassCastException.
     * Null fails the instanceof test, reaches the Fragment branch and returns false.
     */
    private static boolean isLocationReady(Object object, LocationReadyListener readyListener) {

        Activity activity;
        if (object instanceof Activity) {
            activity = (Activity) object;
        } else {
            Fragment fragment = (Fragment) object;
            if (fragment == null) {
                return false;
            }
            activity = fragment.getActivity();
        }

        // Requires automatic date and time first, then asks UtilityFunctions whether location is
        // enabled, passing request code 1112 and the listener.
        if (UtilityFunctions.isAutoTimeEnabled(activity)) {
            return UtilityFunctions.ensureLocationEnabled(activity, readyListener, 1112);
        } else {
            UtilityFunctions.showDateSettingsDialog(activity, "Settings", "Please enable \"Automatic Date and Time\" of device first.");
            return false;
        }
    }

    private void createLocationRequest(LocationReadyListener readyListener) {
        this.listener = readyListener;
        // Sets high accuracy, a 10 s interval, a 5 s fastest interval and a 5 m minimum
        // displacement; the GPS registration in requestLocation uses the same 10 s and 5 m.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setSmallestDisplacement(5);
        locationRequest.setFastestInterval(5000);
    }

    /**
     * Removal only works with the callback instance that was registered, so requestLocation stops
     * the old one before replacing it.
     */
    private void stopFusedUpdates() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
    }

    public void requestLocation(Context context, LocationReadyListener readyListener) {
        // Hides any dialog left from a previous request before the checks.
        AppUtils.showDialog(context, progressDialog, false);

        // context must be an Activity: any other Context fails the Fragment cast in
        // isLocationReady.
        if (isLocationReady(context, readyListener)) {
            // A context that is no longer alive ends the request after the dialog is dismissed.
            if (!AppUtils.isContextAlive(context)) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            }

            this.context = context;
            // Without this, the previous callback would keep delivering after the field is
            // replaced and could no longer be removed.
            if (locationCallback != null) {
                stopFusedUpdates();
            }
            locationCallback = new FusedCallback();
            useFused = AppUtils.isEmployeeA1(context);

            // Not cancelable, so it goes away only when code hides it.
            if (progressDialog == null) {
                progressDialog = AppUtils.createProgressDialog(context);
                progressDialog.setCancelable(false);
            }

            if (new SettingsChecker().check((Activity) context)) {
                if (progressDialog != null) {
                    AppUtils.showDialog(context, progressDialog, true);
                }

                fusedClient = LocationServices.getFusedLocationProviderClient(this.context);
                if (useFused) {
                    startFusedUpdates(readyListener);
                } else {
                    createLocationRequest(readyListener);
                    // Non-fused path: connects a GoogleApiClient and registers updates now;
                    // onConnected registers them again once the connection is up.
                    playClient = new PlayServicesClient();
                    playClient.connect();
                    playClient.startUpdates(locationRequest, playClient);
                }
                // GPS fixes from the platform reach onLocationChanged too, until deliverLocation removes them.
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                try {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 5, this, Looper.getMainLooper());
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.showDialog(context, progressDialog, false);
            }

        } else {
            AppUtils.showDialog(context, progressDialog, false);
        }
    }

    public void deliverLocation() {
        try {
            // A null from AppUtils.getBestLocation() goes to the unavailable callbacks below.
            lastLocation = AppUtils.getBestLocation();
            if (lastLocation != null) {
                AppLogger.debug("", "Lat: " + lastLocation.getLatitude() + "Long: " + lastLocation.getLongitude());
                // Each coordinate is truncated to int before the zero test. So 0.7, 0.3 reads as
                // 0, 0 and is ignored: nothing is saved, reported or stopped. A fix such as 12.97,
                // 77.59 passes.
                if (((int) lastLocation.getLatitude()) != 0 || ((int) lastLocation.getLongitude()) != 0) {
                    UtilitySharedPrefrences.putString(context, "latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.putString(context, "longitude", String.valueOf(lastLocation.getLongitude()));

                    if (listener != null) {
                        // A listener implementing both interfaces gets both callbacks. One
                        // implementing neither gets none, but updates still stop. The progress
                        // listener gets the dialog without it being hidden first, and status is
                        // always 0.
                        if (listener instanceof ProgressLocationListener) {
                            ((ProgressLocationListener) listener).onLocationFound(lastLocation.getLatitude(), lastLocation.getLongitude(), 0, progressDialog);
                        }
                        if (listener instanceof SimpleLocationListener) {
                            AppUtils.showDialog(context, progressDialog, false);
                            ((SimpleLocationListener) listener).onLocationFound(lastLocation.getLatitude(), lastLocation.getLongitude(), 0);
                        }
                    }

                    // Stops the fused updates, which both paths register, and the client connection
                    // of the non-fused path.
                    stopFusedUpdates();
                    // Only the non-fused path connected a client that needs disconnecting.
                    if (!useFused) {
                        if (playClient != null) playClient.disconnect();
                    }

                    // Removes the platform GPS registration made in requestLocation.
                    if (locationManager != null) {
                        locationManager.removeUpdates(this);
                    }
                }
            } else {
                // Nothing is unregistered here, so a later fix can still reach deliverLocation and
                // report again.
                if (listener != null) {
                    if (listener instanceof ProgressLocationListener) {
                        ((ProgressLocationListener) listener).onLocationUnavailable(progressDialog);
                    }
                    if (listener instanceof SimpleLocationListener) {
                        AppUtils.showDialog(context, progressDialog, false);
                        ((SimpleLocationListener) listener).onLocationUnavailable();
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions, including ones thrown by the listener, are printed and dropped.
            ex.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Platform GPS fixes go to a different AppUtils field from the fused ones.
        AppUtils.ANDROID_LOCATION = location;
        deliverLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
        AppLogger.debug("", "provider: " + provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        AppLogger.debug("", "provider: " + provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        AppLogger.debug("", "provider: " + provider);
    }

    /**
     * Wraps a GoogleApiClient for the non-fused path; its location method also serves
     * FusedCallback.
     */
    class PlayServicesClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {
        private GoogleApiClient apiClient;

        private void startUpdates(LocationRequest locationRequest, com.google.android.gms.location.LocationListener locationListener) {
            try {
                // Either permission is enough here, unlike startFusedUpdates, which needs both.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Registers the shared callback on the calling thread's looper.
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                    AppLogger.debug("", "Location update started ..............: ");
                    FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
                    Task<Location> task = locationClient.getLastLocation();
                    // getResult is read without waiting; on a task that has not completed it
                    // throws IllegalStateException, which the catch logs.
                    lastLocation = task.getResult();
                }
            } catch (Exception ex) {
                AppLogger.info("", ex.getLocalizedMessage());
            }
        }

        synchronized void connect() {
            try {
                apiClient = new GoogleApiClient.Builder(context)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
                apiClient.connect();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        synchronized void disconnect() {
            try {
                if (apiClient != null) {
                    apiClient.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onConnected(Bundle arg0) {
            try {
                startUpdates(locationRequest, this);
                AppLogger.debug("", "Play service connected");

                // Returns only when both permissions are missing on M and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
                Task<Location> task = locationClient.getLastLocation();
                // This fix is saved to preferences without deliverLocation's zero test and without
                // notifying the listener.
                lastLocation = task.getResult();

                if (lastLocation != null) {
                    UtilitySharedPrefrences.putString(context, "latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.putString(context, "longitude", String.valueOf(lastLocation.getLongitude()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            AppLogger.error("", "Play service onConnectionFailed " + connectionResult.toString());
            try {
                AppLogger.error("", "Play service onConnectionFailed");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            AppLogger.debug("", "Play service onConnectionSuspended " + i);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Fused results from either path land in FUSED_LOCATION before delivery.
            AppUtils.FUSED_LOCATION = location;
            deliverLocation();
        }
    }

    class FusedCallback extends LocationCallback {
        @Override
        public void onLocationResult(LocationResult result) {
            // On the fused path no client exists yet, so one is created without connecting, only
            // to forward the result.
            if (playClient == null) {
                playClient = new PlayServicesClient();
            }
            playClient.onLocationChanged(result.getLastLocation());
        }
    }
}
