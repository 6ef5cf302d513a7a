/*
 * Exercises the demo user's sales screens under Robolectric; each test signs in and walks from
 * home through menu labels. A screen started by a tap is built from the next started intent, and
 * photo screens are fed through SalesTestSupport.takePhoto. Results are read from what
 * SalesTestSupport.backend recorded: requests by name, or stored records by collection. The
 * private helpers open the retail sale form with its first product, and fill one product row's
 * quantity and serial. Nested serial lists only get row views after an explicit measure and
 * layout.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The demo user's sales from home: a sale and a retail sale with their invoice photos, the month's sales and the sales list. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Test
    public void aSaleIsSubmittedWithItsInvoicePhoto() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        QuameTecActivity hub = SalesTestSupport.open(home, home.getString(R.string.retailer_entry));
        NewEnterSalesActivity enter = SalesTestSupport.open(hub, hub.getString(R.string.enter_your_sales));
        ((EditText) enter.findViewById(R.id.etInvoiceNumber)).setText("SI-77");
        ((EditText) enter.findViewById(R.id.etInvoiceDate)).setText("05/12/2026");
        ((EditText) enter.findViewById(R.id.etCustomerName)).setText("Rahul Patil");
        ((EditText) enter.findViewById(R.id.etCustomerMobile)).setText("9822012345");
        enter.findViewById(R.id.btnAddProduct).performClick();
        // After Add Product the serial list has one row, and pickProduct chooses entry 1 of that
        // row's productAutoComplete.
        View row = SalesTestSupport.laidOut(enter.findViewById(R.id.rvSerials)).getChildAt(0);
        SalesTestSupport.pickProduct(row, R.id.productAutoComplete, 1);
        // The row is fetched again after the pick, so the quantity goes into the view that the
        // list holds now.
        row = SalesTestSupport.laidOut(enter.findViewById(R.id.rvSerials)).getChildAt(0);
        ((EditText) row.findViewById(R.id.quantityInput)).setText("1");
        // The clock is moved on two seconds before each submit tap in these tests, which keeps
        // each tap well apart in time from the taps before it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        enter.findViewById(R.id.btnSubmit).performClick();
        // Submit hands the sale to a second screen; built from the captured intent, it must show
        // the customer name typed on the first screen.
        SubmitSalesActivity submit = Robolectric.buildActivity(SubmitSalesActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
        assertEquals("Rahul Patil", ((EditText) submit.findViewById(R.id.customerName)).getText().toString());

        SalesTestSupport.takePhoto(submit, R.id.uploadInvoice);
        SalesTestSupport.idleUntil(() -> submit.findViewById(R.id.invoiceImage).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        submit.findViewById(R.id.submit).performClick();
        SalesTestSupport.idleUntil(submit::isFinishing);
        // Index 1 is read because the sales store already holds one seeded sale; the refusal test
        // below finds exactly one record before anything is saved.
        JsonObject stored = SalesTestSupport.backend.records("sales").get(1);
        assertEquals("SI-77", stored.get("invoiceNumber").getAsString());
        // The date typed as dd/MM/yyyy is stored as yyyy-MM-dd: the year moves to the front and
        // day and month swap places.
        assertEquals("2026-12-05", stored.get("invoiceDate").getAsString());
        assertEquals("202", stored.getAsJsonArray("serials").get(0).getAsJsonObject().get("productCode").getAsString());
        // The invoice image is stored as the URL the upload gave back, which ends in the uploads
        // path.
        assertTrue(stored.get("invoiceImage").getAsString().endsWith("/uploads/1.jpg"));
        assertEquals("Sale saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMonthsSalesAreListedAndOneOpensWithItsCustomer() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        Activity landing = SalesTestSupport.open(home, home.getString(R.string.retailer_sales_add_view));
        NewViewKentSalesActivity list = SalesTestSupport.open(landing, landing.getString(R.string.view_sales));
        // The month is picked only after the screen has sent its first viewRetailersSales request,
        // so that first load has already gone out.
        SalesTestSupport.idleUntil(() -> !SalesTestSupport.backend.received("viewRetailersSales").isEmpty());
        // the seeded sale is of the 24th of last month; this month's list is empty
        LocalDate sold = LocalDate.now().minusMonths(1).withDayOfMonth(24);
        // withDayOfMonth(24) is valid in every month, so the sale's month and year depend on today
        // alone; they are what the month picker is given.
        SalesTestSupport.pickMonth(list, sold.getMonthValue(), sold.getYear());
        View row = SalesTestSupport.laidOut(list.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Meera Joshi", ((TextView) row.findViewById(R.id.tvCustomerName)).getText().toString());
        // The list row and the details screen both show the invoice date day first.
        assertEquals(sold.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) row.findViewById(R.id.tvInvoiceDate)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvQuantity)).getText().toString());

        row.findViewById(R.id.cardPurchaseItem).performClick();
        SalesDetailsActivity details = Robolectric.buildActivity(SalesDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("SI-5101", ((TextView) details.findViewById(R.id.invoiceNumberText)).getText().toString());
        assertEquals(sold.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) details.findViewById(R.id.createdOnText)).getText().toString());
        assertEquals("9822000001", ((TextView) details.findViewById(R.id.customerMobileText)).getText().toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.totalQuantityText)).getText().toString());
    }

    @Test
    public void aRetailSaleIsRefusedForASerialAlreadySoldAndStoredWithANewOne() throws Exception {
        RetailSalesActivity sale = retailSale("RS-501");
        ((EditText) sale.findViewById(R.id.etCustomerName)).setText("Rahul Patil");
        RecyclerView products = sale.findViewById(R.id.rvProducts);
        ((EditText) products.getChildAt(0).findViewById(R.id.etQty)).setText("1");
        RecyclerView serialRows = products.getChildAt(0).findViewById(R.id.rvSerial);
        // A nested RecyclerView creates no child views until it is measured and laid out, so the
        // serial list is given a 480 by 400 box before its first row is read.
        serialRows.measure(0, 0);
        serialRows.layout(0, 0, 480, 400);
        // The same serial field serves both attempts: after the refusal only the submit screen is
        // finished, and the form underneath keeps its rows.
        EditText serial = serialRows.getChildAt(0).findViewById(R.id.et_serial_num_bisn);
        String[] serials = {"RO-88001", "RO-99001"};
        for (String typed : serials) {
            serial.setText(typed);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            sale.findViewById(R.id.btnSubmit).performClick();
            NewSubmitSalesActivity submit = Robolectric.buildActivity(NewSubmitSalesActivity.class, shadowOf(sale).getNextStartedActivity()).setup().get();
            assertEquals("RS-501", ((EditText) submit.findViewById(R.id.invoiceNumber)).getText().toString());
            SalesTestSupport.takePhoto(submit, R.id.uploadInvoice);
            SalesTestSupport.idleUntil(() -> submit.findViewById(R.id.invoiceImage).getVisibility() == View.VISIBLE);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            // Cleared so that the wait below ends on this submit's toast, not on one left over
            // from the previous attempt.
            ShadowToast.reset();
            submit.findViewById(R.id.submit).performClick();
            SalesTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
            if (typed.equals(serials[0])) {
                // the seeded sale holds this serial already: refused, the user goes back to the form
                assertEquals("Serial number RO-88001 is already entered", ShadowToast.getTextOfLatestToast());
                // Still only the seeded record, because the refused sale was not stored.
                assertEquals(1, SalesTestSupport.backend.records("sales").size());
                submit.finish();
            } else {
                assertTrue(submit.isFinishing());
            }
        }
        // The accepted second attempt is the record after the seeded one; its product line holds
        // the first product's code and the new serial.
        JsonObject stored = SalesTestSupport.backend.records("sales").get(1);
        JsonObject line = stored.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("201", line.get("productCode").getAsString());
        assertEquals("RO-99001", line.getAsJsonArray("serials").get(0).getAsJsonObject().get("serial").getAsString());
    }

    /** A retail sale's quantity typed as two quick keystrokes (1, 2) is taken whole: twelve serial rows. */
    @Test
    public void aTwoDigitQuantityTypedQuicklyGivesThatManySerialRows() throws Exception {
        RecyclerView products = retailSale("RS-502").findViewById(R.id.rvProducts);
        EditText quantity = products.getChildAt(0).findViewById(R.id.etQty);
        // Each append fires the field's watchers with the text so far, first 1 and then 12; the
        // serial list must follow the final text and have twelve rows.
        quantity.getText().append("1");
        quantity.getText().append("2");
        assertEquals(12, ((RecyclerView) products.getChildAt(0).findViewById(R.id.rvSerial)).getAdapter().getItemCount());
    }

    /** A retail sale of two products: the first row keeps its serial once the second row is added and filled, and each goes on with its own. */
    @Test
    public void aRetailSaleOfTwoProductsKeepsEachRowsSerial() throws Exception {
        RetailSalesActivity sale = retailSale("RS-503");
        RecyclerView products = sale.findViewById(R.id.rvProducts);
        serialOf(products, 0, "RO-77001");
        sale.findViewById(R.id.btnAddProduct).performClick();
        // Row 1 gets the second product in the stored dropdown data, just as retailSale gives row
        // 0 the first.
        sale.onProductChosen(1, com.utils.UserPreference.getInstance(sale).getDropDownServiceData().getProductLNewList().get(1));
        // Laid out again so the new row's view exists at position 1.
        SalesTestSupport.laidOut(products);
        serialOf(products, 1, "UV-77002");
        // The first row's serial list is laid out afresh to check that its serial survived the
        // second row being added and filled.
        RecyclerView first = SalesTestSupport.laidOut(products).getChildAt(0).findViewById(R.id.rvSerial);
        first.measure(0, 0);
        first.layout(0, 0, 480, 400);
        assertEquals(1, first.getChildCount());
        assertEquals("RO-77001", ((EditText) first.getChildAt(0).findViewById(R.id.et_serial_num_bisn)).getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sale.findViewById(R.id.btnSubmit).performClick();
        // The request passed to the next screen is read from the started intent's sales extra; its
        // products keep row order, each with its own serial.
        com.quametec.request.RetailSalesRequest sent = shadowOf(sale).getNextStartedActivity().getParcelableExtra("sales");
        assertEquals("RO-77001", sent.getProducts().get(0).getSerials().get(0).getSerial());
        assertEquals("UV-77002", sent.getProducts().get(1).getSerials().get(0).getSerial());
    }

    @Test
    public void theSalesListShowsEverySaleOfTheUser() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        NewViewSalesActivity list = SalesTestSupport.open(home, home.getString(R.string.sales_list));
        // Row 0 is the seeded sale.
        RecyclerView rows = SalesTestSupport.laidOut(list.findViewById(R.id.recyclerView));
        assertEquals("SI-5101", ((TextView) rows.getChildAt(0).findViewById(R.id.invoiceNumberInput)).getText().toString());
        // the 24th of last month; the list writes its invoice date month first
        LocalDate sold = LocalDate.now().minusMonths(1).withDayOfMonth(24);
        assertEquals(sold.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), ((TextView) rows.getChildAt(0).findViewById(R.id.invoiceDateInput)).getText().toString());
        assertEquals(sold.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) rows.getChildAt(0).findViewById(R.id.createdOnInput)).getText().toString());
    }

    @Test
    public void aSecondarySaleIsSentWithItsProductLineOnlyWhenComplete() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        Activity host = SalesTestSupport.open(home, home.getString(R.string.secondary_sales));
        ((EditText) host.findViewById(R.id.etInvoiceNumber)).setText("SS-31");
        // With only an invoice number filled in, submit is refused with the product and quantity
        // error.
        host.findViewById(R.id.btnSubmit).performClick();
        assertEquals(host.getString(R.string.error_prod_name_quantity), ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.etDealerId)).setText("R3001");
        ((EditText) host.findViewById(R.id.etInvoiceDate)).setText("2026-12-05");
        ((EditText) host.findViewById(R.id.etProductCode)).setText("201");
        ((EditText) host.findViewById(R.id.etQuantity)).setText("2");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        host.findViewById(R.id.btnSubmit).performClick();
        // The screen finishing marks the accepted submit; the first secondarySales record is then
        // checked for the dealer id and the quantity typed.
        SalesTestSupport.idleUntil(host::isFinishing);
        JsonObject stored = SalesTestSupport.backend.records("secondarySales").get(0);
        assertEquals("R3001", stored.get("Dealer_Id").getAsString());
        assertEquals("2", stored.getAsJsonArray("products").get(0).getAsJsonObject().get("ProductQty").getAsString());
    }

    /** Types quantity 1 in the product row at this place and the serial into the one serial row it gives. */
    private static void serialOf(RecyclerView products, int row, String serial) {
        ((EditText) products.getChildAt(row).findViewById(R.id.etQty)).setText("1");
        // Measured and laid out in a 480 by 400 box, so the serial row that quantity 1 asks for
        // exists as a child view.
        RecyclerView serialRows = products.getChildAt(row).findViewById(R.id.rvSerial);
        serialRows.measure(0, 0);
        serialRows.layout(0, 0, 480, 400);
        ((EditText) serialRows.getChildAt(0).findViewById(R.id.et_serial_num_bisn)).setText(serial);
    }

    /** Opens the retail sale form as demo, types the invoice and adds the first product; returns the form, its product list laid out. */
    private static RetailSalesActivity retailSale(String invoice) throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        RetailSalesActivity sale = SalesTestSupport.open(home, home.getString(R.string.retail_sale));
        ((EditText) sale.findViewById(R.id.etInvoiceNumber)).setText(invoice);
        ((EditText) sale.findViewById(R.id.etInvoiceDate)).setText("05/12/2026");
        sale.findViewById(R.id.btnAddProduct).performClick();
        // the product the list's first row offers (the row's own tap handler stands in for the dropdown)
        sale.onProductChosen(0, com.utils.UserPreference.getInstance(sale).getDropDownServiceData().getProductLNewList().get(0));
        RecyclerView products = sale.findViewById(R.id.rvProducts);
        // Laid out 1600 high so that the product rows, and the serial lists inside them, have
        // views to read.
        products.measure(0, 0);
        products.layout(0, 0, 480, 1600);
        return sale;
    }
}
