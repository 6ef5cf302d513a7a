/*
 * Follows an ISP promoter's whole visit: check-in at an ISP store, a retail sale recorded on the
 * sale form, then a check-out that carries the sale. The form's result is handed to the store
 * screen through receiveResult, after which the store's sales list shows the sale. Three
 * BackendStub requests are checked: AddCheckInOut for the dealer, ISPSerialValidate for the serial
 * and GLDSDCheckout for the check-out with the sale inside it.
 */
package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** ISP store visits: an ISP promoter visits an ISP store from "Visit", records a retail sale and checks out with it. */
@RunWith(RobolectricTestRunner.class)
public class IspCheckInFragmentTest {

    @Test
    public void anIspStoreIsCheckedInThenOutWithARetailSale() throws Exception {
        BackendStub backend = Steps.backend();
        Activity store = Steps.checkIn(Steps.retailer(Steps.visits(Home.signIn("promoter", "promoter@123")), "Kumar Electronics"));
        // BackendStub.field reads DealerId from the first entry of the check-in request's
        // AddAttendence array.
        assertEquals("R1201", BackendStub.field(backend.received("AddCheckInOut").get(0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject(), "DealerId"));

        // the first sale: the form from the check-out's entry, a product picked with its serial
        Activity sale = Home.open(store, store.getString(R.string.label_add_isp_retail_sales));
        ((EditText) sale.findViewById(R.id.input_name)).setText("Ravi");
        ((EditText) sale.findViewById(R.id.input_mobile)).setText("9876543210");
        // Two seconds of idle let the form's pending work and tap pause pass before the add button
        // is tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sale.findViewById(R.id.fabAddProduct).performClick();
        View row = Steps.row(sale, R.id.rv_retailer_sales, 0);
        AutoCompleteTextView product = row.findViewById(R.id.autoCompleteTextView);
        product.getAdapter().getView(0, null, (ViewGroup) product.getParent()).performClick();
        ((EditText) Steps.row(sale, R.id.rv_retailer_sales, 0).findViewById(R.id.edit_input_serial)).setText("SN1234567");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sale.findViewById(R.id.tvSave).performClick();
        // The form finishes only after its save, so the ISPSerialValidate request can be read once
        // this wait ends.
        Steps.await(sale::isFinishing);
        assertEquals("SN1234567", backend.received("ISPSerialValidate").get(0).getAsJsonArray("productValidateList")
                .get(0).getAsJsonObject().get("productSerialNumber").getAsString());
        // The result code and intent that the form set are passed to the store as if returning
        // from it, and that adds the sale to the store's list.
        shadowOf(store).receiveResult(sale.getIntent(), shadowOf(sale).getResultCode(), shadowOf(sale).getResultIntent());
        assertEquals("Ravi", ((TextView) Steps.row(store, R.id.rv_retailer_sales, 0).findViewById(R.id.tv_name)).getText().toString());

        // the check-out asks for remarks, then carries the sale
        ((EditText) store.findViewById(R.id.et_no_of_customer)).setText("4");
        store.findViewById(R.id.btn_check_out).performClick();
        // With remarks still empty, the first check-out tap sends nothing.
        assertEquals(0, backend.received("GLDSDCheckout").size());
        ((EditText) store.findViewById(R.id.et_remarks)).setText("Demo at the counter");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        store.findViewById(R.id.btn_check_out).performClick();
        Steps.await(store::isFinishing);
        JsonObject sent = backend.received("GLDSDCheckout").get(0);
        assertEquals("R1201", sent.get("DealerId").getAsString());
        assertEquals("Demo at the counter", sent.get("remarks").getAsString());
        // This test reports no location itself, so the latitude comes from the Steps helpers it
        // calls.
        assertEquals("18.52", sent.get("slat").getAsString());
        // The sale travels inside the check-out request under retailerSales, with its products
        // under productSalesList.
        JsonObject sold = sent.getAsJsonArray("retailerSales").get(0).getAsJsonObject();
        assertEquals("Ravi", BackendStub.field(sold, "customerName"));
        assertEquals("SN1234567", sold.getAsJsonArray("productSalesList").get(0).getAsJsonObject().get("productSerialNumber").getAsString());
    }
}
