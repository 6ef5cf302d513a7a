/*
 * Checks a GL user's store visit. From Visit, the DSD button opens a list of DSDs, and a device
 * location is reported before the first card is tapped. The GL check-in screen then checks in,
 * takes a customer count and remarks, and checks out. The GLDSDCheckout request must carry the
 * dealer, the remarks and the reported latitude.
 */
package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** GL stores: a GL user (category T) picks a DSD from "Visit" and gets the GL check-in screen for it. */
@RunWith(RobolectricTestRunner.class)
public class GlCheckInFragmentTest {

    @Test
    public void aGlStoreIsCheckedInThenOut() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.visits(Home.signIn("gl", "gl@123"));
        Steps.await(() -> home.findViewById(R.id.btn_dsd).isShown());
        home.findViewById(R.id.btn_dsd).performClick();
        Activity dsds = Steps.next(home);
        // Reporting the location before the card tap is what makes the check-out's slat read
        // 18.52.
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        Steps.row(dsds, R.id.rv_view_retailers, 0).findViewById(R.id.ll_retailer_card).performClick();
        Activity screen = Steps.next(dsds);
        // The ISP retail sale entry stays hidden on a GL store's screen.
        assertFalse(screen.findViewById(R.id.tvAddIspRetailSale2).isShown());
        Steps.checkIn(screen);
        assertEquals("Deccan DSD", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_no_of_customer)).setText("3");
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Shelf restocked");
        // The one-second idle lets earlier taps' pauses pass, so the check-out tap is not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        Steps.await(screen::isFinishing);
        JsonObject sent = backend.received("GLDSDCheckout").get(0);
        assertEquals("S3001", sent.get("DealerId").getAsString());
        assertEquals("Shelf restocked", sent.get("remarks").getAsString());
        assertEquals("18.52", sent.get("slat").getAsString());
    }
}
