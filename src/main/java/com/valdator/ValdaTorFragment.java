/*
 * Shows one ValdaTorList entry taken from the fragment arguments and runs a check-in for it.
 * onCreateView binds the views, stores the host activity and calls showDetails, which fills the
 * card and keeps the entry in valdaTorList. A tap on the check-in card goes from performCheckIn to
 * validateLocation and then CheckinFlow. Once the check-in is saved, runOfflineCheckIn runs
 * RetailerCheckoutSyncTask, and when that completes, submitCheckIn posts a request. If the
 * response reports status "1" and an active check-in, it goes to handleCheckInAction, which opens
 * a screen chosen by check-in type and then finishes the host activity. The activity field is used
 * by every step and valdaTorList by validateLocation, so both must be set before the card is
 * tapped.
 */
package com.valdator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.VisitsDetailsNewActivity;
import com.model.Dealer;
import com.model.ProductsDealingIn;
import com.model.request.CheckInCheckRequest;
import com.model.request.ProspectRetailerRequest;
import com.model.response.AlreadyCheckInResponse;
import com.model.response.ValdaTorList;
import com.model.response.BPList;
import com.dradaza.checkout.RetailerCheckoutSyncTask;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.VisitNavigationUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.checkin.ApiEndpoints;

import java.util.ArrayList;

public class ValdaTorFragment extends Fragment {

    /**
     * These view fields are filled by ValdaTorFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, so they are null before that call and after the binding's unbind.
     */
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.layout_category)
    LinearLayout layoutCategory;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address_1)
    TextView txtAddress1;
    @BindView(R.id.txt_address_2)
    TextView txtAddress2;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_pincode)
    TextView txtPinCode;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.layout_detail)
    LinearLayout layoutDetail;
    @BindView(R.id.txt_my_dealer)
    TextView txtMyDealer;
    @BindView(R.id.tv_isp)
    TextView tvIsp;
    @BindView(R.id.tv_lead_status)
    TextView tvLeadStatus;

    /**
     * Host activity, cast from getActivity() in onCreateView and used as the Context for dialogs,
     * intents, preferences, setResult and finish; a host that is not an AppCompatActivity fails
     * with ClassCastException at that cast.
     */
    private AppCompatActivity activity;

    /**
     * Set only by showDetails from the EXTRA_DATA argument; validateLocation reads it, so the
     * fragment must be given that argument before the check-in card can be used.
     */
    private ValdaTorList valdaTorList;

    /**
     * Reached through the binding class's debouncing click listener on cvCheckIn.
     */
    @OnClick(R.id.cvCheckIn)
    void performCheckIn() {
        validateLocation();
    }

    private void validateLocation() {
        // Dealer type, dealer id, type and the entry's own coordinates, turned into strings, are
        // handed to CheckinFlow; the two empty-string arguments are passed as they are.
        CheckinFlow.startCheckin(
                activity,
                "",
                valdaTorList.getDealerType(),
                valdaTorList.getDealerId(),
                valdaTorList.getType(),
                String.valueOf(valdaTorList.getLat()),
                String.valueOf(valdaTorList.getLongs()),
                "",
                new CheckinFlow.CheckinListener() {
                    // The location callback is not acted on; only a saved check-in moves the flow
                    // on.
                    @Override
                    public void onLocationReceived(double lat, double lng) {
                    }

                    @Override
                    public void onCheckinSaved(String uuid) {
                        // The returned uuid is not used, so the sync and the server check that
                        // follow run without it.
                        runOfflineCheckIn();
                    }
                }
        );
    }



    /**
     * Sends a request under the viewAlreadyCheckingList service code and forwards a response whose
     * status and isCheckedIn flag are both "1" to handleCheckInAction. The dialog passed in is the
     * same one RetailerCheckoutSyncTask was given, so it is reused here rather than created again.
     */
    private void submitCheckIn(AlertDialog progressDialog) {

        String serviceCode = ApiEndpoints.viewAlreadyCheckingList;

        CheckInCheckRequest request = new CheckInCheckRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, serviceCode));
        // With no stored user there is nothing to send, so the method returns before any dialog or
        // request and the authentication built above is dropped.
        if (UserPreference.getInstance(activity).getUserData() == null) {
            return;
        }
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        // The coordinates come from the location stored in shared preferences, not from
        // valdaTorList.
        request.setSlat(String.valueOf(UtilitySharedPrefrences.getLatitude(activity)));
        request.setSlong(String.valueOf(UtilitySharedPrefrences.getLongitude(activity)));

        String requestJson = AppUtils.getGson().toJson(request, new TypeToken<CheckInCheckRequest>() {}.getType());

        if (UtilityFunctions.isInternetConnected(activity)) {
            // Shown before the request; both callbacks hide it before doing anything else.
            AppUtils.showDialog(activity, progressDialog, true);
            RequestHelper.requestWithDialog(activity, requestJson, false, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    try {
                        AppUtils.showDialog(activity, progressDialog, false);

                        Gson gson = new Gson();
                        // A parse error or a null anywhere in the response chain lands in the
                        // catch below, which logs it and leaves the user on this screen.
                        AlreadyCheckInResponse resp = gson.fromJson(response, new TypeToken<AlreadyCheckInResponse>() {}.getType());

                        if (resp.getRes() == null && !AppUtils.isContextAlive(activity)) {
                            return;
                        }
                        if (resp.getRes().getStatusCode() == null && !AppUtils.isContextAlive(activity)) {
                            return;
                        }
                        if (AppUtils.checkUnauthorized(resp.getRes().getStatusCode(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity))  AppUtils.refreshToken(activity);
                        } else {
                            return;
                        }
                        // Goes on only when the status code is "1" and isCheckedIn is "1",
                        // compared case-insensitively; the emptiness test keeps equalsIgnoreCase
                        // off a null flag. Any other answer ends here with the activity still
                        // open.
                        if (resp.getRes().getStatusCode().equalsIgnoreCase("1") && !TextUtils.isEmpty(resp.getIsCheckedIn()) && resp.getIsCheckedIn().equalsIgnoreCase("1")) {

                            Dealer dealer = resp.getDealer();
                            ProspectRetailerRequest prospectRetailerRequest = resp.getProspectRetailerRequest();
                            handleCheckInAction(dealer, prospectRetailerRequest, resp.getCheckInType(), resp.getCheckInId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    try {
                        AppUtils.showDialog(activity, progressDialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            AppUtils.logoutToLogin(activity);
        }
    }

    /**
     * Copies the EXTRA_DATA entry into the views. Each text field is either set and made VISIBLE
     * or hidden with GONE when empty, so no stale layout text shows for missing values. The title
     * is set even when there are no arguments.
     */
    private void showDetails() {
        activity.setTitle(R.string.check_in_1);

        if (getArguments() != null && getArguments().get(Constant.EXTRA_DATA) != null) {
            valdaTorList = (ValdaTorList) getArguments().get(Constant.EXTRA_DATA);

            if (valdaTorList == null) return;

            if (TextUtils.isEmpty(valdaTorList.getDealerId())) {
                txtCode.setVisibility(View.GONE);
            } else {
                txtCode.setText(valdaTorList.getDealerId());
                txtCode.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(valdaTorList.getDealerName())) {
                txtName.setVisibility(View.GONE);
            } else {
                txtName.setText(valdaTorList.getDealerName());
                txtName.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(valdaTorList.getAddress1())) {
                txtAddress1.setVisibility(View.GONE);
            } else {
                txtAddress1.setText(valdaTorList.getAddress1());
                txtAddress1.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(valdaTorList.getAddress2())) {
                txtAddress2.setVisibility(View.GONE);
            } else {
                txtAddress2.setText(valdaTorList.getAddress2());
                txtAddress2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(valdaTorList.getCity())) {
                txtCity.setVisibility(View.GONE);
            } else {
                txtCity.setText(valdaTorList.getCity());
                txtCity.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(valdaTorList.getState())) {
                txtState.setVisibility(View.GONE);
            } else {
                txtState.setText(valdaTorList.getState());
                txtState.setVisibility(View.VISIBLE);
            }

            // The pincode is written without the emptiness check used for the fields above.
            txtPinCode.setText(String.valueOf(valdaTorList.getPincode()));

            // Distance is hidden on this screen whatever the entry holds.
            txtDistance.setVisibility(View.GONE);

            // Maps the prospect-type code to a label string; an empty or unlisted code hides the
            // label. When a known code matches, visibility is left as the layout declares it.
            if (TextUtils.isEmpty(valdaTorList.getProspectsType())) {
                txtMyDealer.setVisibility(View.GONE);
            } else {
                if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0005")) {
                    txtMyDealer.setText(activity.getString(R.string.customer));
                } else if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0003")) {
                    txtMyDealer.setText(activity.getString(R.string.distributor));
                } else if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0001")) {
                    txtMyDealer.setText(activity.getString(R.string.dsd));
                } else if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0002")) {
                    txtMyDealer.setText(activity.getString(R.string.retailer));
                } else if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0006")) {
                    txtMyDealer.setText(activity.getString(R.string.service_call));
                } else if (valdaTorList.getProspectsType().equalsIgnoreCase("PROS0004")) {
                    txtMyDealer.setText(activity.getString(R.string.sf));
                } else {
                    txtMyDealer.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(valdaTorList.getProspectStatus())) {
                tvIsp.setVisibility(View.GONE);
            } else {
                tvIsp.setVisibility(View.VISIBLE);
                tvIsp.setText(valdaTorList.getProspectStatus());
            }

            // Runs after the status block so that for PROS0006 the status is hidden even when
            // present.
            if ("PROS0006".equalsIgnoreCase(valdaTorList.getProspectsType())) {
                tvIsp.setVisibility(View.GONE);
            }

            // Lead status shows only when it is non-empty and the type is not PROS0006; the
            // constant comes first in equalsIgnoreCase, so a null type is handled.
            if (!TextUtils.isEmpty(valdaTorList.getLeadCRMStatus()) && !"PROS0006".equalsIgnoreCase(valdaTorList.getProspectsType())) {
                tvLeadStatus.setVisibility(View.VISIBLE);
                tvLeadStatus.setText(valdaTorList.getLeadCRMStatus());
            } else {
                tvLeadStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes by the server's check-in type. Whatever the branch, the activity then finishes with
     * IntentResultForValdaTor, so any screen launched here outlives this one.
     */
    private void handleCheckInAction(Dealer dealer, ProspectRetailerRequest prospectRetailerRequest, String checkInType, String checkinId) {
        try {
            // Parsed before the switch, so a null or non-numeric id throws NumberFormatException,
            // skips every case and still reaches setResult and finish. For example, checkinId "12"
            // gives 12L for the cases that take a long.
            long checkedInId = Long.parseLong(checkinId);
            // Switching on a String needs a non-null checkInType; types not listed below launch
            // nothing but still finish the activity.
            switch (checkInType) {
                case "0":
                    if (AppUtils.isContextAlive(activity)) {
                        Intent detailsIntent = new Intent(activity, FragmentBaseActivity.class);
                        detailsIntent.setAction(FragmentBaseActivity.OFFICE_CHECK_IN);
                        detailsIntent.putExtra(Constant.EXTRA_DATA, dealer);
                        detailsIntent.putExtra("IS_CHECKIN", "1");
                        // Here checkedinId is put as the String, while the other screens get it as
                        // a long, so a receiver must read it with the matching getter.
                        detailsIntent.putExtra("checkedinId", checkinId);
                        startActivityForResult(detailsIntent, Constant.IntentConstant);
                    }
                    break;

                case "1":
                    // Type 1 goes to openCheckedInScreen, which picks between the ISP form and
                    // VisitsDetailsNewActivity using AppUtils.isEmployeeV.
                    openCheckedInScreen(dealer, checkedInId);
                    break;

                case "2":
                // Types 2 and 3 share one path.
                case "3":
                    startBpCheckIn(dealer, checkedInId);
                    break;

                case "4":
                    startBpCheckInWithProducts(dealer, checkedInId);
                    break;

                case "5":
                    // Type 5 passes the prospect request from the response instead of the dealer.
                    VisitNavigationUtils.openProspectRetailer(false, "1", "", checkedInId, prospectRetailerRequest, activity);
                    break;


                case "8":
                    openCheckInForm(dealer);
                    break;

                case "9":
                    // Type 9 calls getDealerCode on dealer directly, so it needs a non-null dealer
                    // in the response.
                    openCustomerCheckout(dealer.getDealerCode());
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.setResult(Constant.IntentResultForValdaTor);
        activity.finish();
    }

    /**
     * Opens the checkout screen with the dealer code as customer_id. It does nothing when offline
     * or when the code is null or empty, and it uses startActivity, so no result comes back to
     * this fragment.
     */
    private void openCustomerCheckout(String dealerCode) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }
        if (dealerCode != null && !dealerCode.isEmpty()) {
            android.content.Intent intent =
                    new android.content.Intent(
                            activity,
                            com.drarilia.CustomerCheckoutActivity.class
                    );
            intent.putExtra("customer_id", dealerCode);
            startActivity(intent);
        }
    }


    /**
     * Rebuilds the Dealer as a BPList through positional arguments, in the same 24-field order as
     * startBpCheckInWithProducts, and passes it with the check-in id to VisitNavigationUtils. A
     * change to BPList's constructor means updating both calls.
     */
    private void startBpCheckIn(Dealer dealer, long checkedInId) {
        BPList bpList = new BPList(dealer.getDealerCode(),
                dealer.getDealerName(),
                dealer.getMobileNo(),
                dealer.getAddress1(),
                dealer.getAddress2(),
                dealer.getAddress3(),
                dealer.getCity(),
                dealer.getState(),
                dealer.getPincode(),
                dealer.getContactPerson(),
                dealer.getEmailId(),
                dealer.getCategory(),
                dealer.getLatitude(),
                dealer.getLongitude(),
                dealer.getProspectType(),
                dealer.getDistrict(),
                dealer.getCountry(),
                dealer.getZone(),
                dealer.getRegion(),
                dealer.getGstNo(),
                dealer.getStatus(),
                dealer.getSubType(),
                dealer.getCreatedDate(),
                dealer.getRemarks()
        );

        VisitNavigationUtils.openBpVisitForCheckin(bpList, checkedInId, activity);
    }

    /**
     * Opens the MT_CHECK_IN form in edit mode with an empty product_info; unlike the ISP form, it
     * carries no checkedinId.
     */
    private void openCheckInForm(Dealer d) {
        Intent detailsIntent = new Intent(activity, FragmentBaseActivity.class);
        detailsIntent.setAction(FragmentBaseActivity.MT_CHECK_IN);
        detailsIntent.putExtra(Constant.EXTRA_DATA, d);
        detailsIntent.putExtra("IS_CHECKIN", "1");
        detailsIntent.putExtra("isReadMode", false);
        detailsIntent.putExtra("product_info", "");
        startActivityForResult(detailsIntent, Constant.IntentConstant);
    }


    /**
     * Same extras as openCheckInForm plus checkedinId as a long, under the ISP_CHECK_IN action.
     */
    private void openCheckedInForm(Dealer d, long checkedInId) {
        Intent detailsIntent = new Intent(activity, FragmentBaseActivity.class);
        detailsIntent.setAction(FragmentBaseActivity.ISP_CHECK_IN);
        detailsIntent.putExtra(Constant.EXTRA_DATA, d);
        detailsIntent.putExtra("IS_CHECKIN", "1");
        detailsIntent.putExtra("checkedinId", checkedInId);
        detailsIntent.putExtra("isReadMode", false);
        detailsIntent.putExtra("product_info", "");
        startActivityForResult(detailsIntent, Constant.IntentConstant);
    }

    /**
     * Sends the dealer under VISITS_DATA rather than EXTRA_DATA, with checkedinId as a long.
     */
    private void openVisitDetailsScreen(Dealer dealer, long checkedInId) {
        Intent intent = new Intent(activity, VisitsDetailsNewActivity.class);
        intent.putExtra(Constant.VISITS_DATA, dealer);
        intent.putExtra("checkedinId", checkedInId);
        startActivityForResult(intent, Constant.IntentConstant);
    }

    private void openCheckedInScreen(Dealer dealer, long checkedInId) {
        if (AppUtils.isEmployeeV(activity)) {
            openCheckedInForm(dealer, checkedInId);
        } else {
            openVisitDetailsScreen(dealer, checkedInId);
        }
    }

    /**
     * Like startBpCheckIn, but also sends the dealer's product ids as one comma-separated string.
     * When offline it returns before building anything, though handleCheckInAction still finishes
     * the activity afterwards.
     */
    private void startBpCheckInWithProducts(Dealer dealer, long checkedInId) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }

        BPList bpList = new BPList(dealer.getDealerCode(),
                dealer.getDealerName(),
                dealer.getMobileNo(),
                dealer.getAddress1(),
                dealer.getAddress2(),
                dealer.getAddress3(),
                dealer.getCity(),
                dealer.getState(),
                dealer.getPincode(),
                dealer.getContactPerson(),
                dealer.getEmailId(),
                dealer.getCategory(),
                dealer.getLatitude(),
                dealer.getLongitude(),
                dealer.getProspectType(),
                dealer.getDistrict(),
                dealer.getCountry(),
                dealer.getZone(),
                dealer.getRegion(),
                dealer.getGstNo(),
                dealer.getStatus(),
                dealer.getSubType(),
                dealer.getCreatedDate(),
                dealer.getRemarks()
        );

        // A null list throws in the loop.
        ArrayList<ProductsDealingIn> dealingInArrayList = dealer.getProductsDealingIn();
        String selectedProdIds = "";
        for (ProductsDealingIn products : dealingInArrayList) {
            selectedProdIds += products.getProductId() + ", ";
        }
        // drop the trailing separator
        if (!TextUtils.isEmpty(selectedProdIds)) {
            // For example, ids 12 and 34 build "12, 34, "; trim gives "12, 34," and the substring
            // drops the comma, leaving "12, 34". An empty list leaves "" untouched.
            selectedProdIds = selectedProdIds.trim();
            selectedProdIds = selectedProdIds.substring(0, selectedProdIds.length() - 1);
        }
        VisitNavigationUtils.openBpProductVisit(bpList, selectedProdIds, checkedInId, activity);
    }

    /**
     * The sync and the server check start only when online; offline, the saved check-in gets no
     * follow-up from this screen.
     */
    private void runOfflineCheckIn() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            return;
        }

        AlertDialog progressDialog;
        progressDialog = AppUtils.createProgressDialog(activity);
        // Non-cancelable, so the user cannot dismiss it between the sync and the server request
        // that reuses it.
        progressDialog.setCancelable(false);

        RetailerCheckoutSyncTask.SyncCallback callback = new RetailerCheckoutSyncTask.SyncCallback() {
            @Override
            public void onCompleted(int totalSynced) {
                // submitCheckIn runs after each completed sync, whatever totalSynced is, including
                // 0.
                submitCheckIn(progressDialog);
            }
        };

        new RetailerCheckoutSyncTask(activity, progressDialog, callback).execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_check_in, container, false);
        // Binding must come before showDetails, which writes to the bound views.
        ButterKnife.bind(this, view);

        // Set before showDetails because that method calls activity.setTitle and
        // activity.getString.
        activity = (AppCompatActivity) getActivity();
        showDetails();
        return view;
    }

}
