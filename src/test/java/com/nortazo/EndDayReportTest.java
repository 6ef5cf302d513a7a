/*
 * Tests the end-of-day report on the seeded backend. The report screen is opened from home as
 * demo. The test reads the one visit row and tries to submit without a remark, which is refused
 * with a toast and sends no request. It then types a remark and submits again. The stored report
 * must carry the visit's id and remark, and the screen must finish.
 */
package com.nortazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class EndDayReportTest {

    /** The day's visits (seeded: one retailer) are listed for remarks; a visit without one is refused, then the report goes out. */
    @Test
    public void endOfDayReportNeedsARemarkPerVisit() throws Exception {
        // Steps.backend() supplies the seeded stub that both the request log and the stored
        // records are read from.
        BackendStub backend = Steps.backend();
        HomeActivity home = Home.signIn("demo", "demo@123");
        Activity screen = Home.open(home, home.getString(R.string.submit_daily_report));
        // The report is hosted by the shared FragmentBaseActivity, and its intent action tells
        // which form it shows.
        assertEquals(FragmentBaseActivity.SUBMIT_DAILY_REPORT, screen.getIntent().getAction());
        View row = Steps.row(screen, R.id.rvVisits, 0);
        EditText remark = row.findViewById(R.id.etAnsFirst);
        // the visit's kind, partner and times (checked out at 10:05)
        String today = LocalDate.now().toString();
        // The seeded visit falls on today, so the expected times are built from today's date.
        // Three text views are joined with " | " so they can be compared in one assertion.
        assertEquals("Retailer | R1001 - Pune Electronics | Check in : " + today + " 09:30:00   Check out : " + today + " 10:05:00", ((TextView) row.findViewById(R.id.tvVisit)).getText()
                + " | " + ((TextView) row.findViewById(R.id.tvDealerCodeName)).getText() + " | " + ((TextView) row.findViewById(R.id.tvCheckInOut)).getText());

        screen.findViewById(R.id.cvSubmit).performClick();
        assertEquals("What did you do in your visit?", ShadowToast.getTextOfLatestToast());
        // The refused submit must send no SaveUserEndDayCheckOut request.
        assertEquals(0, backend.received("SaveUserEndDayCheckOut").size());

        // Runs pending main-thread work from the refused submit before the remark is typed.
        ShadowLooper.idleMainLooper();
        remark.setText("Took an order");
        screen.findViewById(R.id.cvSubmit).performClick();
        // The report is saved asynchronously, so the stub's records are polled until one appears.
        Steps.await(() -> backend.records("endDayReports").size() > 0);
        // The visit's remark is stored as the first entry of the report's nonVisitList array.
        JsonObject entry = backend.records("endDayReports").get(0).getAsJsonArray("nonVisitList").get(0).getAsJsonObject();
        assertEquals("H4", entry.get("visitId").getAsString());
        assertEquals("Took an order", entry.get("remarks").getAsString());
        // Finishing the screen comes after the save, so it is polled for too.
        Steps.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
