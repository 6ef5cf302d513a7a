package com.nortazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class EndDayReportTest {

    /** The day's visits are listed for remarks; a visit without one is refused, then the report goes out. */
    @Test
    public void endOfDayReportNeedsARemarkPerVisit() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.add("visits", JsonParser.parseString("{\"_user\":\"demo\",\"Id\":\"E7\",\"Open\":false,\"CheckinType\":\"Retailer\",\"DealerId\":\"R1\",\"DateTime\":\""
                + today + " 10:00:00\"}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.submit_daily_report)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.SUBMIT_DAILY_REPORT, intent.getAction());
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        RecyclerView visits = screen.findViewById(R.id.rvVisits);
        P07TestSupport.await(() -> visits.getAdapter() != null && visits.getAdapter().getItemCount() > 0);
        visits.measure(0, 0);
        visits.layout(0, 0, 480, 2000);

        screen.findViewById(R.id.cvSubmit).performClick();
        assertEquals("What did you do in your visit?", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("SaveUserEndDayCheckOut").size());

        ShadowLooper.idleMainLooper();
        ((EditText) visits.getChildAt(0).findViewById(R.id.etAnsFirst)).setText("Took an order");
        screen.findViewById(R.id.cvSubmit).performClick();
        int reports = backend.records("endDayReports").size();
        P07TestSupport.await(() -> backend.records("endDayReports").size() > reports);
        JsonObject entry = backend.records("endDayReports").get(reports).getAsJsonArray("nonVisitList").get(0).getAsJsonObject();
        assertEquals("E7", entry.get("visitId").getAsString());
        assertEquals("Took an order", entry.get("remarks").getAsString());
        P07TestSupport.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
