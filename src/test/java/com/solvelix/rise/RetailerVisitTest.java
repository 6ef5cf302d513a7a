/*
 * Drives a retailer visit from check-in to check-out on VisitsDetailsNewActivity. DeviceLocation
 * reports positions and answers photo captures, and BackendCalls exposes the requests the app
 * sent. The static helpers pick values in the screen's number-picker dialog, take a photo and wait
 * for its upload, and open and check in a retailer; they are public or package-visible so other
 * tests can reuse them. The single test fills every section that check-out needs, then reads the
 * AddDealerSales request to find each value in its field.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.BackendCalls;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.zalnevan.DeviceLocation;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Visits: a retailer without targets picked from home "Visit", checked in at the shop, then checked out with its stock, the targets of the user's products, activity, photos and remarks. */
@RunWith(RobolectricTestRunner.class)
public class RetailerVisitTest {

    /** Taps one of the numbers the screen's number picker pages through (it opens again only after 1.2 s). */
    public static void pick(FragmentActivity screen, View field, int number) {
        field.performClick();
        // Idling lets the dialog fragment's transaction commit, so the picker can be found among
        // the fragments below.
        ShadowLooper.idleMainLooper();
        View dialog = null;
        // The picker is found by type among the activity's fragments; if none is shown, dialog
        // stays null and the next line throws a NullPointerException.
        for (Object shown : screen.getSupportFragmentManager().getFragments()) if (shown instanceof com.calrevex.picker.NumberPickerDialog) dialog = ((com.calrevex.picker.NumberPickerDialog) shown).getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        // The list is measured and laid out by hand at 500 x 1000 px so its rows exist as
        // children; number is a child index, so pick 4 taps the fifth row laid out.
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(number).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        // Idling 1.3 s outlasts the 1.2 s during which the picker will not reopen, so the next
        // pick can open it.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
    }

    /** Takes a photo with the app's camera screen; the button's label changes once it is uploaded. */
    static void photo(VisitsDetailsNewActivity screen, int button, int action) throws Exception {
        TextView label = screen.findViewById(button);
        // Comparing with the text from before the tap, rather than a fixed string, lets one helper
        // serve buttons with different labels.
        String before = label.getText().toString();
        label.performClick();
        DeviceLocation.photo(screen, action);
        BackendCalls.await(() -> !before.equals(label.getText().toString()));
    }

    /** The retailer of that name, picked from the visit list opened from home "Visit". */
    public static VisitsDetailsNewActivity retailer(HomeActivity home, String name) throws Exception {
        AddVisitViewDealerActivity list = (AddVisitViewDealerActivity) Home.open(home, home.getString(R.string.retailer));
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        DeviceLocation.row(list, R.id.rv_view_retailers, 1);
        // The match lands on the text view carrying the name; the loop below climbs its parents to
        // the clickable row.
        View row = Home.find(list.findViewById(R.id.rv_view_retailers), name);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // The started activity comes back typed by the caller's assignment.
        return DeviceLocation.next(list);
    }

    /** The retailer of that name, checked in at its door: its screen, showing the check-out. */
    public static VisitsDetailsNewActivity checkedIn(HomeActivity home, String name) throws Exception {
        VisitsDetailsNewActivity screen = retailer(home, name);
        // The same coordinates are reported before and after the check-in tap, and the helper
        // returns only once the check-out section is visible.
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        ProspectTestSupport.waitFor(() -> screen.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        ProspectTestSupport.waitFor(() -> screen.findViewById(R.id.ll_check_out).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void aRetailerPickedForAVisitIsCheckedInThenOutWithItsTargetsActivityAndPhotos() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("manager", "manager@123"));
        VisitsDetailsNewActivity screen = checkedIn(home, "Sai Appliances");
        // The first AddCheckInOut request carries the retailer's DealerId inside its AddAttendence
        // array, tying the check-in to the tapped row.
        assertEquals("R1301", BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        assertEquals("Sai Appliances", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_check_out_submit).isShown() && screen.findViewById(R.id.et_remarks).isShown() && !screen.findViewById(R.id.btn_check_in).isShown());

        // last month's sales and purchase, one row a product: RO's three values are picked
        String named = "";
        // Reading rows by position fixes the product order the later checks depend on: row 0 is
        // RO, which is index 0 in Targets and Activities.
        for (int row = 0; row < 3; row++) named += ((TextView) DeviceLocation.row(screen, R.id.recycler, row).findViewById(R.id.tv_dealer)).getText() + "; ";
        assertEquals("RO (WP01); Water Softener (WS01); Air Purifier (AP01); ", named);
        View month = DeviceLocation.row(screen, R.id.recycler, 0);
        // Purchase gets child 4 and both sales fields child 2; the request below reports purchase
        // 4 and sales 2, so each picker row's value equals its position.
        for (int field : new int[]{R.id.tv_purchase, R.id.tv_sales, R.id.tv_comp_sales}) pick(screen, month.findViewById(field), field == R.id.tv_purchase ? 4 : 2);
        View stock = DeviceLocation.row(screen, R.id.recycler_mtd, 0);
        // Every stock field of the first month-to-date row is picked at 3, which the request
        // reports as OrderCreated "3".
        for (int field : new int[]{R.id.tv_mtd_purchase, R.id.tv_mtd_sales, R.id.tv_current_stock, R.id.tv_order_created}) pick(screen, stock.findViewById(field), 3);
        // Only two target rows exist, RO and Water Softener; the values 8 and 3 come back paired
        // with product codes WP01 and WS01.
        for (int row = 0; row < 2; row++) {
            View target = DeviceLocation.row(screen, R.id.recycler_target_view, row);
            assertEquals(row == 0 ? "RO" : "Water Softener", ((TextView) target.findViewById(R.id.tx_target_category)).getText().toString());
            ((EditText) target.findViewById(R.id.et_retailer_target)).setText(row == 0 ? "8" : "3");
        }
        DeviceLocation.choose(screen.findViewById(R.id.sp_quality_of_diplay));
        DeviceLocation.choose(screen.findViewById(R.id.knowleadge_of_retailer_sales_person));
        ((android.widget.RadioButton) screen.findViewById(R.id.radio_yes)).setChecked(true);
        RecyclerView products = screen.findViewById(R.id.recycler_activity);
        for (int row = 0; row < 3; row++) {
            View activity = DeviceLocation.row(screen, R.id.recycler_activity, row);
            assertEquals("Enquiries generated, Quantity sold", ((TextInputLayout) activity.findViewById(R.id.ti_enq_generated)).getHint() + ", "
                    + ((TextInputLayout) activity.findViewById(R.id.ti_quantity_sold)).getHint());
            // Before the third activity row is filled, a submit is tried: validation names Air
            // Purifier, the first product still missing enquiries, since rows 0 and 1 are filled
            // by then.
            if (row == 2) {
                screen.findViewById(R.id.btn_check_out_submit).performClick();
                assertEquals("Please enter Enquiries generated of Air Purifier", ShadowToast.getTextOfLatestToast());
            }
            pick(screen, activity.findViewById(R.id.et_enquiries_generated), row == 0 ? 5 : 1);
            pick(screen, activity.findViewById(R.id.et_quantity_sold), row == 0 ? 2 : 1);
        }
        // The adapter still holds three rows, so the refused submit removed none.
        assertEquals(3, products.getAdapter().getItemCount());
        // The activity image and the visit image are both taken; each later appears in the request
        // as a URL under /uploads/.
        photo(screen, R.id.capture_activity_image, 1);
        photo(screen, R.id.btn_dealer_visit, 9);
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("Ramesh Patil");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9876501234");
        DeviceLocation.choose(screen.findViewById(R.id.et_relationship));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Demo unit placed at the counter");
        screen.findViewById(R.id.btn_check_out_submit).performClick();
        // The check-out is reported at the shop's coordinates after the tap, and the
        // AddDealerSales request is read right after.
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);

        JsonObject sent = BackendCalls.received("AddDealerSales", 0);
        assertEquals("Demo unit placed at the counter", sent.get("Remarks").getAsString());
        assertEquals("3", sent.getAsJsonArray("StockList").get(0).getAsJsonObject().get("OrderCreated").getAsString());
        JsonObject water = sent.getAsJsonArray("Targets").get(0).getAsJsonObject(), softener = sent.getAsJsonArray("Targets").get(1).getAsJsonObject();
        assertEquals("WP01 8 WS01 3", water.get("ProductCode").getAsString() + " " + water.get("estimatedTarget").getAsString()
                + " " + softener.get("ProductCode").getAsString() + " " + softener.get("estimatedTarget").getAsString());
        JsonObject report = sent.getAsJsonArray("RetailerReports").get(0).getAsJsonObject();
        // Category 1 with 4 2 2 is RO's row from the last-month table.
        assertEquals("1: 4 2 2", report.get("Category").getAsString() + ": " + report.get("Purchase").getAsString() + " " + report.get("Sales").getAsString() + " " + report.get("CompSales").getAsString());
        JsonObject done = sent.getAsJsonArray("Activities").get(0).getAsJsonObject();
        assertEquals("RO 5 2", done.get("productName").getAsString() + " " + done.get("enquiries").getAsString() + " " + done.get("quantity").getAsString());
        assertTrue(sent.get("ActivityImage").getAsString().contains("/uploads/") && sent.get("VisitImageURL").getAsString().contains("/uploads/"));
        // Finishing the screen is the last step of a successful check-out.
        BackendCalls.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
