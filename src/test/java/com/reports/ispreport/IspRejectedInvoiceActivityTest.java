/*
 * Robolectric test of the ISP promoter's rejected-invoice flow: the reports menu opens a list that
 * starts empty, a month and year picked in the calendar menu's dialog reload it, a row opens the
 * update screen, and the fixed invoice is sent and drops out of the list. Order matters: the
 * update screen is built from the intent the list started, and its result code is handed back to
 * the list, which then fetches again. The looper is run on between steps so each step's posted
 * work has finished before the next tap.
 */
package com.reports.ispreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class IspRejectedInvoiceActivityTest {

    /** An ISP promoter opens the rejected invoices from the reports menu, picks their month and sends one back fixed. */
    @Test
    public void aPromoterFixesARejectedInvoiceOfTheChosenMonth() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("promoter", "promoter@123");
        // the ISP report button stays hidden for every user type
        assertEquals(View.GONE, home.findViewById(R.id.btn_isp_report).getVisibility());
        Activity screen = Home.open(home, "Rejected Invoices");
        TextView empty = screen.findViewById(R.id.tvEmptyMessage);
        // The first fetch returns nothing, so the empty message shows before any month is picked.
        Steps.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No rejected invoice", empty.getText().toString());

        // the seeded rejected invoice is of the 20th, thirteen months back (last year)
        LocalDate rejected = LocalDate.now().minusMonths(13).withDayOfMonth(20);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The calendar menu item opens the month and year dialog, which is then read as the latest
        // dialog.
        shadowOf(screen).clickMenuItem(R.id.calender);
        Dialog period = ShadowDialog.getLatestDialog();
        ((Spinner) period.findViewById(R.id.monthSpinner)).setSelection(rejected.getMonthValue() - 1, false);
        Spinner years = period.findViewById(R.id.yearSpinner);
        // Year positions depend on the spinner's items, so the position is found by matching each
        // item's text to the wanted year.
        for (int i = 0; i < years.getCount(); i++) if (String.valueOf(rejected.getYear()).equals(years.getItemAtPosition(i).toString())) years.setSelection(i, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        period.findViewById(R.id.submitButton).performClick();
        RecyclerView list = screen.findViewById(R.id.rvRejectedInvoices);
        Steps.await(() -> list.getAdapter().getItemCount() == 1);
        // Index 1 is the reload for the picked month; index 0 was the fetch on opening.
        JsonObject asked = backend.received("getISPRejectedInvoice").get(1);
        assertEquals(String.valueOf(rejected.getMonthValue()), asked.get("month").getAsString());
        assertEquals(String.valueOf(rejected.getYear()), asked.get("year").getAsString());
        View invoice = Steps.row(screen, R.id.rvRejectedInvoices, 0);
        assertEquals("Invoice Date : " + rejected.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) invoice.findViewById(R.id.tvInvoiceDate)).getText().toString());
        invoice.findViewById(R.id.cardItem).performClick();

        // The started intent is used to build the update screen, so it gets the same extras the
        // list sent with it.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        IspUpdateRejectedInvoiceActivity update = Robolectric.buildActivity(IspUpdateRejectedInvoiceActivity.class, edit).setup().get();
        ((EditText) Steps.row(update, R.id.rv_rejected_products, 0).findViewById(R.id.extra_input)).setText("SN-9001");
        // The looper runs on before the update tap, as before the other taps in this flow.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        update.findViewById(R.id.btn_update_invoice).performClick();
        Steps.await(update::isFinishing);
        // The update request nests the fixed invoice in invoiceList, with each product's serial
        // number in productList.
        JsonObject fixed = backend.received("updateISPRejectedInvoice").get(0).getAsJsonArray("invoiceList").get(0).getAsJsonObject();
        assertEquals("ISP-430", fixed.get("invoiceNumber").getAsString());
        assertEquals("SN-9001", fixed.getAsJsonArray("productList").get(0).getAsJsonObject().get("serialNumber").getAsString());

        // the fixed invoice leaves the month's list
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Hands the update screen's result code back to the list as if it had returned, which
        // makes the list fetch the month again.
        shadowOf(screen).receiveResult(edit, shadowOf(update).getResultCode(), null);
        Steps.await(() -> empty.getVisibility() == View.VISIBLE);
        // Three fetches in all: on opening, for the picked month, and after the fix.
        assertEquals(3, backend.received("getISPRejectedInvoice").size());
        // RequestHelper lets the next request through 500 ms after this one
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
