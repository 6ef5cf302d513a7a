package com.reports.dailyreport;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        P07TestSupport.await(() -> backend.received("DailyReport").size() > 0 && screen.findViewById(R.id.tv_no_of_visit) != null
                && "1".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        assertEquals("E1001", BackendStub.field(backend.received("DailyReport").get(0), "UserId"));
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText().toString());
    }
}
