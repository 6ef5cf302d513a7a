package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Employeedata;
import com.model.response.BPList;
import com.utils.Constant;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /** The demo user, signed in, whose location the company tracks (automatic check-in needs it); location on. */
    static Application trackedUser() throws Exception {
        Application app = P06Session.signIn();
        com.zalnevan.DeviceLocation.allow(app);
        Employeedata user = UserPreference.getInstance(app).getUser();
        ReflectionHelpers.setField(user, "trackingEnabled", true);
        UserPreference.getInstance(app).setUserData(user);
        return app;
    }

    /** Viewed from the visit's distributor list (a row's menu) at the partner's door: the screen asks whether the user may
     *  check in, then offers the check-in, and Yes hands the partner back for it. */
    @Test
    public void offersACheckInAtThePartnersDoor() throws Exception {
        Application app = trackedUser();
        Intent open = new Intent(app, DistributorListActivity.class).setAction("LB0002").putExtra("dist_extra", Constant.FROM_VISIT);
        Activity list = Robolectric.buildActivity(DistributorListActivity.class, open).setup().get();
        com.zalnevan.DeviceLocation.report(app, 18.52, 73.85);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).findViewById(R.id.ic_menu).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        shadowOf(menu).performItemClick(0);

        int before = P06Session.count("CheckInCheck");
        ViewBPActivity screen = Robolectric.buildActivity(ViewBPActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.zalnevan.DeviceLocation.report(app, 18.5302, 73.8471);
        assertEquals("E1001", P06Session.received("CheckInCheck", before).get("UserId").getAsString());
        P06Session.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to check in at this distributor?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        P06Session.await(screen::isFinishing);
        assertEquals("3", shadowOf(screen).getResultIntent().getStringExtra("checkInType"));
        assertEquals("D2001", ((BPList) shadowOf(screen).getResultIntent().getParcelableExtra(Constant.EXTRA_DATA)).getCode());
    }

    /** No check-in is offered away from the partner (beyond the check-in radius), nor while the user is checked in elsewhere. */
    @Test
    public void offersNoCheckInFarAwayOrWhenCheckedInElsewhere() throws Exception {
        Application app = trackedUser();
        BPList partner = new Gson().fromJson(P06Session.stub().records("partners").get(0), BPList.class);
        Intent intent = new Intent(app, ViewBPActivity.class).putExtra(Constant.EXTRA_DATA, partner).putExtra("position", 0);
        int before = P06Session.count("CheckInCheck");
        Robolectric.buildActivity(ViewBPActivity.class, intent).setup();
        com.zalnevan.DeviceLocation.report(app, 18.5400, 73.8475);
        P06Session.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(before, P06Session.count("CheckInCheck"));

        P06Session.stub().add("visits", JsonParser.parseString("{\"Id\":\"1\",\"DealerId\":\"R1001\",\"_user\":\"demo\",\"Open\":true}").getAsJsonObject());
        Robolectric.buildActivity(ViewBPActivity.class, intent).setup();
        com.zalnevan.DeviceLocation.report(app, 18.5302, 73.8471);
        P06Session.received("CheckInCheck", before);
        P06Session.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
