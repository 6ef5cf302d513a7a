/*
 * Robolectric tests of the hub's reports menu and two of its reports: which report buttons each
 * sign-in shows, the monthly report of a month picked in the month picker, and the retailer sales
 * report of the current month. Each test gets the hub from Steps and opens a report by its menu
 * label through Home.open. It waits with Steps.await for loading that finishes later, then checks
 * both the request the BackendStub recorded and the rows the RecyclerView binds. The month helper
 * drives the picker, so a test can pick any month that the picker offers in its first two rows.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ReportsMenuTest {

    /**
     * Returns the button's visibility flag (View.VISIBLE, INVISIBLE or GONE); an id missing from
     * the hub makes findViewById return null and the call throws a NullPointerException instead of
     * failing an assertion.
     */
    private static int shown(HomeActivity home, int button) {
        return home.findViewById(button).getVisibility();
    }

    /** The menu shows each user the reports their flags allow: the ISP sales review only to an RM or an ASM. */
    @Test
    public void reportsMenuFollowsTheUserType() throws Exception {
        HomeActivity manager = Steps.reports("manager", "manager@123");
        assertEquals(View.VISIBLE, shown(manager, R.id.btn_rm_report));
        assertEquals(View.VISIBLE, shown(manager, R.id.btn_Asm_report));
        assertEquals(View.VISIBLE, shown(manager, R.id.btn_isp_sales_report));
        assertEquals(View.VISIBLE, shown(manager, R.id.btn_daily_report));
        // GONE is asserted rather than just not VISIBLE, so a button hidden with INVISIBLE, which
        // still takes layout space, would fail.
        assertEquals(View.GONE, shown(manager, R.id.btn_new_daily_report));
        assertEquals(View.GONE, shown(manager, R.id.btn_rejected_invoice));

        // The promoter's checks mirror the manager's: rejected invoices appears, while the ISP
        // sales, RM and ASM reports are gone.
        HomeActivity promoter = Steps.reports("promoter", "promoter@123");
        assertEquals(View.VISIBLE, shown(promoter, R.id.btn_rejected_invoice));
        assertEquals(View.GONE, shown(promoter, R.id.btn_isp_sales_report));
        assertEquals(View.GONE, shown(promoter, R.id.btn_rm_report));
        assertEquals(View.GONE, shown(promoter, R.id.btn_Asm_report));
    }

    /**
     * The monthly report counts the user's purchase and sale invoices of the chosen month per distributor: the month of the seeded purchase,
     * then that of the seeded sale, which names no distributor: its row names the dealer who made it (the user).
     */
    @Test
    public void monthlyReportOfAChosenMonth() throws Exception {
        // The stub keeps the requests this test sends; its received list is read once the report
        // has loaded.
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("demo", "demo@123");
        // The first seeded purchase fixes both the month to pick and the distributor expected in
        // the first row.
        JsonObject bought = BackendStub.seed("purchases").getAsJsonArray().get(0).getAsJsonObject();
        // invoiceDate is split on "-", so a year-month-day value yields {year, month, day}; month
        // relies on that order.
        String[] date = bought.get("invoiceDate").getAsString().split("-");
        // Granted on the application's shadow before the report opens, so a runtime check of these
        // four permissions passes without a prompt.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Home.open(home, "Monthly Report");
        // tv_month is not there at once after opening, so the wait keeps month from tapping a null
        // view.
        Steps.await(() -> home.findViewById(R.id.tv_month) != null);
        month(home, date);
        View row = Steps.row(home, R.id.rv_monthly_report, 0);
        // The request sends the month without a leading zero: Integer.parseInt turns "03" into 3
        // and String.valueOf gives "3".
        assertEquals(String.valueOf(Integer.parseInt(date[1])), BackendStub.field(backend.received("MonthlySaleReport").get(0), "Month"));
        assertEquals(bought.get("distributorCode").getAsString(), ((TextView) row.findViewById(R.id.tv_dealer)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_purchase)).getText().toString());

        RecyclerView list = home.findViewById(R.id.rv_monthly_report);
        // The current adapter is kept so the wait below can tell when the second month's rows have
        // arrived; that wait relies on the report setting a new adapter for each answer.
        RecyclerView.Adapter<?> purchases = list.getAdapter();
        // The first seeded sale's invoiceDate is split the same way to pick its month.
        month(home, BackendStub.seed("sales").getAsJsonArray().get(0).getAsJsonObject().get("invoiceDate").getAsString().split("-"));
        Steps.await(() -> list.getAdapter() != purchases);
        View sales = Steps.row(home, R.id.rv_monthly_report, 0);
        // Dealer and sales count are joined with a space and compared at once; E1001 is the
        // signed-in user's id, the same value the retailer report sends as User_Id.
        assertEquals("E1001 1", ((TextView) sales.findViewById(R.id.tv_dealer)).getText() + " " + ((TextView) sales.findViewById(R.id.tv_sales)).getText());
    }

    /** The user taps the month and picks that of the date (year, month, day) among the two offered. */
    private static void month(HomeActivity home, String[] date) throws Exception {
        // The tap opens a MonthYearFragment as a child of the current fragment, looked up below by
        // its class-name tag.
        home.findViewById(R.id.tv_month).performClick();
        Steps.await(() -> home.getCurrentFragment().getChildFragmentManager().findFragmentByTag(MonthYearFragment.class.getName()) != null);
        View months = home.getCurrentFragment().getChildFragmentManager().findFragmentByTag(MonthYearFragment.class.getName()).getView();
        // Builds the label as the picker shows it, in the default locale: getMonths is zero-based,
        // so date[1] "03" picks index 2, and year Y gives "March, Y".
        String month = new DateFormatSymbols().getMonths()[Integer.parseInt(date[1]) - 1] + ", " + date[0];
        // Only the first two rows are scanned, so the month must be one of them; if neither
        // matches, nothing is clicked and the caller's later wait or assertion fails.
        for (int i = 0; i < 2; i++) {
            View choice = Steps.row(months, R.id.rv_month_year, i);
            // contentEquals compares the label with the CharSequence from getText without turning
            // it into a String.
            if (month.contentEquals(((TextView) choice.findViewById(R.id.txt_view)).getText())) choice.findViewById(R.id.item_click).performClick();
        }
    }

    /** The retailer sales report asks for this month's purchased and sold quantities per product category and shows the answer. */
    @Test
    public void retailerSalesReportOfTheMonth() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Steps.reports("demo", "demo@123");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Home.open returns the Activity the report runs in; the rows are looked up there, not in
        // the hub.
        Activity report = Home.open(home, "Retailer Sales Report");
        View row = Steps.row(report, R.id.rv_report, 0);
        JsonObject asked = backend.received("RetailerReport").get(0);
        // Calendar.MONTH is zero-based, so adding 1 gives the month number the request carries.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), BackendStub.field(asked, "Month"));
        assertEquals("E1001", BackendStub.field(asked, "User_Id"));
        // this month's seeded purchase (2 x Grand Plus RO); the seeded sale is of last month
        assertEquals("RO", ((TextView) row.findViewById(R.id.tv_dealer)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_purchase)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_sales)).getText().toString());
        // A count of 1 and a GONE tv_empty show that the list holds only the RO row and that the
        // empty-state text is hidden.
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.rv_report)).getAdapter().getItemCount());
        assertEquals(View.GONE, report.findViewById(R.id.tv_empty).getVisibility());
    }
}
