package com.quametec;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Target against achievement (P09): the dealer's year by product and quarter, or the server's message. */
@RunWith(RobolectricTestRunner.class)
public class TargetProgressTest {

    @Test
    public void progressShowsTheYearsQuartersOfTheDealersProducts() throws Exception {
        P08TestSupport.signIn("");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        P08TestSupport.backend.add("retailerProgress", JsonParser.parseString("{\"dealerCode\":\"E1001\",\"Year\":\"" + year + "\",\"dealerName\":\"Demo\","
                + "\"tableHeaders\":[{\"header\":\"Quarter\"},{\"header\":\"Target\"},{\"header\":\"Achievement\"}],"
                + "\"productWiseAchievements\":[{\"productName\":\"RO\",\"achievementData\":[{\"quarter\":\"Q1\",\"target\":\"40\",\"achievement\":\"30\",\"achievementPercentage\":\"75\"}]}]}").getAsJsonObject());
        ViewProgressActivity screen = Robolectric.setupActivity(ViewProgressActivity.class);
        P08TestSupport.idleUntil(() -> screen.findViewById(R.id.roLayout).getVisibility() == View.VISIBLE);
        assertEquals("Dealer Code: E1001", ((TextView) screen.findViewById(R.id.dealerCodeText)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.roRecycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("75", ((TextView) rows.getChildAt(0).findViewById(R.id.tablerow_percentage_achiev).findViewById(R.id.tv_msg_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.scaLayout).getVisibility());
        assertEquals(year, P08TestSupport.backend.received("viewRetailerProgress").get(0).get("Year").getAsString());
    }

    @Test
    public void withoutProgressTheServersMessageIsShown() throws Exception {
        P08TestSupport.signIn("");
        P08TestSupport.backend.records("retailerProgress").clear();
        ViewProgressActivity screen = Robolectric.setupActivity(ViewProgressActivity.class);
        P08TestSupport.idleUntil(() -> screen.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("No progress found", ((TextView) screen.findViewById(R.id.errorText)).getText().toString());
    }
}
