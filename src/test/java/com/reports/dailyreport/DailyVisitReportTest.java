package com.reports.dailyreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.RetailerVisitTest;
import com.solvelix.rise.VisitsDetailsNewActivity;
import com.utils.CheckOutDialog;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class DailyVisitReportTest {

    /** A manager opens the (old) daily report from the reports menu: the manager's own visits of the day (seeded: three) on today's page, the team list shown; a tapped visit opens its details. */
    @Test
    public void todaysPageShowsTheDaysVisits() throws Exception {
        BackendStub backend = Steps.backend();
        Activity screen = Home.open(Steps.reports("manager", "manager@123"), "Daily Report");
        assertEquals(DailyVisitReportActivity.class, screen.getClass());
        // the team list is in once the first member's name shows; today's page refreshes 50 ms later
        Steps.await(() -> ((EditText) screen.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Steps.await(() -> backend.received("DailyReport").size() > 0 && screen.findViewById(R.id.tv_no_of_visit) != null
                && "3".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        assertEquals("Demo User, E1001", ((EditText) screen.findViewById(R.id.autocomplete)).getText().toString());
        assertEquals("E0900", BackendStub.field(backend.received("DailyReport").get(0), "UserId"));

        // the day's first visit (checked out at a retailer) opens its details, read-only
        Steps.row(screen, R.id.recyclerView, 0).performClick();
        Activity visit = Steps.next(screen);
        assertEquals(FragmentBaseActivity.DRANETEC_ACTION, visit.getIntent().getAction());
        assertEquals("Pune Electronics", ((TextView) visit.findViewById(R.id.txt_name)).getText().toString());
    }

    /** The manager skips a retailer visit with a reason (Visit > Retailer, checked in, Skip): its row in the day's report opens the skip view showing the reason. */
    @Test
    public void aSkippedRetailerVisitOpensTheSkipViewWithItsReason() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("manager", "manager@123"));
        VisitsDetailsNewActivity visit = RetailerVisitTest.retailer(home, "Sai Appliances");
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        Steps.await(() -> visit.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        visit.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        Steps.await(() -> visit.findViewById(R.id.ll_check_out).getVisibility() == View.VISIBLE);
        visit.findViewById(R.id.btn_skip).performClick();
        Steps.await(() -> visit.getSupportFragmentManager().findFragmentByTag(CheckOutDialog.class.getName()) != null);
        android.app.Dialog reason = ((CheckOutDialog) visit.getSupportFragmentManager().findFragmentByTag(CheckOutDialog.class.getName())).getDialog();
        ((EditText) reason.findViewById(R.id.et_remarks)).setText("Owner away at a wedding");
        reason.findViewById(R.id.btn_submit).performClick();
        Steps.await(visit::isFinishing);

        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        Home.open(home, home.getString(R.string.reports));
        Steps.await(() -> Home.find(home.getWindow().getDecorView(), "Daily Report") != null);
        Activity screen = Home.open(home, "Daily Report");
        Steps.await(() -> ((EditText) screen.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Steps.await(() -> screen.findViewById(R.id.tv_no_of_visit) != null && "4".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        Steps.row(screen, R.id.recyclerView, 0).performClick();
        Activity skipped = Steps.next(screen);
        assertEquals(FragmentBaseActivity.SKIP_ACTION, skipped.getIntent().getAction());
        assertEquals("Sai Appliances", ((TextView) skipped.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Owner away at a wedding", ((EditText) skipped.findViewById(R.id.et_remarks)).getText().toString());
    }
}
