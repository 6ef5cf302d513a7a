/*
 * Checks yesterday's snapshot report: the date its request carries, the visit counts in its first
 * row, and that the toolbar overflow's home item takes the hub back to the dashboard fragment. The
 * stub records the request, and the menu is reached through the Robolectric shadow of the latest
 * popup window.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** Yesterday's snapshot counts the user's check-ins of that day (seeded: two retailers and a DSD) by kind of partner; the hub's home item, in its menu, goes back to the dashboard. */
    @Test
    public void yesterdaysReportCountsTheDaysVisits() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Home.signIn("demo", "demo@123");
        Home.open(home, home.getString(R.string.yest_report));
        View row = Steps.row(home, R.id.recycler, 0);
        // Yesterday is now minus 86400000 ms (24 × 60 × 60 × 1000), formatted as yyyy/MM/dd in the
        // default time zone to match the date field the report sends.
        String yesterday = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, BackendStub.field(backend.received("YesterdaySnapShotReport").get(0), "date"));
        // tv_visit is the day's total check-ins: 2 retailers plus 1 DSD gives 3.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_visit)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_my_dealer)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_dsd)).getText().toString());
        // visits with an activity done that day and this month (seeded: one), 1st-day office visits and prospect visits (none)
        assertEquals("1 1 0 0", ((TextView) row.findViewById(R.id.tv_activity)).getText() + " " + ((TextView) row.findViewById(R.id.tv_mtd_ac)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_1st_day_office_visit)).getText() + " " + ((TextView) row.findViewById(R.id.tv_prospects)).getText());

        // the toolbar's menu shows the hub's home item: tapped, it goes back to the dashboard
        ((Toolbar) home.findViewById(R.id.toolbar)).showOverflowMenu();
        // Runs the queued main-looper tasks so the overflow popup is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        ListView menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        // Home.find may return a view nested inside a menu row; the loop climbs to the ListView's
        // direct child so that indexOfChild gives the row's position.
        View item = Home.find(menu, home.getString(R.string.home));
        while (item.getParent() != menu) item = (View) item.getParent();
        // performItemClick with that row and its position fires the menu's item listener as a real
        // tap would.
        menu.performItemClick(item, menu.indexOfChild(item), 0);
        Steps.await(() -> home.getCurrentFragment() instanceof DeshboardFragment);
    }
}
