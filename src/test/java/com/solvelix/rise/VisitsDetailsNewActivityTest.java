package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.model.Dealer;
import com.model.DropDownService_data;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Visits (P05): a retailer visit checked in from its details, then skipped with its reason. */
@RunWith(RobolectricTestRunner.class)
public class VisitsDetailsNewActivityTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = P06Session.signIn();
        P06Session.stub().records("visits").clear();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the masters the visit form lists (quality, knowledge, relationship, products)
        UserPreference.getInstance(app).saveDropDownData(AppUtils.getGson().fromJson("{\"qualityList\":[],\"salesKnowledgeList\":[],"
                + "\"relationshipList\":[],\"ispKnowledgeList\":[],\"products\":[]}", DropDownService_data.class), app);
    }

    @Test
    public void aRetailerVisitIsSkippedWithItsReasonFromTheVisitDetails() throws Exception {
        Dealer retailer = AppUtils.getGson().fromJson("{\"retailerCode\":\"R42\",\"name\":\"City Electronics\",\"category\":\"A\",\"focused\":\"No\",\"isFocused\":\"No\"}", Dealer.class);
        Intent intent = new Intent(app, VisitsDetailsNewActivity.class).putExtra(Constant.VISITS_DATA, retailer);
        VisitsDetailsNewActivity screen = Robolectric.buildActivity(VisitsDetailsNewActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_check_in).performClick();
        P06Session.received("AddCheckInOut", 0);
        P06Session.await(() -> screen.findViewById(R.id.btn_skip).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_skip).performClick();
        P06Session.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_remarks) != null);
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_remarks)).setText("Shop closed for inventory");
        reason.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("AddDealerSales", 0);
        assertEquals("Shop closed for inventory", sent.get("Remarks").getAsString());
        assertTrue(sent.get("isSkipData").getAsBoolean());
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
