package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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

    /** The monthly report counts the user's purchase and sale invoices of the chosen month per distributor. */
    @Test
    public void monthlyReportOfAChosenMonth() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = open(backend, R.string.reports);
        P07TestSupport.await(() -> home.findViewById(R.id.btn_month_sales) != null);
        home.findViewById(R.id.btn_month_sales).performClick();
        P07TestSupport.await(() -> home.findViewById(R.id.tv_month) != null);
        home.findViewById(R.id.tv_month).performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = home.getCurrentFragment().getChildFragmentManager().findFragmentByTag(MonthYearFragment.class.getName());
        RecyclerView months = picker.getView().findViewById(R.id.rv_month_year);
        months.measure(0, 0);
        months.layout(0, 0, 480, 800);
        String[] shown = ((TextView) months.getChildAt(0).findViewById(R.id.txt_view)).getText().toString().split(", ");
        String month = String.format("%02d", Arrays.asList(new DateFormatSymbols().getMonths()).indexOf(shown[0]) + 1);
        backend.add("purchases", JsonParser.parseString("{\"_user\":\"demo\",\"distributorCode\":\"D2001\",\"invoiceDate\":\"" + shown[1] + "-" + month + "-02\"}").getAsJsonObject());
        months.getChildAt(0).findViewById(R.id.item_click).performClick();
        RecyclerView report = home.findViewById(R.id.rv_monthly_report);
        P07TestSupport.await(() -> report.getAdapter() != null);
        assertEquals(shown[1], BackendStub.field(backend.received("MonthlySaleReport").get(0), "Year"));
        report.measure(0, 0);
        report.layout(0, 0, 480, 800);
        assertEquals("D2001", ((TextView) report.getChildAt(0).findViewById(R.id.tv_dealer)).getText().toString());
        assertEquals("1", ((TextView) report.getChildAt(0).findViewById(R.id.tv_purchase)).getText().toString());
    }
}
