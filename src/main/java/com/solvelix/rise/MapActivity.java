package com.solvelix.rise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;

/**
 * Picks the current location for its caller (request code 1234): the location manager's last fix
 * and its address. Confirm returns them in ADDRESS_DATA, EXTRA_LAT and EXTRA_LONG.
 */
public class MapActivity extends AppCompatActivity {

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
            address = location.getLatitude() + ", " + location.getLongitude();
            try {
                List<Address> found = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ((TextView) findViewById(R.id.tv_address)).setText(location != null ? address : getString(R.string.fetching_location));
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
