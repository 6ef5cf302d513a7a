/*
 * Robolectric test of the lead summary report, reached from the lead status screen. It checks the
 * per-executive count table and the unallocated total, then applies a typed date range and checks
 * the request, the range shown in the search field and the narrowed table. cell and table read a
 * laid-out report table; table must be used before cell so that rows exist as child views.
 */
package com.lms.lmsreport;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LmsReportActivityTest {

    /**
     * Finds the row's child view, then the column's layout inside it, then that layout's value
     * text.
     */
    static String cell(RecyclerView list, int row, int column) {
        return ((TextView) list.getChildAt(row).findViewById(column).findViewById(R.id.tvCellValue)).getText().toString();
    }

    /** The report's table once it has rows, laid out. */
    static RecyclerView table(LmsReportActivity report) throws Exception {
        // Waits for rows, then measures and lays out 480 by 800 so getChildAt returns views.
        RecyclerView table = report.findViewById(R.id.recyclerView);
        Wait.until(() -> table.getAdapter().getItemCount() > 0);
        table.measure(0, 0);
        table.layout(0, 0, 480, 800);
        return table;
    }

    /** The lead summary (from the lead status screen) counts the leads per executive and narrows them to a date range. */
    @Test
    public void countsLeadsPerExecutiveAndNarrowsThemToADateRange() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        BackendStub backend = Wait.stub();
        com.lms.dashboard.ViewLeadStatusActivity leads = (com.lms.dashboard.ViewLeadStatusActivity) Home.open(home, home.getString(R.string.lead_status));
        // Lets 600 ms of delayed work on the lead status screen run before its menu is used.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        LmsReportActivity activity = (LmsReportActivity) Home.open(leads, home.getString(R.string.lead_summary));
        RecyclerView table = table(activity);
        // Opening the report sends exactly one LMSLeadReport request.
        assertEquals(1, backend.received("LMSLeadReport").size());
        // Sunil Exec, Neha Exec and the totals row; the new lead has nobody assigned yet
        assertEquals(3, table.getAdapter().getItemCount());
        // One lead has no assignee and is counted here rather than in the table.
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewTotalUnallocated)).getText().toString());
        assertEquals("1", cell(table, 0, R.id.layoutWaiting));
        assertEquals("1", cell(table, 0, R.id.layoutMetCustomer));
        // the server sends no total: the row sums its own columns
        assertEquals("2", cell(table, 0, R.id.layoutTotal));
        // Row 2 is the totals row; it counts one success.
        assertEquals("Total", cell(table, 2, R.id.layoutUserId));
        assertEquals("1", cell(table, 2, R.id.layoutSuccess));

        // Moves the clock 1100 ms before clicking the range field.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.dateRangeContainer).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // the leads are seeded 29, 13, 12 and 9 days ago
        DateTimeFormatter typed = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The range runs from 13 to 11 days ago, so it takes the leads of 13 and 12 days ago and
        // leaves out those of 29 and 9.
        LocalDate from = LocalDate.now().minusDays(13), to = LocalDate.now().minusDays(11);
        ((EditText) range.findViewById(R.id.et_start_date)).setText(from.format(typed));
        ((EditText) range.findViewById(R.id.et_end_date)).setText(to.format(typed));
        range.findViewById(R.id.applyButton).performClick();
        // Waits for the second report request and for rows to be shown again.
        Wait.until(() -> backend.received("LMSLeadReport").size() == 2 && table.getAdapter().getItemCount() > 0);

        // The dates are typed day first with slashes, but fromDate is sent year first, yyyy/MM/dd.
        assertEquals(from.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), backend.received("LMSLeadReport").get(1).get("fromDate").getAsString());
        // The search field shows the typed range as start, the word to, then end.
        assertEquals(from.format(typed) + " to " + to.format(typed), ((EditText) activity.findViewById(R.id.searchView)).getText().toString());
        // only the leads of 13 and 12 days ago: Sunil Exec's waiting lead and the unassigned one
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewTotalUnallocated)).getText().toString());
    }
}
