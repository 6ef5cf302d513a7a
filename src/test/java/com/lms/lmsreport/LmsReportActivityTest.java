package com.lms.lmsreport;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.solvelix.rise.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class LmsReportActivityTest {

    static String cell(RecyclerView list, int row, int column) {
        return ((TextView) list.getChildAt(row).findViewById(column).findViewById(R.id.tvCellValue)).getText().toString();
    }

    @Test
    public void countsLeadsPerExecutiveAndNarrowsThemToADateRange() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LmsReportActivity.class).putExtra("IS_LMS", true);
        int before = backend.received("LMSLeadReport").size();
        LmsReportActivity activity = Robolectric.buildActivity(LmsReportActivity.class, intent).setup().get();
        RecyclerView table = activity.findViewById(R.id.recyclerView);
        P07TestSupport.await(() -> table.getAdapter().getItemCount() > 0);
        table.measure(0, 0);
        table.layout(0, 0, 480, 800);
        // Sunil Exec, Neha Exec and the totals row; the new lead has nobody assigned yet
        assertEquals(3, table.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewTotalUnallocated)).getText().toString());
        assertEquals("1", cell(table, 0, R.id.layoutWaiting));
        assertEquals("1", cell(table, 0, R.id.layoutMetCustomer));
        // the server sends no total: the row sums its own columns
        assertEquals("2", cell(table, 0, R.id.layoutTotal));
        assertEquals("Total", cell(table, 2, R.id.layoutUserId));
        assertEquals("1", cell(table, 2, R.id.layoutSuccess));

        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.dateRangeContainer).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.et_start_date)).setText("01/12/2026");
        ((EditText) range.findViewById(R.id.et_end_date)).setText("03/12/2026");
        range.findViewById(R.id.applyButton).performClick();
        P07TestSupport.await(() -> backend.received("LMSLeadReport").size() == before + 2 && table.getAdapter().getItemCount() > 0);

        assertEquals("2026/12/01", backend.received("LMSLeadReport").get(before + 1).get("fromDate").getAsString());
        assertEquals("01/12/2026 to 03/12/2026", ((EditText) activity.findViewById(R.id.searchView)).getText().toString());
        // only the leads dated 1 and 2 December: Sunil Exec's waiting lead and the unassigned one
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textViewTotalUnallocated)).getText().toString());
    }
}
