/*
 * Signs in as manager and opens the distributor list through ViewBPActivityTest.distributors. It
 * then adds a primary target for Shree Distributors through the row menu's third popup entry. The
 * list rows are checked first; afterwards the test reads the AddPrimaryTargetRequest that
 * ProspectTestSupport recorded and waits for the success toast.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistributorListActivityTest {

    /**
     * A service-corporate user sees each distributor's target summary and adds this month's primary target from the
     * row menu: the quantity picked for a product category goes to the server for that distributor, which keeps it.
     */
    @Test
    public void addsAPrimaryTargetToADistributor() throws Exception {
        DistributorListActivity list = ViewBPActivityTest.distributors(Home.signIn("manager", "manager@123"));
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // No row of this user's list may show LMS.
        assertEquals(false, ProspectTestSupport.shows(rows, "LMS"));
        assertEquals("Achievement- Water Purifier- 4",
                ((TextView) ProspectTestSupport.rowOf(rows, "Shree Distributors").findViewById(R.id.txt_acheivement)).getText().toString());
        ProspectTestSupport.rowOf(rows, "Shree Distributors").findViewById(R.id.ic_menu).performClick();
        // Index 2 picks the third popup entry, which opens the target dialog.
        ProspectTestSupport.pickFromPopup(2);
        Dialog targets = ShadowDialog.getLatestDialog();
        RecyclerView categories = targets.findViewById(R.id.rv_product_category);
        // The category list is measured and laid out by hand so its first row exists as a child
        // before its quantity field is set.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 1000);
        // Sets the first category's quantity to 6, which must come back as Quantity in the
        // request.
        AddRetailerActivityTest.pick(list, categories.getChildAt(0).findViewById(R.id.et_quantity), 6);
        targets.findViewById(R.id.rl_save).performClick();

        JsonObject sent = ProspectTestSupport.received("AddPrimaryTargetRequest", 0);
        assertEquals("D2001", sent.get("Dealerid").getAsString());
        JsonObject target = sent.getAsJsonArray("quantityModelArrayList").get(0).getAsJsonObject();
        // Joining the name and the quantity lets one assertion cover both: Water Purifier with 6.
        assertEquals("Water Purifier 6", target.get("Productname").getAsString() + " " + target.get("Quantity").getAsString());
        // The toast follows the server's reply, so it is polled for rather than read at once.
        ProspectTestSupport.waitFor(() -> "Target saved successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
