package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.model.Dealer;
import com.utils.AppUtils;
import com.utils.CheckOutDialog;
import com.utils.Constant;
import com.zalnevan.DeviceLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Visits (P05): a retailer visit checked in from its details, then skipped with its reason; no check-in away from the shop. */
@RunWith(RobolectricTestRunner.class)
public class VisitsDetailsNewActivityTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = DeviceLocation.signIn("{\"qualityList\":[],\"salesKnowledgeList\":[],\"relationshipList\":[],\"ispKnowledgeList\":[],\"products\":[]}");
    }

    @Test
    public void aRetailerVisitIsSkippedWithItsReasonFromTheVisitDetails() throws Exception {
        Dealer retailer = AppUtils.getGson().fromJson("{\"retailerCode\":\"R42\",\"name\":\"City Electronics\",\"category\":\"A\",\"focused\":\"No\",\"isFocused\":\"No\"}", Dealer.class);
        Intent intent = new Intent(app, VisitsDetailsNewActivity.class).putExtra(Constant.VISITS_DATA, retailer);
        int checkIns = P06Session.count("AddCheckInOut"), checkOuts = P06Session.count("AddDealerSales");
        VisitsDetailsNewActivity screen = Robolectric.buildActivity(VisitsDetailsNewActivity.class, intent).setup().get();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> screen.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(app, 18.52, 73.85);
        assertEquals("R42", P06Session.received("AddCheckInOut", checkIns).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        P06Session.await(() -> screen.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_skip).performClick();
        String tag = CheckOutDialog.class.getName();
        P06Session.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.app.Dialog reason = ((CheckOutDialog) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) reason.findViewById(R.id.et_remarks)).setText("Shop closed for inventory");
        reason.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("AddDealerSales", checkOuts);
        assertEquals("Shop closed for inventory", sent.get("Remarks").getAsString());
        assertTrue(sent.get("isSkipData").getAsBoolean());
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCheckInAwayFromTheRetailerIsRefused() throws Exception {
        Dealer retailer = AppUtils.getGson().fromJson("{\"retailerCode\":\"R77\",\"name\":\"Delhi Electronics\",\"category\":\"B\",\"focused\":\"No\","
                + "\"isFocused\":\"No\",\"latitude\":\"28.6139\",\"longitude\":\"77.2090\"}", Dealer.class);
        Intent intent = new Intent(app, VisitsDetailsNewActivity.class).putExtra(Constant.VISITS_DATA, retailer);
        int checkIns = P06Session.count("AddCheckInOut");
        VisitsDetailsNewActivity screen = Robolectric.buildActivity(VisitsDetailsNewActivity.class, intent).setup().get();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> screen.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.out_of_range), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(checkIns, P06Session.count("AddCheckInOut"));
    }

}
