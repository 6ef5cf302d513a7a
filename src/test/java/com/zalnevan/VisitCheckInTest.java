/*
 * Walks an office visit from start to end: the office list from the visit menu, the office
 * screen's check-in, then a checkout that sends nothing until a photo is taken and then sends the
 * remarks and the position. DeviceLocation supplies the reported positions, the photo and the next
 * started screen. BackendCalls waits for UI changes that arrive later and returns the recorded
 * requests by action and index.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.OfficeList_Activity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Visits: an office picked from home "Visit", checked in at the office, then out with its photo and remarks. */
@RunWith(RobolectricTestRunner.class)
public class VisitCheckInTest {

    @Test
    public void anOfficePickedFromTheListIsCheckedInThenOutWithItsPhotoAndRemarks() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        OfficeList_Activity list = (OfficeList_Activity) Home.open(home, home.getString(R.string.office));
        ListView offices = list.findViewById(R.id.office_list);
        BackendCalls.await(() -> offices.getAdapter() != null);
        // Each office item is its name and its address joined by a newline.
        assertEquals("Head Office\n12 Ring Road", offices.getAdapter().getItem(0));
        // A null view is passed; ListView.performItemClick still calls the item click listener
        // with position 0.
        offices.performItemClick(null, 0, 0);
        FragmentBaseActivity screen = DeviceLocation.next(list);
        // the stand-in's distance from where the user stands (Pune) to the office in New Delhi
        assertEquals("1173.20 km", ((TextView) screen.findViewById(R.id.txt_distance)).getText().toString());
        screen.findViewById(R.id.btn_check_in).performClick();
        // The check-in request is read only after a position is reported following the tap; the
        // point reported is the office's own, 28.6139, 77.2090.
        DeviceLocation.report(home.getApplication(), 28.6139, 77.2090);
        // The first entry of the AddAttendence array carries the office code as DealerId.
        assertEquals("OFF001", BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        // The checkout panel becomes visible only after the check-in answer arrives.
        BackendCalls.await(() -> screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Monthly review with the branch head");
        screen.findViewById(R.id.btn_check_out).performClick();
        // A checkout tapped before any visit photo sends no request, so the AddCheckOutOffice
        // count stays 0.
        assertEquals(0, BackendCalls.count("AddCheckOutOffice"));
        TextView photo = screen.findViewById(R.id.btn_office_visit);
        photo.performClick();
        DeviceLocation.photo(screen, 9);
        // Once the photo is taken, the photo button's text changes to the update-visit-image
        // label; the test uses that change as its signal.
        BackendCalls.await(() -> screen.getString(R.string.label_update_visit_image).contentEquals(photo.getText()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen ignores a second tap within a second
        screen.findViewById(R.id.btn_check_out).performClick();
        // This checkout also needs a reported position before its request goes out; slat carries
        // the latitude, compared within 0.0001.
        DeviceLocation.report(home.getApplication(), 28.6139, 77.2090);
        JsonObject sent = BackendCalls.received("AddCheckOutOffice", 0);
        assertEquals("Monthly review with the branch head", sent.get("Remarks").getAsString());
        assertEquals(28.6139, sent.get("slat").getAsDouble(), 0.0001);
        // A completed checkout finishes the screen.
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
