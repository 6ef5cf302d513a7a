/*
 * Builds the reports dashboard shown inside HomeActivity. onCreateView inflates the layout and
 * then takes one of two paths: users that AppUtils.isSpecialUserType rejects get a no-report
 * message with a link, while other users get report buttons whose visibility comes from the stored
 * UserType flags, or from the employee check and the numeric login type when no UserType is
 * stored. Button taps reach onClick, which checks connectivity and then opens the matching report
 * screen or adds the monthly report fragment. While the host's isLoading flag is false,
 * loadUserList posts a user-list request, caches a non-empty result as JSON in UserPreference and
 * sets that flag so later views skip the request. The activity field, set in onCreateView, is used
 * by every other method, so onCreateView must run first.
 */
package com.zalnevan;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BasePermissionFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.FragmentListSearchActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.RetailerReportActivity;
import com.model.response.GetUserListDataList;
import com.model.response.GetUserListDatum;
import com.model.response.UserType;
import com.model.service.base.RequestAuthUserIdBase;
import com.veltetra.BPPerformance;
import com.veltetra.PerformanceActivity;
import com.reports.asmreport.ASMReviewIspReportActivity;
import com.reports.dailyreport.DailyVisitReportActivity;
import com.reports.ispreport.IspRejectedInvoiceActivity;
import com.reports.ispreport.IspReportActivity;
import com.mitadex.DailyReportActivity;
import com.reports.rmreport.RmReviewIspReportActivity;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReportsBtnFragment extends BasePermissionFragment implements View.OnClickListener {

    /**
     * Points at the fragment most recently built by newInstance, and nothing in this class clears
     * it.
     */
    public static ReportsBtnFragment instance;
    /**
     * Bound by ButterKnife in onCreateView. loadUserList hides this layout while its request runs
     * and shows it again only after a reply whose status is "1".
     */
    @BindView(R.id.ll_retailer_layout)
    LinearLayout ll_retailer_layout;
    @BindView(R.id.tv_report_msg)
    TextView tv_report_msg;
    @BindView(R.id.tv_report_link)
    TextView tv_report_link;
    /**
     * Host activity, assigned from getActivity() in onCreateView and null until then, so
     * loadUserList, closeWithMessage's toast and onClick depend on onCreateView having run first.
     */
    HomeActivity activity;
    /**
     * Requests the signed-in user's user list and caches it, keeping the retailer layout hidden
     * until a successful reply arrives.
     */
    private void loadUserList() {
        ll_retailer_layout.setVisibility(View.GONE);
        // The request carries an auth block built for the GET_USER_LIST endpoint and the stored
        // user id, serialized with the app's Gson into the body that RequestHelper sends.
        RequestAuthUserIdBase requestBeaWiseChk = new RequestAuthUserIdBase();
        requestBeaWiseChk.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.GET_USER_LIST));
        requestBeaWiseChk.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        String strRequest = AppUtils.getGson().toJson(requestBeaWiseChk, new TypeToken<RequestAuthUserIdBase>() {
        }.getType());
        AppLogger.debug("Request", strRequest);
        // This progress dialog is separate from the one RequestHelper hands to onSuccess. Both
        // callbacks hide this one, and the success path also hides the passed dialog on its error
        // and data branches.
        AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        AppUtils.showDialog(activity, progressDialog, true);
        RequestHelper.requestWithDialog(activity, strRequest, false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("response-", response);
                Gson sr = new Gson();
                Type pt = new TypeToken<GetUserListDataList>() {
                }.getType();
                AppUtils.showDialog(activity, progressDialog, false);
                // Gson's fromJson returns null for an empty body, and the next check turns that
                // into the generic error toast.
                GetUserListDataList userlist = (GetUserListDataList) sr.fromJson(response, pt);

                if (null == userlist) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, dialog, false);
                    return;
                }
                // Gson leaves statusCode null when the field is absent, so a reply without a code
                // is handled as a failure before equals is reached below.
                if (null == userlist.getStatus().getStatusCode()) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    AppUtils.showDialog(activity, dialog, false);
                    return;
                }

                // The reply is read further only when checkUnauthorized returns true. Otherwise no
                // branch runs and the retailer layout stays hidden. A token close to expiry is
                // refreshed before the data is used.
                if (AppUtils.checkUnauthorized(userlist.getStatus().getStatusCode(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    // "1" is the only status treated as success, and any other code shows the
                    // generic error toast.
                    if (userlist.getStatus().getStatusCode().equals("1")) {
                        // An empty list still reveals the retailer layout, but it caches nothing
                        // and leaves isLoading false, so the next onCreateView sends the request
                        // again.
                        if (userlist.getData().isEmpty()) {
                            ll_retailer_layout.setVisibility(View.VISIBLE);
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.no_data));
                        } else {
                            // The list is re-serialized with an explicit
                            // ArrayList<GetUserListDatum> type, so UserPreference stores it as a
                            // JSON array string.
                            ArrayList<GetUserListDatum> list = (ArrayList<GetUserListDatum>) userlist.getData();
                            String userListJson = AppUtils.getGson().toJson(list, new TypeToken<ArrayList<GetUserListDatum>>() {
                            }.getType());
                            UserPreference.getInstance(activity).setUserList(userListJson);
                            // Setting the host's isLoading flag makes later onCreateView calls
                            // skip loadUserList for as long as this HomeActivity keeps the flag
                            // set.
                            activity.isLoading = true;
                            ll_retailer_layout.setVisibility(View.VISIBLE);
                            AppUtils.showDialog(activity, dialog, false);
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        AppUtils.showDialog(activity, dialog, false);
                    }
                }


            }

            @Override
            public void onError(String error) {
                // On error the progress dialog is hidden. The fragment is closed with the
                // network_error_2 toast only when the error text is blank, and a non-blank error
                // leaves the screen as it is. Exceptions such as getString failing on a detached
                // fragment are printed and dropped.
                try {
                    AppUtils.showDialog(activity, progressDialog, false);
                    if (AppUtils.isBlank(error)) {
                        closeWithMessage(getString(R.string.network_error_2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds the fragment with an empty argument Bundle and records it in the static instance
     * field, and each call replaces the previous value.
     */
    public static ReportsBtnFragment newInstance() {
        ReportsBtnFragment fragment = new ReportsBtnFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    /**
     * Shows message as a toast when it is not blank, then removes this fragment and pops the back
     * stack. It does nothing if the activity is gone or finishing, or if no fragment is registered
     * under this class's name as its tag, so the fragment must have been added with that tag for
     * the close to happen.
     */
    private void closeWithMessage(String message) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(ReportsBtnFragment.class.getName());
            if (fragment == null) {
                return;
            }
            if (AppUtils.isNotBlank(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            // The removal is committed and then the back stack is popped, and any exception from
            // these fragment operations is printed and swallowed.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            fragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the RM, ASM and ISP sales button visibility from loginAs. For example, "1" hides RM and
     * shows ASM and ISP sales, "2" shows RM and ASM and leaves ISP sales as it was, and "0" hides
     * RM and ASM. Any other number changes nothing, and a non-numeric string makes
     * Integer.parseInt throw NumberFormatException, which the try block in onCreateView catches.
     */
    public void updateButtonsByType(String loginAs, View view){

        // loginAs is a numeric login type code
        switch (Integer.parseInt(loginAs))
        {
            case 0:
                view.findViewById(R.id.btn_rm_report).setVisibility(View.GONE);
                view.findViewById(R.id.btn_Asm_report).setVisibility(View.GONE);
                break;
            case 1:
                view.findViewById(R.id.btn_rm_report).setVisibility(View.GONE);
                view.findViewById(R.id.btn_Asm_report).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_isp_sales_report).setVisibility(View.VISIBLE);
                break;
            case 2:
                view.findViewById(R.id.btn_rm_report).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_Asm_report).setVisibility(View.VISIBLE);
                break;
        }
    }



    @Override
    public void onClick(View v) {
        // With no connection a toast is shown and no button below opens anything.
        if (!UtilityFunctions.isInternetConnected(getActivity())){
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_daily_report:
                startActivity(new Intent(activity,DailyVisitReportActivity.class));
                break;
            case R.id.btn_new_daily_report:
                startActivity(new Intent(activity, DailyReportActivity.class));
                break;
            case R.id.btn_month_sales:
                // The monthly report opens only when requestRequiredPermissions() returns false.
                // It is not pushed again if it is already HomeActivity's current fragment, so
                // repeated taps do not stack copies.
                if (!requestRequiredPermissions())
                    if (!(activity.getCurrentFragment() instanceof ViewMonthlyReportFrag))
                        activity.addFragmentToBackStack(ViewMonthlyReportFrag.newInstance(), ViewMonthlyReportFrag.class.getName());
                break;
            case R.id.btn_rm_report:
                // The RM and ASM buttons both open FragmentListSearchActivity, and the action
                // string selects the report. The ASM variant also passes the user id as "empcode".
                Intent intent = new Intent(activity, FragmentListSearchActivity.class);
                intent.setAction(FragmentListSearchActivity.rmReportAction);
                startActivity(intent);
                break;
            case R.id.btn_retailer_sales:
                if (!requestRequiredPermissions()) {
                    Intent in = new Intent(getActivity(), RetailerReportActivity.class);
                    startActivity(in);
                }
                break;
            case R.id.btn_Asm_report:
                Intent intent1 = new Intent(activity, FragmentListSearchActivity.class);
                intent1.putExtra("empcode",  UserPreference.getInstance(activity).getUserData().getUserId());
                intent1.setAction(FragmentListSearchActivity.asmReportAction);
                startActivity(intent1);
                break;
            case R.id.btn_isp_report:
                Intent i = new Intent(activity, IspReportActivity.class);
                startActivity(i);
                break;
            case R.id.btn_isp_sales_report:
                // The RM flag wins over the ASM flag, so a user with both opens the RM review, and
                // a user with neither gets no screen from this tap.
                if(UserPreference.getInstance(activity).getUserType().isRmReport()) {
                    Intent ii = new Intent(activity, RmReviewIspReportActivity.class);
                    startActivity(ii);
                }
                else if(UserPreference.getInstance(activity).getUserType().isAsmReport()) {
                    Intent ii = new Intent(activity, ASMReviewIspReportActivity.class);
                    startActivity(ii);
                }
                break;

            case R.id.btn_rejected_invoice:
                Intent invoice = new Intent(activity, IspRejectedInvoiceActivity.class);
                startActivity(invoice);
                break;

            case R.id.btn_asm_performance:
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
                } else {
                    startActivity(new Intent(activity, PerformanceActivity.class));
                }
                break;
            case R.id.btn_bp_performance:
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
                } else {
                    startActivity(new Intent(activity, BPPerformance.class));
                }
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reports_btn_dashboard, container, false);
        setHasOptionsMenu(true);
        // The host must be a HomeActivity, because this cast sits outside the try block and any
        // other host throws ClassCastException here.
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle(getResources().getString(R.string.reports));
        // Binding after inflation fills ll_retailer_layout, tv_report_msg and tv_report_link,
        // which both paths below use.
        ButterKnife.bind(this, view);
        // Users that isSpecialUserType rejects get the no-report view. The retailer layout is
        // hidden, the user type title fills tv_report_msg, and the user type label becomes both
        // the href and the text of a link. The early return means no report button gets a listener
        // and loadUserList is not called.
        if (!AppUtils.isSpecialUserType(activity)){
            UtilityFunctions.setViewsVisible(new View[]{view.findViewById(R.id.ll_retailer_layout)}, false);
            UtilityFunctions.setViewsVisible(new View[]{view.findViewById(R.id.ll_no_report_view)}, true);
            UtilityFunctions.setTextOrHide(tv_report_msg, AppUtils.getUserTypeTitle(activity));
            tv_report_link.setClickable(true);
            tv_report_link.setMovementMethod(LinkMovementMethod.getInstance());
            final String formType = AppUtils.getUserTypeLabel(activity);
            String text = "<a href='" + formType+ "'> " + formType + " </a>";
            // Html.fromHtml with a mode flag exists from API 24 (N), so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_report_link.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_report_link.setText(Html.fromHtml(text));
            }
            tv_report_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (formType != null) {
                        if (formType.startsWith("http://") || formType.startsWith("https://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formType));
                            startActivity(intent);
                        }
                    }
                }
            });
            return view;
        }
        // Any exception from the preference reads or the login-type parse below is printed, and
        // the view is still returned with whatever visibility had been set up to that point.
        try {
            UserType userType = UserPreference.getInstance(activity).getUserType();
            // With a stored UserType each report button follows its own flag. The employee check
            // runs last, so it decides the final state of the ISP report and rejected invoice
            // buttons; for example, an RM who passes isEmployeeV ends with ISP report hidden and
            // rejected invoice shown.
            if(userType!=null) {
                if (userType.isDailyReportOld())
                    view.findViewById(R.id.btn_daily_report).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.btn_daily_report).setVisibility(View.GONE);

                if (userType.isDailyReportNew())
                    view.findViewById(R.id.btn_new_daily_report).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.btn_new_daily_report).setVisibility(View.GONE);

                if (userType.isMonthSalesReport())
                    view.findViewById(R.id.btn_month_sales).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.btn_month_sales).setVisibility(View.GONE);

                if (userType.isRetailerSalesReport())
                    view.findViewById(R.id.btn_retailer_sales).setVisibility(View.VISIBLE);
                else
                    view.findViewById(R.id.btn_retailer_sales).setVisibility(View.GONE);


                // The RM and ASM blocks both write the ISP sales button: the RM's else branch hides
                // it, the ASM's shows it again, so only an RM or an ASM keeps it.
                if (userType.isRmReport()) {
                    view.findViewById(R.id.btn_rm_report).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.btn_isp_sales_report).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_rm_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_isp_sales_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                }

                if (userType.isAsmReport()) {
                    view.findViewById(R.id.btn_Asm_report).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.btn_isp_sales_report).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.btn_Asm_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                }
                if (AppUtils.isEmployeeV(activity)) {
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_rejected_invoice).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_rejected_invoice).setVisibility(View.GONE);
                }
            }
            else {
                // Without a stored UserType, an isEmployeeV user has month, retailer, RM, ASM and
                // ISP report hidden and rejected invoice shown, while the daily report buttons
                // keep their layout visibility. Other users fall back to updateButtonsByType on
                // the stored login type.
                if (AppUtils.isEmployeeV(activity)) {
                    view.findViewById(R.id.btn_month_sales).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_retailer_sales).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_rm_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_Asm_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_rejected_invoice).setVisibility(View.VISIBLE);

                } else {
                    updateButtonsByType(UserPreference.getInstance(activity).getUserData().getLoginAs(),view);
                    view.findViewById(R.id.btn_rejected_invoice).setVisibility(View.GONE);
                    view.findViewById(R.id.btn_isp_report).setVisibility(View.GONE);
                }
            }

            // All nine buttons get this listener whatever their visibility, and a hidden button
            // simply cannot be tapped.
            view.findViewById(R.id.btn_daily_report).setOnClickListener(this);
            view.findViewById(R.id.btn_month_sales).setOnClickListener(this);
            view.findViewById(R.id.btn_retailer_sales).setOnClickListener(this);
            view.findViewById(R.id.btn_rm_report).setOnClickListener(this);
            view.findViewById(R.id.btn_Asm_report).setOnClickListener(this);
            view.findViewById(R.id.btn_new_daily_report).setOnClickListener(this);
            view.findViewById(R.id.btn_isp_report).setOnClickListener(this);
            view.findViewById(R.id.btn_rejected_invoice).setOnClickListener(this);
            view.findViewById(R.id.btn_isp_sales_report).setOnClickListener(this);

            // Each performance button gets a listener only when its flag is on, so when the flag
            // is off the button is both hidden and unwired.
            if (UserPreference.getInstance(activity).getUserData().isAsmPerformanceEnabled()) {
                view.findViewById(R.id.btn_asm_performance).setOnClickListener(this);
                view.findViewById(R.id.btn_asm_performance).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_asm_performance).setVisibility(View.GONE);
            }

            if (UserPreference.getInstance(activity).getUserData().isBpPerformanceEnabled()) {
                view.findViewById(R.id.btn_bp_performance).setOnClickListener(this);
                view.findViewById(R.id.btn_bp_performance).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_bp_performance).setVisibility(View.GONE);
            }

            // The till-date button is hidden for every user who reaches this point and never gets
            // a listener here.
            view.findViewById(R.id.btn_self_report_till_date).setVisibility(View.GONE);
            // The user list is fetched only while the host's isLoading is false, and loadUserList
            // sets that flag after caching a non-empty list.
            if (!activity.isLoading) {
                loadUserList();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }
}
