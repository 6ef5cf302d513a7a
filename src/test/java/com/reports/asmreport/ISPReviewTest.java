/*
 * Robolectric test that signs in as an ASM, opens ISP Sales Review from the reports menu and
 * checks that this user type gets ASMReviewIspReportActivity, that the first row shows the seeded
 * ISP's code, counts and product category, and that the request asked for the current month.
 */
package com.reports.asmreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ISPReviewTest {

    private static String value(View row, int cell) {
        // Each cell id names a container holding its own tvValue view; looking inside the cell
        // first picks the right value, since every cell uses the same inner id.
        return ((TextView) row.findViewById(cell).findViewById(R.id.tvValue)).getText().toString();
    }

    /** An ASM (not an RM) opens the ISP sales review from the reports menu: the month's ISP invoices (seeded) counted per ISP by status. */
    @Test
    public void anAsmSeesTheMonthsIspSalesCountedByStatus() throws Exception {
        BackendStub backend = Steps.backend();
        Activity screen = Home.open(Steps.reports("asm", "asm@123"), "ISP Sales Review");
        assertEquals(ASMReviewIspReportActivity.class, screen.getClass());
        View row = Steps.row(screen, R.id.reportRecycler, 0);
        assertEquals("I4001", value(row, R.id.layoutEmpCode));
        assertEquals("1", value(row, R.id.layoutTotal));
        assertEquals("1", value(row, R.id.layoutPending));
        assertEquals("0", value(row, R.id.layoutApproved));
        assertEquals("RO", value(row, R.id.layoutProdCategory));
        JsonObject sent = backend.received("ASMWiseISPVisitStatusReport").get(0);
        // Calendar.MONTH starts at 0, so the expected month is shifted by one to match the
        // request's 1 to 12 value.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), sent.get("month").getAsString());
    }
}
