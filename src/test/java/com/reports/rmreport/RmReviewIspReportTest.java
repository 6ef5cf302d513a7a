package com.reports.rmreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class RmReviewIspReportTest {

    private static String value(View row, int cell) {
        return ((TextView) row.findViewById(cell).findViewById(R.id.valueText)).getText().toString();
    }

    /** An RM opens ISP sales from the reports menu, sees each ASM's ISPs counted by status, picks an ASM, then another month. */
    @Test
    public void anRmReviewsIspSalesPerAsmAndMonth() throws Exception {
        BackendStub backend = P07TestSupport.signIn("manager", "manager@123");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (String status : new String[]{"0", "1", "2"}) {
            backend.add("ispInvoices", JsonParser.parseString("{\"asmCode\":\"E1001\",\"ispCode\":\"I7\",\"ispName\":\"Asha\",\"status\":\"" + status + "\",\"invoiceDate\":\"" + today + "\"}").getAsJsonObject());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.reports)));
        P07TestSupport.await(() -> home.findViewById(R.id.ll_retailer_layout) != null && home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_isp_sales_report).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RmReviewIspReportActivity.class.getName(), opened.getComponent().getClassName());
        RmReviewIspReportActivity activity = Robolectric.buildActivity(RmReviewIspReportActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        P07TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(0);
        assertEquals("Demo User", value(row, R.id.asmNameRow));
        assertEquals("I7", value(row, R.id.empCodeRow));
        assertEquals("3", value(row, R.id.totalRow));
        assertEquals("1", value(row, R.id.approvedRow));
        Spinner asms = activity.findViewById(R.id.asmSpinner);
        assertEquals("E1001-Demo User", ((TextView) asms.getAdapter().getView(1, null, asms).findViewById(R.id.txt_spinner_item)).getText().toString());
        asms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        asms.setSelection(1);
        assertEquals(1, list.getAdapter().getItemCount());
        JsonObject sent = backend.received("RMWiseISPVisitStatusReport").get(0);
        assertEquals("E0900", sent.get("UserId").getAsString());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), sent.get("month").getAsString());

        shadowOf(activity).clickMenuItem(R.id.calender);
        Dialog picker = ShadowDialog.getLatestDialog();
        int other = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 12;
        ((Spinner) picker.findViewById(R.id.monthSpinner)).setSelection(other, false);
        View window = picker.getWindow().getDecorView();
        window.measure(0, 0);
        window.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        picker.findViewById(R.id.submitButton).performClick();
        P07TestSupport.await(() -> backend.received("RMWiseISPVisitStatusReport").size() > 1 && list.getAdapter().getItemCount() == 0);
        assertEquals(String.valueOf(other + 1), backend.received("RMWiseISPVisitStatusReport").get(1).get("month").getAsString());
        assertEquals(new DateFormatSymbols().getMonths()[other] + " , " + Calendar.getInstance().get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.monthYearText)).getText().toString());
    }
}
