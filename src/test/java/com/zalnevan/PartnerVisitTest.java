/*
 * Drives three partner visits from the home screen's visits menu, all as the same user: a
 * distributor checked in and then out with its order and sales data, a service franchisee checked
 * in and then skipped, and a prospect checked in from its list and checked out after the visit is
 * resumed from home. Each visit alternates taps with DeviceLocation.report calls, and the requests
 * only arrive after such a report. BackendCalls.received reads what the backend got, and
 * BackendCalls.await polls until the screen shows its next layout or finishes.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.RetailerVisitTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Visits from home "Visit" at a distributor, a service franchisee (skipped) and a prospect (resumed, then checked out). */
@RunWith(RobolectricTestRunner.class)
public class PartnerVisitTest {

    @Test
    public void aDistributorIsCheckedInThenOutWithItsOrderAndSalesExecutives() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        // Index 0 is the first entry under the distributor list, and the store name check pins
        // which partner that is.
        FragmentBaseActivity screen = (FragmentBaseActivity) DeviceLocation.partner(home, R.string.distributor, 0);
        assertEquals("Shree Distributors", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        // The visit layout stays hidden until a location arrives, so the report has to come before
        // the await on rl_main_layout.
        DeviceLocation.report(home.getApplication(), 18.5308, 73.8475);
        BackendCalls.await(() -> screen.findViewById(R.id.rl_main_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        // The check-in tap is followed by another report before AddCheckInOut is read, the same
        // tap-then-report order the other two visits use.
        DeviceLocation.report(home.getApplication(), 18.5308, 73.8475);
        // The check-in body wraps one attendance entry in the AddAttendence array; DealerId
        // carries the partner code and CheckinType the kind sent for a distributor visit.
        JsonObject checkIn = BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject();
        assertEquals("D2001", checkIn.get("DealerId").getAsString());
        assertEquals("LB0002", checkIn.get("CheckinType").getAsString());
        // Once checked in, the screen swaps to the check-out layout, which for a distributor also
        // shows the rg_train group.
        BackendCalls.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        assertTrue(screen.findViewById(R.id.rg_train).isShown());
        // this month's rows: the distributor's own products (its category's two of the three)
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_current_month)).getAdapter().getItemCount());

        ((EditText) DeviceLocation.row(screen, R.id.recycler_current_month, 0).findViewById(R.id.et_value)).setText("40000");
        RetailerVisitTest.pick(screen, screen.findViewById(R.id.et_no_sale_executive), 3);
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("Sunil Rao");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9000000102");
        DeviceLocation.choose(screen.findViewById(R.id.et_relationship));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Order booked for the festive season");
        // One second of main looper time passes before check out, the same pause the prospect form
        // needs between taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        // Check-out sends AddBPSalesData with the partner code, the remarks and the current month
        // rows. OrderValue is the "40000" typed into the first row, read back as a number.
        JsonObject sent = BackendCalls.received("AddBPSalesData", 0);
        assertEquals("D2001", sent.get("BpCode").getAsString());
        assertEquals("Order booked for the festive season", sent.get("Remarks").getAsString());
        assertEquals(40000, sent.getAsJsonArray("CurrentMonthSales").get(0).getAsJsonObject().get("OrderValue").getAsDouble(), 0);
        // The latitude is the reported one, compared within 0.0001.
        assertEquals(18.5308, sent.get("lat").getAsDouble(), 0.0001);
        // A completed check-out closes the screen, so await polls until isFinishing turns true.
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aServiceFranchiseeVisitIsSkippedWithItsReason() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        FragmentBaseActivity screen = (FragmentBaseActivity) DeviceLocation.partner(home, R.string.service_franchisee, 0);
        assertEquals("Kothrud Service Point", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        // Here check-in is tapped before any report, and the report right after it is what lets
        // the check-out layout appear.
        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.5074, 73.8077);
        BackendCalls.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        // A first skip with empty remarks must send nothing, and the zero sfCheckout count shows
        // that a skip needs remarks.
        screen.findViewById(R.id.btn_skip).performClick();
        assertEquals(0, BackendCalls.count("sfCheckout"));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Owner away, visit again Monday");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second skip comes a looper second later and is followed by a location report. Only
        // then does sfCheckout arrive, flagged isSkipData and carrying the reported latitude as
        // slat.
        screen.findViewById(R.id.btn_skip).performClick();
        DeviceLocation.report(home.getApplication(), 18.5074, 73.8077);
        JsonObject sent = BackendCalls.received("sfCheckout", 0);
        assertEquals("F4001", sent.get("BpCode").getAsString());
        assertTrue(sent.get("isSkipData").getAsBoolean());
        assertEquals(18.5074, sent.get("slat").getAsDouble(), 0.0001);
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProspectIsCheckedInThenResumedAndOutWithRemarks() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        // The prospect list is opened by its label and fills after the next location report, so
        // the row tap comes after that report.
        android.app.Activity list = Home.open(home, "Prospect");
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        DeviceLocation.row(list, R.id.rv_view_retailers, 0).performClick();
        FragmentBaseActivity first = DeviceLocation.next(list);
        assertEquals("New Age Appliances", ((TextView) first.findViewById(R.id.txt_store_name)).getText().toString());
        first.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.5074, 73.8077);
        // A prospect check-in goes through the same AddCheckInOut call as partners, with the
        // prospect's code as DealerId.
        assertEquals("PRO1001", BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        BackendCalls.await(() -> first.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);
        // Check-out is done on the screen that DeviceLocation.resume returns from home, not on
        // first.
        FragmentBaseActivity screen = DeviceLocation.resume(home);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Interested in five purifiers");
        screen.findViewById(R.id.btn_check_out).performClick();
        DeviceLocation.report(home.getApplication(), 18.5080, 73.8070);
        JsonObject sent = BackendCalls.received("ProspectChecking", 0);
        assertEquals("Interested in five purifiers", sent.getAsJsonObject("commonFields").get("remarks").getAsString());
        // checkOutLatitude is sent as a string, so the reported 18.5080 arrives as "18.508", with
        // the trailing zero dropped when the double is printed.
        assertEquals("18.508", sent.getAsJsonObject("commonFields").get("checkOutLatitude").getAsString());
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
