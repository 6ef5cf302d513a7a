/*
 * Shows a modal prompt saying a check-in is already open, then on OK routes to the matching visit
 * or check-in screen. onCreate reads the message parts, the route code checkInWhere, the numeric
 * checked-in id and the parcelled dealer and prospect data from the launching intent into fields.
 * okClick later reads those same fields to pick a branch. Cancel returns RESULT_OK with
 * isShowVisitList set, and the back key is ignored, so the two buttons are the way out.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.FragmentBaseActivity;
import com.drarilia.CustomerCheckoutActivity;
import com.model.Dealer;
import com.model.ProductsDealingIn;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.utils.VisitNavigationUtils;

import java.util.ArrayList;

public class AlreadyCheckInDialogActivity extends AppCompatActivity {

    @BindView(R.id.txt_msg)
    TextView txt_msg;
    /**
     * Route code from the intent; the values okClick knows ("", "0" to "5", "8", "9") each pick a
     * screen, and any other value only closes the prompt.
     */
    String checkInWhere = "";
    /**
     * Stays 0 when no valid id was passed.
     */
    long checkedInId = 0;
    Activity activity;
    /**
     * Time of the last accepted OK click, in epoch milliseconds, used by the 3 second guard in
     * okClick.
     */
    private long lastClickTime = 0;
    ProspectRetailerRequest prospectRequest;
    Dealer dealer;

    /**
     * Left empty so the back key does not close the prompt; the user must pick OK or cancel.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_check_in_dialog);

        ButterKnife.bind(this);
        activity = this;
        // Portrait is requested only before Android O; on O and later no orientation is set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent in = getIntent();
        String normalText1 = in.getStringExtra("normalText1");
        String normalText2 = in.getStringExtra("normaltext2");
        String boldText = in.getStringExtra("boldText");
        checkInWhere = in.getStringExtra("checkInWhere");

        String tempCheckedInId = "";

        // Only a non-null numeric extra is kept, so "42" gives 42 while a missing or non-numeric
        // value leaves the empty string, which becomes 0 below.
        if (in.getStringExtra("checkedinId") != null && AppUtils.isNumeric(in.getStringExtra("checkedinId"))) {
            tempCheckedInId = in.getStringExtra("checkedinId");
        }
        checkedInId = tempCheckedInId.isEmpty() ? 0 : Long.parseLong(tempCheckedInId);
        prospectRequest = in.getParcelableExtra("prospectData");
        dealer = in.getParcelableExtra("dealer");

        SpannableString formattedText = UtilityFunctions.boldMiddleText(normalText1, normalText2, boldText);

        // If any of the three parts is null or empty the built text is replaced by an empty one,
        // so the message area stays blank rather than showing a partial sentence.
        if (AppUtils.isNullOrEmpty(normalText1) || AppUtils.isNullOrEmpty(normalText2) || AppUtils.isNullOrEmpty(boldText)) {
            formattedText = SpannableString.valueOf("");
        }

        txt_msg.setText(formattedText);

    }

    @OnClick(R.id.rl_cancel_option)
    public void cancelClick() {
        // Cancel also reports RESULT_OK; the caller tells it apart from OK by the isShowVisitList
        // extra, which OK never sets.
        Intent intent = new Intent();
        intent.putExtra("isShowVisitList", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens opened for a result here use Constant.IntentConstant, and a successful return
        // from one closes this prompt too.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.IntentConstant) {
                finish();
            }
        }
    }

    @OnClick(R.id.rl_ok_option)
    public void okClick() {

        // Ignores repeat OK clicks within 3000 ms: clicks at t=10000 and t=12500 run once, and a
        // third at t=13100 runs again since 13100 minus 10000 is at least 3000.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Set before branching so the caller sees RESULT_OK whichever screen, if any, is opened.
        setResult(RESULT_OK);

        switch (checkInWhere) {
            // An empty route code means no check-in context, so the user is sent to HomeActivity
            // with a hint.
            case "":
                UtilityFunctions.showToast(this, "Please go to Add Visits");
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case "0":
                // Office check-in opens only when AppUtils.canOfficeCheckIn allows it; otherwise
                // no screen opens and the prompt just closes.
                if (AppUtils.canOfficeCheckIn(activity)) {
                    Intent intent2 = new Intent(activity, FragmentBaseActivity.class);
                    intent2.setAction(FragmentBaseActivity.OFFICE_CHECK_IN);
                    intent2.putExtra(Constant.EXTRA_DATA, dealer);
                    intent2.putExtra("IS_CHECKIN", "1");
                    intent2.putExtra("checkedinId", checkedInId);
                    startActivityForResult(intent2, Constant.IntentConstant);
                }
                break;
            case "1":
                openVisitForDealer(dealer, checkedInId);
                break;
            // Codes "2" and "3" take the same plain dealer check-in path.
            case "2":
                checkInDealer(dealer, checkedInId);
                break;
            case "3":
                checkInDealer(dealer, checkedInId);
                break;
            case "4":
                // Code "4" goes to the plain check-in when dealing-in info is to be skipped, else
                // to the product visit that carries the dealer's product names.
                if (AppUtils.shouldSkipDealingInfo(activity)) {
                    checkInDealer(dealer, checkedInId);
                } else {
                    submitDealerCheckIn(dealer, checkedInId);
                }
                break;
            case "5":
                // Code "5" reopens the prospect retailer flow with the parcelled prospect request
                // and the checked-in id.
                VisitNavigationUtils.openProspectRetailer(false, "1", "", checkedInId, prospectRequest, activity);
                break;
            case "8":
                openDealerFragment(dealer, false);
                break;
            case "9":
                openCustomerCheckout(dealer.getDealerId());
                break;
            default:
                break;
        }
        // Runs after every branch, so the prompt closes even when no screen was opened.
        finish();
    }

    /**
     * Opens checkout only when online and the id is non-empty; otherwise it returns silently and
     * okClick still closes the prompt.
     */
    void openCustomerCheckout(String dealerID) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }
        if (dealerID == null || dealerID.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, CustomerCheckoutActivity.class);
        intent.putExtra("customer_id", dealerID);
        startActivity(intent);
        finish();
    }

    /**
     * Copies the dealer's fields into a BPList in constructor order and hands it with the
     * checked-in id to the BP check-in flow.
     */
    void checkInDealer(Dealer dealer, final long checkedInId) {
        BPList bpList = new BPList(dealer.getDealerId(), dealer.getDealerName(), dealer.getMobileNumber(), dealer.getAddress(), dealer.getCity(), dealer.getCityId(), dealer.getState(), dealer.getStateId()
                , dealer.getPinCode(), dealer.getContactPerson(), dealer.getEmail(), dealer.getAreaName(), dealer.getRegion(), dealer.getLatitude(), dealer.getLongitude(),
                dealer.getCategory(), dealer.getChannel(), dealer.getChannelId(), dealer.getSubChannel(), dealer.getType(), dealer.getVisitStatus(), dealer.getUserType(),
                dealer.getCheckInStatus(), dealer.getDistance());

        VisitNavigationUtils.openBpVisitForCheckin(bpList, checkedInId, activity);
    }

    /**
     * Same BPList copy as checkInDealer, but it needs a connection and also passes the dealer's
     * product names joined by commas.
     */
    void submitDealerCheckIn(Dealer dealer, final long checkedInId) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }

        BPList bpList = new BPList(dealer.getDealerId(), dealer.getDealerName(), dealer.getMobileNumber(), dealer.getAddress(), dealer.getCity(), dealer.getCityId(), dealer.getState(), dealer.getStateId()
                , dealer.getPinCode(), dealer.getContactPerson(), dealer.getEmail(), dealer.getAreaName(), dealer.getRegion(), dealer.getLatitude(), dealer.getLongitude(),
                dealer.getCategory(), dealer.getChannel(), dealer.getChannelId(), dealer.getSubChannel(), dealer.getType(), dealer.getVisitStatus(), dealer.getUserType(),
                dealer.getCheckInStatus(), dealer.getDistance());
        String dealingInStr = "";
        ArrayList<ProductsDealingIn> dealingInList = dealer.getProductsDealingIn();
        for (ProductsDealingIn productsDealingIn : dealingInList
        ) {
            dealingInStr += productsDealingIn.getProductName() + ", ";
        }
        // drop the trailing separator
        if (!TextUtils.isEmpty(dealingInStr)) {
            // Trimming first removes the final space so the substring drops the comma: products A
            // and B give "A, B, ", then "A, B,", then "A, B".
            String s = dealingInStr.trim();
            dealingInStr = s.substring(0, s.length() - 1);
        }
        VisitNavigationUtils.openBpProductVisit(bpList, dealingInStr, checkedInId, activity);
    }

    /**
     * Used by openVisitForDealer when AppUtils.isEmployeeV is false; opened for a result so a
     * successful return also closes this prompt.
     */
    private void openVisitDetails(Dealer data, long checkedInId) {
        Intent intent = new Intent(activity, VisitsDetailsNewActivity.class);
        intent.putExtra(Constant.VISITS_DATA, data);
        intent.putExtra("checkedinId", checkedInId);
        startActivityForResult(intent, Constant.IntentConstant);
    }


    /**
     * MT check-in passes no checked-in id and an empty product_info; okClick calls it with
     * readMode false.
     */
    public void openDealerFragment(Dealer item, boolean readMode) {
        Intent intent = new Intent(activity, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.MT_CHECK_IN);
        intent.putExtra(Constant.EXTRA_DATA, item);
        intent.putExtra("IS_CHECKIN", "1");
        intent.putExtra("isReadMode", readMode);
        intent.putExtra("product_info", "");
        startActivityForResult(intent, Constant.IntentConstant);

    }

    public void openVisitForDealer(Dealer data, long checkedinId) {
        if (AppUtils.isEmployeeV(activity)) {
            startCheckInFragment(data, checkedinId, false);
        } else {
            openVisitDetails(data, checkedinId);
        }
    }

    /**
     * ISP check-in used when AppUtils.isEmployeeV is true; unlike openDealerFragment it also
     * passes the checked-in id.
     */
    private void startCheckInFragment(Dealer item, long checkedinId, boolean readMode) {
        Intent intent = new Intent(activity, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.ISP_CHECK_IN);
        intent.putExtra(Constant.EXTRA_DATA, item);
        intent.putExtra("IS_CHECKIN", "1");
        intent.putExtra("checkedinId", checkedinId);
        intent.putExtra("isReadMode", readMode);
        intent.putExtra("product_info", "");
        startActivityForResult(intent, Constant.IntentConstant);
    }

}
