package com.reports.ispreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.model.DropDownService_data;
import com.solvelix.rise.R;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class IspRejectedInvoiceActivityTest {

    @Test
    public void fixesARejectedInvoiceAndItLeavesTheList() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        backend.add("ispRejected", JsonParser.parseString("{\"invoiceUpdationID\":\"R1\",\"invoiceNumber\":\"INV-7\",\"customerName\":\"Ravi\",\"productList\":[]}").getAsJsonObject());
        // the product masters the app keeps from its last DropDownService sync
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(new Gson().fromJson("{\"productLNewList\":[]}", DropDownService_data.class), null);
        IspRejectedInvoiceActivity activity = Robolectric.buildActivity(IspRejectedInvoiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvRejectedInvoices);
        P07TestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.cardItem).performClick();

        Intent edit = shadowOf(activity).getNextStartedActivity();
        IspUpdateRejectedInvoiceActivity update = Robolectric.buildActivity(IspUpdateRejectedInvoiceActivity.class, edit).setup().get();
        update.findViewById(R.id.btn_update_invoice).performClick();
        P07TestSupport.await(update::isFinishing);
        assertEquals("INV-7", backend.received("updateISPRejectedInvoice").get(0).getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("invoiceNumber").getAsString());
        assertEquals(404, shadowOf(update).getResultCode());
        assertEquals(0, backend.records("ispRejected").size());
        // RequestHelper lets the next request through 500 ms after this one
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
