/*
 * Opens each scheme screen from home as a signed-in user and waits for its content from the
 * backend stub. It then checks what is shown and, where a request carries the year or the dealer,
 * what the screen sent. The FOC test also signs in a second user whose empty answer puts the
 * server's message in place of a list.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Schemes from home: the schemes page, the dealer's year of scheme invoices, the month's FOC achievements and incentive slabs. */
@RunWith(RobolectricTestRunner.class)
public class SchemePerformanceTest {

    @Test
    public void retailerSchemesAreShownAsThePageTheServerSends() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        RetailerViewSchemeActivity screen = SalesTestSupport.open(home, home.getString(R.string.view_scheme));
        android.webkit.WebView page = screen.findViewById(R.id.webView);
        // The schemes arrive as HTML that the screen loads into the WebView with a base URL, and
        // the wait holds until the shadow has recorded such a load.
        SalesTestSupport.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>Winter RO offer</h3>"));
    }

    @Test
    public void schemePerformanceListsTheDealersInvoicesOfTheYear() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        ViewSchemePerformanceActivity screen = SalesTestSupport.open(home, home.getString(R.string.view_scheme_performance));
        RecyclerView rows = SalesTestSupport.laidOut(screen.findViewById(R.id.schemeRecyclerView));
        // contentLayout is visible once rows are shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentLayout).getVisibility());
        assertEquals("D2001-Shree Distributors", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDistributor)).getText().toString());
        // The first getSchemePerformance request carries the current calendar year, read when the
        // test runs.
        JsonObject sent = SalesTestSupport.backend.received("getSchemePerformance").get(0);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), sent.get("year").getAsString());
    }

    @Test
    public void focPerformanceShowsTheMonthsAchievementsOrTheServersMessage() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        ViewFocPerformanceActivity screen = SalesTestSupport.open(home, home.getString(R.string.activity_view_foc));
        RecyclerView rows = SalesTestSupport.laidOut(screen.findViewById(R.id.recyclerView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.listLayout).getVisibility());
        // The dealer text joins the user's dealer id E1001 and name with one space.
        assertEquals("E1001 Demo User", ((TextView) rows.getChildAt(0).findViewById(R.id.dealerText)).getText().toString());
        JsonObject sent = SalesTestSupport.backend.received("SchemeAchievementView").get(0);
        // The request names the dealer under Dlr_Id, the same E1001 the row shows.
        assertEquals("E1001", sent.get("Dlr_Id").getAsString());

        // another user has no scheme this month: the server's message
        HomeActivity other = SalesTestSupport.signIn("field", "field@123");
        // The second signIn replaces SalesTestSupport.backend; nothing after this point reads the
        // stub.
        ViewFocPerformanceActivity empty = SalesTestSupport.open(other, other.getString(R.string.activity_view_foc));
        // This screen has no rows to wait for, so the wait holds until the message text is
        // non-empty.
        SalesTestSupport.idleUntil(() -> ((TextView) empty.findViewById(R.id.messageText)).length() > 0);
        assertEquals("No record found", ((TextView) empty.findViewById(R.id.messageText)).getText().toString());
    }

    @Test
    public void incentiveSlabsOfTheMonthAreListedWithTheirTotals() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        RetailerIncentiveSlabActivity screen = SalesTestSupport.open(home, home.getString(R.string.activity_view_incentive));
        RecyclerView rows = SalesTestSupport.laidOut(screen.findViewById(R.id.rvIncentive));
        // The distributor line has two spaces on each side of the code, as the expected text
        // shows.
        assertEquals("Distributor -  D2001  (Shree Distributors)", ((TextView) screen.findViewById(R.id.tvDistributor)).getText().toString());
        // The total quantity is shown as the decimal 5.0, while the incentive total below is the
        // whole 300.
        assertEquals("5.0", ((TextView) screen.findViewById(R.id.tvTotalQty)).getText().toString());
        assertEquals("300", ((TextView) screen.findViewById(R.id.tvTotalIncentive)).getText().toString());
        // Row 1 is the second slab, of category UV.
        assertEquals("UV", ((TextView) rows.getChildAt(1).findViewById(R.id.categoryText)).getText().toString());
    }
}
