/*
 * Registers a retailer through the add form and cuts the network between Submit and the button of
 * the confirmation dialog. It then checks that the retailer was kept on the device: the
 * saved-locally toast shows and no AddDealerKent request arrived. With the network back, Data sync
 * shows only its retailer entry, and Sync retailers lists exactly the kept row. Tapping the bottom
 * button sends one AddDealerKent request carrying the name and an uploaded shop image path, after
 * which the list closes with a success toast.
 */
package com.dradaza.retailer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.AddRetailerActivity;
import com.solvelix.rise.AddRetailerActivityTest;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetailersOfflineListActivityTest {

    /**
     * A retailer registered as the network goes away (after Submit, before its confirmation) is kept on the device; Data sync offers only retailers, lists it and
     * sends it with its photos once the network is back.
     */
    @Test
    public void uploadsTheRetailersSavedOffline() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        AddRetailerActivity form = AddRetailerActivityTest.openForm(home);
        AddRetailerActivityTest.fill(form, "Ganesh Stores", "9876500021");
        form.findViewById(R.id.btn_submit).performClick();
        ProspectTestSupport.here();
        // The network is cut only once the dialog holding btn_new is shown, so Submit has been
        // handled up to the confirmation while still online.
        ProspectTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_new) != null);
        ProspectTestSupport.network(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new).performClick();
        ProspectTestSupport.waitFor(form::isFinishing);
        assertEquals("Retailer saved locally", ShadowToast.getTextOfLatestToast());
        // Zero AddDealerKent requests shows that the saved-locally toast did not follow a send.
        assertEquals(0, ProspectTestSupport.count("AddDealerKent"));

        ProspectTestSupport.network(true);
        ProspectTestSupport.back(home);
        Home.open(home, home.getString(R.string.data_sync));
        ProspectTestSupport.waitFor(() -> home.findViewById(R.id.btn_retailer) != null && home.findViewById(R.id.btn_retailer).getVisibility() == View.VISIBLE);
        // With only a retailer kept, the prospect and check-out entries are expected to be GONE.
        assertEquals(View.GONE, home.findViewById(R.id.btn_prospect).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_check_out).getVisibility());
        RetailersOfflineListActivity list = (RetailersOfflineListActivity) Home.open(home, "Sync retailers");
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // rowOf looks the row up by the typed name, and its result is not used here.
        ProspectTestSupport.rowOf(rows, "Ganesh Stores");
        list.findViewById(R.id.button_bottom).performClick();

        JsonObject sent = ProspectTestSupport.received("AddDealerKent", 0);
        assertEquals("Ganesh Stores", sent.get("retailerName").getAsString());
        // The image reference sent must be an uploaded path containing /uploads/, not the device's
        // file path, so the photos go up before the retailer itself.
        assertTrue(sent.get("shopImage").getAsString().contains("/uploads/"));
        ProspectTestSupport.waitFor(list::isFinishing);
        assertEquals("All retailers synced", ShadowToast.getTextOfLatestToast());
    }
}
