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
public class ReportsTest {

    private static HomeActivity open(BackendStub backend, int label) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(label)));
        return home;
    }

    /** Yesterday's snapshot counts the user's check-ins of that day by kind of partner. */
    @Test
    public void yesterdaysReportCountsTheDaysVisits() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        for (String type : new String[]{"Retailer", "LB0001", "Retailer"}) {
            backend.add("visits", JsonParser.parseString("{\"_user\":\"demo\",\"Open\":false,\"DealerId\":\"R1\",\"CheckinType\":\"" + type
                    + "\",\"DateTime\":\"" + yesterday + " 10:00:00\"}").getAsJsonObject());
        }
        HomeActivity home = open(backend, R.string.yest_report);
        P07TestSupport.await(() -> home.findViewById(R.id.recycler) != null && ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter() != null);
        assertEquals(yesterday.replace('-', '/'), BackendStub.field(backend.received("YesterdaySnapShotReport").get(0), "date"));
        RecyclerView list = home.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_visit)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_my_dealer)).getText().toString());
    }
}
