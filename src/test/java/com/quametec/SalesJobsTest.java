package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.model.ProductLNew;
import com.solvelix.rise.R;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The sales jobs: the landing page and a retail sale with its serial numbers handed on for submission. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Test
    public void landingPageOpensSalesEntryAndTheSalesList() throws Exception {
        P08TestSupport.signIn(",\"isEnterSales\":true,\"isViewSales\":true");
        AddViewSalesActivity landing = Robolectric.setupActivity(AddViewSalesActivity.class);
        landing.findViewById(R.id.btnViewSales).performClick();
        assertEquals(NewViewKentSalesActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retailSaleWithItsSerialIsHandedToSubmissionAndABlankSerialIsRefused() throws Exception {
        P08TestSupport.signIn("");
        RetailSalesActivity sale = Robolectric.setupActivity(RetailSalesActivity.class);
        ((EditText) sale.findViewById(R.id.etInvoiceNumber)).setText("RS-501");
        ((EditText) sale.findViewById(R.id.etInvoiceDate)).setText("05/12/2026");
        ((EditText) sale.findViewById(R.id.etCustomerName)).setText("Rahul Patil");
        sale.findViewById(R.id.btnAddProduct).performClick();
        ProductLNew product = UserPreference.getInstance(sale).getDropDownServiceData().getProductLNewList().get(0);
        sale.onProductChosen(0, product);
        RecyclerView products = sale.findViewById(R.id.rvProducts);
        products.measure(0, 0);
        products.layout(0, 0, 480, 1600);
        ((EditText) products.getChildAt(0).findViewById(R.id.etQty)).setText("1");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sale.findViewById(R.id.btnSubmit).performClick();
        assertEquals(sale.getString(R.string.error_serial_no), ShadowToast.getTextOfLatestToast());

        RecyclerView serials = products.getChildAt(0).findViewById(R.id.rvSerial);
        serials.measure(0, 0);
        serials.layout(0, 0, 480, 400);
        ((EditText) serials.getChildAt(0).findViewById(R.id.et_serial_num_bisn)).setText("SN-7001");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sale.findViewById(R.id.btnSubmit).performClick();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(NewSubmitSalesActivity.class.getName(), next.getComponent().getClassName());
        NewSubmitSalesActivity submit = Robolectric.buildActivity(NewSubmitSalesActivity.class, next).setup().get();
        assertEquals("RS-501", ((EditText) submit.findViewById(R.id.invoiceNumber)).getText().toString());
        submit.findViewById(R.id.submit).performClick();
        assertEquals(submit.getString(R.string.error_invoice_image), ShadowToast.getTextOfLatestToast());
        assertTrue(P08TestSupport.backend.received("retailerSalePunch").isEmpty());
    }
}
