package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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

    @Test
    public void annualTargetShowsTheFinancialYearsQuartersAndOpensAMonthsPurchases() throws Exception {
        P08TestSupport.signIn("");
        Calendar now = Calendar.getInstance();
        int financialYear = now.get(Calendar.YEAR) - (now.get(Calendar.MONTH) + 1 < 4 ? 1 : 0);
        JsonObject target = JsonParser.parseString("{\"dealerCode\":\"E1001\",\"dealerName\":\"Demo\",\"monthlyTableHeaders\":[{\"header\":\"Month\"},{\"header\":\"Quantity\"}],"
                + "\"yearlyProgress\":[{\"target\":\"120\",\"purchase\":\"45\",\"balancePurchase\":\"75\",\"qualified\":\"No\","
                + "\"qtrReport\":[{\"Qty\":\"Q1\",\"Target\":\"30\",\"Purchase\":\"20\",\"Achieved\":\"66\"}],"
                + "\"monthlyProgress\":[{\"monthID\":\"4\",\"month\":\"April\",\"quantity\":\"20\",\"year\":\"" + financialYear + "\"}]}]}").getAsJsonObject();
        target.addProperty("Year", String.valueOf(financialYear));
        P08TestSupport.backend.add("annualTargets", target);
        ViewTargetProgressActivity screen = Robolectric.setupActivity(ViewTargetProgressActivity.class);
        P08TestSupport.idleUntil(() -> screen.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        assertEquals("75", ((TextView) screen.findViewById(R.id.annualTargetValuesRow).findViewById(R.id.columnThree).findViewById(R.id.cellText)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quarterlyLayout).getVisibility());
        RecyclerView months = screen.findViewById(R.id.monthlyRecycler);
        months.measure(0, 0);
        months.layout(0, 0, 480, 1600);
        months.getChildAt(0).findViewById(R.id.quantityCell).findViewById(R.id.cellText).performClick();
        Intent purchases = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewViewKentPurchaseActivity.class.getName(), purchases.getComponent().getClassName());
        assertEquals("4", purchases.getStringExtra("month"));
    }
}
