package com.reports.dailyreport;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class DailyVisitReportTest {

    /** The user's visits of the day are counted and listed on today's page. */
    @Test
    public void todaysPageShowsTheDaysVisits() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.add("visits", JsonParser.parseString("{\"_user\":\"demo\",\"Id\":\"D9\",\"Open\":false,\"CheckinType\":\"Retailer\",\"DealerId\":\"R1\",\"DateTime\":\""
                + today + " 09:30:00\"}").getAsJsonObject());
        DailyVisitReportActivity screen = Robolectric.buildActivity(DailyVisitReportActivity.class).setup().get();
        // the team list is in once the first member's name shows; today's page refreshes 50 ms later
        P07TestSupport.await(() -> ((EditText) screen.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        P07TestSupport.await(() -> backend.received("DailyReport").size() > 0 && screen.findViewById(R.id.tv_no_of_visit) != null
                && "1".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        assertEquals("E1001", BackendStub.field(backend.received("DailyReport").get(0), "UserId"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText().toString());
    }
}
