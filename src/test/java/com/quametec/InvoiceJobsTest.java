package com.quametec;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quametec.fragment.NewInvoiceStatusFragment;
import com.quametec.adapter.FragmentTabAdapter;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Receiving a distributor's invoice in MyInvoiceActivity: the pending tab, a row chosen, Receive. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    @Test
    public void pendingInvoiceIsReceivedAndMovesToTheApprovedTab() throws Exception {
        P08TestSupport.signIn("");
        MyInvoiceActivity invoices = Robolectric.setupActivity(MyInvoiceActivity.class);
        FragmentTabAdapter tabs = (FragmentTabAdapter) ((androidx.viewpager.widget.ViewPager) invoices.findViewById(R.id.viewPager)).getAdapter();
        NewInvoiceStatusFragment pending = (NewInvoiceStatusFragment) tabs.getFragments().get(0);
        NewInvoiceStatusFragment approved = (NewInvoiceStatusFragment) tabs.getFragments().get(1);
        P08TestSupport.idleUntil(() -> pending.getInvoiceAdapter() != null && pending.getInvoiceAdapter().getItemCount() > 0);
        RecyclerView rows = pending.getView().findViewById(R.id.rvInvoiceList);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cbInvoiceCheck)).performClick();
        pending.getView().findViewById(R.id.btn_receive).performClick();
        P08TestSupport.idleUntil(() -> !P08TestSupport.backend.received("updateRetailInvoiceStatus").isEmpty());
        JsonObject sent = P08TestSupport.backend.received("updateRetailInvoiceStatus").get(0);
        assertEquals("1", sent.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("DI-1001", sent.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("invoiceNumber").getAsString());
        // the lists reload: the seed's one approved invoice, and now this one
        P08TestSupport.idleUntil(() -> pending.getInvoiceAdapter().getItemCount() == 1);
        assertEquals(2, approved.getInvoiceAdapter().getItemCount());
    }
}
