package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.mitadex.DailyReportActivity;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ReportsMenuTest {

    private static HomeActivity open(BackendStub backend, int label) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(label)));
        return home;
    }

    /** The menu shows each user the reports their user type allows and opens them. */
    @Test
    public void reportsMenuFollowsTheUserType() throws Exception {
        BackendStub backend = P07TestSupport.signIn("manager", "manager@123");
        HomeActivity home = open(backend, R.string.reports);
        P07TestSupport.await(() -> home.findViewById(R.id.ll_retailer_layout) != null && home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_Asm_report).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_rm_report).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_new_daily_report).getVisibility());
        home.findViewById(R.id.btn_Asm_report).performClick();
        Intent asm = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentListSearchActivity.asmReportAction, asm.getAction());
        assertEquals("E0900", asm.getStringExtra("empcode"));

        P07TestSupport.signIn("demo", "demo@123");
        HomeActivity demo = open(backend, R.string.reports);
        P07TestSupport.await(() -> demo.findViewById(R.id.btn_new_daily_report) != null);
        assertEquals(View.GONE, demo.findViewById(R.id.btn_Asm_report).getVisibility());
        demo.findViewById(R.id.btn_new_daily_report).performClick();
        assertEquals(DailyReportActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());
    }
}
