/*
 * Tests the visit-type menu shown from home's Visit for different sign-ins, the resuming of an
 * open check-in, and the step from a modern-trade store's check-in on to its dealer invoice
 * screen. Each sign-in goes through DeviceLocation.visits and DeviceLocation.menu, which issue a
 * CheckInCheck request that BackendCalls records. The office, customer and retailer buttons then
 * show or hide by user. BackendCalls.received counts requests in order across the sign-ins of one
 * test, and positions are reported through DeviceLocation before steps that need one.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Visits: the visit-type menu from home "Visit", after the server says whether a check-in is open. */
@RunWith(RobolectricTestRunner.class)
public class VisitTypeMenuTest {

    @Test
    public void theVisitTypesShowOnceTheServerSaysNoCheckInIsOpenAndCustomersOnlyForCustomerVisitUsers() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        JsonObject asked = BackendCalls.received("CheckInCheck", 0);
        assertEquals("E1001", asked.get("UserId").getAsString());
        // slat is the latitude reported during sign-in, sent as a string.
        assertEquals("18.52", asked.get("slat").getAsString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_office).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_customer).getVisibility());

        HomeActivity promoter = DeviceLocation.menu(DeviceLocation.visits("promoter", "promoter@123"));
        assertEquals(View.VISIBLE, promoter.findViewById(R.id.btn_retailer).getVisibility());
        // For demo both office and customer show, while the promoter gets no customer button:
        // customer visits depend on the user.
        assertEquals(View.GONE, promoter.findViewById(R.id.btn_customer).getVisibility());
        // the promoter's modern-trade store lists its product, and its row menu opens
        android.app.Activity list = com.solvelix.rise.Home.open(promoter, promoter.getString(R.string.retailer));
        // The retailer list is awaited only after a position is reported.
        DeviceLocation.report(promoter.getApplication(), 18.52, 73.85);
        // Reaches row index 1 so that at least two rows exist before the store is looked up by
        // name.
        DeviceLocation.row(list, R.id.rv_view_retailers, 1);
        View metro = ProspectTestSupport.rowOf(list.findViewById(R.id.rv_view_retailers), "Metro Mart");
        // txt_retailer_code_1 shows the store's product category, RO.
        assertEquals("RO", ((TextView) metro.findViewById(R.id.txt_retailer_code_1)).getText().toString());
        metro.findViewById(R.id.ic_menu).performClick();
        // The row menu's popup is a ListView; the text of its first adapter item is the
        // view-retailer label.
        assertEquals(promoter.getString(R.string.view_retailer), ((android.widget.ListView) org.robolectric.Shadows.shadowOf(promoter.getApplication()).getLatestPopupWindow().getContentView()).getAdapter().getItem(0).toString());

        // the dealer's Visit asks whether a check-in is open and offers only the retailer visit
        HomeActivity dealer = DeviceLocation.menu(DeviceLocation.visits("dealer", "dealer@123"));
        // Index 2 is this test's third CheckInCheck, after demo's and the promoter's.
        assertEquals("W3001", BackendCalls.received("CheckInCheck", 2).get("UserId").getAsString());
        assertEquals(View.VISIBLE, dealer.findViewById(R.id.btn_retailer).getVisibility());
        // The dealer gets the retailer visit but no office visit.
        assertEquals(View.GONE, dealer.findViewById(R.id.btn_office).getVisibility());
    }

    @Test
    public void anOpenDsdCheckInIsResumedFromTheAlreadyCheckedInDialogAndCheckedOut() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        // checkedInAtDsd leaves a check-in open at a DSD, which the rest of the test resumes.
        FragmentBaseActivity dsd = DeviceLocation.checkedInAtDsd(home);
        // a DSD (LB0001) is asked nothing about training
        assertFalse(dsd.findViewById(R.id.rg_train).isShown());

        // the user leaves the visit open and comes back to "Visit" later
        DeviceLocation.again(home);
        // Coming back to Visit while a check-in is open starts AlreadyCheckInDialogActivity; its
        // message names the kind of partner, the store and its address.
        AlreadyCheckInDialogActivity dialog = DeviceLocation.next(home);
        String message = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        // The message is passed as the assertion's text so that a failure prints it.
        assertTrue(message, message.contains("already checked-in at DSD") && message.contains("Deccan DSD") && message.contains("9 Camp Lane"));
        // Accepting the dialog opens the open visit's screen again.
        dialog.findViewById(R.id.rl_ok_option).performClick();
        FragmentBaseActivity screen = DeviceLocation.next(dialog);
        assertEquals("Deccan DSD", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        // The checkout layout appears only after a position is reported.
        DeviceLocation.report(home.getApplication(), 18.5204, 73.8567);
        BackendCalls.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);

        ((EditText) DeviceLocation.row(screen, R.id.recycler_current_month, 0).findViewById(R.id.et_value)).setText("25000");
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("Arun Patil");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9876543210");
        DeviceLocation.choose(screen.findViewById(R.id.et_relationship));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Plan agreed for the month");
        // A second passes on the main looper before the checkout tap, as the office checkout also
        // does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        JsonObject sent = BackendCalls.received("AddBPSalesData", 0);
        assertEquals("S3001", sent.get("BpCode").getAsString());
        assertEquals("Plan agreed for the month", sent.get("Remarks").getAsString());
        // The text 25000 arrives as a number and is compared as a double with zero tolerance.
        assertEquals(25000, sent.getAsJsonArray("CurrentMonthSales").get(0).getAsJsonObject().get("PlanValue").getAsDouble(), 0);
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOpenVisitAtAModernTradeStoreGoesOnToItsDealerInvoice() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        // RetailerVisitTest.retailer returns the visit screen of the named store, opened from the
        // hub.
        com.solvelix.rise.VisitsDetailsNewActivity store = com.solvelix.rise.RetailerVisitTest.retailer(home, "Ganesh Stores");
        // One position report makes the check-in button appear; the second, after the tap, lets
        // the check-in complete.
        DeviceLocation.report(home.getApplication(), 18.5135, 73.8520);
        BackendCalls.await(() -> store.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.5135, 73.8520);
        BackendCalls.await(() -> store.findViewById(R.id.ll_check_out).getVisibility() == View.VISIBLE);

        // resume returns the screen opened when the open visit is resumed from home; for a
        // modern-trade store it is the invoice screen, marked by the MT_CHECK_IN action.
        FragmentBaseActivity invoice = DeviceLocation.resume(home);
        assertEquals(FragmentBaseActivity.MT_CHECK_IN, invoice.getIntent().getAction());
        assertEquals("Ganesh Stores", ((TextView) invoice.findViewById(R.id.txt_store_name)).getText().toString());
    }
}
