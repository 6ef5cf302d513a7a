/*
 * Signs a user in, opens one of the target screens from home and waits for a layout the screen
 * shows only after the backend stub answers. It then checks the dealer, the quarter and month
 * figures, and the totals. The annual target test goes on to tap a month's cell and builds the
 * purchase list from the intent that tap starts, since Robolectric does not launch it. The field
 * user has no progress, so the same progress screen shows its error layout.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

/** Target against achievement from home: the dealer's year by product and quarter, by quarter and month, and the annual target. */
@RunWith(RobolectricTestRunner.class)
public class TargetProgressTest {

    @Test
    public void progressShowsTheYearsQuartersOfTheDealersProducts() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        ViewProgressActivity screen = SalesTestSupport.open(home, home.getString(R.string.view_progress));
        // roLayout turns visible once the progress has loaded, so the texts checked below are set
        // by then.
        SalesTestSupport.idleUntil(() -> screen.findViewById(R.id.roLayout).getVisibility() == View.VISIBLE);
        assertEquals("Dealer Code: E1001", ((TextView) screen.findViewById(R.id.dealerCodeText)).getText().toString());
        RecyclerView rows = SalesTestSupport.laidOut(screen.findViewById(R.id.roRecycler));
        // Row 1's percentage-achieved cell reads 85; the cell is an included layout whose text
        // view is tv_msg_name.
        assertEquals("85", ((TextView) rows.getChildAt(1).findViewById(R.id.tablerow_percentage_achiev).findViewById(R.id.tv_msg_name)).getText().toString());
        // Only the RO part is shown, and scaLayout stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.scaLayout).getVisibility());
        // The first viewRetailerProgress request's Year, read through BackendStub.field, must be
        // the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), BackendStub.field(SalesTestSupport.backend.received("viewRetailerProgress").get(0), "Year"));
    }

    @Test
    public void withoutProgressTheServersMessageIsShown() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("field", "field@123");
        ViewProgressActivity screen = SalesTestSupport.open(home, home.getString(R.string.view_progress));
        // For this user errorLayout, not roLayout, is the sign that the answer has arrived.
        SalesTestSupport.idleUntil(() -> screen.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE);
        assertEquals("No progress found", ((TextView) screen.findViewById(R.id.errorText)).getText().toString());
    }

    @Test
    public void progressByQuarterTotalsTheMonthsTargetsPurchasesAndSales() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        NewViewProgressActivity screen = SalesTestSupport.open(home, home.getString(R.string.new_view_progress));
        // The total row turns visible once the data is in, and its three cells hold the target,
        // purchase and sale totals.
        SalesTestSupport.idleUntil(() -> screen.findViewById(R.id.layoutTotalRow).getVisibility() == View.VISIBLE);
        View total = screen.findViewById(R.id.layoutTotalRow);
        assertEquals("80", ((TextView) total.findViewById(R.id.cellTarget).findViewById(R.id.tvCellValue)).getText().toString());
        assertEquals("64", ((TextView) total.findViewById(R.id.cellPurchase).findViewById(R.id.tvCellValue)).getText().toString());
        assertEquals("60", ((TextView) total.findViewById(R.id.cellSale).findViewById(R.id.tvCellValue)).getText().toString());
        // The progress list under the total row has two rows.
        assertEquals(2, SalesTestSupport.laidOut(screen.findViewById(R.id.rvProgress)).getAdapter().getItemCount());
    }

    @Test
    public void annualTargetShowsTheFinancialYearsQuartersAndOpensAMonthsPurchases() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        ViewTargetProgressActivity screen = SalesTestSupport.open(home, home.getString(R.string.view_target_progress));
        SalesTestSupport.idleUntil(() -> screen.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        // The third column of the annual values row reads 75.
        assertEquals("75", ((TextView) screen.findViewById(R.id.annualTargetValuesRow).findViewById(R.id.columnThree).findViewById(R.id.cellText)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.quarterlyLayout).getVisibility());
        RecyclerView months = SalesTestSupport.laidOut(screen.findViewById(R.id.monthlyRecycler));
        // Row 1 is the second month row, and tapping its quantity cell starts the purchase list
        // for that month.
        months.getChildAt(1).findViewById(R.id.quantityCell).findViewById(R.id.cellText).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // the month of the seeded purchase: this month
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), opened.getStringExtra("month"));
        // Built from the started intent so that its month extra reaches the purchase list.
        NewViewKentPurchaseActivity purchases = Robolectric.buildActivity(NewViewKentPurchaseActivity.class, opened).setup().get();
        View row = SalesTestSupport.laidOut(purchases.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("PI-4101", ((TextView) row.findViewById(R.id.tv_invoiceno)).getText().toString());
    }
}
