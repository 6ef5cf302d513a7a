package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import backend.BackendStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void confirmReturnsTheCurrentLocationAndItsAddress() throws Exception {
        BackendStub.start();
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Ui.await(() -> ((TextView) map.findViewById(R.id.tv_address)).getText().toString().startsWith("12 Main Road"));
        map.findViewById(R.id.btn_confirm).performClick();

        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("12 Main Road, Shivajinagar, Pune, Maharashtra 411005, India", new JSONObject(result.getStringExtra("ADDRESS_DATA"))
                .getJSONArray("results").getJSONObject(0).getString("formatted_address"));
        assertEquals(18.5204, result.getDoubleExtra("EXTRA_LAT", 0), 1e-9);
        assertEquals(73.8567, result.getDoubleExtra("EXTRA_LONG", 0), 1e-9);
    }
}
