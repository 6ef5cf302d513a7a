package com.reports.asmreport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AsmReportTest {

    /** An ASM's report of a date range lists the visited partners by kind; a range across months is refused. */
    @Test
    public void asmReportGroupsTheRangesVisits() throws Exception {
        BackendStub backend = P07TestSupport.signIn("manager", "manager@123");
        Date now = new Date();
        for (String[] visit : new String[][]{{"Retailer", "R1"}, {"Retailer", "R1"}, {"LB0001", "D1"}}) {
            backend.add("visits", JsonParser.parseString("{\"_user\":\"manager\",\"Open\":false,\"CheckinType\":\"" + visit[0] + "\",\"DealerId\":\""
                    + visit[1] + "\",\"DateTime\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + "\"}").getAsJsonObject());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentListSearchActivity.class)
                .setAction(FragmentListSearchActivity.asmReportAction).putExtra("empcode", "E0900");
        FragmentListSearchActivity screen = Robolectric.buildActivity(FragmentListSearchActivity.class, intent).setup().get();
        P07TestSupport.await(() -> backend.received("View_ASMList").size() == 1);

        ((EditText) screen.findViewById(R.id.et_start_date_1)).setText("28/11/2026");
        screen.findViewById(R.id.btn_submit_1).performClick();
        assertEquals("From-Date and To-Date should be within a month only", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("View_ASMReport").size());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(now);
        ((EditText) screen.findViewById(R.id.et_start_date_1)).setText(today);
        screen.findViewById(R.id.btn_submit_1).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        P07TestSupport.await(() -> list.getAdapter() != null);
        assertEquals("E0900", BackendStub.field(backend.received("View_ASMReport").get(0), "UserId"));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(now), BackendStub.field(backend.received("View_ASMReport").get(0), "fromdate"));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** An RM's report of a month counts each team member's visits of that month. */
    @Test
    public void rmReportCountsTheTeamsVisitsOfTheMonth() throws Exception {
        BackendStub backend = P07TestSupport.signIn("manager", "manager@123");
        backend.add("visits", JsonParser.parseString("{\"_user\":\"demo\",\"Open\":false,\"CheckinType\":\"Retailer\",\"DealerId\":\"R1\",\"DateTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\"}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentListSearchActivity.class).setAction(FragmentListSearchActivity.rmReportAction);
        FragmentListSearchActivity screen = Robolectric.buildActivity(FragmentListSearchActivity.class, intent).setup().get();
        // the month spinner fills once the RM list has come back; it selects this month after the next layout
        P07TestSupport.await(() -> ((Spinner) screen.findViewById(R.id.sp_months)).getAdapter() != null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.btn_submit_1).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler);
        P07TestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), BackendStub.field(backend.received("View_RMReport").get(0), "Month"));
        list.measure(0, 0);
        list.layout(0, 0, 1200, 2000);
        RecyclerView details = list.getChildAt(0).findViewById(R.id.new_name_activity_recycler);
        assertEquals(2, details.getAdapter().getItemCount());
    }
}
