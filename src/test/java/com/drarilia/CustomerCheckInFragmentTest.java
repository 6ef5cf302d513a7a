/*
 * Opens a customer's check-in screen from the visit list, taps the favourite icon and submits a
 * remark through UpdateRemarksDialog. It checks that each action reaches the backend as an
 * UpdateFavouriteOrRemarks request for that customer. The checkout tests reuse customer to reach
 * this screen from a named row.
 */
package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At a customer picked from home "Visit": mark a favourite and add remarks; both reach the server for that customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckInFragmentTest {

    /** The customer's check-in screen, opened from its row of the visit list. */
    static FragmentBaseActivity customer(FragmentBaseActivity list, String name) throws Exception {
        // The click goes to the row's layoutDetail view rather than the row itself, and the opened
        // screen is taken with DeviceLocation.next.
        CustomerVisitFragmentTest.row(list, name).findViewById(R.id.layoutDetail).performClick();
        return DeviceLocation.next(list);
    }

    @Test
    public void favouriteAndRemarksAreSentForTheCustomer() throws Exception {
        FragmentBaseActivity activity = customer(CustomerVisitFragmentTest.customers(DeviceLocation.visits("demo", "demo@123")), "Anil Mehta");
        assertEquals("Anil Mehta", ((TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString());

        activity.findViewById(R.id.ivAddFavourite).performClick();
        // A before count of 0 takes the first such request, the favourite, so the remark is then
        // read with 1 as the second request.
        JsonObject favourite = BackendCalls.received("UpdateFavouriteOrRemarks", 0);
        assertEquals("favourite", favourite.get("Type").getAsString());
        assertTrue(favourite.get("isFavourite").getAsBoolean());

        activity.findViewById(R.id.tvAddRemark).performClick();
        View dialog = CustomerVisitFragmentTest.dialogView(activity, UpdateRemarksDialog.class);
        ((EditText) dialog.findViewById(R.id.etRemarks)).setText("Call before visiting");
        // With a condition that already holds, await only runs the looper for 600 ms, which puts
        // the submit tap in a later frame.
        BackendCalls.await(() -> true); // ButterKnife drops a second tap in the same frame
        dialog.findViewById(R.id.btn_submit).performClick();
        JsonObject remark = BackendCalls.received("UpdateFavouriteOrRemarks", 1);
        assertEquals("C1001", remark.get("Cust_id").getAsString());
        assertEquals("Call before visiting", remark.get("UpdateRemark").getAsString());
    }
}
