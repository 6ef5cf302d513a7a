/*
 * Launches the visit and check-in screens for BPList items, dealers and prospect retailers, each
 * through startActivityForResult with Constant.IntentConstant as the request code. Every launch
 * except openVisitsDetails targets FragmentBaseActivity, which picks the screen from the intent
 * action. The item goes under Constant.EXTRA_DATA, along with string flags such as IS_CHECKIN,
 * which is "1" when a checkedinId is also sent and "0" otherwise. The BPList launches also read
 * the user ID from UserPreference. openDealerScreen chooses a dealer route with
 * AppUtils.isEmployeeV.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.VisitsDetailsNewActivity;
import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;

public class VisitNavigationUtils {

    /**
     * Opens the editable DISTRIBUTOR_CHECK_IN screen for an existing check-in, with IS_CHECKIN set
     * to "1" and the ID passed as checkedinId.
     */
    public static void openBpVisitForCheckin(BPList item, long checkedInID, Activity mContext) {
        Intent serviceFranchsieCheckInAction = new Intent(mContext, FragmentBaseActivity.class);
        serviceFranchsieCheckInAction.setAction(FragmentBaseActivity.DISTRIBUTOR_CHECK_IN);
        serviceFranchsieCheckInAction.putExtra(Constant.EXTRA_DATA, item);
        serviceFranchsieCheckInAction.putExtra("isReadMode", false);
        serviceFranchsieCheckInAction.putExtra("IS_CHECKIN", "1");
        serviceFranchsieCheckInAction.putExtra("checkedinId", checkedInID);

        final UserPreference preferenceManager = UserPreference.getInstance(mContext);
        // getUserData() is dereferenced directly, so stored user data is a precondition of every
        // BPList launch.
        serviceFranchsieCheckInAction.putExtra("userID", preferenceManager.getUserData().getUserId());

        mContext.startActivityForResult(serviceFranchsieCheckInAction, Constant.IntentConstant);
    }

    /**
     * Opens the same DISTRIBUTOR_CHECK_IN screen with IS_CHECKIN set to "0" and no checkedinId.
     * Launching through the Fragment returns the result to that fragment, and getActivity() needs
     * the fragment to be attached.
     */
    public static void openBpVisit(BPList item, Fragment mContext) {
        Intent serviceFranchsieCheckInAction = new Intent(mContext.getActivity(), FragmentBaseActivity.class);
        serviceFranchsieCheckInAction.setAction(FragmentBaseActivity.DISTRIBUTOR_CHECK_IN);
        serviceFranchsieCheckInAction.putExtra(Constant.EXTRA_DATA, item);
        serviceFranchsieCheckInAction.putExtra("isReadMode", false);
        serviceFranchsieCheckInAction.putExtra("IS_CHECKIN", "0");

        final UserPreference preferenceManager = UserPreference.getInstance(mContext.getActivity());
        serviceFranchsieCheckInAction.putExtra("userID", preferenceManager.getUserData().getUserId());

        mContext.startActivityForResult(serviceFranchsieCheckInAction, Constant.IntentConstant);
    }

    /**
     * Employee dealer route: opens the ISP_CHECK_IN screen with the caller's isReadMode and
     * IS_CHECKIN set to "0".
     */
    private static void openDealerDetails(final Activity mContext, Dealer dealer, String categoryList, boolean isReadMode) {
        Intent ispCheckInActionIntent = new Intent(mContext, FragmentBaseActivity.class);
        ispCheckInActionIntent.setAction(FragmentBaseActivity.ISP_CHECK_IN);
        ispCheckInActionIntent.putExtra(Constant.EXTRA_DATA, dealer);
        ispCheckInActionIntent.putExtra("isReadMode", isReadMode);
        ispCheckInActionIntent.putExtra("IS_CHECKIN", "0");
        // A null or empty category list is sent as "", so the receiving screen always gets a
        // non-null product_info string.
        if (TextUtils.isEmpty(categoryList))
            ispCheckInActionIntent.putExtra("product_info", "");
        else
            ispCheckInActionIntent.putExtra("product_info", categoryList);
        mContext.startActivityForResult(ispCheckInActionIntent, Constant.IntentConstant);
    }

    /**
     * Public entry point that passes every argument unchanged to launchProspectRetailer.
     */
    public static void openProspectRetailer(boolean isCheckin, String isPerformingKYCForm2, String remarks, long checkInId, ProspectRetailerRequest prtr, Activity mcontext) {
        launchProspectRetailer(isCheckin, isPerformingKYCForm2, remarks, checkInId, prtr, mcontext);
    }

    private static void launchProspectRetailer(boolean isCheckIn, String isPerformingKYCForm2, String remarks, long checkInId, ProspectRetailerRequest prtr, Activity mContext) {
        final Intent intent = new Intent(mContext, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.PROSPECT_CHECK_IN);
        // isReadMode takes the isCheckIn flag, while IS_CHECKIN carries the separate
        // isPerformingKYCForm2 string as given.
        intent.putExtra("isReadMode", isCheckIn);
        intent.putExtra(Constant.EXTRA_DATA, prtr);
        intent.putExtra("REMARKS", remarks);
        intent.putExtra("checkedinId", checkInId);
        intent.putExtra("IS_CHECKIN", isPerformingKYCForm2);

        mContext.startActivityForResult(intent, Constant.IntentConstant);
    }

    /**
     * Non-employee dealer route: opens VisitsDetailsNewActivity with the dealer under
     * Constant.VISITS_DATA instead of EXTRA_DATA, and sends no read-mode or check-in flags.
     */
    private static void openVisitsDetails(final Activity mContext, Dealer dealer, String categoryList) {
        Intent checkInActionIntent = new Intent(mContext, VisitsDetailsNewActivity.class);
        checkInActionIntent.putExtra(Constant.VISITS_DATA, dealer);
        // Uses the same null-or-empty to "" handling as openDealerDetails.
        if (TextUtils.isEmpty(categoryList))
            checkInActionIntent.putExtra("product_info", "");
        else
            checkInActionIntent.putExtra("product_info", categoryList);
        mContext.startActivityForResult(checkInActionIntent, Constant.IntentConstant);
    }

    public static void openDealerScreen(Activity activity, Dealer dealer, String categoryList, boolean isReadMode) {
        // Users for whom AppUtils.isEmployeeV is true get the check-in screen that honours
        // isReadMode. All other users get the visits details screen, where isReadMode is not
        // passed.
        if (AppUtils.isEmployeeV(activity)) {
            openDealerDetails(activity, dealer, categoryList, isReadMode);
        } else {
            openVisitsDetails(activity, dealer, categoryList);
        }
    }


    /**
     * Opens the SF_CHECK_IN screen for an existing check-in. It works like openBpVisitForCheckin
     * but with a different action, and it passes product_info exactly as given, with no
     * empty-to-"" handling.
     */
    public static void openBpProductVisit(BPList item, String product_info, long checkedInID, Activity mContext) {
        Intent serviceFranchsieCheckInAction = new Intent(mContext, FragmentBaseActivity.class);
        serviceFranchsieCheckInAction.setAction(FragmentBaseActivity.SF_CHECK_IN);
        serviceFranchsieCheckInAction.putExtra(Constant.EXTRA_DATA, item);
        serviceFranchsieCheckInAction.putExtra("isReadMode", false);
        serviceFranchsieCheckInAction.putExtra("IS_CHECKIN", "1");
        serviceFranchsieCheckInAction.putExtra("checkedinId", checkedInID);
        serviceFranchsieCheckInAction.putExtra("product_info", product_info);

        final UserPreference preferenceManager = UserPreference.getInstance(mContext);
        serviceFranchsieCheckInAction.putExtra("userID", preferenceManager.getUserData().getUserId());

        mContext.startActivityForResult(serviceFranchsieCheckInAction, Constant.IntentConstant);
    }

    /**
     * Opens the SF_CHECK_IN screen with IS_CHECKIN set to "0" and sends no checkedinId or
     * product_info.
     */
    public static void openBpVisitWithoutCheckin(BPList item, Activity mContext) {
        Intent serviceFranchsieCheckInAction = new Intent(mContext, FragmentBaseActivity.class);
        serviceFranchsieCheckInAction.setAction(FragmentBaseActivity.SF_CHECK_IN);
        serviceFranchsieCheckInAction.putExtra(Constant.EXTRA_DATA, item);
        serviceFranchsieCheckInAction.putExtra("isReadMode", false);
        serviceFranchsieCheckInAction.putExtra("IS_CHECKIN", "0");
        final UserPreference preferenceManager = UserPreference.getInstance(mContext);
        serviceFranchsieCheckInAction.putExtra("userID", preferenceManager.getUserData().getUserId());
        mContext.startActivityForResult(serviceFranchsieCheckInAction, Constant.IntentConstant);
    }
}
