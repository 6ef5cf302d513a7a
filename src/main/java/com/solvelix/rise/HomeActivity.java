/*
 * Hosts the dashboard and sends the user from its entries to other screens. onCreate builds two
 * parallel lists of labels and targets, shows DeshboardFragment, loads the dropdown masters,
 * starts location tracking and opens whatever the launch intent names. openEntry later turns a
 * position into an activity start or a fragment on the back stack. A NetworkCheckReceiver lives
 * from onCreate to onDestroy. The trip started in startTracking reports back through the
 * TrackLocationCallback methods at the end.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.checkin.CheckinFlow;

import com.model.response.UserType;
import com.notification.NotificationActivity;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.DraneTecLocation;
import com.utils.UserPreference;
import com.utils.dranetec.receivers.NetworkCheckReceiver;
import com.zalnevan.DeshboardFragment;

import java.util.ArrayList;

/**
 * The hub. Its dashboard (DeshboardFragment) shows one tab per home entry; a dashboard fragment
 * opens here on the back stack, an activity is started. What a notification hands over opens the
 * screen it names.
 */
public class HomeActivity extends AppCompatActivity implements DraneTecLocation.TrackLocationCallback {

    /** Set by ReportsBtnFragment once its list has loaded. */
    public boolean isLoading;
    /**
     * Parallel to entryTargets: index i of both lists is one dashboard entry, so the two must grow
     * together, one item each, as add does.
     */
    public final ArrayList<String> entryLabels = new ArrayList<>();
    public final ArrayList<Class<?>> entryTargets = new ArrayList<>();
    /** Records GPS and connectivity changes while the hub is open (it needs an activity to see the network). */
    private final NetworkCheckReceiver networkCheckReceiver = new NetworkCheckReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The entries are built on every creation, including after a configuration change, since
        // the lists belong to this instance.
        addHomeEntries(UserPreference.getInstance(this).getUserType());
        IntentFilter networkChanges = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        networkChanges.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(networkCheckReceiver, networkChanges);
        // This runs only on a first creation. After recreation the FragmentManager restores the
        // shown fragments itself, and tracking and the launch intent's screens are not started
        // twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, new DeshboardFragment()).commit();
            // the masters that the screens read, once at the start (skipped while the cache is current)
            CheckinFlow.fetchDropDowns(this, false, false, null);
            startTracking();
            // The launch intent may carry a notification's extras; openFromExtras opens the
            // screens they name.
            openFromExtras(getIntent());
        }
    }

    /**
     * A tracked user's trip starts with the hub, with the auto check-out alarm and the alarm that
     * ends tracking at the cutoff; a user with auto check-in gets its alarm.
     */
    void startTracking() {
        // If getUserData returns null, neither kind of alarm is set.
        com.model.Employeedata user = UserPreference.getInstance(this).getUserData();
        if (user != null && user.isTrackingEnabled()) {
            // The activity is passed as the trip callback, which is how onTripEndResult below gets
            // called.
            DraneTecLocation.getInstanceWithCallback(this, this).startTrip(this, user.getUserId());
            com.utils.UtilityFunctions.scheduleAlarmReceiver(this);
            com.utils.UtilityFunctions.scheduleLocationAlarmAt(this, UserPreference.getInstance(this).getOdEndTime());
        }
        if (user != null && user.isValdaTorEnabled()) {
            // 5 * 60L * 1000L is 300000 ms, five minutes, computed as a long.
            com.utils.UtilityFunctions.scheduleLocationAlarm(this, 5 * 60L * 1000L);
        }
    }

    /**
     * The home entries, one line each: add(label, activity or dashboard fragment), under a mark naming
     * the area of the screen, gated by the user type where the screen is.
     */
    void addHomeEntries(UserType userType) {
        // profile
        add(getString(R.string.manual_1), WebViewActivity.class);
        // An entry's place on the dashboard follows call order, so moving a line moves its entry.
        add(getString(R.string.profile), com.cytalor.view.ProfileFragment.class);
        add(getString(R.string.my_profile), com.cytalor.view.ProfileFragmentDealer.class);
        // retailers
        add(getString(R.string.data_sync), com.dradaza.SynBtnFragment.class);
        add(getString(R.string.retailer), com.zalnevan.RetailerBtnFragment.class);
        // prospects
        add(getString(R.string.prospects), com.zalnevan.ProspectBtnFragment.class);
        // visits
        add(getString(R.string.visit), com.zalnevan.AddVisitBtnFragment_1.class);
        // customer service
        add(getString(R.string.scan_qr_code), com.utils.kezzlerData.QrCodeScannerActivity.class);
        // Entries gated by isUserTypeM also need a non-null userType. With a null userType every
        // gated entry is left out and only the ungated ones remain.
        if (userType != null && AppUtils.isUserTypeM(this)) add(getString(R.string.asm_cases), com.weltadex.ASMCaseListActivity.class);
        // attendance, leave and HR
        if (userType != null && Integer.valueOf(1).equals(userType.isLeaves())) add(getString(R.string.view_leave_status), com.eltelin.viewleavestatus.view.ViewLeaveStatusActivity.class);
        // Integer.valueOf(1).equals(...) is true only for the value 1; any other value or a null
        // flag fails the test without an exception.
        if (userType != null && Integer.valueOf(1).equals(userType.isLeaves())) add(getString(R.string.apply_leave), com.eltelin.applyleave.view.ApplyLeaveFragment.class);
        if (userType != null && Integer.valueOf(1).equals(userType.isLeaves())) add(getString(R.string.leave_summary), com.eltelin.leavesummary.view.LeaveSummaryFragment.class);
        if (userType != null && AppUtils.isUserTypeM(this)) add(getString(R.string.approve_leave), com.eltelin.approveleave.ApproveLeaveFragment.class);
        if (userType != null && AppUtils.isUserTypeM(this)) add(getString(R.string.approve_attendance), com.eltelin.approveattendance.ApproveAttendanceListFragment.class);
        if (userType != null && Integer.valueOf(1).equals(userType.getLateReasonRemarks())) add(getString(R.string.late_reason_remarks), com.fenlelia.FenleLiaActivity.class);
        add(getString(R.string.calendar_toolbar), com.velnetia.attendance.view.CalendarActivity.class);
        add(getString(R.string.on_duty), com.lorronor.OnDutyActivity.class);
        add(getString(R.string.hr_policy), com.eltelin.hrpolicy.HrPolicyActivity.class);
        // retail sales, purchases and invoices
        add(getString(R.string.retailer_purchase_add_view), com.quametec.AddViewPurchaseActivity.class);
        add(getString(R.string.retailer_sales_add_view), com.quametec.AddViewSalesActivity.class);
        add(getString(R.string.my_invoice), com.quametec.MyInvoiceActivity.class);
        add(getString(R.string.view_invoice), com.selmebex.InvoiceListActivity2.class);
        add(getString(R.string.retailer_entry), com.quametec.QuameTecActivity.class);
        // This and the retailer entry above both open QuameTecActivity; openEntry tells them apart
        // by this label.
        add(getString(R.string.retailer_report), com.quametec.QuameTecActivity.class);
        add(getString(R.string.retail_sale), com.quametec.RetailSalesActivity.class);
        add(getString(R.string.purchase_list), com.quametec.NewViewPurchaseActivity.class);
        add(getString(R.string.sales_list), com.quametec.NewViewSalesActivity.class);
        add(getString(R.string.secondary_sales), com.velvilin.entersecondary.EnterSecondarySalesFragment.class);
        // targets and schemes
        add(getString(R.string.add_target), com.zaltenor.AddTargetsBtnFragment.class);
        add(getString(R.string.view_progress), com.quametec.ViewProgressActivity.class);
        add(getString(R.string.new_view_progress), com.quametec.NewViewProgressActivity.class);
        add(getString(R.string.view_target_progress), com.quametec.ViewTargetProgressActivity.class);
        add(getString(R.string.activity_view_incentive), com.quametec.RetailerIncentiveSlabActivity.class);
        add(getString(R.string.verify_scheme), com.quametec.VerifySchemeActivity.class);
        add(getString(R.string.view_scheme), com.quametec.RetailerViewSchemeActivity.class);
        add(getString(R.string.view_scheme_performance), com.quametec.ViewSchemePerformanceActivity.class);
        add(getString(R.string.activity_view_foc), com.quametec.ViewFocPerformanceActivity.class);
        // surveys
        add(getString(R.string.survey), com.talrora.SurveyButtonActivity.class);
        add(getString(R.string.appliance_survey), com.cyrirex.ApplianceSurveyMenuFragment.class);
        add(getString(R.string.dsd_survey), com.cyrirex.fragment.RoSurveyMenuFragment.class);
        add(getString(R.string.vc_survey), com.cyrirex.fragment.VcSurveyMenuFragment.class);
        // leads and orders
        if (userType != null && Integer.valueOf(1).equals(userType.isLms())) add(getString(R.string.lead_status), com.lms.dashboard.ViewLeadStatusActivity.class);
        if (userType != null && Integer.valueOf(1).equals(userType.isLms())) add(getString(R.string.action_my_sales_executive_txt), com.lms.salesexecutive.MySalesExecutiveActivity.class);
        if (userType != null && Integer.valueOf(1).equals(userType.isCreateOrder())) add(getString(R.string.create_order), com.lms.createorder.CreateOrderActivity.class);
        if (userType != null && Integer.valueOf(1).equals(userType.isCreateOrder())) add(getString(R.string.my_orders), com.lms.createorder.OrderDetailsActivity.class);
        // ISP stores
        add(getString(R.string.isp_weekly_report), com.reports.ispweeklyreport.IspWeeklyReportActivity.class);
        // reports
        if (userType != null && Integer.valueOf(1).equals(userType.isReports())) add(getString(R.string.reports), com.zalnevan.ReportsBtnFragment.class);
        if (userType != null && Integer.valueOf(1).equals(userType.isReports())) add(getString(R.string.yest_report), com.zalnevan.SelfReportFragment.class);
        // The daily report fragment is not shown in this activity; openEntry routes it to
        // FragmentBaseActivity.
        add(getString(R.string.submit_daily_report), com.nortazo.NortaZoFragment.class);
        // team map
        add(getString(R.string.where_my_team), com.norraLor.MyTeamActivity.class);
    }

    /**
     * Appends one entry, so its label and target land at the same index.
     */
    void add(String label, Class<?> target) {
        entryLabels.add(label);
        entryTargets.add(target);
    }

    public void openEntry(int position) {
        // position must be a valid index into entryTargets, or get throws
        // IndexOutOfBoundsException.
        Class<?> target = entryTargets.get(position);
        // dashboard fragments that stand in FragmentBaseActivity under their action: the leave and attendance lists,
        // the secondary sale, the end-of-day report (sent, it closes its host)
        String action = target == com.eltelin.applyleave.view.ApplyLeaveFragment.class ? com.base.FragmentBaseActivity.APPLY_LEAVE_FRAG
                : target == com.eltelin.approveleave.ApproveLeaveFragment.class ? com.base.FragmentBaseActivity.APPROVE_LEAVE
                : target == com.eltelin.approveattendance.ApproveAttendanceListFragment.class ? com.base.FragmentBaseActivity.APPROVE_ATTENDANCE
                : target == com.velvilin.entersecondary.EnterSecondarySalesFragment.class ? com.base.FragmentBaseActivity.ADD_SECONDARY_SALES
                : target == com.nortazo.NortaZoFragment.class ? com.base.FragmentBaseActivity.SUBMIT_DAILY_REPORT : null;
        // A matched fragment opens inside FragmentBaseActivity under its action instead of on this
        // activity's back stack.
        if (action != null) {
            startActivity(new Intent(this, com.base.FragmentBaseActivity.class).setAction(action));
            return;
        }
        // the calendar is handed the session
        if (target == com.velnetia.attendance.view.CalendarActivity.class) {
            UserPreference session = UserPreference.getInstance(this);
            // The calendar receives the session's employee code, password, token and refresh token
            // as extras; getUserData must not be null here.
            startActivity(new Intent(this, target).putExtra("empId", session.getUserData().getEmpcode()).putExtra("empPass", session.getPassword())
                    .putExtra("token", session.getToken()).putExtra("refreshToken", session.getRefreshToken()));
            return;
        }
        // the retailer scheme hub opens in the mode its entry names
        if (target == com.quametec.QuameTecActivity.class) {
            // Any label other than the retailer report label selects RETAILER_ENTRY, so a changed
            // string resource changes the mode.
            startActivity(new Intent(this, target).setAction(entryLabels.get(position).equals(getString(R.string.retailer_report)) ? Constant.RETAILER_REPORT : Constant.RETAILER_ENTRY));
            return;
        }
        // Targets that are not Fragment subclasses are taken to be activities and started with a
        // plain intent.
        if (!Fragment.class.isAssignableFrom(target)) {
            startActivity(new Intent(this, target));
            return;
        }
        try {
            // The fragment is made through its no-argument constructor, which must exist and be
            // reachable. Its class name is both the transaction tag and the back stack entry name.
            addFragmentToBackStack((Fragment) target.getDeclaredConstructor().newInstance(), target.getName());
        } catch (Exception e) {
            // On failure only the stack trace is printed, and nothing opens.
            e.printStackTrace();
        }
    }

    /** The shared home item, which dashboard fragments hide or take over: back to the dashboard. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item uses the app's own R.id.home, not android.R.id.home, so it is matched below
        // rather than as the action bar's up button.
        menu.add(Menu.NONE, R.id.home, Menu.NONE, R.string.home);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back stack.
            // That leaves the dashboard, which was added without addToBackStack.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered, before the activity's own teardown.
        unregisterReceiver(networkCheckReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent that reaches this running activity opens its screens the same way as the
        // launch intent.
        openFromExtras(intent);
    }

    void openFromExtras(Intent intent) {
        // The checks are independent, so one intent carrying several of these markers starts
        // several screens.
        if (intent.hasExtra(Constant.NOTIFICATION_CONTENT)) {
            // NotificationActivity receives all the extras of the incoming intent.
            startActivity(new Intent(this, NotificationActivity.class).putExtras(intent));
        }
        // LeaveNotifyMsgService's leave to approve (type 1) and leave update (type 2)
        if (intent.getIntExtra("type", 0) == 1) {
            // A missing type defaults to 0, which opens neither leave screen; all the intent's
            // extras are copied to the opened screen.
            startActivity(new Intent(this, com.base.FragmentBaseActivity.class).setAction(com.base.FragmentBaseActivity.APPROVE_LEAVE).putExtras(intent));
        }
        if (intent.getIntExtra("type", 0) == 2) {
            startActivity(new Intent(this, com.eltelin.viewleavestatus.view.ViewLeaveStatusActivity.class).putExtras(intent));
        }
        // ValdaTorObserver's auto check-in suggestions
        if (intent.hasExtra("response")) {
            startActivity(new Intent(this, com.base.FragmentBaseActivity.class).setAction(com.base.FragmentBaseActivity.AUTO_CHECK_IN_LIST)
                    .putExtra(Constant.AUTO_CHECK_IN_RESP, intent.getStringExtra("response")));
        }
    }

    public void setToolbarTitle(String title) {
        // The action bar exists only after onCreate has called setSupportActionBar, so this must
        // not be called earlier.
        getSupportActionBar().setTitle(title);
    }

    public Fragment getCurrentFragment() {
        // Returns whatever is in fragmentFrame now: the dashboard or the fragment
        // addFragmentToBackStack placed last.
        return getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
    }

    public void addFragmentToBackStack(Fragment fragment, String tag) {
        // Replace plus addToBackStack lets Back restore the previous fragment; commit schedules
        // the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentFrame, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public void onTripStateChanged(boolean isTripRunning, boolean isTripEnded) {
    }

    /** The trip ended after the profile removed this device: the user leaves to sign in again. */
    @Override
    public void onTripEndResult(boolean success, String tripId, boolean notify) {
        // Every call logs out, whatever success, tripId and notify hold.
        AppUtils.logoutToLogin(this);
    }
}
