package com.meldeto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lms.lmsreport.lead.LeadCounts;
import com.solvelix.rise.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The prospect report's rows: a row without a total shows allocated + lost + success. */
@RunWith(RobolectricTestRunner.class)
public class ProspectReportAdapterTest {

    @Test
    public void totalIsTheServersOrTheSumOfAllocatedLostAndSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ProspectReportAdapter adapter = new ProspectReportAdapter(activity);
        list.setAdapter(adapter);
        adapter.setLeadCounts(new ArrayList<>(Arrays.asList(row("E1001", "3", "x", "2", null), row("E1002", "1", "1", "1", "9"))));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals("E1001", cell(list.getChildAt(0), R.id.ll_fos));
        assertEquals("5", cell(list.getChildAt(0), R.id.ll_total));
        assertEquals("9", cell(list.getChildAt(1), R.id.ll_total));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ll_hidden_start).getVisibility());
    }

    private static LeadCounts row(String user, String allocated, String lost, String success, String total) {
        LeadCounts counts = new LeadCounts();
        counts.setUserId(user);
        counts.setAllocated(allocated);
        counts.setLost(lost);
        counts.setSuccess(success);
        counts.setTotal(total);
        return counts;
    }

    private static String cell(View row, int block) {
        return ((TextView) row.findViewById(block).findViewById(R.id.txtValue)).getText().toString();
    }
}
