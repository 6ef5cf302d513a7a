/*
 * Gathers device location from two sources at once: LocationManager GPS updates, and Google Play
 * Services updates through either FusedLocationProviderClient or a GoogleApiClient. The
 * constructor fixes which of these two Play Services paths is used, from AppUtils.isEmployeeA1.
 * Each callback first stores its fix in a static field of AppUtils. Then sendSingleLocation or
 * batchLocations reads AppUtils.getBestLocation(), saves the coordinates to shared preferences and
 * reports to the LocationUpdateListener. Nothing is requested until start() runs: it requests GPS
 * updates, sets up the shared request and listener, and starts the chosen Play Services path. In
 * direct mode the first usable fix is reported, otherwise fixes are batched, and either report
 * stops the Play Services and GPS updates.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilitySharedPrefrences;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to both LocationManager and Google Play Services location updates
 * and reports them to a LocationUpdateListener.
 */
public class LocationTracker implements LocationListener {
    /**
     * Shared by both Play Services paths; built by setupLocationRequest and left null if neither
     * location permission was granted at that moment.
     */
    private  LocationRequest locationRequest;
    /**
     * Most recent fix, overwritten by the report methods and by the fused last-location reads in
     * PlayServicesListener.
     */
    private  Location lastLocation;
    private  Context context;
    /**
     * Set only by requestGpsUpdates; when it is null the report methods have no GPS updates to
     * remove.
     */
    private  LocationManager locationManager;
    /**
     * Created in the constructor only when the context is alive; the same instance is registered
     * with and removed from mFusedLocationClient.
     */
    private  FusedLocationCallback locationCallback;

    /**
     * Fixes collected in batch mode; only touched inside synchronized batchLocations and emptied
     * after each batch is reported.
     */
    private  List<Location> locations = new ArrayList<>();

    /**
     * Set by setupLocationRequest, so it stays null until start() runs with location permission;
     * every report checks it for null first.
     */
    private   LocationUpdateListener listener;
    /**
     * True reports the first usable fix and stops; false collects fixes into batches.
     */
    boolean directMode;
    /**
     * Created by start() on the GoogleApiClient path, or lazily by FusedLocationCallback on the
     * fused path, where it only forwards fixes.
     */
    private PlayServicesListener playServicesListener = null;
    private boolean useGoogleService;
    /**
     * Assigned in start() only when useGoogleService is true, so every use checks it for null.
     */
    private FusedLocationProviderClient mFusedLocationClient;


    /**
     * If the context is not alive, only directMode is set; context stays null, so start() later
     * returns without requesting anything.
     */
    public LocationTracker(Context context, boolean directMode) {
        this.directMode = directMode;
        if(!AppUtils.isContextAlive(context))
            return;
        this.context = context;
        this.locationCallback = new FusedLocationCallback();
        useGoogleService = AppUtils.isEmployeeA1(context);
    }

    /**
     * Builds the shared request and passes it to the settings check, then registers
     * locationCallback on mFusedLocationClient with callbacks on the main looper. start() assigns
     * mFusedLocationClient just before calling this.
     */
    private void requestFusedUpdates(LocationUpdateListener listener)
    {
        setupLocationRequest(listener);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        settingsClient.checkLocationSettings(locationSettingsRequest);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either fine or coarse permission is required here; missing both ends the
            // method with no updates.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }


            if(mFusedLocationClient != null)
                mFusedLocationClient.requestLocationUpdates(locationRequest,locationCallback,Looper.getMainLooper());



        }
        else
        {
            // Below Android M permissions are granted at install time, so this branch makes no
            // runtime check.
            if(mFusedLocationClient != null)
                mFusedLocationClient.requestLocationUpdates(locationRequest,locationCallback,Looper.getMainLooper());

        }
    }

    // LocationManager GPS callbacks

    @Override
    public void onLocationChanged(Location location)
    {
        // The GPS fix is stored in AppUtils.ANDROID_LOCATION rather than passed on; the report
        // methods read AppUtils.getBestLocation() instead.
        AppUtils.ANDROID_LOCATION = location;
        if(directMode)
            sendSingleLocation();
        else
            batchLocations();
    }

    /**
     * The provider callbacks only log; they neither start nor stop updates.
     */
    @Override
    public void onProviderDisabled(String provider) {
        AppLogger.debug("","provider: " +provider );
    }

    @Override
    public void onProviderEnabled(String provider) {
        AppLogger.debug("","provider: " +provider );
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        AppLogger.debug("","provider: " +provider );
    }


    /**
     * Hands each fused result's last location to a PlayServicesListener, created on first use, so
     * both Play Services paths share one reporting route.
     */
    class FusedLocationCallback extends LocationCallback {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            if(playServicesListener == null)
                playServicesListener = new  PlayServicesListener();
            playServicesListener.onLocationChanged(locationResult.getLastLocation());
        }
    }


    /**
     * Drives the GoogleApiClient path: connectClient starts an asynchronous connection,
     * onConnected requests updates and saves the last known position, and onLocationChanged feeds
     * fixes into reporting.
     */
    class PlayServicesListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener , com.google.android.gms.location.LocationListener {
        private GoogleApiClient apiClient;

        /**
         * Needs at least one location permission; after registering, it reads the fused client's
         * last location into lastLocation. Exceptions are logged at info level, not thrown.
         */
        private void  requestUpdates(final LocationRequest request, com.google.android.gms.location.LocationListener listener){
            try
            {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return;
                // Updates are tied to apiClient; before it connects the call throws, and the
                // exception is caught and logged.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, listener);

                AppLogger.debug("", "Location update started ..............: ");
                lastLocation = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
            }
            catch(Exception e)
            {
                AppLogger.info("", e.getLocalizedMessage());
            }
        }

        /**
         * Each call builds a fresh client with this object as connection and failure callback;
         * onConnected or onConnectionFailed arrives later.
         */
        synchronized void connectClient() {
            try {
                apiClient = new GoogleApiClient.Builder(context)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
                apiClient.connect();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        /**
         * Does nothing when no client was built yet; exceptions are printed, not thrown.
         */
        synchronized void disconnectClient() {
            try {
                if(apiClient != null)
                    apiClient.disconnect();

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Runs once apiClient is connected, which is when requestUpdates can register on this
         * path; start() already tried once before the connection existed. The last known position
         * is saved under the same latitude and longitude keys the report methods write.
         */
        @Override
        public void onConnected(Bundle bundle) {
            try
            {
                requestUpdates(locationRequest, this);
                AppLogger.debug("", "Play service connected");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    return;
                lastLocation = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
                if(lastLocation != null)
                {
                    UtilitySharedPrefrences.saveString(context,"latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.saveString(context,"longitude", String.valueOf(lastLocation.getLongitude()));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Failure is only logged; no reconnect is tried, and GPS updates are left running.
         */
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            AppLogger.error("", "Play service onConnectionFailed " + connectionResult.toString());
            try
            {

                AppLogger.error("", "Play service onConnectionFailed");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            AppLogger.debug("", "Play service onConnectionSuspended " + i);
        }

        /**
         * Fused fixes go to AppUtils.FUSED_LOCATION, then the same single-or-batch choice as the
         * GPS callback is made.
         */
        @Override
        public void onLocationChanged(Location location) {
            AppUtils.FUSED_LOCATION = location;
            if(directMode)
                sendSingleLocation();
            else
                batchLocations();
        }
    }

    /**
     * Stores listener and builds a high-accuracy request: updates every 10 s, no faster than every
     * 5 s, and only after at least 5 m of movement.
     */
    private  void setupLocationRequest(LocationUpdateListener listener)
    {
        if(context == null)
            return;
        // If both permissions are missing, listener and locationRequest stay unset and callbacks
        // reach no one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        this.listener = listener;
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setSmallestDisplacement(5);
        locationRequest.setFastestInterval(5000L);
    }
    /**
     * Unregisters locationCallback; a no-op when the fused client was never created.
     */
    private void removeFusedUpdates()    {
        if(mFusedLocationClient != null)
              mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    // Collects locations and reports them once the batch size is reached, then stops updates.
    private  synchronized void batchLocations() {
        try
        {
            // The fix comes from AppUtils.getBestLocation(), not from the callback that triggered
            // this call; a null result counts as a failure.
            lastLocation = AppUtils.getBestLocation();
            if (lastLocation != null)
            {

                AppLogger.debug("", "Lat: " + lastLocation.getLatitude() + "Long: " +
                        lastLocation.getLongitude());

                // Casting truncates toward zero, so a fix is rejected only when both coordinates
                // lie strictly between -1 and 1. For example, 12.97, 77.59 passes on latitude
                // alone, while 0.4, -0.7 becomes 0, 0 and is reported as failed.
                if((int)lastLocation.getLatitude() != 0 || (int)lastLocation.getLongitude() != 0)
                {
                    UtilitySharedPrefrences.saveString(context, "latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.saveString(context, "longitude", String.valueOf(lastLocation.getLongitude()));
                    locations.add(lastLocation);

                    // Batch size comes from AppUtils.getDefaultRadius, and values below 1 fall
                    // back to 10. With a stored 0, the tenth accepted fix triggers
                    // onLocationBatch.
                    int radius = AppUtils.getDefaultRadius(context);

                    if (radius < 1)
                        radius = 10;
                    if(locations.size() >= radius )
                    {
                        if(listener != null)
                            listener.onLocationBatch(locations);
                        // The batch is emptied, then updates stop on whichever Play Services path
                        // start() chose and on GPS.
                        locations.clear();
                        if (useGoogleService)
                            removeFusedUpdates();
                        else
                            playServicesListener.disconnectClient();
                        if(locationManager != null)
                         locationManager.removeUpdates(this);

            }
                }
                else
                {
                    // A fix near 0, 0 is not added to the batch, and updates keep running after
                    // the failure is reported.
                    if(listener != null)
                        listener.onLocationFailed();
            }
            }
            else
            {
                if(listener != null)
                    listener.onLocationFailed();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same null and near-zero checks as batchLocations. The first fix that passes goes
     * to onLocationUpdate and then stops all updates, so one success ends tracking. A rejected or
     * missing fix calls onLocationFailed and leaves updates running.
     */
    private  synchronized void sendSingleLocation() {
        try
        {
            lastLocation = AppUtils.getBestLocation();
            if (lastLocation != null)
            {

                AppLogger.debug("", "Lat: " + lastLocation.getLatitude() + "Long: " +
                        lastLocation.getLongitude());
                if((int)lastLocation.getLatitude() != 0 || (int)lastLocation.getLongitude() != 0)
                {
                    UtilitySharedPrefrences.saveString(context, "latitude", String.valueOf(lastLocation.getLatitude()));
                    UtilitySharedPrefrences.saveString(context, "longitude", String.valueOf(lastLocation.getLongitude()));
                    if (listener != null)
                        listener.onLocationUpdate(lastLocation.getLatitude(), lastLocation.getLongitude());
                    if(useGoogleService)
                        removeFusedUpdates();
                    else
             playServicesListener.disconnectClient();
                    if(locationManager != null)
                        locationManager.removeUpdates(this);

                }
                else
                {
                    if(listener != null)
                        listener.onLocationFailed();
                }
            }
            else
            {
                if(listener != null)
                    listener.onLocationFailed();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Requests GPS first, then one Play Services path: the fused client when useGoogleService is
     * true, otherwise a new GoogleApiClient listener. On that second path the first requestUpdates
     * runs before the connection completes, and the request is repeated in onConnected.
     */
    public void start(LocationUpdateListener listener) {
        try
        {
            if(context == null)
                return;
            requestGpsUpdates();
            if (useGoogleService)
            {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
                requestFusedUpdates(listener);
            }
            else
            {
                setupLocationRequest(listener);
                playServicesListener = new PlayServicesListener();
                playServicesListener.connectClient();
                playServicesListener.requestUpdates(locationRequest,  playServicesListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android M and later both fine and coarse permission must be granted here. GPS fixes
     * arrive at most every 10 s and 5 m, on the main looper, at this object's onLocationChanged.
     */
    public void requestGpsUpdates()
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                return;
            }

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if(locationManager != null)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000L, 5, this,Looper.getMainLooper());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
