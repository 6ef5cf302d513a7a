package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.model.ProductLNew;
import com.solvelix.rise.R;
import com.utils.UserPreference;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The purchase jobs: the landing page, entering and submitting a purchase, listing purchases. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    @Test
    public void landingPageShowsWhatTheEmployeeMayDoAndOpensIt() throws Exception {
        P08TestSupport.signIn(",\"isEnterPurchase\":true");
        AddViewPurchaseActivity landing = Robolectric.setupActivity(AddViewPurchaseActivity.class);
        assertEquals(View.GONE, landing.findViewById(R.id.btnViewPurchase).getVisibility());
        landing.findViewById(R.id.btnEnterPurchase).performClick();
        assertEquals(NewEnterPurchaseActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseIsEnteredWithItsLinkedDistributorAndSubmitted() throws Exception {
        P08TestSupport.signIn("");
        NewEnterPurchaseActivity enter = Robolectric.setupActivity(NewEnterPurchaseActivity.class);
        EditText distributor = enter.findViewById(R.id.linked_distributor_spinner);
        P08TestSupport.idleUntil(distributor::hasOnClickListeners);
        distributor.performClick();
        ListView choices = shadowOf(enter.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ((EditText) enter.findViewById(R.id.etImageNo)).setText("INV-77");
        ((EditText) enter.findViewById(R.id.etImageDate)).setText("05/12/2026");
        ((EditText) enter.findViewById(R.id.etImageAmount)).setText("9500");
        enter.findViewById(R.id.addItem).performClick();
        ProductLNew product = UserPreference.getInstance(enter).getDropDownServiceData().getProductLNewList().get(0);
        enter.onProductSelected(0, product);
        enter.onQuantityChanged(0, "1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        enter.findViewById(R.id.submitPurchase).performClick();
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(SubmitPurchaseActivity.class.getName(), next.getComponent().getClassName());

        SubmitPurchaseActivity submit = Robolectric.buildActivity(SubmitPurchaseActivity.class, next).setup().get();
        assertEquals("D2001-Shree Distributors", ((TextView) submit.findViewById(R.id.distributorInput)).getText().toString());
        submit.findViewById(R.id.submitButton).performClick();
        assertEquals(submit.getString(R.string.error_invoice_image), ShadowToast.getTextOfLatestToast());
        assertTrue(P08TestSupport.backend.received("retailerPurchasePunch").isEmpty());
    }

    @Test
    public void purchasesOfTheMonthAreListedAndOneOpens() throws Exception {
        P08TestSupport.signIn("");
        JsonObject stored = new JsonObject();
        stored.addProperty("invoiceNumber", "INV-12");
        stored.addProperty("invoiceDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        stored.addProperty("distributorCode", "D2001");
        stored.addProperty("status", "2");
        stored.add("products", new com.google.gson.JsonArray());
        stored.addProperty("_user", "demo");
        P08TestSupport.backend.add("purchases", stored);
        NewViewKentPurchaseActivity list = Robolectric.setupActivity(NewViewKentPurchaseActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        P08TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.lt_prevdatepickerbtn).performClick();
        assertEquals(PurchaseDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> asked = P08TestSupport.backend.received("viewRetailersPurchase");
        assertEquals("E1001", asked.get(0).get("UserId").getAsString());
    }
}
