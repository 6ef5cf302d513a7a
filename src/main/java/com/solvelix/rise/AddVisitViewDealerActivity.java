/*
 * Shows a list of retailers to pick one for a visit, on top of RetailerListBaseActivity, which
 * does the paging and search. Loading starts once the location is ready, and hideProgress makes
 * this activity the adapter's listener so that taps reach onRetailerSelected. A pick goes to
 * SignageActivity for the two POP actions, asks for confirmation when the user is already checked
 * in at a retailer, and otherwise opens the dealer screen. Returned results either go on through
 * AppUtils.returnResult or close the screen, depending on the request code.
 */
package com.solvelix.rise;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.meldeto.RetailerListAdapter;
import com.base.RetailerListBaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.model.Dealer;
import com.cyrenex.SignageActivity;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UtilityFunctions;
import com.utils.VisitNavigationUtils;

public class AddVisitViewDealerActivity extends RetailerListBaseActivity implements RetailerListAdapter.RetailerActionListener {

    @BindView(R.id.add_prospect)
    FloatingActionButton add_prospect;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupViews() {
        activity = this;
        setTitle(getString(R.string.view_selectRetiles));

        setupRecycler();

        add_prospect.setVisibility(AppUtils.isEmployeeV(this) ? View.GONE : View.GONE);
        // Sorting is turned on only when AppUtils.isEmployeeV is false.
        setSortEnabled(!AppUtils.isEmployeeV(activity));
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    public void onSearchOpened() {
    }

    @Override
    public void onLocationReady(AlertDialog progressDialog) {
        // Load retailers
        loadRetailers(progressDialog, searchQuery, pageIndex, true);
    }

    @Override
    public void handleActivityResult2(int requestCode, int resultCode, Intent data) {
        // A non-empty visitOf extra takes priority over the request code; its payload is passed on
        // through AppUtils.returnResult.
        if (resultCode == RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("visitOf"))) {
                AppUtils.returnResult(data.getStringExtra("visitOf"),
                        data.getParcelableExtra(Constant.EXTRA_DATA), this);
            } else if (requestCode == Constant.IntentConstant) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == Constant.ADD_RETAILER) {
                finish();
            }
        }
    }

    @Override
    public void hideProgress(AlertDialog progressDialog) {
        // Dismiss the progress dialog and register this activity as the adapter's listener
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Until this runs, the adapter has no listener pointing at this activity, so taps do not
        // reach onRetailerSelected.
        adapter.setListener(this);
    }

    @Override
    public void onRetailerSelected(Dealer dealer, String source) {
        // The action is compared ignoring case; both POP actions pass the same action and the
        // dealer on to SignageActivity.
        if (getIntent() != null && AppUtils.isNotBlank(getIntent().getAction()) && getIntent().getAction() != null && (getIntent().getAction().equalsIgnoreCase("POP_SIGNAGE") || getIntent().getAction().equalsIgnoreCase("POP_INSHOP"))) {
            Intent dealerIntent = new Intent(activity, SignageActivity.class);
            dealerIntent.setAction(getIntent().getAction());
            dealerIntent.putExtra(Constant.EXTRA_DATA, dealer);
            activity.startActivity(dealerIntent);
        } else if (viewRetailerResponse.getIsCheckIn().equalsIgnoreCase("1")) {
            Dealer userListModel = viewRetailerResponse.getExistingDealer();
            SpannableString messageSpannable = UtilityFunctions.boldMiddleText("Today you are already checked-in at:\n"
                    , "Please checkout from this retailer to check-in at a new retailer.",
                    userListModel.getName() + "\n" + userListModel.getAddress1() + "\n");

             HorizontalTwoButtonDialog.showSpannableTwoButtonDialog(
                    activity,
                    "",
                    messageSpannable,
                    "Ok",
                    "Cancel",
                    true,
                    true,
                    new HorizontalTwoButtonDialog.TwoButtonListener() {
                        @Override
                        public void onPositiveClick() {
                            // Ok still opens the selected dealer's screen; Cancel only closes the
                            // dialog.
                            VisitNavigationUtils.openDealerScreen(activity, dealer, source, false);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
        else {
            VisitNavigationUtils.openDealerScreen(activity, dealer, source, false);
        }
    }
}
