package com.zalnevan;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.drarilia.P06Session;
import com.model.DropDownService_data;
import com.utils.AppUtils;
import com.utils.UserPreference;

import org.robolectric.Shadows;

/** The device's location as the visit screens read it (tests of P05). */
public class DeviceLocation {

    /** The demo user signed in to visit: the location allowed, and the masters the visit form lists. */
    public static Application signIn(String masters) throws Exception {
        Application app = P06Session.signIn();
        allow(app);
        UserPreference.getInstance(app).saveDropDownData(AppUtils.getGson().fromJson(masters, DropDownService_data.class), app);
        return app;
    }

    /** Location on at high accuracy, automatic time on, and the app allowed to read the location. */
    public static void allow(Application app) {
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** The GPS reports where the user stands. */
    public static void report(Application app, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }
}
