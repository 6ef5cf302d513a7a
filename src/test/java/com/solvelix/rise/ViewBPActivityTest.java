package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.model.response.BPList;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewBPActivityTest {

    /** A partner opened for editing shows its place and saves it back; the server keeps it. */
    @Test
    public void savesThePartnersLocation() throws Exception {
        Application app = P06Session.signIn();
        BPList partner = new Gson().fromJson(P06Session.stub().records("partners").get(0), BPList.class);
        Intent intent = new Intent(app, ViewBPActivity.class).putExtra(Constant.EXTRA_DATA, partner).putExtra("edit_mode", true).putExtra("position", 0);
        ViewBPActivity activity = Robolectric.buildActivity(ViewBPActivity.class, intent).setup().get();
        assertEquals("View Distributor", activity.getTitle().toString());

        // (a fresh fix comes from Play Services' fused location, which gives none under Robolectric)
        assertEquals("18.5308, 73.8475", ((EditText) activity.findViewById(R.id.et_lat_long)).getText().toString());
        int before = P06Session.count("UpdateDistributor");
        activity.findViewById(R.id.btn_submit).performClick();

        JsonObject sent = P06Session.received("UpdateDistributor", before);
        assertEquals("D2001", sent.get("BPCode").getAsString());
        assertEquals("18.5308", sent.get("Lat").getAsString());
        P06Session.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Location updated successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Fetch takes a fresh GPS fix into the partner's place, and that fix is what the server keeps. */
    @Test
    public void refetchesThePartnersLocation() throws Exception {
        Application app = P06Session.signIn();
        com.zalnevan.DeviceLocation.allow(app);
        BPList partner = new Gson().fromJson(P06Session.stub().records("partners").get(0), BPList.class);
        Intent intent = new Intent(app, ViewBPActivity.class).putExtra(Constant.EXTRA_DATA, partner).putExtra("edit_mode", true).putExtra("position", 0);
        ViewBPActivity activity = Robolectric.buildActivity(ViewBPActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_fetch).performClick();
        com.zalnevan.DeviceLocation.report(app, 18.5402, 73.8302);
        P06Session.await(() -> ((EditText) activity.findViewById(R.id.et_lat_long)).getText().toString().startsWith("18.5402"));
        int before = P06Session.count("UpdateDistributor");
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("73.8302", P06Session.received("UpdateDistributor", before).get("Lng").getAsString());
        assertEquals("73.8302", P06Session.stub().records("partners").get(0).get("longitude").getAsString());
    }
}
