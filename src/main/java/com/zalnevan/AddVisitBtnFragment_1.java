/*
 * Shows a screen of visit-type buttons (office, retailer, DSD, distributor, SF, prospect,
 * customer), filtered by the signed-in user's type, but only after the server confirms no check-in
 * is already open. onCreateView reads the arguments, binds the views, hides the buttons the user
 * type does not allow, hides the whole button layout and calls handleVisitAction. A recognised
 * visitOf action jumps straight to the matching visit screen and finishes the host activity.
 * Otherwise requestLocation stores coordinates, runOfflineSyncThenCheckIn runs a sync task, and
 * submitCheckIn asks the server, which either launches the already-checked-in screen or reveals
 * the buttons. Screens launched from here report back through onActivityResult.
 */
package com.zalnevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BasePermissionFragment;
import com.base.FragmentBaseActivity;
import com.solvelix.rise.AddVisitViewDealerActivity;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.DistributorListActivity;
import com.solvelix.rise.OfficeList_Activity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewProspectListActivity;
import com.model.Dealer;
import com.model.request.CheckInCheckRequest;
import com.model.request.ProspectRetailerRequest;
import com.model.response.AlreadyCheckInResponse;
import com.model.response.BPList;
import com.model.response.UserType;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.VisitNavigationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import com.dradaza.checkout.RetailerCheckoutSyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Registered as the click listener of every visit button, so each tap goes through onClick;
 * requestRequiredPermissions comes from BasePermissionFragment.
 */
public class AddVisitBtnFragment_1 extends BasePermissionFragment implements View.OnClickListener {

    /**
     * The button and layout fields are filled by ButterKnife.bind in onCreateView, and they are
     * null before it runs and after the binding is unbound.
     */
    @BindView(R.id.btn_office)
    public Button btn_office;
    @BindView(R.id.btn_retailer)
    public Button btn_retailer;
    @BindView(R.id.btn_dsd)
    public Button btn_dsd;
    @BindView(R.id.btn_distributor)
    public Button btn_distributor;
    @BindView(R.id.btn_sf)
    public Button btn_sf;
    @BindView(R.id.btn_prospect)
    public Button btn_prospect;
    @BindView(R.id.btn_customer)
    public Button btn_customer;
    @BindView(R.id.ll_retailer_layout)
    public LinearLayout ll_retailer_layout;
    AppCompatActivity activity;
    /**
     * Set by newInstance to the fragment it last built, so other code can reach that fragment
     * statically.
     */
    public static AddVisitBtnFragment_1 instance;
    public AlertDialog dialog;
    /**
     * The parcelable argument. handleVisitAction casts it to Dealer, BPList or
     * ProspectRetailerRequest according to the action, so its runtime type must match the action
     * passed to newInstance.
     */
    Parcelable extra;


    /**
     * Id of an existing check-in, read from the arguments and passed on only when a prospect is
     * opened directly; it defaults to 0.
     */
    long checkinId = 0;
    /**
     * The visitOf argument; when it is empty there is no direct navigation, and handleVisitAction
     * starts the location and check-in check instead.
     */
    String action = "";

    /**
     * Stores the three values under the keys that onCreateView reads back, so a key renamed here
     * must be renamed there too; a null visitOf or parcelable simply leaves that entry null.
     */
    public static AddVisitBtnFragment_1 newInstance(String visitOf /*null is allowed*/,
                                                    Parcelable parcelable /*null is allowed*/,
                                                    long checkedinid) {

        AddVisitBtnFragment_1 fragment = new AddVisitBtnFragment_1();
        Bundle b = new Bundle();
        b.putString("visitOf", visitOf);
        b.putParcelable(Constant.EXTRA_DATA, parcelable);
        b.putLong("checkedinId", checkedinid);
        fragment.setArguments(b);
        instance = fragment;
        return fragment;
    }


    /**
     * Removes this fragment and pops the back stack, showing message first when it is not blank.
     * It does nothing, not even the toast, when the activity is gone or when no fragment is
     * registered under this class's name as its tag, so the fragment must be added with that tag
     * for this method to close it. Any exception is printed and swallowed.
     */
    private void closeWithMessage(String message) {
        try {
            if (!AppUtils.isContextAlive(activity)) {
                return;
            }

            if (getActivity() == null) {
                return;
            }
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm.findFragmentByTag(
                    AddVisitBtnFragment_1.class.getName()) != null) {
                if (AppUtils.isNotBlank(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                // The removal and the pop are both queued on the fragment manager, with the
                // removal committed first.
                FragmentTransaction trans = fm.beginTransaction();
                trans.remove(this);
                trans.commit();
                fm.popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates sent with the check-in check. The location callbacks set them before calling
     * runOfflineSyncThenCheckIn; if nothing sets them, they go out as "0.0".
     */
    private double lattitude = 0;
    private double longitude = 0;

    /**
     * With no prospect, opens the prospect list for a result and keeps this screen. With a
     * prospect, opens its details with the given check-in id and finishes the host activity
     * shortly after. onClick always uses the first form, while handleVisitAction passes whatever
     * extra holds.
     */
    private void openProspectList(ProspectRetailerRequest result, long checkedinId) {
        //Open Prospect Listing on Check-In Button Click of Prospect
        if (result == null) {
            Intent inCheckIn = new Intent(activity, ViewProspectListActivity.class);
            inCheckIn.putExtra("dist_extra", com.utils.Constant.FROM_VISIT);
            startActivityForResult(inCheckIn, Constant.IntentConstant);
        } else {
            //Open Prospect Details for the given prospect
            VisitNavigationUtils.openProspectRetailer(false, "0", "", checkedinId, result, activity);
            finishAfterDelay();
        }
    }

    /**
     * One list screen serves SF, distributor and DSD: type goes in as the intent action to pick
     * the kind, and extra tells the list where it was opened from. The result returns to
     * onActivityResult under Constant.IntentConstant.
     */
    private void openDistributorList(String type, int extra) {
        Intent intents = new Intent(activity, DistributorListActivity.class);
        intents.setAction(type);//distributor,sf is different.
        intents.putExtra("dist_extra", extra);
        startActivityForResult(intents, Constant.IntentConstant);
    }

    /**
     * Asks the server whether the user already has an open check-in, sending the user id and the
     * stored coordinates as strings. Without saved user data, the user is logged out and no
     * request is sent. When offline, the dialog is hidden; when showDialog reports true, an error
     * toast appears and the back stack is popped if it has entries.
     */
    private void submitCheckIn(AlertDialog dialog) {
        CheckInCheckRequest request = new CheckInCheckRequest();
        request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.CHECK_IN_CHECK));
        if (UserPreference.getInstance(activity).getUserData() != null) {
            request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        } else {
            AppUtils.logoutToLogin(activity);
            return;
        }
        // String concatenation turns the double into text; for example, 19.07 gives "19.07" and
        // the default 0 gives "0.0".
        request.setSlat("" + lattitude);
        request.setSlong("" + longitude);
        String json = AppUtils.getGson().toJson(request, new TypeToken<CheckInCheckRequest>() {
        }.getType());
        if (UtilityFunctions.isInternetConnected(activity)) {
            AppUtils.showDialog(activity, dialog, true);
            RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseStr, AlertDialog dialog1) {
                    try {
                        // The progress dialog is hidden before parsing, so it goes away whatever
                        // the response holds.
                        AppUtils.showDialog(activity, dialog, false);

                        Gson mapper = new Gson();
                        AlreadyCheckInResponse response = mapper.fromJson(responseStr, new TypeToken<AlreadyCheckInResponse>() {
                        }.getType());

                        // A response without a status or a code closes this fragment with the
                        // generic error message.
                        if (response.getStatus() == null) {
                            if (!AppUtils.isContextAlive(activity)) return;
                            closeWithMessage(getString(R.string.some_thing_went_wrong));
                        }

                        if (response.getStatus().getCode() == null) {
                            if (!AppUtils.isContextAlive(activity)) return;
                            closeWithMessage(getString(R.string.some_thing_went_wrong));
                        }

                        // Handling continues only when AppUtils.checkUnauthorized returns true for
                        // the code; a token that expires soon is refreshed before the result is
                        // used.
                        if (AppUtils.checkUnauthorized(response.getStatus().getCode(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity)) {
                                AppUtils.refreshToken(activity);
                            }

                            // Only code "1" is handled; any other code leaves the button layout
                            // hidden.
                            if (response.getStatus().getCode().equalsIgnoreCase("1")) {
                                String flag = response.getAlreadyCheckedIn();
                                // An already-checked-in flag of "1" hands the dealer, prospect,
                                // place type and check-in id to the dialog screen. An empty flag,
                                // or one that is "0" after trimming, reveals the buttons. Any
                                // other flag value changes nothing.
                                if (!TextUtils.isEmpty(flag) && response.getAlreadyCheckedIn().equalsIgnoreCase("1")) {
                                    Dealer mDealer = response.getDealer();
                                    ProspectRetailerRequest mProsRequest = response.getProspect();
                                    String mCheckTitleStatus = response.getCheckInWhere();
                                    String checkedinId = response.getCheckedInId();
                                    showAlreadyCheckInDialog(mDealer, mProsRequest, mCheckTitleStatus, checkedinId);
                                } else {
                                    if (TextUtils.isEmpty(flag) || flag.trim().equalsIgnoreCase("0")) {
                                        activity.setTitle("Select Visit Type");
                                        ll_retailer_layout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any parse or null error is printed and, while the activity is alive,
                        // closes the fragment with the generic error message.
                        e.printStackTrace();
                        if (!AppUtils.isContextAlive(activity)) return;
                        closeWithMessage(activity.getString(R.string.some_thing_went_wrong));
                    }
                }

                @Override
                public void onError(String err) {
                    try {
                        AppUtils.showDialog(activity, dialog, false);
                        // Only a blank error text closes the fragment with a network message; a
                        // non-blank one just hides the dialog.
                        if (AppUtils.isBlank(err)) {
                            closeWithMessage(getString(R.string.network_error_2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (AppUtils.showDialog(activity, dialog, false)) {
                UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
                if (!AppUtils.isContextAlive(activity)) return;
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Makes sure a sync runs before every check-in check. When offline, it shows a toast and, when
     * showDialog reports true, pops the back stack immediately. When online,
     * RetailerCheckoutSyncTask runs with the same dialog, and its completion calls submitCheckIn
     * whatever count it reports, so the check happens even when nothing was synced.
     */
    private void runOfflineSyncThenCheckIn(final AlertDialog dialog) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            Toast.makeText(activity, getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();

            if (AppUtils.showDialog(activity, dialog, false)) {
                if (activity.getSupportFragmentManager() == null)
                    return;
                activity.getSupportFragmentManager().popBackStackImmediate();
            } else {
                return;
            }
            return;
        }
        new RetailerCheckoutSyncTask(activity, dialog, new RetailerCheckoutSyncTask.SyncCallback() {
            @Override
            public void onCompleted(int count) {
                submitCheckIn(dialog);
            }
        }).execute();
    }

    /**
     * Builds the three texts of the dialog screen for the place named by checkTitleStatus and
     * launches that screen for a result. Office uses the dealer's address and city, prospect uses
     * the prospect request, and the other types use the dealer's name and address. An unmatched
     * type leaves all three texts empty but still opens the screen. Both dealer and prospect are
     * passed along, whichever one the response filled.
     */
    private void showAlreadyCheckInDialog(Dealer mDealer, ProspectRetailerRequest mProsRequest, String checkTitleStatus, String checkedinId) {
        String normalText1 = "", boldText = "", normaltext2 = "";
        switch (checkTitleStatus) {
            case Constant.office:
                //office
                boldText = mDealer.getAddress() + "\n" + mDealer.getCity() + "\n";
                normalText1 = "Today you are already checked-in at office:\n";
                normaltext2 = "Please checkout from Office to check-in at a new retailer.";
                break;

            case Constant.retailer:
                //retailer
                boldText = mDealer.getName() + "\n" + mDealer.getAddress() + "\n";
                normalText1 = "Today you are already checked-in at retailer:\n";
                normaltext2 = "Please checkout from this retailer to check-in at a new retailer.";
                break;

            case Constant.dsd:
                //dsd
                boldText = mDealer.getName() + "\n" + mDealer.getAddress() + "\n";
                normalText1 = "Today you are already checked-in at DSD:\n";
                normaltext2 = "Please checkout from this DSD to check-in at a new DSD.";
                break;

            case Constant.distributor:
                //distributor
                boldText = mDealer.getName() + "\n" + mDealer.getAddress() + "\n";
                normalText1 = "Today you are already checked-in at distributor:\n";
                normaltext2 = "Please checkout from this distributor to check-in at a new distributor.";
                break;

            case Constant.sf:
                //sf
                normalText1 = "Today you are already checked-in at " + getString(R.string.service_franchisee) + ":\n";
                boldText = mDealer.getName() + "\n" + mDealer.getAddress() + "\n";
                normaltext2 = "Please checkout from this " + getString(R.string.service_franchisee) + " to check-in at a new " + getString(R.string.service_franchisee) + ".";
                break;

            case Constant.pros:
                //prospect
                if (mProsRequest.getProspectType().equalsIgnoreCase("PROS0005")
                        || mProsRequest.getProspectType().equalsIgnoreCase("PROS0006")) {
                    boldText = mProsRequest.getName() + "\n" + mProsRequest.getAddressDetail().getShopAddress() + "\n";
                } else {
                    boldText = mProsRequest.getName() + "\n" + mProsRequest.getAddressDetail().getAddress() + "\n";
                }
                normalText1 = "Today you are already checked-in at prospect:\n";
                normaltext2 = "Please checkout from this prospect to check-in at a new prospect.";
                break;

            case Constant.customer:
                //customer
                boldText = mDealer.getName() + "\n" + mDealer.getAddress() + "\n";
                normalText1 = "Today you are already checked-in at customer:\n";
                normaltext2 = "Please checkout from this customer to check-in at a new customer.";
                break;

            default:
                break;
        }

        Intent checkInDialog = new Intent(getActivity(), AlreadyCheckInDialogActivity.class);
        checkInDialog.putExtra("normalText1", normalText1);
        checkInDialog.putExtra("boldText", boldText);
        checkInDialog.putExtra("normaltext2", normaltext2);
        checkInDialog.putExtra("checkInWhere", checkTitleStatus);
        checkInDialog.putExtra("prospectData", mProsRequest);
        checkInDialog.putExtra("dealer", mDealer);
        checkInDialog.putExtra("checkedinId", checkedinId);
        // CLEAR_TOP removes activities above an existing instance of the dialog screen. Its result
        // comes back to onActivityResult under Constant.IntentConstant.
        checkInDialog.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(checkInDialog, Constant.IntentConstant);
    }

    /**
     * Finishes the host activity 60 ms later rather than at once. It posts through a Handler bound
     * to the calling thread's looper, so it must be called from a thread that has one, such as the
     * main thread, and activity must still be set when the delay runs out.
     */
    private void finishAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 60);
    }

    /**
     * Both the found and the unavailable outcomes end in runOfflineSyncThenCheckIn with the dialog
     * the tracker hands over; onLocationReady does nothing by itself.
     */
    private void requestLocation() {
        LocationTracker2 locationTracker = new LocationTracker2();
        locationTracker.requestLocation(getActivity(), new ProgressLocationListener() {
            @Override
            public void onLocationReady() {
            }

            @Override
            public void onLocationUnavailable(AlertDialog dialog2) {
                // fall back to the last saved coordinates
                lattitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(getContext()));
                longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(getContext()));
                runOfflineSyncThenCheckIn(dialog2);
            }

            @Override
            public void onLocationFound(double lat, double lng, int acc, AlertDialog d) {
                lattitude = lat;
                longitude = lng;
                runOfflineSyncThenCheckIn(d);
            }
        });
    }

    /**
     * Routes by the visitOf action, trimmed and compared case-insensitively: "5" opens a prospect,
     * "1" the dealer screen, "4" an SF visit without check-in, and "2" or "3" a distributor or DSD
     * visit started from this fragment. Any other value, or an empty one, falls back to
     * requestLocation. For example, " 4 " trims to "4" and opens the SF visit. An extra of the
     * wrong type throws ClassCastException, which the catch in onCreateView absorbs.
     */
    public void handleVisitAction() {
        if (!TextUtils.isEmpty(action)) {
            if (action.trim().equalsIgnoreCase("5")) {
                // prospect
                ProspectRetailerRequest result = (ProspectRetailerRequest) extra;
                openProspectList(result, checkinId);
            } else if (action.trim().equalsIgnoreCase("1")) {
                // retailer
                Dealer dealer = null;
                dealer = (Dealer) extra;
                VisitNavigationUtils.openDealerScreen(getActivity(), dealer, "", false);
                finishAfterDelay();
            } else if (action.trim().equalsIgnoreCase("4")) {
                // SF
                BPList bpList = null;
                bpList = (BPList) extra;
                VisitNavigationUtils.openBpVisitWithoutCheckin(bpList, getActivity());
                finishAfterDelay();
            } else if (action.trim().equalsIgnoreCase("2") || action.trim().equalsIgnoreCase("3")) {
                // distirbutor or dsd
                BPList bpList = null;
                bpList = (BPList) extra;
                VisitNavigationUtils.openBpVisit(bpList, this);
                finishAfterDelay();
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive after the fragment has lost its activity are ignored.
        if (getActivity() == null) {
            return;
        }

        // Request code 12 finishes the host activity whatever the result.
        if (requestCode == 12) getActivity().finish();

        // An OK result for Constant.IntentConstant goes back through the host activity; when data
        // came with it, that data is first set as the host's own result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.IntentConstant && data != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().onBackPressed();
            }

            if (requestCode == Constant.IntentConstant) {
                getActivity().onBackPressed();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Every button needs a connection: when offline, a toast is shown and nothing opens.
        if (!UtilityFunctions.isInternetConnected(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent addVisit;
        // SF, distributor and DSD share the list screen with different types. Retailer and office
        // stop when requestRequiredPermissions returns true, and the customer visit passes the
        // current visitOf action along. Every screen opened here reports back under
        // Constant.IntentConstant.
        switch (v.getId()) {
            case R.id.btn_sf:
                openDistributorList("LB0004", Constant.FROM_VISIT);
                break;

            case R.id.btn_distributor:
                openDistributorList("LB0002", Constant.FROM_VISIT);
                break;

            case R.id.btn_dsd:
                //dsd
                openDistributorList("LB0001", Constant.FROM_VISIT);
                break;

            case R.id.btn_retailer:
                if (requestRequiredPermissions()) {
                    return;
                }

                addVisit = new Intent(getActivity(), AddVisitViewDealerActivity.class);
                startActivityForResult(addVisit, Constant.IntentConstant);
                break;

            case R.id.btn_office:
                if (requestRequiredPermissions()) {
                    return;
                }

                addVisit = new Intent(getActivity(), OfficeList_Activity.class);
                startActivityForResult(addVisit, Constant.IntentConstant);
                break;

            case R.id.btn_prospect:
                //prospect
                openProspectList(null, 0);
                break;

            case R.id.btn_customer:
                addVisit = new Intent(activity, FragmentBaseActivity.class);
                addVisit.setAction(FragmentBaseActivity.CUSTOMER_VISIT);
                addVisit.putExtra("visitOf", action);
                startActivityForResult(addVisit, Constant.IntentConstant);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_visit_btn_frag, container, false);
        // Arguments are read before handleVisitAction, which depends on action, extra and
        // checkinId.
        if (getArguments() != null) {
            action = getArguments().getString("visitOf");
            extra = getArguments().getParcelable(Constant.EXTRA_DATA);
            checkinId = getArguments().getLong("checkedinId", 0);
        }

        activity = (AppCompatActivity) getActivity();
        // Views are bound before the listeners are set. If any step in the try block throws, for
        // instance because the user type is missing, the exception is printed and the remaining
        // steps, including handleVisitAction, are skipped.
        ButterKnife.bind(this, view);
        try {

            btn_sf.setOnClickListener(this);
            btn_distributor.setOnClickListener(this);
            btn_dsd.setOnClickListener(this);
            btn_retailer.setOnClickListener(this);
            btn_office.setOnClickListener(this);
            btn_prospect.setOnClickListener(this);
            btn_customer.setOnClickListener(this);
            UserType userType = UserPreference.getInstance(activity).getUserType();
            UserPreference.getInstance(activity).getUserData();
            // Each button stays visible only when its user-type flag is exactly 1; for example,
            // getDsd() returning 0 or 2 hides DSD.
            if (userType.getOffice() != 1) {
                btn_office.setVisibility(View.GONE);
            }

            if (userType.getDsd() != 1) {
                btn_dsd.setVisibility(View.GONE);
            }

            // Retailer also stays visible when AppUtils.isEmployeeV is true, even without the
            // retailer flag.
            if (!AppUtils.isEmployeeV(activity) && userType.getRetailer() != 1) {
                btn_retailer.setVisibility(View.GONE);
            }

            if (userType.getDistributor() != 1) {
                btn_distributor.setVisibility(View.GONE);
            }

            if (userType.getSf() != 1) {
                btn_sf.setVisibility(View.GONE);
            }

            if (userType.getProspect() != 1) {
                btn_prospect.setVisibility(View.GONE);
            }

            // The customer button stays visible only for users with isCustomerVisit. The whole
            // button layout also starts hidden until the check-in check says no check-in is open.
            if (!userType.isCustomerVisit()) {
                btn_customer.setVisibility(View.GONE);
            }
            ll_retailer_layout.setVisibility(View.GONE);

            handleVisitAction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setHasOptionsMenu(true);
        return view;
    }

}
