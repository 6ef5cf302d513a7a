/*
 * Exercises the checks the ISP retail sale form makes before a save goes back to the visit. sale()
 * signs in as the promoter, checks in at a seeded ISP store, opens the form and fills the customer
 * and one product row. save() and addProduct() each idle the main looper for two seconds first,
 * because of the tap pauses noted below. The first test walks through the refusals in order,
 * reading each from the latest toast or dialog: blank serial, invoice, duplicate serial, then a
 * serial already sold. The second test clears the mobile number and shows that the save stops
 * before any serial check.
 */
package com.lanbetor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** The ISP retail sale form, opened from an ISP store's check-out: what it refuses before the sale goes back to the visit. */
@RunWith(RobolectricTestRunner.class)
public class AddISPRetailSalesActivityTest {

    @Test
    public void refusesAMissingSerialAnInvoiceWithoutDateASerialTwiceAndOneAlreadySold() throws Exception {
        // Counting ISPSerialValidate requests on the BackendStub shows whether a save got past the
        // form's own checks.
        BackendStub backend = Steps.backend();
        Activity sale = sale();

        // The first row's serial is still empty, so this save must stop at the serial check.
        save(sale);
        assertEquals(sale.getString(R.string.error_serial_no_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) row(sale, 0).findViewById(R.id.edit_input_serial)).setText("SN5550001");
        ((EditText) sale.findViewById(R.id.input_invoice_no)).setText("INV-9");
        // With the serial now filled, the invoice number alone trips error_invoice_blank. Clearing
        // the field afterwards keeps this check out of the later steps.
        save(sale);
        assertEquals(sale.getString(R.string.error_invoice_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) sale.findViewById(R.id.input_invoice_no)).setText("");

        addProduct(sale, 1);
        ((EditText) row(sale, 1).findViewById(R.id.edit_input_serial)).setText("sn5550001");
        // The second serial differs from the first only in case, and the message names the
        // upper-case form, so the form treats the two as one serial.
        save(sale);
        assertEquals(sale.getString(R.string.error_duplicate_serial_found) + "SN5550001", ShadowToast.getTextOfLatestToast());
        // No validation request has gone out yet, so duplicates are caught on the device before
        // the backend is asked.
        assertEquals(0, backend.received("ISPSerialValidate").size());

        // the seeded sale of this store already holds the serial
        row(sale, 1).findViewById(R.id.btn_delete_item).performClick();
        save(sale);
        // The already-sold answer comes from the backend. The test therefore waits for both the
        // request and a dialog that has a message view.
        Steps.await(() -> backend.received("ISPSerialValidate").size() > 0 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("SN5550001 : Already sold\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The form stays open after the refusal, so the serial can be changed.
        assertFalse(sale.isFinishing());
    }

    /** A mobile number typed and then cleared is asked for again: the sale does not go on with the removed number. */
    @Test
    public void aClearedMobileNumberIsAskedForAgain() throws Exception {
        BackendStub backend = Steps.backend();
        Activity sale = sale();
        ((EditText) row(sale, 0).findViewById(R.id.edit_input_serial)).setText("SN5550099");
        ((EditText) sale.findViewById(R.id.input_mobile)).setText("");

        save(sale);
        // a sale that went on would have its serial checked by now
        for (int i = 0; i < 40 && backend.received("ISPSerialValidate").isEmpty(); i++) {
            // There are at most 40 rounds of 50 ms idle plus a 25 ms sleep, about two seconds of
            // clock. That gives a save that did go on time to send its validation request.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals(0, backend.received("ISPSerialValidate").size());
        assertFalse(sale.isFinishing());
    }

    /** The promoter's sale form at Kumar Electronics, checked in, with Ravi's name and mobile and a first product. */
    private static Activity sale() throws Exception {
        // The Steps calls must run in this order: sign in, Visit, the store, check-in. The sale
        // form then opens from the store screen by its label.
        Activity store = Steps.checkIn(Steps.retailer(Steps.visits(Home.signIn("promoter", "promoter@123")), "Kumar Electronics"));
        Activity sale = Home.open(store, store.getString(R.string.label_add_isp_retail_sales));
        ((EditText) sale.findViewById(R.id.input_name)).setText("Ravi");
        ((EditText) sale.findViewById(R.id.input_mobile)).setText("9876543210");
        addProduct(sale, 0);
        return sale;
    }

    /** Adds a product row and picks the first product of the masters from its suggestions. */
    private static void addProduct(Activity sale, int index) throws InterruptedException {
        // The two-second idle lets pending main-looper work, including a recent tap's pause,
        // finish before the add button is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sale.findViewById(R.id.fabAddProduct).performClick();
        AutoCompleteTextView product = row(sale, index).findViewById(R.id.autoCompleteTextView);
        // Building the adapter's first item view and clicking it selects the first product without
        // opening the dropdown.
        product.getAdapter().getView(0, null, (ViewGroup) product.getParent()).performClick();
    }

    // the screen's toasts and ButterKnife's taps each let the next one through only after a pause
    private static void save(Activity sale) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sale.findViewById(R.id.tvSave).performClick();
    }

    /**
     * index is zero-based: 0 is the row sale() adds and 1 the row the duplicate step adds.
     */
    private static View row(Activity sale, int index) throws InterruptedException {
        return Steps.row(sale, R.id.rv_retailer_sales, index);
    }
}
