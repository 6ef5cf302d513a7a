/*
 * Robolectric tests that sign in as a manager, open the ASM and RM reports from the reports menu,
 * drive their date and month controls, and check both the requests the screens send to the backend
 * stub and the rows they lay out. Each test takes the backend from Steps before opening the
 * screen, then waits on received requests or on views rather than assuming the data is already
 * there. The ASM test submits a refused range before a valid one, advancing the main looper
 * between the two submits, and reads rows only after waiting for the last one to be laid out.
 */
package com.reports.asmreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.reports.Steps;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AsmReportTest {

    /**
     * An ASM's report of a date range lists the visited partners by kind (seeded today: a retailer twice, a DSD), each kind
     * opened, each partner with its visits and activities; a tap on a kind folds it; a range across months is refused.
     */
    @Test
    public void asmReportGroupsTheRangesVisits() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("manager", "manager@123");
        Activity screen = Home.open(home, "ASM Report");
        assertEquals(FragmentListSearchActivity.asmReportAction, screen.getIntent().getAction());
        // The list of ASMs must have come back before the date fields and submit button are used;
        // exactly one request shows the screen asked for it once on opening.
        Steps.await(() -> backend.received("View_ASMList").size() == 1);

        // the 28th of last month: another month than the to-date, today
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Setting the day after stepping back keeps the result in the previous month: on 31 March
        // the add gives the last day of February, and the set then gives 28 February rather than
        // rolling into March; 28 exists in every month.
        lastMonth.set(Calendar.DAY_OF_MONTH, 28);
        ((EditText) screen.findViewById(R.id.et_start_date_1)).setText(new SimpleDateFormat("dd/MM/yyyy").format(lastMonth.getTime()));
        screen.findViewById(R.id.btn_submit_1).performClick();
        // The range check happens on the device, so the refused submit sends no report request, as
        // the next line confirms.
        assertEquals("From-Date and To-Date should be within a month only", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("View_ASMReport").size());

        // Runs the main looper 600 ms on so the work posted by the refused submit has finished
        // before the valid submit.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // With today as the start date and today as the to-date, the range is one day inside one
        // month and passes the check.
        Date now = new Date();
        ((EditText) screen.findViewById(R.id.et_start_date_1)).setText(new SimpleDateFormat("dd/MM/yyyy").format(now));
        screen.findViewById(R.id.btn_submit_1).performClick();
        // Waits until the fourth item (index 3) is laid out, which the getChildAt lookups below
        // rely on.
        Steps.row(screen, R.id.recycler_view, 3);
        // The request carries the signed-in manager's user id, and the from-date typed as
        // dd/MM/yyyy is sent as yyyy/MM/dd.
        assertEquals("E0900", BackendStub.field(backend.received("View_ASMReport").get(0), "UserId"));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(now), BackendStub.field(backend.received("View_ASMReport").get(0), "fromdate"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Four items with every kind open: two kind headers plus two partner rows, since the
        // retailer's two visits are grouped into one partner row (its visit count reads 2).
        assertEquals(4, list.getAdapter().getItemCount());
        // each visited partner's row: its name, visits, those with an activity done (seeded today: the 10:15 one), their last days, and the month's
        // purchase and sale quantities it made (none)
        ViewGroup values = list.getChildAt(1).findViewById(R.id.row_values);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now), row = "";
        // Appends each cell's text with a trailing bar so the whole row can be compared in one
        // assertion.
        for (int i = 0; i < values.getChildCount(); i++) row += ((TextView) values.getChildAt(i)).getText() + "|";
        assertEquals("Pune Electronics|2|1|" + today + "|" + today + "|0|0|", row);
        // Tapping the first kind header folds it and hides its one partner row, so the four items
        // become three.
        list.getChildAt(0).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** An RM's report of a month counts each team member's visits of that month: the RM and the two who report to them. */
    @Test
    public void rmReportCountsTheTeamsVisitsOfTheMonth() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("manager", "manager@123");
        Activity screen = Home.open(home, "RM Report");
        // the month spinner fills once the RM list has come back; it selects this month after the next layout
        Steps.await(() -> ((Spinner) screen.findViewById(R.id.sp_months)).getAdapter() != null);
        screen.findViewById(R.id.btn_submit_1).performClick();
        // The RM's own row, index 0, holds a nested list with one row per team member.
        RecyclerView details = Steps.row(screen, R.id.recycler, 0).findViewById(R.id.new_name_activity_recycler);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month number the request
        // carries.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), BackendStub.field(backend.received("View_RMReport").get(0), "Month"));
        assertEquals(3, details.getAdapter().getItemCount());
        // headed by the RM's product category (of the products assigned to them), the count is of visits with an activity done (seeded today: one)
        View manager = Steps.row(screen, R.id.recycler, 0);
        assertEquals("Activities (RO)", ((TextView) manager.findViewById(R.id.txt_activity)).getText().toString());
        // Row 1 of the nested list; its name and count cells are joined with a space and compared
        // together.
        View row = Steps.row(manager, R.id.new_name_activity_recycler, 1);
        assertEquals("Asha Manager 1", ((TextView) row.findViewById(R.id.tv_asm_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_no_of_retilers_opend)).getText());
    }
}
