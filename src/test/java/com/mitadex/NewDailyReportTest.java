package com.mitadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NewDailyReportTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The new daily report of the reports menu: the user picks a past day, sees its check-ins and sends that day's remarks. */
    @Test
    public void remarksOfAPickedDayWithItsCheckIns() throws Exception {
        Application app = P06Session.signIn();
        BackendStub backend = P06Session.stub();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date()), yesterday = format.format(new Date(System.currentTimeMillis() - 86400000L));
        backend.add("visits", JsonParser.parseString("{\"_user\":\"demo\",\"Open\":false,\"DealerId\":\"R7\",\"CheckinType\":\"Retailer\",\"DateTime\":\""
                + yesterday + " 10:30:00\"}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.reports)));
        P06Session.await(() -> home.findViewById(R.id.btn_new_daily_report) != null);
        home.findViewById(R.id.btn_new_daily_report).performClick();
        DailyReportActivity report = Robolectric.buildActivity(DailyReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText day = report.findViewById(R.id.etDay);
        P06Session.await(() -> day.getText().length() > 0);
        assertEquals(today, day.getText().toString());
        assertEquals("0", text(report.getWindow().getDecorView(), R.id.tvVisitCount));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_no_data_found).getVisibility());
        assertEquals("No data found", text(report.getWindow().getDecorView(), R.id.tv_no_data_found));

        day.performClick();
        ListView days = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        assertEquals(7, days.getCount());
        shadowOf(days).performItemClick(5);
        assertEquals(yesterday, BackendStub.field(P06Session.received("dailyReportVisits", 1), "VisitDate"));
        P06Session.await(() -> text(report.getWindow().getDecorView(), R.id.tvVisitCount).equals("1"));
        RecyclerView visits = report.findViewById(R.id.recycler);
        visits.measure(0, 0);
        visits.layout(0, 0, 480, 800);
        assertEquals("R7", text(visits.getChildAt(0), R.id.txt_retailer_code));
        assertEquals("In - 10:30 AM", text(visits.getChildAt(0), R.id.txt_check_in_time));
        EditText remarks = report.findViewById(R.id.et_remarks);
        assertEquals("What work did you do on " + yesterday + "?", remarks.getHint().toString());

        remarks.setText("Met R7 about a display");
        report.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("submitDailyRemark", 0);
        assertEquals(yesterday, BackendStub.field(sent, "VisitDate"));
        assertEquals("Met R7 about a display", BackendStub.field(sent, "Remarks"));
        P06Session.await(report::isFinishing);
        assertTrue(report.isFinishing());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        // opened again, the day shows the remarks sent for it in place of the form
        DailyReportActivity again = Robolectric.buildActivity(DailyReportActivity.class).setup().get();
        P06Session.await(() -> ((EditText) again.findViewById(R.id.etDay)).getText().length() > 0);
        again.findViewById(R.id.etDay).performClick();
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist)).performItemClick(5);
        assertEquals("Met R7 about a display", text(again.getWindow().getDecorView(), R.id.tv_work_done));
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    /** Without a network the menu entry opens nothing, and remarks typed after the network went are not sent: the user is told. */
    @Test
    public void withoutNetworkNothingOpensOrIsSent() throws Exception {
        Application app = P06Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.reports)));
        DailyReportActivity report = Robolectric.buildActivity(DailyReportActivity.class).setup().get();
        P06Session.await(() -> P06Session.count("dailyReportVisits") == 1 && home.findViewById(R.id.btn_new_daily_report) != null);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        home.findViewById(R.id.btn_new_daily_report).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.network_error_1), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) report.findViewById(R.id.et_remarks)).setText("Met two dealers");
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.network_error_1), ShadowToast.getTextOfLatestToast());
        assertEquals(0, P06Session.count("submitDailyRemark"));
        assertFalse(report.isFinishing());
    }
}
