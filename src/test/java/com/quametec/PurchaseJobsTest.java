/*
 * Tests the demo user's purchases from home. enterForm opens the entry form once the linked
 * distributors have loaded and picks the first. The first test fills an invoice and one product
 * row, is refused for an amount outside the range and again for a missing photo, and ends with a
 * stored purchase and its uploaded image. A second test enters an amount that is no number. Two
 * more read the month-filtered purchase list with its details screen, and the plain purchase list.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** The demo user's purchases from home: entering one within its price range with the invoice photo, and the lists. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * The invoice number, date and amount are typed, then one product row with quantity 2 is added
     * before submitting.
     */
    @Test
    public void aPurchaseWithinItsPriceRangeIsSubmittedWithItsInvoicePhoto() throws Exception {
        NewEnterPurchaseActivity enter = enterForm();
        ((EditText) enter.findViewById(R.id.etImageNo)).setText("INV-77");
        ((EditText) enter.findViewById(R.id.etImageDate)).setText("05/12/2026");
        ((EditText) enter.findViewById(R.id.etImageAmount)).setText("28000");
        // Add Item makes the product row that is filled below.
        enter.findViewById(R.id.addItem).performClick();
        View row = SalesTestSupport.laidOut(enter.findViewById(R.id.recyclerView)).getChildAt(0);
        SalesTestSupport.pickProduct(row, R.id.productAutoComplete, 0);
        // The first row is fetched again after the product is picked, not reused from before the
        // pick.
        row = SalesTestSupport.laidOut(enter.findViewById(R.id.recyclerView)).getChildAt(0);
        ((EditText) row.findViewById(R.id.quantityInput)).setText("2");
        // The system clock is moved two seconds ahead before each submit click in these tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // With 28000 typed, the amount is below the MOP of 29000, so the range toast is expected
        // and no screen opens.
        enter.findViewById(R.id.submitPurchase).performClick();
        // 2 x Grand Plus RO: the amount must lie between MOP 29000 and MRP 32000
        assertEquals(enter.getString(R.string.mop_invoice_amount_label), ShadowToast.getTextOfLatestToast());
        ((EditText) enter.findViewById(R.id.etImageAmount)).setText("30000");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // 30000 lies between 29000 and 32000, so the entry is accepted and the submit screen is
        // started.
        enter.findViewById(R.id.submitPurchase).performClick();
        // The submit screen shows the distributor picked in enterForm as code, then name.
        SubmitPurchaseActivity submit = Robolectric.buildActivity(SubmitPurchaseActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        assertEquals("D2001-Shree Distributors", ((TextView) submit.findViewById(R.id.distributorInput)).getText().toString());
        submit.findViewById(R.id.submitButton).performClick();
        // Submitting without an invoice image is refused with its error toast.
        assertEquals(submit.getString(R.string.error_invoice_image), ShadowToast.getTextOfLatestToast());

        // takePhoto supplies the invoice photo through the upload button's camera flow.
        SalesTestSupport.takePhoto(submit, R.id.uploadInvoiceButton);
        SalesTestSupport.idleUntil(() -> submit.findViewById(R.id.invoiceImageView).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        submit.findViewById(R.id.submitButton).performClick();
        SalesTestSupport.idleUntil(submit::isFinishing);
        // Index 1 is this purchase, because the seed already holds one at index 0.
        JsonObject stored = SalesTestSupport.backend.records("purchases").get(1);
        assertEquals("INV-77", stored.get("invoiceNumber").getAsString());
        // The day/month/year typed into the form is stored as year-month-day.
        assertEquals("2026-12-05", stored.get("invoiceDate").getAsString());
        // The first product in the store has code 201, and the quantity typed was 2.
        assertEquals("201", stored.getAsJsonArray("products").get(0).getAsJsonObject().get("productCode").getAsString());
        assertEquals("2", stored.getAsJsonArray("products").get(0).getAsJsonObject().get("quantity").getAsString());
        // The stored image URL is the one returned by the stub's first upload.
        assertTrue(stored.get("invoiceImage").getAsString().endsWith("/uploads/1.jpg"));
        assertEquals("Purchase saved successfully", ShadowToast.getTextOfLatestToast());
    }

    /** An amount that is no number (a lone decimal point) is refused with a message; the screen stays. */
    @Test
    public void anAmountThatIsNoNumberIsRefused() throws Exception {
        // Everything but the amount is valid here, so only the lone "." can cause the refusal.
        NewEnterPurchaseActivity enter = enterForm();
        ((EditText) enter.findViewById(R.id.etImageNo)).setText("INV-78");
        ((EditText) enter.findViewById(R.id.etImageDate)).setText("05/12/2026");
        ((EditText) enter.findViewById(R.id.etImageAmount)).setText(".");
        enter.findViewById(R.id.addItem).performClick();
        SalesTestSupport.pickProduct(SalesTestSupport.laidOut(enter.findViewById(R.id.recyclerView)).getChildAt(0), R.id.productAutoComplete, 0);
        ((EditText) SalesTestSupport.laidOut(enter.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.quantityInput)).setText("2");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        enter.findViewById(R.id.submitPurchase).performClick();
        assertEquals(enter.getString(R.string.error_amount), ShadowToast.getTextOfLatestToast());
        // No started activity shows that the screen stayed.
        assertEquals(null, shadowOf(enter).getNextStartedActivity());
    }

    /**
     * The list asks the backend once on opening and once more after a month is picked. The test
     * waits for each request in turn, then opens the first row's details.
     */
    @Test
    public void theMonthsPurchasesAreListedAndOneOpensWithItsDetails() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        Activity landing = SalesTestSupport.open(home, home.getString(R.string.retailer_purchase_add_view));
        NewViewKentPurchaseActivity list = SalesTestSupport.open(landing, landing.getString(R.string.view_purchase));
        SalesTestSupport.idleUntil(() -> !SalesTestSupport.backend.received("viewRetailersPurchase").isEmpty());
        // the seeded purchase is of the first of this month
        LocalDate bought = LocalDate.now().withDayOfMonth(1);
        // The month and year of the seeded purchase are picked, so the filtered list contains it.
        SalesTestSupport.pickMonth(list, bought.getMonthValue(), bought.getYear());
        SalesTestSupport.idleUntil(() -> SalesTestSupport.backend.received("viewRetailersPurchase").size() == 2);
        View row = SalesTestSupport.laidOut(list.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("PI-4101", ((TextView) row.findViewById(R.id.tv_invoiceno)).getText().toString());
        assertEquals(bought.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) row.findViewById(R.id.invoicedate)).getText().toString());
        // The price is shown after a rupee sign and a space.
        assertEquals("₹ 29000", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        List<JsonObject> asked = SalesTestSupport.backend.received("viewRetailersPurchase");
        // The second request carries the picked month as an unpadded number, so a third month
        // would be sent as "3".
        assertEquals(String.valueOf(bought.getMonthValue()), BackendStub.field(asked.get(1), "month"));

        // This button in the row opens PurchaseDetailsActivity, which is built from the intent the
        // list records.
        row.findViewById(R.id.lt_prevdatepickerbtn).performClick();
        PurchaseDetailsActivity details = Robolectric.buildActivity(PurchaseDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("PI-4101", ((TextView) details.findViewById(R.id.text_6)).getText().toString());
        assertEquals(bought.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) details.findViewById(R.id.text_17)).getText().toString());
    }

    /**
     * This list opens straight from home and shows all the user's purchases, with no month filter.
     */
    @Test
    public void thePurchaseListShowsEveryPurchaseOfTheUser() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        NewViewPurchaseActivity list = SalesTestSupport.open(home, home.getString(R.string.purchase_list));
        RecyclerView rows = SalesTestSupport.laidOut(list.findViewById(R.id.recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("PI-4101", ((TextView) rows.getChildAt(0).findViewById(R.id.etInvoiceNumber)).getText().toString());
        // The request is made for demo's user id, E1001.
        assertEquals("E1001", BackendStub.field(SalesTestSupport.backend.received("viewRetailersPurchase").get(0), "userId"));
    }

    /** Opens Enter Your Purchase as demo once its linked distributors are in, and picks the first. */
    private static NewEnterPurchaseActivity enterForm() throws Exception {
        // Goes from home to the retailer entry hub and then to Enter Your Purchase, all as demo.
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = SalesTestSupport.open(home, home.getString(R.string.retailer_entry));
        NewEnterPurchaseActivity enter = SalesTestSupport.open(hub, hub.getString(R.string.enter_your_purchase));
        // The spinner has choices only once the linked distributors have been fetched.
        SalesTestSupport.idleUntil(() -> !SalesTestSupport.backend.received("getRetailersLinkedDistributors").isEmpty());
        // settle lets the loaded distributors reach the spinner before it is clicked.
        SalesTestSupport.settle();
        enter.findViewById(R.id.linked_distributor_spinner).performClick();
        // Clicking the spinner shows its choices in a popup window, whose list is looked up by id.
        ListView choices = shadowOf(enter.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        // The first choice is clicked with a view taken from the adapter, which selects the first
        // linked distributor.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        return enter;
    }
}
