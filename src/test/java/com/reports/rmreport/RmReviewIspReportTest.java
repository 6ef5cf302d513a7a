/*
 * Robolectric test of the RM's ISP sales review: a manager opening ISP Sales Review gets
 * RmReviewIspReportActivity, which lists per-ASM rows counted by status, narrows them with the ASM
 * spinner and reloads for a month picked in the calendar dialog. The first request carries the
 * user id and the current month; the second, sent after the dialog, carries the chosen month, and
 * the header then shows that month's name and the year.
 */
package com.reports.rmreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.DateFormatSymbols;
import java.time.Duration;
import java.util.Calendar;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class RmReviewIspReportTest {

    private static String value(View row, int cell) {
        // Each cell id wraps its own valueText view; looking inside the cell picks that cell's
        // value, since every cell uses the same inner id.
        return ((TextView) row.findViewById(cell).findViewById(R.id.valueText)).getText().toString();
    }

    /** An RM opens ISP sales from the reports menu, sees each ASM's ISPs (seeded) counted by status, picks an ASM, then another month. */
    @Test
    public void anRmReviewsIspSalesPerAsmAndMonth() throws Exception {
        BackendStub backend = Steps.backend();
        Activity activity = Home.open(Steps.reports("manager", "manager@123"), "ISP Sales Review");
        assertEquals(RmReviewIspReportActivity.class, activity.getClass());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View row = Steps.row(activity, R.id.recyclerView, 0);
        assertEquals("Demo User", value(row, R.id.asmNameRow));
        assertEquals("I4001", value(row, R.id.empCodeRow));
        assertEquals("1", value(row, R.id.totalRow));
        assertEquals("0", value(row, R.id.approvedRow));
        assertEquals("RO", value(row, R.id.prodCategoryRow));
        Spinner asms = activity.findViewById(R.id.asmSpinner);
        // Builds the spinner's item view for position 1 straight from its adapter to read its
        // label, employee code then name.
        assertEquals("E1001-Demo User", ((TextView) asms.getAdapter().getView(1, null, asms).findViewById(R.id.txt_spinner_item)).getText().toString());
        // A touch-down reaches the spinner before setSelection; choosing the ASM then narrows the
        // list to that ASM's one row.
        asms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        asms.setSelection(1);
        assertEquals(1, list.getAdapter().getItemCount());
        JsonObject sent = backend.received("RMWiseISPVisitStatusReport").get(0);
        assertEquals("E0900", sent.get("UserId").getAsString());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), sent.get("month").getAsString());

        shadowOf(activity).clickMenuItem(R.id.calender);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The next month's 0-based index, wrapping December (11) to January (0): in June (5) it is
        // 6, which is July.
        int other = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 12;
        ((Spinner) picker.findViewById(R.id.monthSpinner)).setSelection(other, false);
        // The dialog's window is measured and laid out by hand before the submit tap.
        View window = picker.getWindow().getDecorView();
        window.measure(0, 0);
        window.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        // The clock is moved 2 seconds on after the looper has run and before the submit tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        picker.findViewById(R.id.submitButton).performClick();
        // The list counts as reloaded once a second request has gone out and the chosen month has
        // no rows.
        Steps.await(() -> backend.received("RMWiseISPVisitStatusReport").size() > 1 && list.getAdapter().getItemCount() == 0);
        assertEquals(String.valueOf(other + 1), backend.received("RMWiseISPVisitStatusReport").get(1).get("month").getAsString());
        // The header reads the month's name, then " , " and the current year, for example "July ,
        // " followed by the year.
        assertEquals(new DateFormatSymbols().getMonths()[other] + " , " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.monthYearText)).getText().toString());
    }
}
