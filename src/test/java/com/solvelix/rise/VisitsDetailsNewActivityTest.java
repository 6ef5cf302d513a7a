/*
 * Exercises the visit details screen reached from home's Visit entry. In the first test, a
 * checked-in retailer visit is skipped through the CheckOutDialog fragment, and the AddDealerSales
 * request carrying the skip is inspected. In the second, a check-in attempted at a fix far from
 * the shop gets the out-of-range dialog and sends no AddCheckInOut. Fixes are supplied through
 * DeviceLocation.report, and BackendCalls.await polls until the screen reacts.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.utils.CheckOutDialog;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Visits: a retailer visit from home "Visit" checked in, then skipped with its reason; no check-in away from the shop. */
@RunWith(RobolectricTestRunner.class)
public class VisitsDetailsNewActivityTest {

    @Test
    public void aRetailerVisitIsSkippedWithItsReasonFromTheVisitDetails() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        // checkedIn returns the details screen after the check-in, which creates the visit record
        // read below.
        VisitsDetailsNewActivity screen = RetailerVisitTest.checkedIn(home, "Pune Electronics");
        screen.findViewById(R.id.btn_skip).performClick();
        String tag = CheckOutDialog.class.getName();
        // The reason form is a fragment tagged with its class name. It is attached asynchronously,
        // so the test waits before reading its dialog.
        BackendCalls.await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.app.Dialog reason = ((CheckOutDialog) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        ((EditText) reason.findViewById(R.id.et_remarks)).setText("Shop closed for inventory");
        reason.findViewById(R.id.btn_submit).performClick();
        // Index 0 is the first AddDealerSales request, the one this skip sends.
        JsonObject sent = BackendCalls.received("AddDealerSales", 0);
        // The request ties the skip to the visit by the Id of the record the check-in created.
        assertEquals(BackendCalls.stub().records("visits").get(0).get("Id").getAsString(), sent.get("checkincheckoutId").getAsString());
        assertEquals("18.52", sent.get("slat").getAsString());
        assertEquals("Shop closed for inventory", sent.get("Remarks").getAsString());
        // isSkipData marks the request as a skip with remarks.
        assertTrue(sent.get("isSkipData").getAsBoolean());
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCheckInAwayFromTheRetailerIsRefused() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        VisitsDetailsNewActivity screen = RetailerVisitTest.retailer(home, "Deccan Home Appliances");
        assertEquals("Deccan Home Appliances", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        // This fix is far from the shop. The card and Check In button are awaited before anything
        // is tapped.
        DeviceLocation.report(home.getApplication(), 18.60, 73.95);
        BackendCalls.await(() -> screen.findViewById(R.id.btn_check_in).isShown());
        // before check-in: the store's card and Check In, no check-out form
        assertFalse(screen.findViewById(R.id.btn_check_out_submit).isShown() || screen.findViewById(R.id.et_remarks).isShown());
        screen.findViewById(R.id.btn_check_in).performClick();
        // The fix is reported again after the tap, so the check-in attempt reads the same far-off
        // place.
        DeviceLocation.report(home.getApplication(), 18.60, 73.95);
        BackendCalls.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.out_of_range), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused check-in sent no AddCheckInOut request.
        assertEquals(0, BackendCalls.count("AddCheckInOut"));
    }
}
