/*
 * Hosts many unrelated screens in one activity. initViews reads the launch intent's action string,
 * builds the matching fragment from that intent's extras and places it in the single fragmentFrame
 * container through showFragment. showFragment also stores the fragment in currentFragment along
 * with its toolbar title. onBackPressed and the toolbar navigation listeners inspect that field to
 * hand an exit to the fragment's own method instead of closing the activity. onActivityResult
 * finds fragments again by the tag they were shown with, so a tag used there must match the one
 * given to showFragment. While resumed, a local broadcast receiver refreshes the leave-approval
 * list, and onNewIntent turns an incoming leave record into a new instance of this activity opened
 * on the leave-details action.
 */
package com.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrirex.VisitedSurveyListFragment;
import com.cyrirex.fragment.AddROSurveyFragment;
import com.cyrirex.fragment.AddVCSurveyFragment;
import com.cyrirex.fragment.ViewROSurveyFragment;
import com.cyrirex.fragment.ViewVCSurveyFragment;
import com.cyrirex.request.ROSurveyReq;
import com.cyrirex.request.VCSurveyModel;
import com.valdator.ValdaTorFragment;
import com.valdator.ValdaTorListFragment;
import com.drarilia.CustomerCheckInFragment;
import com.drarilia.CustomerVisitFragment;
import com.nortazo.NortaZoFragment;
import com.zalnevan.AddVisitBtnFragment_1;
import com.zalnevan.DsdDistributorCheckInFragment;
import com.zalnevan.DraneTecDataFragment;
import com.zalnevan.OfficeCheckInFragment;
import com.zalnevan.ProspectsCheckInFragment;
import com.zalnevan.ServiceFranchCheckInFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltelin.applyleave.view.ApplyLeaveFragment;
import com.eltelin.approveattendance.ApproveAttendanceListFragment;
import com.eltelin.approveleave.ApproveLeave;
import com.eltelin.approveleave.ApproveLeaveFragment;
import com.eltelin.approveleave.view.ApproveLeaveDetailsFragment;
import com.selmebex.NewInvoiceDetailFragment2;
import com.lanbetor.fragment.AddDealerInvoiceFragment;
import com.lanbetor.fragment.GlCheckInFragment;
import com.lanbetor.fragment.IspCheckInFragment;
import com.lanbetor.request.IspCheckoutRequest;
import com.solvelix.rise.R;
import com.lms.dashboard.LeadDetailFragment;
import com.lms.salesexecutive.AddEditSalesExecutiveFragment;
import com.model.Dealer;
import com.model.VisitDetailParcel;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;
import com.model.response.CustomerDetails;
import com.cytalor.view.ProfileFragment;
import com.reports.ispweeklyreport.add.AddWeeklyReportFragment;
import com.quametec.InvoiceDetailFragment;
import com.quametec.fragment.FocDetailFragment;
import com.quametec.fragment.NewInvoiceDetailFragment;
import com.quametec.fragment.ViewFocSchemeFragment;
import com.velvilin.entersecondary.EnterSecondarySalesFragment;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;

import java.util.ArrayList;

/**
 * Each action constant below is compared with the launch intent's action in initViews. Most
 * comparisons use equalsIgnoreCase; ADD_EDIT_LEADS and APPROVE_ATTENDANCE use equals. The values
 * must therefore stay distinct even when case is ignored, because most checks in initViews are
 * separate if statements and two equal values would each build and show a fragment for one launch.
 */
public class FragmentBaseActivity extends ToolbarBaseActivity {
    public static String OFFICE_CHECK_IN = "office_check_in";
    public static String SKIP_ACTION = "skip_action";
    public static String DRANETEC_ACTION = "dranetec_action";
    public static String DISTRIBUTOR_CHECK_IN = "distributor_check_in";
    public static String SF_CHECK_IN = "sf_check_in";
    public static String PROSPECT_CHECK_IN = "prospect_check_in";
    public static String ISP_CHECK_IN = "isp_check_in";
    public static String GL_CHECK_IN = "gl_check_in";
    public static String MT_CHECK_IN = "mt_check_in";
    public static String ADD_SECONDARY_SALES = "add_secondary_salee";
    public static String APPLY_LEAVE_FRAG = "apply_leave_frag";
    public static String APPROVE_LEAVE = "approve_leave";
    public static String APPROVE_LEAVE_DETAILS = "approve_leave_details";
    public static String VIEW_ISP_WEEKLY_DETAILS = "VIEW_ISP_WEEKLY_DETAILS";
    public static String ADD_VISIT_FRAG = "ADD_VISIT_FRAG";
    public static String VIEW_LEADS_DETAIL = "VIEW_LEADS_DETAIL";
    public static String VIEW_INVOICE_DETAIL = "VIEW_INVOICE_DETAIL";
    public static String VIEW_INVOICE_DETAIL2 = "VIEW_INVOICE_DETAIL2";
    public static String VIEW_FOC_DETAIL = "VIEW_FOC_DETAIL";
    public static String VIEW_FOC_SCHEME = "VIEW_FOC_SCHEME";
    public static String ADD_EDIT_LEADS = "ADD_EDIT_LEADS";
    public static String CUSTOMER_VISIT = "CUSTOMER_VISIT";
    /**
     * Several action values contain spaces. Callers must pass them exactly as written, because
     * matching compares the whole string.
     */
    public static String VIEW_SCA_SURVEY = "VIEW SCA SURVEY";
    public static String ADD_VC_SURVEY = "ADD VC SURVEY";
    public static String VIEW_VC_SURVEY = "VIEW VC SURVEY";

    public static String ADD_RO_SURVEY = "ADD RO SURVEY";
    public static String VIEW_RO_SURVEY = "VIEW RO SURVEY";
    public static String APPROVE_ATTENDANCE = "APPROVE ATTENDANCE";
    public static String CUSTOMER_VISIT_CHECK_IN = "CUSTOMER_VISIT_CHECK_IN";
    public static String AUTO_CHECK_IN_LIST = "AUTO CHECK IN LIST";
    public static String AUTO_CHECK_IN = "AUTO CHECK IN";
    public static String SUBMIT_DAILY_REPORT = "SUBMIT DAILY REPORT";
    /**
     * Set by showFragment as soon as a fragment is requested, before its transaction has run.
     * onBackPressed and the toolbar listeners read this field rather than the fragment manager, so
     * they see the newly requested fragment even before the commit executes.
     */
    Fragment currentFragment;
    /**
     * Public, and also returned by getFloatingButton. It is null until initViews has looked it up.
     */
    public FloatingActionButton floatingButton;

    /**
     * Holds the title passed to the latest showFragment call and is returned by getToolbarTitle.
     * It is the empty string until a fragment is shown. Most non-check-in branches pass "", so the
     * title usually stays empty there.
     */
    String toolbarTitle = "";

    /**
     * Holds the leave record from the latest onNewIntent extras. It is only read inside
     * onNewIntent, to forward the record to a new activity instance.
     */
    ApproveLeave pendingApproveLeave;

    /**
     * Asks the fragment manager what currently occupies fragmentFrame. Because commit is
     * asynchronous, this can still return the previous fragment, or null, until the transaction
     * from showFragment has executed. The currentFragment field, by contrast, changes immediately.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
    }

    /**
     * Replaces whatever sits in fragmentFrame with the given fragment under the given tag. The
     * transaction is not added to the back stack, so a back press has no fragment entry to pop and
     * falls through to the activity's own handling. onActivityResult uses the tag with
     * findFragmentByTag, so a caller must pass the same form of class name, simple or fully
     * qualified, that the matching lookup uses.
     */
    public void showFragment(Fragment fragment, String tag, String title) {
        currentFragment = fragment;
        toolbarTitle = title;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentFrame, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Routes results from activities started by the hosted fragments. The checks are separate if
     * statements, not an else chain, so one result can trigger several of them. The customer-visit
     * refresh at the end depends only on a static flag and runs for any request and result code.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result for the ISP or GL check-in screen
        if (Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE == requestCode && Constant.IIntentRequestResultCode.INTENT_RESPONSE_CODE_ADDED_ISP_RETAIL_SALE == resultCode) {
            // If the ISP check-in fragment is found under its simple class name, it gets the sales
            // result. Otherwise the GL check-in fragment, which the distributor branch also tags
            // by simple name, receives it.
            FragmentManager fm = getSupportFragmentManager();
            IspCheckInFragment fragment = (IspCheckInFragment) fm.findFragmentByTag(IspCheckInFragment.class.getSimpleName());
            GlCheckInFragment fragment2 = (GlCheckInFragment) fm.findFragmentByTag(GlCheckInFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.handleSalesResult(intent);
            } else {
                fragment2.handleSalesResult(intent);
            }
        }
        if (requestCode == Constant.IntentConstant && resultCode == 512) {
            // The attendance list is looked up under its fully qualified class name, which matches
            // the tag used in the APPROVE_ATTENDANCE branch. The instanceof test also covers a
            // lookup that returns null.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(ApproveAttendanceListFragment.class.getName());
            if (fragment instanceof ApproveAttendanceListFragment) {
                ((ApproveAttendanceListFragment) fragment).refreshAttendanceList();
            }
        }
        // A cancelled result for request code 1112 sends the add-visit screen back to its visit
        // action. The method returns early when AppUtils.isContextAlive reports that this activity
        // is no longer usable.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1112) {
            if (!AppUtils.isContextAlive(this)) return;
            if (getCurrentFragment() instanceof AddVisitBtnFragment_1)
                ((AddVisitBtnFragment_1) getCurrentFragment()).handleVisitAction();
        }
        // This result closes the whole activity, not just the fragment. It is paired with the
        // AUTO_CHECK_IN screen's flow.
        if (requestCode == Constant.IntentConstant && resultCode == Constant.IntentResultForValdaTor){
            finish();
        }
        // The static flag is read but not cleared here, so while it stays true every later result
        // also refreshes the customer-visit list. The lookup uses the fully qualified name that
        // the CUSTOMER_VISIT branch tags with. Any exception from the refresh is printed and
        // swallowed so it cannot escape onActivityResult.
        if (Constant.isAnyChangeOnCustomerCheckInFrag) {

            try{
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(CustomerVisitFragment.class.getName());
                if(fragment instanceof CustomerVisitFragment)
                    ((CustomerVisitFragment) fragment).refreshList();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // For each fragment type listed, back is handed to that fragment's own exit method, and
        // super.onBackPressed is not called. Only for other fragments does shouldProceedBack
        // decide: false swallows the press, true runs the default handling. For example, with a
        // ProfileFragment showing and no pending changes it returns true and the default back
        // runs. The first matching instanceof wins, so a new type must sit before any supertype it
        // shares with an entry above.
        if (currentFragment instanceof OfficeCheckInFragment)
            ((OfficeCheckInFragment) currentFragment).finishWithResult(null);
        else if (currentFragment instanceof DsdDistributorCheckInFragment)
            ((DsdDistributorCheckInFragment) currentFragment).handleExit(true);
        else if (currentFragment instanceof GlCheckInFragment)
            ((GlCheckInFragment) currentFragment).exitScreen(true);
        else if (currentFragment instanceof ServiceFranchCheckInFragment)
            ((ServiceFranchCheckInFragment) currentFragment).exitScreen(true);
        else if (currentFragment instanceof ProspectsCheckInFragment)
            ((ProspectsCheckInFragment) currentFragment).finishCheckIn(true);
        else if (currentFragment instanceof IspCheckInFragment)
            ((IspCheckInFragment) currentFragment).exitScreen(true);
        else if (currentFragment instanceof ApplyLeaveFragment)
            ((ApplyLeaveFragment) currentFragment).handleBack();
        else if (currentFragment instanceof LeadDetailFragment)
            ((LeadDetailFragment) currentFragment).finishWithResult();
        else if (currentFragment instanceof NortaZoFragment)
            ((NortaZoFragment) currentFragment).showSubmitReminder();
        else if (currentFragment instanceof InvoiceDetailFragment)
            ((InvoiceDetailFragment) currentFragment).closeWithResult();
        else if (currentFragment instanceof NewInvoiceDetailFragment)
            ((NewInvoiceDetailFragment) currentFragment).finishWithResult();
        else if (!shouldProceedBack()) return;
        else super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a bundle with a parcelable under EXTRA_DATA leads anywhere. Instead of replacing
        // the current screen, a fresh FragmentBaseActivity is started with the
        // APPROVE_LEAVE_DETAILS action, the same record and the "type" value, which is 0 when
        // absent. initViews in that new instance then builds the leave-details fragment.
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                pendingApproveLeave = b.getParcelable(Constant.EXTRA_DATA);
                int type = b.getInt("type");
                if (pendingApproveLeave != null) {
                    Intent intent1 = new Intent(this, FragmentBaseActivity.class);
                    intent1.setAction(APPROVE_LEAVE_DETAILS);
                    intent1.putExtra(Constant.EXTRA_DATA, pendingApproveLeave);
                    intent1.putExtra("type", type);
                    startActivity(intent1);
                }
            }

        }
    }

    /**
     * Listens for local broadcasts that match the filter registered in onResume. A refresh happens
     * only when the "message" extra equals 1 and the leave-approval list is the fragment currently
     * in the frame. A missing extra reads as 0 and is ignored.
     */
    private BroadcastReceiver leaveEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int data = intent.getIntExtra("message", 0);
            if (data == 1) {
                if (getCurrentFragment() instanceof ApproveLeaveFragment) {
                    ((ApproveLeaveFragment) getCurrentFragment()).refreshLeaves();
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registration in onResume, so broadcasts sent while the
        // activity is paused are not delivered and no refresh comes from them.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(leaveEventReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on every resume. The unregister in onPause keeps one registration from
        // piling on another. The action string must match the one the sender broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver((leaveEventReceiver), new IntentFilter("leave-event-name"));
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initViews() {
        floatingButton = findViewById(R.id.floating_button);
        String action = "";
        try {
            action = getIntent().getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty action logs and calls finish. finish does not return from this method,
        // but no comparison below matches a null or empty action, so no fragment is shown.
        if (TextUtils.isEmpty(action)) {
            AppLogger.info(FragmentBaseActivity.class.getSimpleName(), "Please provide action");
            finish();
        }
        // The office visit's extras go straight into the factory. The three auto-checkout strings
        // are passed as given, even when blank, unlike the GL, prospect and ISP branches. Any
        // exception while reading extras or building the fragment is printed, and the frame is
        // left without a fragment.
        if (OFFICE_CHECK_IN.equalsIgnoreCase(action)) {
            try {
                Dealer dealer = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                long checkedinId = getIntent().getLongExtra("checkedinId", 0);
                String visitURL = getIntent().getStringExtra("VISIT_URL");
                String remarks = getIntent().getStringExtra("REMARKS");
                int geofencePosition = getIntent().getIntExtra("position", 0);
                String isAlriFen = getIntent().getStringExtra("isAlriFen");
                String isOpenPending = getIntent().getStringExtra("isOpenPending");
                String dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
                String status = getIntent().getStringExtra("IS_CHECKIN");
                Fragment fragment = OfficeCheckInFragment.newInstance(dealer, status, isReadMode, isOpenPending, isAlriFen, dayVisitNumber, visitURL, remarks, geofencePosition, checkedinId);
                // Every check-in screen uses the check_out string as its title. showFragment
                // stores that title for getToolbarTitle.
                showFragment(fragment, OfficeCheckInFragment.class.getSimpleName(), getString(R.string.check_out));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (SKIP_ACTION.equalsIgnoreCase(action)) {
            try {
                Dealer dealer = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                IspCheckoutRequest ispCheckoutRequest = null;
                if (getIntent().hasExtra(Constant.ISP_CHECKIN_DATA))
                    ispCheckoutRequest = getIntent().getParcelableExtra(Constant.ISP_CHECKIN_DATA);
                ProspectRetailerRequest prospectRequest = null;
                // A prospect request is read only when no dealer is present in EXTRA_DATA, so the
                // dealer and prospect forms of a visit do not both reach the fragment.
                if (getIntent().getParcelableExtra(Constant.EXTRA_DATA) == null || getIntent().getParcelableExtra(Constant.EXTRA_DATA).equals("")) {
                    if (getIntent().hasExtra(Constant.PROSPECT_EXTRA_DATA))
                        prospectRequest = getIntent().getParcelableExtra(Constant.PROSPECT_EXTRA_DATA);
                }
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                long checkedinId = getIntent().getLongExtra("checkedinId", 0);
                String remarks = getIntent().getStringExtra("REMARKS");
                int geofencePosition = getIntent().getIntExtra("position", 0);
                String productInfo = getIntent().getStringExtra("product_info");
                VisitDetailParcel visitDetailParcel = getIntent().getParcelableExtra(Constant.VISIT_DETAIL);
                String status = getIntent().getStringExtra("IS_CHECKIN");
                Fragment fragment = DraneTecDataFragment.newInstance(dealer, ispCheckoutRequest, prospectRequest, null, visitDetailParcel, productInfo, status, isReadMode, remarks, geofencePosition, checkedinId);
                showFragment(fragment, DraneTecDataFragment.class.getSimpleName(), getString(R.string.check_out));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (DRANETEC_ACTION.equalsIgnoreCase(action)) {
            try {
                Dealer dealer = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                IspCheckoutRequest ispCheckoutRequest = null;
                if (getIntent().hasExtra(Constant.ISP_CHECKIN_DATA))
                    ispCheckoutRequest = getIntent().getParcelableExtra(Constant.ISP_CHECKIN_DATA);
                ProspectRetailerRequest prospectRequest = null;
                CustomerDetails customerDetails = null;
                if (getIntent().getParcelableExtra(Constant.EXTRA_DATA) == null || getIntent().getParcelableExtra(Constant.EXTRA_DATA).equals("")) {
                    if (getIntent().hasExtra(Constant.PROSPECT_EXTRA_DATA))
                        prospectRequest = getIntent().getParcelableExtra(Constant.PROSPECT_EXTRA_DATA);
                    if (getIntent().hasExtra(Constant.CUSTOMER_EXTRA_DATA))
                        customerDetails = getIntent().getParcelableExtra(Constant.CUSTOMER_EXTRA_DATA);
                }
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                long checkedinId = getIntent().getLongExtra("checkedinId", 0);
                String remarks = getIntent().getStringExtra("REMARKS");
                int geofencePosition = getIntent().getIntExtra("position", 0);
                String productInfo = getIntent().getStringExtra("product_info");
                VisitDetailParcel visitDetailParcel = getIntent().getParcelableExtra(Constant.VISIT_DETAIL);
                String status = getIntent().getStringExtra("IS_CHECKIN");
                Fragment fragment = DraneTecDataFragment.newInstance(dealer, ispCheckoutRequest, prospectRequest, customerDetails, visitDetailParcel, productInfo, status, isReadMode, remarks, geofencePosition, checkedinId);
                showFragment(fragment, DraneTecDataFragment.class.getSimpleName(), getString(R.string.check_out));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DISTRIBUTOR_CHECK_IN.equalsIgnoreCase(action)) {
            // One action serves two screens. AppUtils.isEmployeeT selects the GL check-in
            // fragment; otherwise the DSD distributor fragment is used. Both are tagged by simple
            // class name, and onActivityResult relies on that tag in the GL case.
            if (AppUtils.isEmployeeT(this)) {
                BPList bpList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                VisitDetailParcel visitDetailParcel = getIntent().getParcelableExtra(Constant.VISIT_DETAIL);
                IspCheckoutRequest ispCheckoutRequest = null;
                if (getIntent().hasExtra(Constant.ISP_CHECKIN_DATA))
                    ispCheckoutRequest = getIntent().getParcelableExtra(Constant.ISP_CHECKIN_DATA);
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                boolean isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA, false);
                boolean isSkipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE, false);
                String status = getIntent().getStringExtra("IS_CHECKIN");
                long checkedinId = getIntent().getLongExtra("checkedinId", 0);
                long serverCheckedinId = getIntent().getLongExtra("checkedinId", 0);
                // This path reads the date from "slectedDate", while the DSD path below reads
                // "SELECTED_DATE". A caller must supply the key that matches the path taken.
                String dateSelected = getIntent().getStringExtra("slectedDate");
                int geofencePosition = getIntent().getIntExtra("position", 0);
                String productInfo = getIntent().getStringExtra("product_info");
                String userId = getIntent().getStringExtra("userID");
                String isAlriFen = "";
                String isOpenPending = "";
                String dayVisitNumber = "";
                // The three auto-checkout values are taken together or not at all. If any one is
                // blank, all three stay empty. For example, with isAlriFen "Y" but
                // dayVisitNumber blank, all three are passed as "".
                if (AppUtils.isNotBlank(getIntent().getStringExtra("isAlriFen")) && AppUtils.isNotBlank(getIntent().getStringExtra("isOpenPending")) && AppUtils.isNotBlank(getIntent().getStringExtra("dayVisitNumber"))) {
                    isAlriFen = getIntent().getStringExtra("isAlriFen");
                    isOpenPending = getIntent().getStringExtra("isOpenPending");
                    dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
                }
                Fragment fragment = GlCheckInFragment.newInstance(bpList, ispCheckoutRequest, status, isReadMode, isAlriFen, isOpenPending, dayVisitNumber, geofencePosition, checkedinId, isSkipData, isSkipEditable, serverCheckedinId, dateSelected);
                showFragment(fragment, GlCheckInFragment.class.getSimpleName(), getString(R.string.check_out));
                // The toolbar arrow goes through onBackPressed, which hands the exit to
                // GlCheckInFragment.exitScreen(true). The arrow and the system back therefore
                // behave the same.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            } else {
                BPList bpList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                VisitDetailParcel visitDetailParcel = getIntent().getParcelableExtra(Constant.VISIT_DETAIL);
                int geofencePosition = getIntent().getIntExtra("position", 0);
                long checkedinId = getIntent().getLongExtra("checkedinId", 0);
                long serverCheckedinId = getIntent().getLongExtra("checkedinId", 0);
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                boolean isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA, false);
                boolean isSkipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE, false);
                String remarks = getIntent().getStringExtra("REMARKS");
                String dateSelected = getIntent().getStringExtra("SELECTED_DATE");
                String status = getIntent().getStringExtra("IS_CHECKIN");
                String productInfo = getIntent().getStringExtra("product_info");
                String userId = getIntent().getStringExtra("userID");
                Fragment fragment = DsdDistributorCheckInFragment.newInstance(bpList, status, isReadMode, dateSelected, productInfo, userId, geofencePosition, checkedinId, visitDetailParcel, isSkipData, isSkipEditable, remarks, serverCheckedinId);
                showFragment(fragment, DsdDistributorCheckInFragment.class.getSimpleName(), getString(R.string.check_out));
                // Here the toolbar arrow calls onCheckOutRequired, while a system back press calls
                // handleExit(true), so the two exits of the DSD screen differ. If another fragment
                // is current, only shouldProceedBack runs, and this listener does not close the
                // activity.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentFragment instanceof DsdDistributorCheckInFragment)
                            ((DsdDistributorCheckInFragment) currentFragment).onCheckOutRequired();
                        else
                            shouldProceedBack();
                    }
                });
            }
        } else if (SF_CHECK_IN.equalsIgnoreCase(action)) {
            // Service-franchise check-in reads the same extras as the DSD path, including the
            // "SELECTED_DATE" key and the remarks.
            BPList bpList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
            long checkedinId = getIntent().getLongExtra("checkedinId", 0);
            long serverCheckedinId = getIntent().getLongExtra("checkedinId", 0);
            boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
            boolean isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA, false);
            boolean isSkipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE, false);
            String remarks = getIntent().getStringExtra("REMARKS");
            String dateSelected = getIntent().getStringExtra("SELECTED_DATE");
            String status = getIntent().getStringExtra("IS_CHECKIN");
            String productInfo = getIntent().getStringExtra("product_info");
            String userId = getIntent().getStringExtra("userID");
            VisitDetailParcel visitDetailParcel = getIntent().getParcelableExtra(Constant.VISIT_DETAIL);
            int geofencePosition = getIntent().getIntExtra("position", 0);
            if (visitDetailParcel != null) {
                visitDetailParcel.getVisitId();
                visitDetailParcel.getVisitStatus();
                visitDetailParcel.getVisitDate();
            }
            Fragment fragment = ServiceFranchCheckInFragment.newInstance(bpList, status, isReadMode, dateSelected, productInfo, userId, visitDetailParcel, geofencePosition, checkedinId, remarks, isSkipData, isSkipEditable, serverCheckedinId);
            showFragment(fragment, DsdDistributorCheckInFragment.class.getSimpleName(), getString(R.string.check_out));

        } else if (PROSPECT_CHECK_IN.equalsIgnoreCase(action)) {
            // Prospect check-in takes its request from EXTRA_DATA and its date from "slectedDate".
            // The three auto-checkout strings follow the same all-or-nothing rule as the GL path.
            ProspectRetailerRequest prospectRequest = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
            boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
            String status = getIntent().getStringExtra("IS_CHECKIN");
            boolean isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA, false);
            boolean isSkipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE, false);
            String remarks = getIntent().getStringExtra("REMARKS");
            String dateSelected = getIntent().getStringExtra("slectedDate");
            long checkedinId = getIntent().getLongExtra("checkedinId", 0);
            long serverCheckedinId = getIntent().getLongExtra("checkedinId", 0);
            int geofencePosition = getIntent().getIntExtra("position", 0);
            String isAlriFen = "";
            String isOpenPending = "";
            String dayVisitNumber = "";
            if (AppUtils.isNotBlank(getIntent().getStringExtra("isAlriFen")) && AppUtils.isNotBlank(getIntent().getStringExtra("isOpenPending")) && AppUtils.isNotBlank(getIntent().getStringExtra("dayVisitNumber"))) {
                isAlriFen = getIntent().getStringExtra("isAlriFen");
                isOpenPending = getIntent().getStringExtra("isOpenPending");
                dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
            }
            Fragment fragment = ProspectsCheckInFragment.newInstance(prospectRequest, isReadMode, status, remarks, dateSelected, geofencePosition, isAlriFen, isOpenPending, dayVisitNumber, checkedinId, isSkipData, isSkipEditable, serverCheckedinId);
            Intent intent = getIntent();
            // The distributor flag is forwarded to the fragment only when it equals 1. It is added
            // to the bundle the factory set up.
            if (intent != null && intent.hasExtra(Constant.EXTRA_IsDistributorUser)) {
                int isPrimary = intent.getIntExtra(Constant.EXTRA_IsDistributorUser, -1);
                if (isPrimary == 1) {
                    // Reuses the bundle the factory set, so its values are kept. setArguments runs
                    // while the fragment is not yet added, because showFragment is called
                    // afterwards.
                    Bundle bundle = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
                    bundle.putInt(Constant.EXTRA_IsDistributorUser, isPrimary);
                    fragment.setArguments(bundle);
                }
            }
            showFragment(fragment, ProspectsCheckInFragment.class.getSimpleName(), getString(R.string.check_out));
        } else if (ISP_CHECK_IN.equalsIgnoreCase(action)) {
            // ISP check-in reads the checkout request only when its key is present; otherwise it
            // stays null. This fragment is tagged with its simple name, the tag onActivityResult
            // searches first.
            Dealer dealer = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
            IspCheckoutRequest ispCheckoutRequest = null;
            if (getIntent().hasExtra(Constant.ISP_CHECKIN_DATA))
                ispCheckoutRequest = getIntent().getParcelableExtra(Constant.ISP_CHECKIN_DATA);
            boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
            boolean isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA, false);
            boolean isSkipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE, false);
            String status = getIntent().getStringExtra("IS_CHECKIN");
            long checkedinId = getIntent().getLongExtra("checkedinId", 0);
            long serverCheckedinId = getIntent().getLongExtra("checkedinId", 0);
            String dateSelected = getIntent().getStringExtra("slectedDate");
            int geofencePosition = getIntent().getIntExtra("position", 0);
            String isAlriFen = "";
            String isOpenPending = "";
            String dayVisitNumber = "";
            if (AppUtils.isNotBlank(getIntent().getStringExtra("isAlriFen")) && AppUtils.isNotBlank(getIntent().getStringExtra("isOpenPending")) && AppUtils.isNotBlank(getIntent().getStringExtra("dayVisitNumber"))) {
                isAlriFen = getIntent().getStringExtra("isAlriFen");
                isOpenPending = getIntent().getStringExtra("isOpenPending");
                dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
            }
            Fragment fragment = IspCheckInFragment.newInstance(dealer, ispCheckoutRequest, status, isReadMode, isAlriFen, isOpenPending, dayVisitNumber, geofencePosition, checkedinId, isSkipData, isSkipEditable, serverCheckedinId, dateSelected);
            showFragment(fragment, IspCheckInFragment.class.getSimpleName(), getString(R.string.check_out));
            // The arrow goes through onBackPressed, so IspCheckInFragment.exitScreen(true) runs
            // for both kinds of exit.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            GL_CHECK_IN.equalsIgnoreCase(action);
            // From here each action has its own if, except MT_CHECK_IN and ADD_SECONDARY_SALES,
            // which form an else-if pair. Because the action strings differ, only one of these
            // branches builds a fragment for a given launch.
            if (MT_CHECK_IN.equalsIgnoreCase(action)) {
                Dealer dealer = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                // The dealer invoice screen gets an empty title, as does every branch from here on
                // except the leave edit.
                showFragment(AddDealerInvoiceFragment.newInstance(dealer), AddDealerInvoiceFragment.class.getName(), "");
            } else if (ADD_SECONDARY_SALES.equalsIgnoreCase(action)) {
                // Position defaults to -1 here, unlike the 0 used by the check-in branches.
                showFragment(EnterSecondarySalesFragment.newInstance(getIntent().getParcelableExtra(Constant.EXTRA_DATA), getIntent().getIntExtra("position", -1)), EnterSecondarySalesFragment.class.getName(), "");
            }
            if (APPLY_LEAVE_FRAG.equalsIgnoreCase(action)) {
                // With no record, a new leave request is built by the factory and given an empty
                // title. With a record, the leave is edited: the record goes into the arguments
                // and the title becomes "Edit Leave".
                Parcelable leaveStatusBean = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                if (leaveStatusBean == null) {
                    showFragment(ApplyLeaveFragment.newInstance(), ApplyLeaveFragment.class.getName(), "");
                } else {
                    ApplyLeaveFragment applyLeaveFragment = new ApplyLeaveFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constant.EXTRA_DATA, leaveStatusBean);
                    applyLeaveFragment.setArguments(bundle);
                    showFragment(applyLeaveFragment, ApplyLeaveFragment.class.getName(), "Edit Leave");
                }
                // The arrow calls handleBack, the same method onBackPressed uses for this
                // fragment. For any other fragment it only runs shouldProceedBack.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentFragment instanceof ApplyLeaveFragment)
                            ((ApplyLeaveFragment) currentFragment).handleBack();
                        else
                            shouldProceedBack();
                    }
                });
            }
            if (APPROVE_LEAVE.equalsIgnoreCase(action)) {
                showFragment(ApproveLeaveFragment.newInstance(), ApproveLeaveFragment.class.getName(), "");
            }
            if (APPROVE_LEAVE_DETAILS.equalsIgnoreCase(action)) {

                // onNewIntent launches this action with the leave record and its "type" value.
                // "type" defaults to 0 when a caller omits it.
                Parcelable approveLeave = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                int type = getIntent().getIntExtra("type", 0);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, approveLeave);
                bundle.putInt("type", type);
                Fragment approveDetailsFragment = new ApproveLeaveDetailsFragment();
                approveDetailsFragment.setArguments(bundle);
                showFragment(approveDetailsFragment, ApproveLeaveDetailsFragment.class.getName(), "");
            }
            if (VIEW_ISP_WEEKLY_DETAILS.equalsIgnoreCase(action)) {
                // edit_mode defaults to true, and in edit mode the fragment gets no arguments at
                // all. Only in view mode is the saved list, or an empty list when the extra is
                // missing, passed along with edit_mode false. For example, edit_mode false with no
                // EXTRA_DATA yields a bundle holding an empty list and false.
                boolean isEditMode = getIntent().getBooleanExtra("edit_mode", true);
                ArrayList<Parcelable> list = new ArrayList<>();
                if (!isEditMode) {
                    if (getIntent() != null && getIntent().hasExtra(Constant.EXTRA_DATA))
                        list = getIntent().getParcelableArrayListExtra(Constant.EXTRA_DATA);
                }
                Bundle bundle = null;
                if (!isEditMode) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList(Constant.EXTRA_DATA, list);
                    bundle.putBoolean("edit_mode", isEditMode);
                }
                Fragment weeklyReportFrg = new AddWeeklyReportFragment();
                weeklyReportFrg.setArguments(bundle);
                showFragment(weeklyReportFrg, AddWeeklyReportFragment.class.getName(), "");
            }
            if (ADD_VISIT_FRAG.equalsIgnoreCase(action)) {
                // If an activity started with request 1112 returns a cancelled result,
                // onActivityResult calls handleVisitAction on this fragment.
                Fragment fragment = AddVisitBtnFragment_1.newInstance(getIntent().getStringExtra("visitOf"), getIntent().getParcelableExtra(Constant.EXTRA_DATA), getIntent().getLongExtra("checkedinId", 0));
                showFragment(fragment, AddVisitBtnFragment_1.class.getName(), "");
            }
            if (VIEW_INVOICE_DETAIL.equalsIgnoreCase(action)) {
                // The invoice record and its position, -1 when absent, go into the arguments.
                // onBackPressed hands NewInvoiceDetailFragment to finishWithResult, and the
                // toolbar arrow takes the same route.
                Parcelable invoiceList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, invoiceList);
                bundle.putInt("position", getIntent().getIntExtra("position", -1));
                NewInvoiceDetailFragment newInvoiceDetailFragment = new NewInvoiceDetailFragment();
                newInvoiceDetailFragment.setArguments(bundle);
                showFragment(newInvoiceDetailFragment, NewInvoiceDetailFragment.class.getName(), "");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

            }
            if (VIEW_INVOICE_DETAIL2.equalsIgnoreCase(action)) {
                // NewInvoiceDetailFragment2 has no entry in onBackPressed, so both its arrow and
                // the system back go through shouldProceedBack and then the default back handling.
                Parcelable invoiceList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, invoiceList);
                bundle.putInt("position", getIntent().getIntExtra("position", -1));
                NewInvoiceDetailFragment2 newInvoiceDetailFragment2 = new NewInvoiceDetailFragment2();
                newInvoiceDetailFragment2.setArguments(bundle);
                showFragment(newInvoiceDetailFragment2, NewInvoiceDetailFragment2.class.getName(), "");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            if (VIEW_FOC_DETAIL.equalsIgnoreCase(action)) {
                // Position and FOC_ID both default to -1 when the caller omits them. The FOC
                // screens have no case in onBackPressed, so their arrows end in the default back
                // handling.
                Parcelable focScheme = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, focScheme);
                int position = getIntent().getIntExtra("position", -1);
                int FOC_ID = getIntent().getIntExtra(Constant.FOC_ID, -1);
                bundle.putInt("position", position);
                bundle.putInt(Constant.FOC_ID, FOC_ID);
                FocDetailFragment focDetailFragment = new FocDetailFragment();
                focDetailFragment.setArguments(bundle);
                showFragment(focDetailFragment, FocDetailFragment.class.getName(), "");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            if (VIEW_FOC_SCHEME.equalsIgnoreCase(action)) {
                // Same shape as the FOC detail branch, but without FOC_ID.
                Parcelable focScheme = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, focScheme);
                int position = getIntent().getIntExtra("position", -1);
                bundle.putInt("position", position);
                ViewFocSchemeFragment viewFOCSchemeFragment = new ViewFocSchemeFragment();
                viewFOCSchemeFragment.setArguments(bundle);
                showFragment(viewFOCSchemeFragment, ViewFocSchemeFragment.class.getName(), "");
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            if (VIEW_LEADS_DETAIL.equalsIgnoreCase(action)) {
                // Optional keys are copied only when present, so an absent key stays absent in the
                // fragment's arguments. ProspectId is always put, as "" when it is missing.
                Bundle bundle = new Bundle();
                String id = "";
                if (getIntent() != null && getIntent().hasExtra(Constant.ProspectId)) {
                    id = getIntent().getStringExtra(Constant.ProspectId);
                }
                if (getIntent() != null && getIntent().hasExtra("position")) {
                    bundle.putInt("position", getIntent().getIntExtra("position", -1));
                }
                if (getIntent() != null && getIntent().hasExtra("Status")) {
                    bundle.putString("Status", getIntent().getStringExtra("Status"));
                }
                if (getIntent() != null && getIntent().hasExtra("back_to_dashboard")) {
                    bundle.putBoolean("back_to_dashboard", getIntent().getBooleanExtra("back_to_dashboard", false));
                }
                LeadDetailFragment leadDetailFragment = new LeadDetailFragment();
                bundle.putString(Constant.ProspectId, id);
                leadDetailFragment.setArguments(bundle);
                showFragment(leadDetailFragment, LeadDetailFragment.class.getName(), "");
                // The arrow acts only when the lead detail is the current fragment, calling
                // finishWithResult as onBackPressed does. Otherwise the tap does nothing.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (currentFragment instanceof LeadDetailFragment)
                            ((LeadDetailFragment) currentFragment).finishWithResult();
                    }
                });
            }
            // Matched with case-sensitive equals. isReadMode is read here as an int, unlike the
            // boolean read elsewhere, so a caller that put a boolean gets the default 0.
            if (ADD_EDIT_LEADS.equals(action)) {
                Parcelable bpList = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                String visitOf = getIntent().getStringExtra("visitOf");
                int isReadMode = getIntent().getIntExtra("isReadMode", 0);
                int geofencePosition = getIntent().getIntExtra("position", 0);
                Bundle bundle = new Bundle();
                bundle.putString("visitOf", visitOf);
                bundle.putInt("isReadMode", isReadMode);
                bundle.putInt("position", geofencePosition);
                bundle.putParcelable(Constant.EXTRA_DATA, bpList);
                AddEditSalesExecutiveFragment salesExecutiveFragment = new AddEditSalesExecutiveFragment();
                salesExecutiveFragment.setArguments(bundle);
                showFragment(salesExecutiveFragment, AddEditSalesExecutiveFragment.class.getName(), "");
            }
            if (CUSTOMER_VISIT.equalsIgnoreCase(action)) {
                // The tag is the fully qualified class name, which the customer-visit refresh in
                // onActivityResult looks up.
                Fragment customerVisitFragment = CustomerVisitFragment.newInstance();
                showFragment(customerVisitFragment, CustomerVisitFragment.class.getName(), "");
            }
            if (VIEW_SCA_SURVEY.equalsIgnoreCase(action)) {
                Fragment fragment = VisitedSurveyListFragment.newInstance();
                showFragment(fragment, VisitedSurveyListFragment.class.getName(), "");
            }
            if (ADD_VC_SURVEY.equalsIgnoreCase(action)) {
                // Position defaults to 0 and read mode to false. The survey model is null when the
                // caller sends none.
                int position = getIntent().getIntExtra("position", 0);
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                Fragment fragment = AddVCSurveyFragment.newInstance((VCSurveyModel) getIntent().getParcelableExtra(Constant.EXTRA_DATA), position, isReadMode);
                showFragment(fragment, AddVCSurveyFragment.class.getSimpleName(), "");
            }

            if (VIEW_VC_SURVEY.equalsIgnoreCase(action)) {
                Fragment fragment = ViewVCSurveyFragment.newInstance();
                showFragment(fragment, ViewVCSurveyFragment.class.getName(), "");
            }
            if (ADD_RO_SURVEY.equalsIgnoreCase(action)) {
                // The RO survey follows the same pattern: the record comes from EXTRA_DATA, and
                // position and read mode default to 0 and false.
                int position = getIntent().getIntExtra("position", 0);
                boolean isReadMode = getIntent().getBooleanExtra("isReadMode", false);
                ROSurveyReq roSurvey = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Fragment fragment = AddROSurveyFragment.newInstance(roSurvey, position, isReadMode);
                showFragment(fragment, AddROSurveyFragment.class.getSimpleName(), "");
            }

            if (VIEW_RO_SURVEY.equalsIgnoreCase(action)) {
                Fragment fragment = ViewROSurveyFragment.newInstance();
                showFragment(fragment, ViewROSurveyFragment.class.getName(), "");
            }
            if (CUSTOMER_VISIT_CHECK_IN.equalsIgnoreCase(action)) {
                // Date, status and visit record are copied into the arguments unchanged. Any of
                // them is null if the caller omitted it.
                String custDate = getIntent().getStringExtra("custDate");
                String custStatus = getIntent().getStringExtra("custStatus");
                Parcelable visitListResponse = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putString("custDate", custDate);
                bundle.putString("custStatus", custStatus);
                bundle.putParcelable(Constant.EXTRA_DATA, visitListResponse);
                CustomerCheckInFragment customerCheckInFragment = new CustomerCheckInFragment();
                customerCheckInFragment.setArguments(bundle);
                showFragment(customerCheckInFragment, CustomerCheckInFragment.class.getName(), "");
            }
            if (APPROVE_ATTENDANCE.equals(action)) {
                // Case-sensitive match. The fragment is tagged by its full class name so
                // onActivityResult can refresh it after result code 512.
                Fragment fragment = ApproveAttendanceListFragment.newInstance();
                showFragment(fragment, ApproveAttendanceListFragment.class.getName(), "");
            }
            if (AUTO_CHECK_IN_LIST.equalsIgnoreCase(action)) {
                // The list receives the raw "valdaTorResp" string from the intent, or null when it
                // is missing.
                Fragment fragment = ValdaTorListFragment.newInstance(getIntent().getStringExtra("valdaTorResp"));
                showFragment(fragment, ValdaTorListFragment.class.getName(), "");
            }
            if (AUTO_CHECK_IN.equalsIgnoreCase(action)) {
                // When a later result equals Constant.IntentResultForValdaTor under request
                // Constant.IntentConstant, onActivityResult finishes this activity.
                Parcelable data = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constant.EXTRA_DATA, data);
                Fragment valdaTorFragment = new ValdaTorFragment();
                valdaTorFragment.setArguments(bundle);
                showFragment(valdaTorFragment, ValdaTorFragment.class.getName(), "");
            }
            if (SUBMIT_DAILY_REPORT.equalsIgnoreCase(action)) {
                // Back presses on this screen go to showSubmitReminder instead of leaving. The
                // "endTripAndLogout" string is passed through as is.
                Fragment fragment = NortaZoFragment.newInstance(getIntent().getStringExtra("endTripAndLogout"));
                showFragment(fragment, NortaZoFragment.class.getName(), "");
            }
        }
    }

    /**
     * Decides whether default back handling may run. It returns false only when a visible
     * ProfileFragment has pending changes, after showing a save-or-cancel dialog. In every other
     * case, including any other fragment or a profile that is not visible, it returns true.
     */
    boolean shouldProceedBack() {
        if (currentFragment instanceof ProfileFragment && currentFragment.isVisible()) {
            ProfileFragment fragment = (ProfileFragment) currentFragment;
            if (fragment.hasPendingChanges()) {
                // Choosing save asks the fragment to submit its update and leaves the activity
                // open. Choosing cancel finishes the activity without saving the changes.
                HorizontalTwoButtonDialog.showTwoButtonDialog(this, getString(R.string.profile), getString(R.string.want_to_change), getString(R.string.save), getString(R.string.cancel), false, true, new HorizontalTwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        fragment.submitProfileUpdate();
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }
                });
                // Returning false makes onBackPressed stop, so the dialog's choice decides what
                // happens next.
                return false;
            }

        }
        return true;
    }

    public FloatingActionButton getFloatingButton() {
        // Returns null if called before initViews has looked the button up.
        return floatingButton;
    }

    /** The names the callers use for the actions above. */
    public static String officeCheckInAction = OFFICE_CHECK_IN;
    /**
     * These aliases hold the same strings as their source constants, so either name opens the same
     * branch of initViews. They are non-final statics copied once when the class is initialised,
     * so reassigning a source constant later does not change them.
     */
    public static String distributorCheckInAction = DISTRIBUTOR_CHECK_IN;
    public static String serviceFranchCheckInAction = SF_CHECK_IN;
    public static String prospectCheckInAction = PROSPECT_CHECK_IN;
    public static String ispCheckInAction = ISP_CHECK_IN;
    public static String mtCheckInAction = MT_CHECK_IN;
    public static String customerVisitAction = CUSTOMER_VISIT;
    public static String ACTION_RO_SURVEY = ADD_RO_SURVEY;
    public static String ACTION_VC_SURVEY = ADD_VC_SURVEY;
    public static String glCheckInAction = PROSPECT_CHECK_IN;
    /**
     * ACTION_SF_FORM opens the service-franchise check-in, and ACTION_BP_FORM opens the
     * distributor check-in, which is itself split by employee type.
     */
    public static String ACTION_SF_FORM = SF_CHECK_IN;
    public static String ACTION_BP_FORM = DISTRIBUTOR_CHECK_IN;
    /** The dealer's product-category screen is not in the first commit: nothing shows under it. */
    public static String ACTION_PRODUCT_LIST = "ACTION_PRODUCT_LIST";
}
