/*
 * Tests invoice handling from home. Each test signs in, opens an invoice screen and takes the
 * status fragments from its view pager by tab index. A retailer opens a distributor invoice's
 * details, then checks it and receives it; the test checks the sent status and that the reloaded
 * lists move it to the approved tab. An ASM opens an ISP invoice and rejects it with a remark; the
 * test checks the sent status and that it moves to the rejected tab.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.quametec.adapter.FragmentTabAdapter;
import com.quametec.fragment.NewInvoiceStatusFragment;
import com.selmebex.NewInvoiceStatusFragment2;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

/** Invoices from home: a retailer receives a distributor's invoice (My Invoices); an ASM rejects an ISP invoice (View Invoice). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    /**
     * Uses demo, whose My Invoices tab 0 lists pending invoices and tab 1 approved ones.
     */
    @Test
    public void pendingInvoiceIsReceivedAndMovesToTheApprovedTab() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        Activity invoices = SalesTestSupport.open(home, home.getString(R.string.my_invoice));
        FragmentTabAdapter tabs = (FragmentTabAdapter) ((ViewPager) invoices.findViewById(R.id.viewPager)).getAdapter();
        NewInvoiceStatusFragment pending = (NewInvoiceStatusFragment) tabs.getFragments().get(0);
        NewInvoiceStatusFragment approved = (NewInvoiceStatusFragment) tabs.getFragments().get(1);
        // The adapter is null until the first load and stays empty until invoices arrive, so both
        // are polled.
        SalesTestSupport.idleUntil(() -> pending.getInvoiceAdapter() != null && pending.getInvoiceAdapter().getItemCount() > 0);
        RecyclerView rows = SalesTestSupport.laidOut(pending.getView().findViewById(R.id.rvInvoiceList));
        // its details show no attachment or update, which nothing there serves
        rows.getChildAt(0).findViewById(R.id.rl_main).performClick();
        // The row click starts the shared FragmentBaseActivity for the invoice's details, which is
        // built from the recorded intent.
        FragmentBaseActivity detail = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(invoices).getNextStartedActivity()).setup().get();
        assertEquals("Invoice No.: DI-1001", ((TextView) detail.findViewById(R.id.tvInvoiceNo)).getText().toString());
        View shown = detail.findViewById(R.id.ll_data);
        // Home.find looks up a view by its text. The check fails if either the attachment entry or
        // the update entry is present.
        assertEquals(false, Home.find(shown, detail.getString(R.string.invoice_attachment)) != null || Home.find(shown, detail.getString(R.string.update_invoice)) != null);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cbInvoiceCheck)).performClick();
        // Receive sends the checked invoices in one updateRetailInvoiceStatus request.
        pending.getView().findViewById(R.id.btn_receive).performClick();
        SalesTestSupport.idleUntil(() -> !SalesTestSupport.backend.received("updateRetailInvoiceStatus").isEmpty());
        JsonObject sent = SalesTestSupport.backend.received("updateRetailInvoiceStatus").get(0);
        // A received invoice is sent with status "1", alongside its invoice number.
        assertEquals("1", sent.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("DI-1001", sent.getAsJsonArray("invoiceList").get(0).getAsJsonObject().get("invoiceNumber").getAsString());
        // the lists reload: the seed's one approved invoice, and now this one
        SalesTestSupport.idleUntil(() -> pending.getInvoiceAdapter().getItemCount() == 1 && approved.getInvoiceAdapter().getItemCount() == 2);
        assertEquals(2, approved.getInvoiceAdapter().getItemCount());
    }

    @Test
    public void anIspInvoiceIsRejectedWithRemarksAndMovesToTheRejectedTab() throws Exception {
        // Uses asm, whose View Invoice tabs are 0 pending and 2 rejected.
        HomeActivity home = SalesTestSupport.signIn("asm", "asm@123");
        Activity invoices = SalesTestSupport.open(home, home.getString(R.string.view_invoice));
        FragmentTabAdapter tabs = (FragmentTabAdapter) ((ViewPager) invoices.findViewById(R.id.viewPager)).getAdapter();
        NewInvoiceStatusFragment2 pending = (NewInvoiceStatusFragment2) tabs.getFragments().get(0);
        NewInvoiceStatusFragment2 rejected = (NewInvoiceStatusFragment2) tabs.getFragments().get(2);
        RecyclerView rows = SalesTestSupport.laidOut(pending.getView().findViewById(R.id.rvInvoiceList));
        // The seeded ISP invoice is dated the first of the current month, shown as "Invoice Date:
        // " followed by day/month/year with two-digit day and month.
        String date = "Invoice Date: " + java.time.LocalDate.now().withDayOfMonth(1).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals(date, ((TextView) rows.getChildAt(0).findViewById(R.id.tvInvoiceDate)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.cvInvoice).performClick();
        // The intent is kept so that the detail's result can later be delivered against it.
        Intent opened = shadowOf(invoices).getNextStartedActivity();
        FragmentBaseActivity detail = Robolectric.buildActivity(FragmentBaseActivity.class, opened).setup().get();
        // The detail's buttons appear only after it loads, so the reject button is polled for.
        SalesTestSupport.idleUntil(() -> detail.findViewById(R.id.btn_reject) != null);
        assertEquals(date, ((TextView) detail.findViewById(R.id.tvInvoiceDate)).getText().toString());
        ((EditText) detail.findViewById(R.id.etInvoiceRemarks)).setText("Serial does not match the invoice");
        // The remark is typed before rejecting because it is sent with the rejection.
        detail.findViewById(R.id.btn_reject).performClick();
        SalesTestSupport.idleUntil(detail::isFinishing);
        JsonObject sent = SalesTestSupport.backend.received("updateInvoiceStatusByASM").get(0);
        // A rejection is sent to updateInvoiceStatusByASM with updateStatus "0".
        assertEquals("0", BackendStub.field(sent, "updateStatus"));
        // the detail's result reaches the list, which reloads
        shadowOf(invoices).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        SalesTestSupport.idleUntil(() -> rejected.getInvoiceAdapter().getItemCount() == 1);
        assertEquals(0, pending.getInvoiceAdapter().getItemCount());
        // The stored ISP invoice ends with status "2" after the rejection.
        assertEquals("2", SalesTestSupport.backend.records("ispInvoices").get(0).get("status").getAsString());
    }
}
