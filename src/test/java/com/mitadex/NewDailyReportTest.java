/*
 * Robolectric tests of the new daily report from the reports menu. Steps supplies the stub, a
 * signed-in home and helpers to wait and read recycler rows. The first test checks the required
 * remarks, picks yesterday from the day popup, checks its seeded check-ins and the sent remark,
 * then reopens the report to see that remark shown in place of the form. The second test turns off
 * both networks after the report is open and checks that a second open and a submit only raise the
 * network toast.
 */
package com.mitadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NewDailyReportTest {

    /**
     * Reads a TextView's text by id under the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The new daily report of the reports menu: remarks are required; the user picks a past day, sees its check-ins (seeded) and sends that day's remarks. */
    @Test
    public void remarksOfAPickedDayWithItsCheckIns() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("demo", "demo@123");
        Application app = home.getApplication();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Yesterday is one day of milliseconds, 86,400,000, before now, formatted like today as
        // yyyy-MM-dd.
        String today = format.format(new Date()), yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
        Activity report = Home.open(home, "New Daily Report");
        EditText day = report.findViewById(R.id.etDay);
        // The day field fills asynchronously with today's date.
        Steps.await(() -> day.getText().length() > 0);
        assertEquals(today, day.getText().toString());
        // Today has one seeded check-in.
        assertEquals("1", text(report.getWindow().getDecorView(), R.id.tvVisitCount));
        // Submitting with empty remarks only shows a toast and sends nothing.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("submitDailyRemark").size());

        day.performClick();
        ListView days = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        // The day popup offers seven days. Entry 5 is yesterday, as the second visits request
        // shows.
        assertEquals(7, days.getCount());
        shadowOf(days).performItemClick(5);
        // Yesterday has three visits; the count text changes once they have loaded.
        Steps.await(() -> text(report.getWindow().getDecorView(), R.id.tvVisitCount).equals("3"));
        assertEquals(yesterday, BackendStub.field(backend.received("dailyReportVisits").get(1), "VisitDate"));
        View first = Steps.row(report, R.id.recycler, 0);
        assertEquals("R1001", text(first, R.id.txt_retailer_code));
        assertEquals("In - 10:00 AM", text(first, R.id.txt_check_in_time));
        // each row names its partner, place and kind, and a checked-out visit its out time
        View dsd = Steps.row(report, R.id.recycler, 2);
        // Checks row 0's partner details and out time together with the DSD row in one joined
        // string.
        assertEquals("Pune Electronics, Pune, Maharashtra, Retailer, Out - 10:40 AM; Deccan DSD, DSD, Out - 04:45 PM", text(first, R.id.txt_store_name) + ", " + text(first, R.id.txt_city) + ", "
                + text(first, R.id.txt_state) + ", " + text(first, R.id.tv_focused) + ", " + text(first, R.id.txt_check_out_time) + "; " + text(dsd, R.id.txt_store_name) + ", " + text(dsd, R.id.tv_focused) + ", " + text(dsd, R.id.txt_check_out_time));
        EditText remarks = report.findViewById(R.id.et_remarks);
        // The hint names the picked day.
        assertEquals("What work did you do on " + yesterday + "?", remarks.getHint().toString());

        remarks.setText("Met R1001 about a display");
        report.findViewById(R.id.btn_submit).performClick();
        // Remarks go out as submitDailyRemark with the picked day, not today.
        Steps.await(() -> backend.received("submitDailyRemark").size() > 0);
        JsonObject sent = backend.received("submitDailyRemark").get(0);
        assertEquals(yesterday, BackendStub.field(sent, "VisitDate"));
        assertEquals("Met R1001 about a display", BackendStub.field(sent, "Remarks"));
        // Success finishes the report and toasts Saved successfully.
        Steps.await(report::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        // opened again, the day shows the remarks sent for it in place of the form
        Activity again = Home.open(home, "New Daily Report");
        Steps.await(() -> ((EditText) again.findViewById(R.id.etDay)).getText().length() > 0);
        again.findViewById(R.id.etDay).performClick();
        // Entry 5 again, to reach yesterday.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist)).performItemClick(5);
        Steps.await(() -> text(again.getWindow().getDecorView(), R.id.tvVisitCount).equals("3"));
        // The sent remark is shown as work done and the submit button is hidden.
        assertEquals("Met R1001 about a display", text(again.getWindow().getDecorView(), R.id.tv_work_done));
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    /** Without a network the menu entry opens nothing, and remarks typed after the network went are not sent: the user is told. */
    @Test
    public void withoutNetworkNothingOpensOrIsSent() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("demo", "demo@123");
        Activity report = Home.open(home, "New Daily Report");
        // Waits for the first visits request so the report is loaded before the network goes.
        Steps.await(() -> backend.received("dailyReportVisits").size() == 1);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting both wifi and mobile network info to null leaves no network.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        // Without a network the menu entry starts nothing, so open returns null and the network
        // toast shows.
        assertNull(Home.open(home, "New Daily Report"));
        assertEquals(home.getString(R.string.network_error_1), ShadowToast.getTextOfLatestToast());
        // Clears toasts so that the next check only sees a toast raised by the submit.
        ShadowToast.reset();
        ((EditText) report.findViewById(R.id.et_remarks)).setText("Met two dealers");
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals(home.getString(R.string.network_error_1), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("submitDailyRemark").size());
        // The report stays open and nothing is sent.
        assertFalse(report.isFinishing());
    }
}
