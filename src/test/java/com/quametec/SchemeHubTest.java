package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The retailer scheme hub from home: its entry mode offers what the user may enter, its report mode what the user may view. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHubTest {

    @Test
    public void entryModeOffersPurchaseAndSaleEntryAndAPurchaseTakesALinkedDistributor() throws Exception {
        HomeActivity home = P08TestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = P08TestSupport.open(home, home.getString(R.string.retailer_entry));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnEnterSales).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btnViewPurchase).getVisibility());
        EnterPurchase purchase = P08TestSupport.open(hub, hub.getString(R.string.enter_your_purchase));
        EditText distributor = purchase.findViewById(R.id.linked_distributor_spinner);
        P08TestSupport.idleUntil(() -> !P08TestSupport.backend.received("getRetailersLinkedDistributors").isEmpty());
        P08TestSupport.settle();
        distributor.performClick();
        ListView choices = shadowOf(purchase.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("D2002 - Metro Traders", distributor.getText().toString());
    }

    @Test
    public void reportModeListsTheUsersPurchases() throws Exception {
        HomeActivity home = P08TestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = P08TestSupport.open(home, home.getString(R.string.retailer_report));
        assertEquals(View.GONE, hub.findViewById(R.id.btnEnterPurchase).getVisibility());
        ViewPurchaseActivity purchases = P08TestSupport.open(hub, "View Purchase");
        RecyclerView rows = P08TestSupport.laidOut(purchases.findViewById(R.id.rv_items));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("PI-4101", ((TextView) rows.getChildAt(0).findViewById(R.id.etInv_n9_u45)).getText().toString());
    }
}
