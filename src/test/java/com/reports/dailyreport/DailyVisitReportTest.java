/*
 * Robolectric tests of the daily report screen, reached as a manager from the reports menu:
 * today's visits, a skipped visit, an office visit, and a remark sent on a team member's day. Each
 * test waits for the team list to fill the member field, runs the looper 100 ms so today's page
 * refreshes, then waits for the visit count or total hours before reading rows. The second test
 * first builds its day through the visit, skip and office flows, so the report can only be opened
 * after those screens finish and the home back stack is emptied. The texts helper turns a row into
 * one comparable string, and pick chooses a member from the field's drop-down.
 */
package com.reports.dailyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrifen.TrackingTestSupport;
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
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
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
        // The count view may not exist until the page is built, so it is null-checked before its
        // text is compared with the seeded three visits.
        Steps.await(() -> backend.received("DailyReport").size() > 0 && screen.findViewById(R.id.tv_no_of_visit) != null
                && "3".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        // The member field shows the first team member, while the request below carries the
        // signed-in manager's own user id.
        assertEquals("Demo User, E1001", ((EditText) screen.findViewById(R.id.autocomplete)).getText().toString());
        assertEquals("E0900", BackendStub.field(backend.received("DailyReport").get(0), "UserId"));

        // rows name the partner and place, a checked-out visit's activity and times, the DSD its kind and products
        View first = Steps.row(screen, R.id.recyclerView, 0), dsd = Steps.row(screen, R.id.recyclerView, 2);
        // texts folds runs of whitespace into single spaces, so line breaks or blank cells do not
        // upset the expected string.
        assertEquals("R1001 Pune Electronics Pune Maharashtra Yes In- 10:15 AM Out- 10:50 AM; DSD RO, Water Softener In- 02:20 PM Out- 03:00 PM",
                texts(first, R.id.txt_retailer_code, R.id.txt_store_name, R.id.txt_city, R.id.txt_state, R.id.txt_activity, R.id.txt_check_in_time, R.id.txt_check_out_time)
                        + "; " + texts(dsd, R.id.tv_focused, R.id.txt_retailer_code_1, R.id.txt_check_in_time, R.id.txt_check_out_time));
        assertEquals(null, Home.find(first, screen.getString(R.string.focussed))); // not focused: no "Focussed" label
        assertEquals("01:45", ((TextView) screen.findViewById(R.id.tv_total_hours)).getText().toString()); // 35 + 30 + 40 minutes
        // the day's first visit (checked out at a retailer) opens its details, read-only, with its remarks
        first.performClick();
        Activity visit = Steps.next(screen);
        // The intent action tells the detail screen which mode to open in; the skipped visit in
        // the next test opens with SKIP_ACTION instead.
        assertEquals(FragmentBaseActivity.DRANETEC_ACTION, visit.getIntent().getAction());
        assertEquals("Pune Electronics", ((TextView) visit.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Counter display refreshed", ((EditText) visit.findViewById(R.id.et_remarks)).getText().toString());
    }

    /**
     * The manager skips a retailer visit with a reason (Visit > Retailer, checked in, Skip), then checks in and out at the head office
     * with remarks: in the day's report the skipped visit's row opens the skip view showing the reason, the office's reads "Office"
     * with its times and opens its details with the remarks.
     */
    @Test
    public void aSkippedRetailerVisitAndAnOfficeVisitOpenTheirDetails() throws Exception {
        // Builds the day through the app's own screens: signs in for visits, opens the menu, then
        // checks in at a retailer.
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("manager", "manager@123"));
        VisitsDetailsNewActivity visit = RetailerVisitTest.checkedIn(home, "Sai Appliances");
        visit.findViewById(R.id.btn_skip).performClick();
        // The skip reason dialog is found by its class-name tag only once its fragment transaction
        // has run, hence the wait.
        Steps.await(() -> visit.getSupportFragmentManager().findFragmentByTag(CheckOutDialog.class.getName()) != null);
        android.app.Dialog reason = ((CheckOutDialog) visit.getSupportFragmentManager().findFragmentByTag(CheckOutDialog.class.getName())).getDialog();
        ((EditText) reason.findViewById(R.id.et_remarks)).setText("Owner away at a wedding");
        reason.findViewById(R.id.btn_submit).performClick();
        // Submitting the reason closes the visit screen; waiting for isFinishing keeps the office
        // flow from starting while the skip is still under way.
        Steps.await(visit::isFinishing);
        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FragmentBaseActivity office = TrackingTestSupport.checkInAtHeadOffice(home);
        ((EditText) office.findViewById(R.id.et_remarks)).setText("Monthly review at head office");
        office.findViewById(R.id.btn_office_visit).performClick();
        // Supplies a photo for the office visit; the button's label then turns to the update-image
        // text, which the wait below takes as the sign the photo is in.
        DeviceLocation.photo(office, 9);
        Steps.await(() -> office.getString(R.string.label_update_visit_image).contentEquals(((TextView) office.findViewById(R.id.btn_office_visit)).getText()));
        office.findViewById(R.id.btn_check_out).performClick();
        // Reports a GPS fix for the checkout, then waits until the office screen closes.
        DeviceLocation.report(home.getApplication(), 28.6139, 77.2090);
        Steps.await(office::isFinishing);

        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        // Opens the reports menu and waits for its Daily Report entry to exist before tapping it.
        Home.open(home, home.getString(R.string.reports));
        Steps.await(() -> Home.find(home.getWindow().getDecorView(), "Daily Report") != null);
        Activity screen = Home.open(home, "Daily Report");
        Steps.await(() -> ((EditText) screen.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Five visits: the seeded three plus the skipped retailer visit and the office visit.
        Steps.await(() -> screen.findViewById(R.id.tv_no_of_visit) != null && "5".contentEquals(((TextView) screen.findViewById(R.id.tv_no_of_visit)).getText()));
        // the skipped visit is closed: its row shows when
        View row = Steps.row(screen, R.id.recyclerView, 0);
        // Only the format is checked, as the skip time is taken from the clock when the test runs.
        assertTrue(((TextView) row.findViewById(R.id.txt_check_out_time)).getText().toString().matches("Out- \\d\\d:\\d\\d [AP]M"));
        row.performClick();
        Activity skipped = Steps.next(screen);
        assertEquals(FragmentBaseActivity.SKIP_ACTION, skipped.getIntent().getAction());
        assertEquals("Sai Appliances", ((TextView) skipped.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Owner away at a wedding", ((EditText) skipped.findViewById(R.id.et_remarks)).getText().toString());
        // Row 1 is the office visit: its focus cell reads Office, its code cell names the office,
        // and its times are matched by pattern only.
        View head = Steps.row(screen, R.id.recyclerView, 1);
        String shown = texts(head, R.id.tv_focused, R.id.txt_retailer_code, R.id.txt_city, R.id.txt_state, R.id.txt_check_in_time, R.id.txt_check_out_time);
        // The shown text is passed as the failure message so a mismatch prints the actual row.
        assertTrue(shown, shown.matches("Office Head Office New Delhi Delhi In- \\d\\d:\\d\\d [AP]M Out- \\d\\d:\\d\\d [AP]M"));
        head.performClick();
        Activity detail = Steps.next(screen);
        assertEquals("Head Office Monthly review at head office", ((TextView) detail.findViewById(R.id.txt_name)).getText() + " " + ((EditText) detail.findViewById(R.id.et_remarks)).getText());
    }

    /** The manager picks Demo User's report and sends a remark on the day: one under 10 characters is refused; sent, it is kept for that member and day, and the day's report shows it. */
    @Test
    public void aRemarkOnAMembersDayIsSentAndShown() throws Exception {
        BackendStub backend = Steps.backend();
        Activity screen = Home.open(Steps.reports("manager", "manager@123"), "Daily Report");
        Steps.await(() -> ((EditText) screen.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Picking the member shows the remark box, so its visibility is awaited before typing.
        pick(screen, "Demo User, E1001");
        Steps.await(() -> screen.findViewById(R.id.rl_send_remaarks_layout).getVisibility() == View.VISIBLE);
        EditText remark = screen.findViewById(R.id.et_send_remarks);
        // Eight characters, under the 10-character minimum, so the send is refused with a toast.
        remark.setText("Good day");
        screen.findViewById(R.id.img_send_remark).performClick();
        assertEquals("Please enter a remarks with at least 10 characters", ShadowToast.getTextOfLatestToast());
        // Twenty-seven characters, which passes the minimum.
        remark.setText("Visit the new retailers too");
        screen.findViewById(R.id.img_send_remark).performClick();
        TextView shown = screen.findViewById(R.id.tv_recive_remarks);
        // The received-remarks view shows only after the send has succeeded, so it is awaited
        // before the toast is read.
        Steps.await(shown::isShown);
        assertEquals("Remarks sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Remarks: Visit the new retailers too\nPosted By: Asha Manager", shown.getText().toString());
        // The request names the member's id as Sub_id and today's date in yyyy-MM-dd form, which
        // is the text LocalDate prints.
        assertEquals("E1001 " + LocalDate.now(), BackendStub.field(backend.received("Send_Remarks").get(0), "Sub_id") + " " + BackendStub.field(backend.received("Send_Remarks").get(0), "date"));

        // the member's day again: its report carries the remark
        int asked = backend.received("DailyReport").size();
        pick(screen, "Demo User, E1001");
        Steps.await(() -> backend.received("DailyReport").size() > asked && "Remarks: Visit the new retailers too".contentEquals(shown.getText()));

        // the supervisor's day: her visit to a prospect names the prospect and its place, and opens its details
        pick(screen, "Sneha Supervisor, E1500");
        // The page counts as loaded once total hours shows this member's one 30-minute visit.
        Steps.await(() -> "00:30".contentEquals(((TextView) screen.findViewById(R.id.tv_total_hours)).getText()));
        View prospect = Steps.row(screen, R.id.recyclerView, 0);
        assertEquals("Retailer PRO9003 Patil Home Needs Pune Maharashtra", texts(prospect, R.id.tv_focused, R.id.txt_retailer_code, R.id.txt_store_name, R.id.txt_city, R.id.txt_state));
        prospect.performClick();
        Activity detail = Steps.next(screen);
        // The detail's name, address and remarks are joined and whitespace-folded by texts into
        // one line.
        assertEquals("Patil Home Needs 12 Main Road Shivajinagar Owner asked for a demo", texts(detail.getWindow().getDecorView(), R.id.txt_name, R.id.txt_address, R.id.et_remarks));
    }

    /** The texts of the row's views, each followed by a space (the last one's trimmed). */
    static String texts(View row, int... ids) {
        String all = "";
        for (int id : ids) all += ((TextView) row.findViewById(id)).getText() + " ";
        // The replace folds any whitespace run, including line breaks inside a text, into one
        // space, and trim drops the last: texts of "A" and "B\nC" gives "A B C".
        return all.replaceAll("\\s+", " ").trim();
    }

    /** The user taps the member field and picks the member in the list that drops down. */
    static void pick(Activity screen, String member) {
        screen.findViewById(R.id.autocomplete).performClick();
        // The drop-down is a popup window, so its list is reached through the latest popup rather
        // than through the activity's views.
        ListView members = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        // The popup list is measured and laid out by hand so its rows exist as children that
        // Home.find can search.
        members.measure(0, 0);
        members.layout(0, 0, 1080, 2000);
        View row = Home.find(members, member);
        while (row.getParent() != members) row = (View) row.getParent();
        // The child index serves as the item position because the list is laid out from its first
        // item and never scrolled.
        members.performItemClick(row, members.indexOfChild(row), 0);
    }
}
