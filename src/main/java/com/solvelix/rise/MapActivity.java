/*
 * onCreate takes the last known location, preferring GPS over the network provider, and shows its
 * coordinates at once. A background thread then queries the address service and, back on the UI
 * thread, swaps in the first formatted address and keeps the whole reply. The confirm listener
 * reads location and address at tap time.
 */
package com.solvelix.rise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.utils.Constant;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Picks the current location for its caller (request code 1234): the location manager's last fix
 * and its address. Confirm returns them in ADDRESS_DATA (the geocoding reply that the callers'
 * AddressParser reads; "" until it comes), EXTRA_LAT and EXTRA_LONG.
 */
public class MapActivity extends AppCompatActivity {

    /**
     * Stays null when neither provider has a location, and the confirm button then does nothing.
     */
    Location location;
    String address = "";

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // The query ends in "lat,long", for example "12.97,77.59".
            final String url = Constant.Location_API + location.getLatitude() + "," + location.getLongitude();
            new Thread(() -> {
                // The \A delimiter makes next() return the whole stream as one token.
                try (Scanner reply = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                    final String json = reply.next();
                    // Only the first result is shown. An empty results array throws inside the
                    // try, which leaves the coordinates on screen and address as "".
                    final String line = new JSONObject(json).getJSONArray("results").getJSONObject(0).getString("formatted_address");
                    // Both writes run on the UI thread, where the confirm listener also runs, so a
                    // tap sees address and the label change together.
                    runOnUiThread(() -> {
                        address = json;
                        ((TextView) findViewById(R.id.tv_address)).setText(line);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
        ((TextView) findViewById(R.id.tv_address)).setText(location != null ? location.getLatitude() + ", " + location.getLongitude() : getString(R.string.fetching_location));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (location == null) return;
                setResult(RESULT_OK, new Intent().putExtra("ADDRESS_DATA", address)
                        .putExtra("EXTRA_LAT", location.getLatitude()).putExtra("EXTRA_LONG", location.getLongitude()));
                finish();
            }
        });
    }
}
