/*
 * Checks that the one scheme hub screen shows different buttons depending on the home entry that
 * opened it. Opened with the retailer entry label it shows the purchase and sales entry buttons
 * and hides View Purchase; opened with the report label it hides the entry buttons and its View
 * Purchase leads to the user's purchase list.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The retailer scheme hub from home: its entry mode offers what the user may enter (PurchaseJobsTest and SalesJobsTest enter from it), its report mode what the user may view. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHubTest {

    @Test
    public void entryModeOffersPurchaseAndSaleEntry() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = SalesTestSupport.open(home, home.getString(R.string.retailer_entry));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnEnterPurchase).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnEnterSales).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btnViewPurchase).getVisibility());
    }

    @Test
    public void reportModeListsTheUsersPurchases() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = SalesTestSupport.open(home, home.getString(R.string.retailer_report));
        assertEquals(View.GONE, hub.findViewById(R.id.btnEnterPurchase).getVisibility());
        // The View Purchase button is found by the text it shows, whereas the home entries are
        // found by their string resources.
        ViewPurchaseActivity purchases = SalesTestSupport.open(hub, "View Purchase");
        RecyclerView rows = SalesTestSupport.laidOut(purchases.findViewById(R.id.rv_items));
        // The list holds exactly one purchase, the seeded invoice PI-4101.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("PI-4101", ((TextView) rows.getChildAt(0).findViewById(R.id.etInv_n9_u45)).getText().toString());
    }
}
