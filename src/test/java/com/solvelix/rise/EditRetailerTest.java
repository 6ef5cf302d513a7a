/*
 * Drives the retailer edit flow under Robolectric. A field user signs in, opens the verified
 * retailers list and taps a seeded retailer's row, which starts Edit1RetailerActivity. The toolbar
 * item switches that screen from view to edit mode. The test then changes fields, fills the
 * product and photo inputs, and submits. It checks the request body the server received, the
 * toast, the result code and the stub's stored record, and finally opens the same retailer again
 * through raoElectronics.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditRetailerTest {

    /** Opens the verified retailers list and, from it, the seeded Rao Electronics. */
    static Edit1RetailerActivity raoElectronics(HomeActivity home) throws Exception {
        // Home.open returns the activity that the given menu label started; the cast holds only if
        // this label starts ViewRetailersListActivity.
        ViewRetailersListActivity list = (ViewRetailersListActivity) Home.open(home, home.getString(R.string.view_verified_retailers));
        ProspectTestSupport.here();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // Polls until the adapter reports at least one row, so rowOf has bound rows to search.
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        ProspectTestSupport.rowOf(rows, "Rao Electronics").performClick();
        // started returns the activity that the row click launched from the list, typed as the
        // caller expects.
        return ProspectTestSupport.started(list);
    }

    /** A retailer opened from the verified list shows in view mode; Edit in the toolbar lets its owner, second address line and distributor change, and the server keeps the update, which the retailer shows when opened again. */
    @Test
    public void editsARetailerOpenedFromTheList() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.retailer));
        Edit1RetailerActivity retailer = raoElectronics(home);
        assertEquals("Ganesh Rao", AddRetailerActivityTest.text(retailer, R.id.et_owner_name));
        Toolbar toolbar = retailer.findViewById(R.id.toolbar);
        // The item with id home reads Edit before editing; performIdentifierAction runs it as if
        // tapped, which opens the fields to the typing below.
        assertEquals("Edit", toolbar.getMenu().findItem(R.id.home).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.home, 0);
        AddRetailerActivityTest.type(retailer, R.id.et_owner_name, "Suresh Rao");
        AddRetailerActivityTest.type(retailer, R.id.et_address_2, "Near Bus Stand");
        // The radio choices, the product and both photos are set before submitting, although the
        // assertions look only at owner, second address line and linked distributor.
        retailer.findViewById(R.id.rb_stock).performClick();
        retailer.findViewById(R.id.rb_dummy_no).performClick();
        retailer.findViewById(R.id.rb_signboard_yes).performClick();
        AddRetailerActivityTest.fillProduct(retailer);
        ProspectTestSupport.photo(retailer, retailer.findViewById(R.id.btn_capture_shop), 1);
        ProspectTestSupport.photo(retailer, retailer.findViewById(R.id.btn_capture_shop_inside), 3);
        RecyclerView products = retailer.findViewById(R.id.rv_products);
        // The list is measured and laid out by hand; without a layout pass the RecyclerView has no
        // child views, and getChildAt(0) would return null.
        products.measure(0, 0);
        products.layout(0, 0, 480, 2000);
        // The first product row's linked distributor field ends with the distributor code in
        // parentheses.
        assertTrue(((TextView) products.getChildAt(0).findViewById(R.id.et_linked_distr)).getText().toString().endsWith("(D2001)"));
        retailer.findViewById(R.id.btn_submit).performClick();
        ProspectTestSupport.here();

        // Reads the first body the server received under that call name; the edit is sent under
        // the same add-dealer call.
        JsonObject sent = ProspectTestSupport.received("AddDealerKent", 0);
        assertEquals("R9001", sent.get("employeeCode").getAsString());
        assertEquals("1", sent.getAsJsonArray("productsDealingIn").get(0).getAsJsonObject().get("productId").getAsString());
        // The screen finishes only after the response, so the toast and result code are read once
        // isFinishing turns true.
        ProspectTestSupport.waitFor(retailer::isFinishing);
        assertEquals("Retailer updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(retailer).getResultCode());
        // Finds the stored record by dealer code; get() throws if none matches, which fails the
        // test.
        JsonObject stored = ProspectTestSupport.stub().records("retailers").stream()
                .filter(r -> "R9001".equals(r.get("dealerCode").getAsString())).findFirst().get();
        assertEquals("Suresh Rao", stored.get("ownerName").getAsString());

        // Opening the retailer again shows what the server kept, not the edited screen; the second
        // address field must now be visible in view mode.
        Edit1RetailerActivity viewed = raoElectronics(home);
        assertEquals(View.VISIBLE, viewed.findViewById(R.id.ti_address_2).getVisibility());
        assertEquals("Near Bus Stand", AddRetailerActivityTest.text(viewed, R.id.et_address_2));
    }
}
