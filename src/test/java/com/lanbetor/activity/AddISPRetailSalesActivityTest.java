package com.lanbetor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanbetor.models.RetailerSalesModel;
import com.model.DropDownService_data;
import com.solvelix.rise.R;
import com.utils.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AddISPRetailSalesActivityTest {

    private static DropDownService_data masters;

    /** UserPreference outlives a test: later tests get back the masters this one replaced. */
    @After
    public void restoreMasters() {
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(masters, null);
    }

    @Test
    public void recordsASaleWithItsSerialAndRefusesAMissingSerialOrInvoiceDate() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        AddISPRetailSalesActivity screen = openForm();
        RecyclerView rows = addProduct(screen, 0);

        save(screen);
        assertEquals(screen.getString(R.string.error_serial_no_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) row(rows, 0).findViewById(R.id.edit_input_serial)).setText("SN1234567");
        ((EditText) screen.findViewById(R.id.input_invoice_no)).setText("INV-9");
        save(screen);
        assertEquals(screen.getString(R.string.error_invoice_blank), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.input_invoice_no)).setText("");

        save(screen);
        P07TestSupport.await(screen::isFinishing);
        assertEquals("SN1234567", backend.received("ISPSerialValidate").get(0).getAsJsonArray("productValidateList")
                .get(0).getAsJsonObject().get("productSerialNumber").getAsString());
        assertEquals(205, shadowOf(screen).getResultCode());
        RetailerSalesModel sale = shadowOf(screen).getResultIntent().getParcelableExtra("isp_sales");
        assertEquals("Ravi", sale.getCustomerName());
        assertEquals("P1", sale.getProductSalesList().get(0).getProductCode());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void refusesASerialEnteredTwiceOrAlreadySold() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        backend.add("ispSales", JsonParser.parseString("{\"productSalesList\":[{\"productSerialNumber\":\"SN5550001\"}]}").getAsJsonObject());
        AddISPRetailSalesActivity screen = openForm();
        RecyclerView rows = addProduct(screen, 0);
        ((EditText) row(rows, 0).findViewById(R.id.edit_input_serial)).setText("SN5550001");
        addProduct(screen, 1);
        ((EditText) row(rows, 1).findViewById(R.id.edit_input_serial)).setText("sn5550001");
        save(screen);
        assertEquals(screen.getString(R.string.error_duplicate_serial_found) + "SN5550001", ShadowToast.getTextOfLatestToast());

        row(rows, 1).findViewById(R.id.btn_delete_item).performClick();
        int sent = backend.received("ISPSerialValidate").size();
        save(screen);
        P07TestSupport.await(() -> backend.received("ISPSerialValidate").size() > sent
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("SN5550001 : Already sold\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    private static AddISPRetailSalesActivity openForm() {
        masters = UserPreference.getInstance(RuntimeEnvironment.getApplication()).getDropDownServiceData();
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(new Gson().fromJson(
                "{\"products\":[],\"productLNewList\":[{\"ProductCode\":\"P1\",\"ProductName\":\"RO Purifier\",\"price\":\"15000\",\"Seri\":\"1\"}]}",
                DropDownService_data.class), null);
        AddISPRetailSalesActivity screen = Robolectric.buildActivity(AddISPRetailSalesActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_name)).setText("Ravi");
        ((EditText) screen.findViewById(R.id.input_mobile)).setText("9876543210");
        return screen;
    }

    /** Adds a product row and picks the product from its suggestions. */
    private static RecyclerView addProduct(AddISPRetailSalesActivity screen, int index) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.fabAddProduct).performClick();
        RecyclerView rows = screen.findViewById(R.id.rv_retailer_sales);
        AutoCompleteTextView product = row(rows, index).findViewById(R.id.autoCompleteTextView);
        product.getAdapter().getView(0, null, rows).performClick();
        row(rows, index);
        return rows;
    }

    // the screen's toasts and ButterKnife's taps each let the next one through only after a pause
    private static void save(AddISPRetailSalesActivity screen) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen.findViewById(R.id.tvSave).performClick();
    }

    private static View row(RecyclerView rows, int index) {
        ShadowLooper.idleMainLooper();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4800);
        return rows.getChildAt(index);
    }
}
