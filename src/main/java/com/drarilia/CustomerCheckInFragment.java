/*
 * Shows one customer's visit record, taken from the fragment arguments, and lets the user check in
 * at the current location, toggle the favourite, edit a remark, dial the contact or open the
 * address on a map. Every click goes through performCheckIn, which dispatches on the view id. A
 * check-in gets coordinates from LocationTracker2 or from stored preferences, sends a serialized
 * request through CheckinFlow, and opens the checkout screen once the check-in is saved. Favourite
 * and remark changes are serialized by buildRemarksJson and posted by sendUpdate. The state
 * changes only after a status "1" reply, which also sets
 * Constant.isAnyChangeOnCustomerCheckInFrag; populateViews resets that flag to false.
 */
package com.drarilia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarilia.model.CustomerFavouriteRequest;
import com.drarilia.model.CustomerLookupRequest;
import com.drarilia.model.CustomerVisitData;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Receives the remark typed in UpdateRemarksDialog through onRemarksSubmitted.
 */
public class CustomerCheckInFragment extends Fragment implements UpdateRemarksDialog.RemarksListener {

    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;
    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCreatedOn)
    TextView tvCreatedOn;
    @BindView(R.id.tvProdNameCode)
    TextView tvProdNameCode;
    @BindView(R.id.tvProductType)
    TextView tvProductType;
    @BindView(R.id.tvProductStatus)
    TextView tvProductStatus;
    @BindView(R.id.tvAddRemark)
    TextView tvAddRemark;
    @BindView(R.id.ti_remarks)
    TextInputLayout tiRemarks;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.ivAddFavourite)
    ImageView ivAddFavourite;
    AppCompatActivity activity;
    /**
     * Coordinates for the next check-in, written by the location callbacks and by CheckinFlow's
     * onLocationReceived.
     */
    private double latitude;
    private double longitude;
    private String checkInFlag;
    /**
     * Copied from the visit data in populateViews and sent as the customer id in every request; it
     * stays null when the arguments carry no visit data.
     */
    private String customerId;
    private String custStatus="";
    CustomerVisitData customerVisitData;
    /**
     * Mirrors the server's favourite state; the request always asks for its negation, and it flips
     * only after the server confirms.
     */
    private boolean favourite = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_checkin, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AppCompatActivity) getActivity();
        // A failure while filling the views is only printed, so the screen can show with some
        // fields still empty.
        try {
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void populateViews() {
        activity.setTitle(R.string.check_in_1);
        // Cleared on each view creation so that only changes made during this visit are flagged.
        Constant.isAnyChangeOnCustomerCheckInFrag = false;


        // Without EXTRA_DATA, every view keeps its layout default, including the status text.
        if (getArguments() != null && getArguments().get(Constant.EXTRA_DATA) != null) {
            getArguments().getString("custDate");
            custStatus=getArguments().getString("custStatus");
            // Read with get() and cast, so the extra must hold a CustomerVisitData object.
            customerVisitData = (CustomerVisitData) getArguments().get(Constant.EXTRA_DATA);
            if (customerVisitData != null) {
                customerId=customerVisitData.getCustomerId();
                tvCustomerId.setText(customerVisitData.getCustomerId());
                // The id is still written but hidden; requests use the customerId field instead.
                tvCustomerId.setVisibility(View.GONE);
                tvCustomerName.setText(customerVisitData.getCustomerName());
                tvContact.setText(customerVisitData.getContactNo());
                tvAddress.setText(customerVisitData.getAddress());
                tvCreatedOn.setText(String.format("Created On : %s", customerVisitData.getCreatedOn()));
                // The product name/code row is hidden when it is blank rather than shown empty.
                if(AppUtils.isBlank(customerVisitData.getProductNameCode()))
                {
                    tvProdNameCode.setVisibility(View.GONE);
                }else
                {
                    tvProdNameCode.setVisibility(View.VISIBLE);
                    tvProdNameCode.setText(customerVisitData.getProductNameCode());
                }
                tvProductType.setText(customerVisitData.getProductType());
                if (customerVisitData.getIsFavourite()) {
                    favourite = true;
                    ivAddFavourite.setImageResource(R.drawable.ic_star_filled);
                } else {
                    favourite = false;
                    ivAddFavourite.setImageResource(R.drawable.ic_star_empty);
                }
                // With no stored remark the label reads "add" and the remarks field is hidden;
                // with a remark it reads "update" and the field is visible.
                if (AppUtils.isBlank(customerVisitData.getUpdateRemark())) {
                    tvAddRemark.setText(activity.getString(R.string.add_remark));
                    tiRemarks.setVisibility(View.GONE);
                } else {
                    tvAddRemark.setText(activity.getString(R.string.update_caps));
                    tiRemarks.setVisibility(View.VISIBLE);
                }
                etRemarks.setText(customerVisitData.getUpdateRemark());
            }

            // This sits outside the null check, so the status is shown even when the visit data
            // cast gives null.
            tvProductStatus.setText(custStatus);
        }

    }

    /**
     * One handler for five views, chosen by id; the remark, favourite and share cases read
     * customerVisitData.
     */
    @OnClick({R.id.cvCheckIn,R.id.tvAddRemark, R.id.ivAddFavourite, R.id.ivCall, R.id.ivShare})
    void performCheckIn(View view) {
        switch (view.getId()) {


            case R.id.tvAddRemark:
                try {
                    UpdateRemarksDialog updateRemarksDialog = new UpdateRemarksDialog();
                    if (!updateRemarksDialog.isVisible()) {
                        updateRemarksDialog.setListener(CustomerCheckInFragment.this);
                        Bundle bundle = new Bundle();
                        // A null stored remark is passed as empty; trim() is called on the stored
                        // name, so a null there throws; the catch below swallows it and the dialog
                        // does not open.
                        bundle.putString("remarks", customerVisitData.getUpdateRemark() == null ? "" : customerVisitData.getUpdateRemark().trim());
                        bundle.putString("cust_name", customerVisitData.getCustomerName().trim());
                        updateRemarksDialog.setArguments(bundle);
                        // The dialog is shown only while the activity isn't finishing.
                        if (CustomerCheckInFragment.this.activity.getFragmentManager() != null && !activity.isFinishing()) {
                            updateRemarksDialog.show(activity.getSupportFragmentManager(), UpdateRemarksDialog.class.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.cvCheckIn:

                // The tracker reports through one of three callbacks: onLocationFound hides the
                // progress dialog, stores the fix and checks in; onLocationUnavailable shows an
                // error; onLocationReady checks in with the stored coordinates.
                new LocationTracker2().requestLocation(activity, new ProgressLocationListener() {
                    @Override
                    public void onLocationFound(double latitude, double longitude, int accuracy, AlertDialog progressDialog) {
                        AppUtils.showDialog(activity,progressDialog,false);
                        CustomerCheckInFragment.this.latitude = latitude;
                        CustomerCheckInFragment.this.longitude = longitude;
                        checkIn();
                    }

                    @Override
                    public void onLocationUnavailable(AlertDialog progressDialog) {
                        AppUtils.showLocationError(activity, progressDialog, false);
                    }

                    @Override
                    public void onLocationReady() {
                        // The stored latitude and longitude strings are parsed here; a null or
                        // non-numeric value throws NumberFormatException, and check-in does not
                        // happen.
                        latitude= Double.parseDouble(UtilitySharedPrefrences.getLatitude(getContext()));
                        longitude= Double.parseDouble(UtilitySharedPrefrences.getLongitude(getContext()));
                        checkIn();
                        checkInFlag="1";
                    }
                });
                break;
            case R.id.ivAddFavourite:
                // The icon flips at once; the flag itself flips only after the server confirms
                if (favourite) {
                    ivAddFavourite.setImageResource(R.drawable.ic_star_empty);
                } else {
                    ivAddFavourite.setImageResource(R.drawable.ic_star_filled);
                }
                // The request carries isFavourite as !favourite. For example, with favourite false
                // the icon turns filled, the request asks for true, and a status "1" reply sets
                // favourite to true. On failure the icon stays flipped while the flag keeps its
                // old value.
                sendUpdate(buildRemarksJson("favourite", ""), "favourite");

                break;
            case R.id.ivCall:
                // The number comes from the text shown on screen, trimmed; a blank number gives a
                // toast and no intent.
                String phoneNo = tvContact.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNo)) {
                    UtilityFunctions.showToast(activity, "Support Phone Number is blank");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phoneNo));
                startActivity(intent);
                break;
            case R.id.ivShare:
                // Newlines are replaced with spaces so a multi-line address fits in one query; the
                // address is then encoded into the URL, and a null address is sent as empty.
                String geoUriString ="http://maps.google.co.in/maps?q=" + Uri.encode(customerVisitData.getAddress() == null ? "" : customerVisitData.getAddress().replaceAll("\n", " "));
                Uri gmmIntentUri = Uri.parse(geoUriString);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                startActivity(mapIntent);
                break;

        }
    }
    private void checkIn() {
        // The customer id, coordinates, serialized request and displayed name go to CheckinFlow.
        // Once it saves the check-in, the checkout screen opens with the customer id; the returned
        // checkinId isn't used.
        CheckinFlow.sendCheckin(activity, "", customerId, "", latitude, longitude, 0, 0, buildCheckInJson(), tvCustomerName.getText().toString().trim(), new CheckinFlow.CheckinListener() {
            @Override
            public void onCheckinSaved(String checkinId) {
                Intent intent = new Intent(activity, CustomerCheckoutActivity.class);
                intent.putExtra("customer_id", customerId);
                startActivity(intent);
            }

            @Override
            public void onLocationReceived(double latitude, double longitude) {
                // Coordinates that CheckinFlow reports replace the ones stored by the location
                // callbacks.
                CustomerCheckInFragment.this.latitude = latitude;
                CustomerCheckInFragment.this.longitude = longitude;
            }
        });
    }
    private String buildCheckInJson() {
        // The authentication block is built for the addCheckInOut endpoint; the user id comes from
        // the stored user data.
        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.addCheckInOut);
        CustomerLookupRequest addCustomerCheckInOutRequest = new CustomerLookupRequest();
        addCustomerCheckInOutRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        addCustomerCheckInOutRequest.setCustId(customerId);
        addCustomerCheckInOutRequest.setAuthentication(authentication);
        return AppUtils.getGson().toJson(addCustomerCheckInOutRequest, new TypeToken<CustomerLookupRequest>() {
        }.getType());
    }

    /**
     * The type is "favourite" or "updateRemarks". Both kinds carry isFavourite as the negation of
     * the current flag, along with the customer id and the GUID from the visit data.
     */
    private String buildRemarksJson(String type, String updateRemark) {
        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.updateFavouriteOrRemarks);
        CustomerFavouriteRequest customerFavouriteRequest = new CustomerFavouriteRequest();
        customerFavouriteRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        customerFavouriteRequest.setType(type);
        customerFavouriteRequest.setIsFavourite(!favourite);
        customerFavouriteRequest.setUpdateRemark(updateRemark);
        customerFavouriteRequest.setCustId(customerId);
        customerFavouriteRequest.setCustGuid(customerVisitData.getCustGuid());
        customerFavouriteRequest.setAuthentication(authentication);
        return AppUtils.getGson().toJson(customerFavouriteRequest, new TypeToken<CustomerFavouriteRequest>() {
        }.getType());
    }

    private void sendUpdate(String request, final String updateType) {
        // Without a network connection an error toast is shown and nothing is sent; the favourite
        // icon keeps any flip already made.
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progressDialog) {
                try {
                    // The progress dialog is dismissed first, so it closes on every path below,
                    // including the early returns.
                    AppUtils.showDialog(activity, progressDialog, false);

                    // An empty body gives a generic error toast; a body that Gson parses to null
                    // returns silently.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    ResponseBase responseBase = new Gson().fromJson(response, new TypeToken<ResponseBase>() {
                    }.getType());
                    if (responseBase == null) {
                        return;
                    }
                    // All result handling runs only when checkUnauthorized returns true for the
                    // status; otherwise no toast is shown and no state changes. A token close to
                    // expiry is refreshed before the result is applied.
                    if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Only status "1" counts as success: the server message is shown and the
                        // change named by updateType is applied.
                        if (AppUtils.isNotBlank(responseBase.getRes().getStatus()) && responseBase.getRes().getStatus().equals("1")) {
                            UtilityFunctions.showToast(activity, responseBase.getRes().getMessage());
                            if (updateType.equals("favourite")) {
                                favourite = !favourite;
                            } else if (updateType.equals("updateRemarks")) {
                                // A saved remark makes the remarks field visible, but the
                                // "add"/"update" label isn't changed here.
                                tiRemarks.setVisibility(View.VISIBLE);
                            }
                            Constant.isAnyChangeOnCustomerCheckInFrag = true;

                        } else {
                            UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        }
                    }
                } catch (Exception e) {
                    // Parsing or view errors are only printed; the progress dialog has already
                    // been closed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                // A request error only shows a toast; the favourite icon isn't reverted.
                UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }


    @Override
    public void onRemarksSubmitted(String remarks) {
        // The field shows the new text before the server answers, and it keeps it even if the
        // update fails. customerVisitData isn't updated, so the dialog opens again with the
        // earlier stored remark.
        etRemarks.setText(remarks);
        sendUpdate(buildRemarksJson("updateRemarks", remarks), "updateRemarks");
    }
}
