package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Viewing schemes, scheme and FOC performance (P09): the schemes page, the dealer's year of scheme invoices and the month's FOC achievements. */
@RunWith(RobolectricTestRunner.class)
public class SchemePerformanceTest {

    private static RecyclerView laidOut(RecyclerView rows) throws InterruptedException {
        P08TestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void retailerSchemesAreShownAsThePageTheServerSends() throws Exception {
        P08TestSupport.signIn("");
        P08TestSupport.backend.add("retailerSchemes", JsonParser.parseString("{\"title\":\"Monsoon RO offer\",\"description\":\"1 filter free per 5 RO\"}").getAsJsonObject());
        RetailerViewSchemeActivity screen = Robolectric.setupActivity(RetailerViewSchemeActivity.class);
        android.webkit.WebView page = screen.findViewById(R.id.webView);
        P08TestSupport.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>Monsoon RO offer</h3>"));
    }

    @Test
    public void schemePerformanceListsTheDealersInvoicesOfTheYear() throws Exception {
        P08TestSupport.signIn("");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        P08TestSupport.backend.add("schemeInvoices", JsonParser.parseString("{\"dealerCode\":\"E1001\",\"year\":\"" + year + "\",\"month\":\"March\","
                + "\"distCode\":\"D2001\",\"distName\":\"Shree Distributors\",\"qty\":4,\"focEligible\":true,\"focAvailed\":false,"
                + "\"focItem\":[{\"Itemname\":\"Filter\",\"qty\":2}]}").getAsJsonObject());
        ViewSchemePerformanceActivity screen = Robolectric.setupActivity(ViewSchemePerformanceActivity.class);
        RecyclerView rows = laidOut(screen.findViewById(R.id.schemeRecyclerView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentLayout).getVisibility());
        assertEquals("D2001-Shree Distributors", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDistributor)).getText().toString());
        JsonObject sent = P08TestSupport.backend.received("getSchemePerformance").get(0);
        assertEquals(year, sent.get("year").getAsString());
    }

    @Test
    public void focPerformanceShowsTheMonthsAchievementsOrTheServersMessage() throws Exception {
        P08TestSupport.signIn("");
        ViewFocPerformanceActivity empty = Robolectric.setupActivity(ViewFocPerformanceActivity.class);
        P08TestSupport.idleUntil(() -> ((TextView) empty.findViewById(R.id.messageText)).length() > 0);
        assertEquals("No record found", ((TextView) empty.findViewById(R.id.messageText)).getText().toString());

        JsonObject sent = P08TestSupport.backend.received("SchemeAchievementView").get(0);
        JsonObject row = JsonParser.parseString("{\"DistId\":\"D2001\",\"DistName\":\"Shree\",\"DlrId\":\"E1001\",\"DlrName\":\"Demo\","
                + "\"DlrAddress\":\"MG Road\",\"P_RO_Qty\":3,\"P_UV_Qty\":1,\"S_RO_Qty\":2,\"ItemListRO\":[],\"ItemListUV\":[],\"ItemListSCA\":[]}").getAsJsonObject();
        row.add("Dlr_Id", sent.get("Dlr_Id"));
        row.add("Month", sent.get("Month"));
        row.add("Year", sent.get("Year"));
        P08TestSupport.backend.add("schemeAchievements", row);
        ViewFocPerformanceActivity screen = Robolectric.setupActivity(ViewFocPerformanceActivity.class);
        RecyclerView rows = laidOut(screen.findViewById(R.id.recyclerView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listLayout).getVisibility());
        assertEquals("E1001 Demo", ((TextView) rows.getChildAt(0).findViewById(R.id.dealerText)).getText().toString());
    }

    @Test
    public void incentiveSlabsOfTheMonthAreListedWithTheirTotals() throws Exception {
        P08TestSupport.signIn("");
        Calendar now = Calendar.getInstance();
        for (String slab : new String[] {"\"Category\":\"RO\",\"Qty\":2,\"TotalIncentive\":100", "\"Category\":\"UV\",\"Qty\":3,\"TotalIncentive\":200"}) {
            JsonObject row = JsonParser.parseString("{\"DitributorCode\":\"D2001\",\"Name\":\"Shree\",\"KentContribution\":60,\"DistContribution\":40," + slab + "}").getAsJsonObject();
            row.addProperty("RetailerCode", "E1001");
            row.addProperty("Month", String.valueOf(now.get(Calendar.MONTH) + 1));
            row.addProperty("Year", String.valueOf(now.get(Calendar.YEAR)));
            P08TestSupport.backend.add("incentiveSlabs", row);
        }
        RetailerIncentiveSlabActivity screen = Robolectric.setupActivity(RetailerIncentiveSlabActivity.class);
        RecyclerView rows = laidOut(screen.findViewById(R.id.rvIncentive));
        assertEquals("Distributor -  D2001  (Shree)", ((TextView) screen.findViewById(R.id.tvDistributor)).getText().toString());
        assertEquals("5.0", ((TextView) screen.findViewById(R.id.tvTotalQty)).getText().toString());
        assertEquals("300", ((TextView) screen.findViewById(R.id.tvTotalIncentive)).getText().toString());
        assertEquals("UV", ((TextView) rows.getChildAt(1).findViewById(R.id.categoryText)).getText().toString());
    }
}
