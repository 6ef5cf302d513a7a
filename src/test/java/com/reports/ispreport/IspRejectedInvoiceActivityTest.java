package com.reports.ispreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class IspRejectedInvoiceActivityTest {

    @Test
    public void fixesARejectedInvoiceAndItLeavesTheList() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        backend.add("ispRejected", JsonParser.parseString("{\"invoiceUpdationID\":\"R1\",\"invoiceNumber\":\"INV-7\",\"customerName\":\"Ravi\",\"productList\":[]}").getAsJsonObject());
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
    }
}
