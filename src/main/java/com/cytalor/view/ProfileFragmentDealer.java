/*
 * Shows a dealer's stored profile and lets the user edit a few fields before saving them to the
 * server. onCreateView fills the views from the Employeedata in UserPreference and starts the
 * linked-distributor request. Each edit (shop pictures from the camera or gallery, the mobile
 * number from the "UiUpdate" broadcast, the location from MapActivity, the GST number from
 * UpdateProfileActivity, device toggles) raises one of six static counters and shows the save menu
 * item. Saving sends only the counted fields through RequestHelper. On status "1",
 * applyLocalChanges writes the same values back to UserPreference and then either logs out or pops
 * the back stack.
 */
package com.cytalor.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ActiveDeviceAdapter;
import com.meldeto.DistributorListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;
import com.model.ActiveDeviceListModel;
import com.model.Employeedata;
import com.model.request.UpdateDealerProfileRequest;
import com.cytalor.update.SendOTPFragment;
import com.cytalor.update.UpdateProfileActivity;
import com.quametec.request.AuthUserInfo;
import com.quametec.response.LinkedDistributorResponse;
import com.zensatra.insets.BitmapUtils;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.CircleImageView;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageCompressUtil;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.api.ApiClient;
import app.dialog.ImagePickerDialog;
import app.checkin.RequestHelper;
import app.location2.AddressParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as three callbacks: ApiClient reports slow connections through onSlowConnection,
 * ImagePickerDialog reports the chosen picture slot through onPickStarted, and ActiveDeviceAdapter
 * reports device toggles through onItemCheck.
 */
public class ProfileFragmentDealer extends Fragment implements ApiClient.ItemClickListener, ImagePickerDialog.PickerListener, ActiveDeviceAdapter.ActiveDeviceCheckListener {
    /**
     * Single shared instance handed out by getInstance; being public and static, it outlives any
     * one view of the fragment.
     */
    public static ProfileFragmentDealer instance;
    /**
     * Edit counters, one per editable field, where a value above zero means that field must be
     * sent and stored. Because they are static, they survive view recreation and are shared by
     * every instance; only getInstance sets them back to zero, and nothing in this class lowers
     * them after a save.
     */
    private static int outerImageChanges = 0, innerImageChanges = 0, mobileChanges = 0,
            locationChanges = 0, deviceChanges = 0, gstChanges = 0;
    @BindView(R.id.img_update_mobile)
    ImageView imgUpdateMobile;
    @BindView(R.id.employee_gstNumber)
    TextView employeeGstNumber;
    @BindView(R.id.employee_home_location)
    TextView employeeHomeLocation;
    @BindView(R.id.img_update_employee_gstNumber)
    ImageView imgEmployeeGstNumber;
    @BindView(R.id.profile_inner_image)
    CircleImageView innerImage;
    /**
     * Set to this in onCreateView, then handed to each ImagePickerDialog so the picker can report
     * the slot through onPickStarted.
     */
    ImagePickerDialog.PickerListener imageChooserListener;
    @BindView(R.id.rv_linked_dist)
    RecyclerView rv_linked_dist;
    @BindView(R.id.profile_outer_image)
    CircleImageView outerImage;
    @BindView(R.id.profile_inner_button)
    ImageButton profileInnerButton;
    @BindView(R.id.profile_outer_button)
    ImageButton profileOuterButton;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.tvDeviceTitle)
    TextView tvDeviceTitle;
    /**
     * Unlike the annotated fields, these are looked up with findViewById inside onCreateView and
     * stay null until it runs.
     */
    private TextView asmNameText, asmMobileText, rmNameText, rmMobileText, mobileText, rmEmailText, asmEmailText;
    /**
     * Snapshot of the stored user data taken in onCreateView; the upload tags read its employee
     * code.
     */
    private Employeedata employee;
    /**
     * The image URLs start as the stored values and are replaced by upload results.
     * currentDeviceId holds the IMEI that UserPreference keeps for this install, and onItemCheck
     * compares toggled devices against it.
     */
    private String innerImageUrl = "", outerImageUrl = "", currentDeviceId = "";
    /**
     * Raised only when the user confirms the current-device alert in onItemCheck;
     * applyLocalChanges reads it after a successful save to choose between logout and popping the
     * back stack.
     */
    private boolean logoutPending = false;
    /**
     * Stays null until onCreateOptionsMenu runs, so callers that can fire earlier test it before
     * use.
     */
    private MenuItem saveMenuItem;
    private HomeActivity activity;
    private LinearLayout linkedRmLayout, linkedAsmLayout, rmCallLayout, asmCallLayout;
    private ImagePickerDialog imagePickerDialog;
    /**
     * Last slot reported by the picker: 1 routes a result to the outer picture and 4 to the inner
     * one. With any other value, onActivityResult shows and uploads nothing.
     */
    public int imageType = 0;
    /**
     * Created in onCreateView; every call in this class passes it to AppUtils.showDialog with
     * false.
     */
    private AlertDialog progressDialog = null;

    /**
     * Kept in a field so the Runnable posted by the receiver can read the message after onReceive
     * returns.
     */
    private String receivedMessage = "";
    /**
     * Zero acts as "no location": hasLocation needs both values nonzero, so latitude 18.5 with
     * longitude 0 counts as absent.
     */
    private double latitude = 0, longitude = 0;
    private String gstImageUrl = "";
    /**
     * Working copy of the stored active devices. It stays null when the stored list is empty or
     * missing, because onCreateView only builds it in the non-empty case.
     */
    private ArrayList<ActiveDeviceListModel> deviceList = null;

    /**
     * Registered for the "UiUpdate" action in onCreate and removed in onDestroy. Each intent
     * carries the new number in "message" and the kind of update in "whatUpdate".
     */
    private BroadcastReceiver uiUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedMessage = intent.getStringExtra("message");
            AppLogger.debug("receiver", "Got message: " + receivedMessage);
            // The work runs through the host activity's UI thread, so activity must already be set
            // by onCreateView; whatUpdate is read from the captured intent when the Runnable runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateMobileFromBroadcast(receivedMessage, intent.getStringExtra("whatUpdate"));
                }
            });
        }
    };

    /**
     * Builds a fresh vertical adapter on every call, with this fragment as its check listener, and
     * gives it the list the caller passes; onCreateView passes the deviceList field.
     */
    private void populateDeviceList(List<ActiveDeviceListModel> deviceList) {
        ActiveDeviceAdapter itemAdapter = new ActiveDeviceAdapter(activity, this);
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        llManager.setOrientation(RecyclerView.VERTICAL);
        rvDeviceList.setLayoutManager(llManager);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling for the device list so the list does not take nested scroll
        // events itself.
        rvDeviceList.setNestedScrollingEnabled(false);
        rvDeviceList.setAdapter(itemAdapter);
        itemAdapter.setDevices(deviceList);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the instance lazily, then clears all six counters on every call, including calls
     * that return an existing instance. URLs, text fields and deviceList keep their values, but
     * without a counter above zero none of them is sent or stored.
     */
    public static ProfileFragmentDealer getInstance() {
        if (instance == null) {
            instance = new ProfileFragmentDealer();
        }
        //Always reset changes
        innerImageChanges = 0;
        outerImageChanges = 0;
        mobileChanges = 0;
        locationChanges = 0;
        deviceChanges = 0;
        gstChanges = 0;
        return instance;
    }

    /**
     * Asks the server for distributors linked to this user and fills rv_linked_dist. With no
     * network it shows a toast and sends nothing. The request carries an auth block built for
     * "getRetailersLinkedDistributors" and the employee code as user id.
     */
    private void fetchLinkedDistributors() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        AuthUserInfo authInfo = new AuthUserInfo();
        authInfo.setAuthentication(AppUtils.buildAuthRequest(activity, "getRetailersLinkedDistributors"));
        authInfo.setUserId(AppUtils.getEmpCode(activity));
        String jsonReq = AppUtils.getGson().toJson(authInfo, new TypeToken<AuthUserInfo>() {
        }.getType());
        RequestHelper.requestOnce(getActivity(), jsonReq, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                // Hides the progress dialog before the body is examined, so it closes on every
                // success path.
                AppUtils.showDialog(activity, progressDialog, false);
                Gson gson = new Gson();
                LinkedDistributorResponse linkedDistributorResponse = gson.fromJson(response,
                        new TypeToken<LinkedDistributorResponse>() {
                        }.getType());
                // A body that parses to null or has no "res" part gets only the generic error
                // toast.
                if (linkedDistributorResponse != null && linkedDistributorResponse.getRes() != null) {
                    // Work continues only when checkUnauthorized returns true; a false result
                    // leaves the list untouched and shows no toast here.
                    if (AppUtils.checkUnauthorized(linkedDistributorResponse.getRes().getStatus(), activity)) {
                        // Refreshes the token when it is close to expiry, before the data is used.
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Only status "1" fills the list; any other status changes nothing and
                        // shows no message.
                        if (linkedDistributorResponse.getRes().getStatus().equals("1")) {
                            // Each successful reply gets a new adapter, so a repeated fetch
                            // replaces the list rather than adding to it.
                            DistributorListAdapter itemAdapter = new DistributorListAdapter();

                            LinearLayoutManager llManager = new LinearLayoutManager(activity);
                            llManager.setOrientation(RecyclerView.VERTICAL);

                            rv_linked_dist.setLayoutManager(llManager);
                            rv_linked_dist.setItemAnimator(new DefaultItemAnimator());
                            rv_linked_dist.setNestedScrollingEnabled(false);
                            rv_linked_dist.setAdapter(itemAdapter);
                            itemAdapter.setDistributors(linkedDistributorResponse.getLinkedDistributorList());
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.some_thing_went_wrong));
                }
            }
            @Override
            public void onError(String error) {
                AppUtils.showDialog(activity, progressDialog, false);
                UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.some_thing_went_wrong));
            }
        });

    }

    /**
     * Serializes the request and sends it once; a blank JSON string sends nothing. The reply is
     * read as {"res":{"Msg","Status"}}: only Status "1" shows Msg and calls applyLocalChanges. A
     * blank reply, another status or a transport error shows the profile-update error toast.
     */
    private void submitProfileUpdate(UpdateDealerProfileRequest updateProfile_request) {
        String jsonReq = AppUtils.getGson().toJson(updateProfile_request, new TypeToken<UpdateDealerProfileRequest>() {
        }.getType());
        if (AppUtils.isNotBlank(jsonReq)) {
            RequestHelper.requestOnce(getActivity(), jsonReq, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    if (AppUtils.isNotBlank(response)) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // getJSONObject throws when "res" is missing; the catch below only
                            // prints the trace, so the user sees no message in that case.
                            JSONObject object_res = jObject.getJSONObject("res");
                            String message = object_res.optString("Msg", "");
                            String Status = object_res.optString("Status", "");
                            // As with the distributor request, a false result from
                            // checkUnauthorized ends handling without a toast.
                            if (AppUtils.checkUnauthorized(Status, activity)) {
                                if (AppUtils.isTokenExpiringSoon(activity)) {
                                    AppUtils.refreshToken(activity);
                                }
                                if (AppUtils.isNotBlank(Status) && Status.equals("1")) {
                                    UtilityFunctions.showShortThrottledToast(getContext(), message);
                                    // Local data changes only after the server confirms, so a
                                    // failed save leaves the stored profile and the counters as
                                    // they were.
                                    applyLocalChanges();
                                } else {
                                    UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                    }
                }
                @Override
                public void onError(String error) {
                    UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                }
            });
        }
    }

    /**
     * Tapping the location text does the same as the location icon.
     */
    @OnClick(R.id.tv_employee_location_txt)
    public void updateLocationClick() {
        updateLocation();
    }

    /**
     * GST can be set only once: the flag is read fresh from stored data. The request code 1 sent
     * here brings the result back to the requestCode == 1 branch of onActivityResult.
     */
    @OnClick(R.id.img_update_employee_gstNumber)
    public void updateGstNumberClick()
    {
        Employeedata emp = UserPreference.getInstance(activity).getUserData();
        if (!emp.isUpdateGST()) {
            Intent intent = new Intent(getActivity(), UpdateProfileActivity.class);
            intent.putExtra("GstOrPan", "GST");
            startActivityForResult(intent, 1);
        } else {
            UtilityFunctions.showShortThrottledToast(activity, "Your GST Number Already Updated!");
        }
    }

    @OnClick(R.id.img_update_location)
    public void updateLocation() {
        // Stops here whenever ensureLocationEnabled returns false.
        if (!UtilityFunctions.ensureLocationEnabled(getActivity(), null, 111)) {
            return;
        }
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // Request code 1234 routes the map's result to the location branch of onActivityResult.
        startActivityForResult(intent, 1234);
    }

    private boolean hasLocation()
    {
        // Both coordinates must be nonzero; a point with a latitude or longitude of exactly 0 is
        // treated as unset.
        return latitude!=0 && longitude!=0;
    }

    @OnClick(R.id.img_update_mobile)
    public void updateMobile() {
        // Opens the OTP screen. The bundle carries the current number only when its text is
        // exactly 10 characters, so "98765" is sent as "". The bundle also sets whatUpdate to
        // "Other", and the receiver above reads an extra of the same name.
        SendOTPFragment sendOTPFragment = new SendOTPFragment(getActivity());
        Bundle bundle = new Bundle();
        try {
            bundle.putString("mobile", mobileText.getText().length() == 10 ? mobileText.getText().toString() : "");
            bundle.putString("whatUpdate", "Other");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilityFunctions.replaceFragment(activity, sendOTPFragment, bundle);
    }

    @OnClick(R.id.img_update_profile_image)
    public void updateProfileImage()
    {

    }

    /**
     * Hides the progress dialog and tells the user the connection is slow.
     */
    @Override
    public void onSlowConnection() {
        AppUtils.showDialog(activity, progressDialog, false);
        Toast.makeText(activity, getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * The inner picture button checks the network first, so no picker opens while offline.
     */
    private void setupInnerButtonListener() {
        profileInnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                // image type 4 marks the inner shop picture
                imagePickerDialog = new ImagePickerDialog(activity, activity.getCurrentFragment(), 4, imageChooserListener);
                // A new picker dialog is created on every tap and kept in imagePickerDialog.
                imagePickerDialog.showPickerDialog(activity);
                imagePickerDialog.applyOptions(AppUtils.isActivity(this));
            }
        });
    }

    /**
     * Mirrors setupInnerButtonListener for the outer shop picture.
     */
    private void setupOuterButtonListener() {
        profileOuterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                // image type 1 marks the outer shop picture
                imagePickerDialog = new ImagePickerDialog(activity, activity.getCurrentFragment(), 1, imageChooserListener);
                imagePickerDialog.showPickerDialog(activity);
                imagePickerDialog.applyOptions(AppUtils.isActivity(this));
            }
        });
    }

    /**
     * Uploads the base64 image with a tag built from the employee code and the inner-shop-picture
     * label. On a reply with Status "1", the returned Url becomes innerImageUrl, the inner counter
     * rises and save is shown. A reply with any other status changes nothing silently, and a
     * failed upload shows a toast.
     */
    private void uploadInnerShopPic(String base64) {
        AwsUpload.getInstance().uploadImage(activity, base64, "UserID:" + employee.getEmpcode()
                + " ImageType: DealerProfile" + " ImageTag: InnerShopPic", false, true, new ApiCallback() {
            @Override
            public void onFailure(Object object) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }

            @Override
            public void onSuccess(Object object) {
                AppLogger.debug("app_log", object.toString());
                if (AppUtils.isNotBlank(object.toString())) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(object.toString());
                        // getString throws when "Status" or "Url" is absent; the catch below only
                        // prints it.
                        if ((jsonObject.getString("Status").equals("1"))) {
                            innerImageUrl = jsonObject.getString("Url");
                            innerImageChanges++;
                            saveMenuItem.setVisible(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same flow as uploadInnerShopPic, but the tag names the outer shop picture and the result
     * fills outerImageUrl and the outer counter.
     */
    private void uploadOuterShopPic(String base64) {
        AwsUpload.getInstance().uploadImage(activity, base64, "UserID:" + employee.getEmpcode()
                + " ImageType: DealerProfile" + " ImageTag: OuterShopPic", false, true, new ApiCallback() {
            @Override
            public void onFailure(Object object) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }

            @Override
            public void onSuccess(Object object) {
                AppLogger.debug("app_log", object.toString());
                if (AppUtils.isNotBlank(object.toString())) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(object.toString());
                        if ((jsonObject.getString("Status").equals("1"))) {
                            outerImageUrl = jsonObject.getString("Url");
                            outerImageChanges++;
                            saveMenuItem.setVisible(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * Null or blank input gets a toast instead.
     */
    public void dialPhone(String number) {
        if (number != null && AppUtils.isNotBlank(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } else {
            UtilityFunctions.showShortThrottledToast(activity, "Mobile number is blank");
        }
    }

    /**
     * Reports pending edits: true as soon as any of the six counters is above zero.
     */
    public boolean hasChanges() {
        return innerImageChanges > 0 || outerImageChanges > 0 || mobileChanges > 0 || locationChanges > 0 || deviceChanges > 0 || gstChanges > 0;
    }

    /**
     * The model's status is copied into the local entry only when the IMEIs match (ignoring case)
     * and the local entry is currently inactive; each such copy raises deviceChanges. The logout
     * check below reads the local entry after that copy.
     */
    @Override
    public void onItemCheck(@NotNull ActiveDeviceListModel activeDeviceListModel, int position) {
        if (deviceList.get(position).getImeiNumber().equalsIgnoreCase(activeDeviceListModel.getImeiNumber())) {
            if (!deviceList.get(position).getActiveStatus()) {
                deviceList.get(position).setActiveStatus(activeDeviceListModel.getActiveStatus());
                deviceChanges++;
                if (saveMenuItem != null)
                    saveMenuItem.setVisible(true);
            }
        }
        // Unchecking the device stored as current opens a one-button alert, and logout is armed
        // only when OK is pressed. Checking the current device again clears the flag; a tap on
        // another device leaves a confirmed logout armed.
        if(activeDeviceListModel.getImeiNumber()!=null && activeDeviceListModel.getImeiNumber().equals(currentDeviceId) && !deviceList.get(position).getActiveStatus()) {
            HorizontalTwoButtonDialog.showOneButtonDialog(activity, "Alert", "If you remove your current device then you will be logged out.", "OK", false, true, new HorizontalTwoButtonDialog.OneButtonListener() {
                @Override
                public void onConfirm() {
                    logoutPending = true;
                }
            });
        }else if (activeDeviceListModel.getImeiNumber()!=null && activeDeviceListModel.getImeiNumber().equals(currentDeviceId)) {
            logoutPending = false;
        }
    }

    /**
     * Runs after the server accepts a save and mirrors submitChanges, writing each counted field
     * into the stored Employeedata. changes counts the categories applied; for example, a new
     * picture plus a new GST number gives 2. Coordinates are written whenever hasLocation is true,
     * even when no location edit was counted. The counters are not cleared here.
     */
    public void applyLocalChanges() {
        UserPreference userPreference = UserPreference.getInstance(activity);
        Employeedata employeedata = userPreference.getUserData();
        int changes = 0;

        if (innerImageChanges > 0) {
            employeedata.setInnerImageUrl(innerImageUrl);
            changes++;
        }
        if (outerImageChanges > 0) {
            employeedata.setOuterImageUrl(outerImageUrl);
            changes++;
        }
        if (mobileChanges > 0) {
            employeedata.setMobile1(mobileText.getText().toString());
            changes++;
        }
        if (locationChanges > 0) {
            employeedata.setHomeLocation(employeeHomeLocation.getText().toString());
            changes++;
        }
        if (gstChanges > 0) {
            imgEmployeeGstNumber.setVisibility(View.GONE);
            employeedata.setUpdateGST(true);
            employeedata.setDealerGstNumber(employeeGstNumber.getText().toString());
            employeedata.setDealerGstnUrl(gstImageUrl);
            changes++;
        }
        if (deviceChanges > 0) {
            // Removing through the iterator avoids ConcurrentModificationException. Example: three
            // devices with one unchecked leave two, and that list is both stored and shown.
            Iterator<ActiveDeviceListModel> deviceListModels = deviceList.iterator();
            while (deviceListModels.hasNext()) {
                if (!deviceListModels.next().getActiveStatus()) deviceListModels.remove();
            }
            employeedata.setActiveDeviceListModels(deviceList);
            changes++;
            // If every device was removed, the device section and the save item are hidden;
            // otherwise both stay visible.
            if(deviceList==null || deviceList.size()==0){
                tvDeviceTitle.setVisibility(View.GONE);
                rvDeviceList.setVisibility(View.GONE);
                saveMenuItem.setVisible(false);
            }else {
                tvDeviceTitle.setVisibility(View.VISIBLE);
                rvDeviceList.setVisibility(View.VISIBLE);
                saveMenuItem.setVisible(true);
            }
        }
        if (hasLocation()) {
            employeedata.setSlat(String.valueOf(latitude));
            employeedata.setSlong(String.valueOf(longitude));
        }
        // Data is stored first, so it is saved whether the code then logs out or leaves the
        // screen.
        UserPreference.getInstance(activity).setUserData(employeedata);
        // A confirmed removal of the current device wins: the user is sent to login instead of
        // back.
        if(logoutPending) {
            AppUtils.logoutToLogin(activity);
        }else {
            // Leaves the screen only when at least one category was applied, the activity is still
            // alive and the back stack has an entry to pop.
            if (changes > 0 && AppUtils.isContextAlive(activity)) {
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0)
                    activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Only updates whose kind is not "paytmNumberUpdate" (ignoring case) are handled. A blank
     * number or one equal to the shown text changes nothing and raises no counter, yet the save
     * item is still shown for any handled update.
     */
    public void updateMobileFromBroadcast(String mobile, String whatUpdate) {
        if (!whatUpdate.equalsIgnoreCase("paytmNumberUpdate")) {
            if (mobileText != null && AppUtils.isNotBlank(mobile)) {
                if (!mobileText.getText().toString().equals(mobile)) {
                    mobileText.setText(mobile);
                    mobileChanges++;
                }
            }
            if (saveMenuItem != null) saveMenuItem.setVisible(true);
        }
    }

    @Override
    public void onPickStarted(int type) {
        imageType = type;
    }

    /**
     * Builds the update with the auth block for "UpdateRetailerprofile". Latitude and longitude
     * are always set, so 0/0 goes out when no location was picked; every other field is set only
     * when its counter is above zero. The user id comes from the stored employee code.
     */
    public void submitChanges() {
        if (innerImageChanges > 0 || mobileChanges > 0 || locationChanges > 0 || deviceChanges > 0 || outerImageChanges > 0 || gstChanges > 0) {
            UpdateDealerProfileRequest updateProfile_request = new UpdateDealerProfileRequest();
            updateProfile_request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), "UpdateRetailerprofile"));
            updateProfile_request.setLatitude(latitude);
            updateProfile_request.setLongitude(longitude);
            if (innerImageChanges > 0) updateProfile_request.setInnerImageUrl(innerImageUrl);
            if (outerImageChanges > 0) updateProfile_request.setOuterImageUrl(outerImageUrl);
            if (mobileChanges > 0) updateProfile_request.setUserMob(mobileText.getText().toString());
            if (locationChanges > 0)
                updateProfile_request.setAddress(employeeHomeLocation.getText().toString());
            if (gstChanges > 0) {
                updateProfile_request.setGstNumber(employeeGstNumber.getText().toString());
                updateProfile_request.setGstnUrl(gstImageUrl);
            }

            // The full list is sent with inactive entries still in it, each carrying its status;
            // inactive ones are dropped locally only after success, in applyLocalChanges.
            if (deviceChanges > 0)
                updateProfile_request.setActiveDeviceListModels(deviceList);

            updateProfile_request.setUserId(UserPreference.getInstance(activity).getUserData().getEmpcode());

            submitProfileUpdate(updateProfile_request);
        }
    }

    /**
     * Dispatches on request code. Camera and gallery results are handled only with RESULT_OK,
     * while the map (1234) and GST (1) branches run for any result code. Any exception in the body
     * is caught and only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Constant.CAMERA_REQUEST) {
                    // The camera screen returns a file path in Constant.EXTRA_DATA rather than a
                    // bitmap.
                    String filePath = returnedIntent.getStringExtra(Constant.EXTRA_DATA);
                    Bitmap pic = null;
                    if (!filePath.isEmpty()) {
                        pic = BitmapUtils.Companion.decodeBitmapFromPath(activity, filePath);
                    }
                    if (pic != null) {
                        // The bitmap is shown before the upload finishes, so the view shows the
                        // new picture even if the upload later fails.
                        if (imageType == 1) {
                            outerImage.setImageBitmap(pic);
                            uploadOuterShopPic(ImageBase64.encodeToBase64(pic));
                        }
                        if (imageType == 4) {
                            innerImage.setImageBitmap(pic);
                            uploadInnerShopPic(ImageBase64.encodeToBase64(pic));
                        }

                    }
                } else if (requestCode == Constant.GALLERY_REQUEST) {
                    // A gallery Uri is first compressed to a local file, whose path is then
                    // decoded like a camera result.
                    File[] files = new File[1];
                    files[0] = new File(ImageCompressUtil.compressImage(returnedIntent.getData(), getActivity()));
                    String filePath = files[0].toString();
                    Bitmap pic = null;
                    if (!filePath.isEmpty()) {
                        pic = BitmapUtils.Companion.decodeBitmapFromPath(activity, filePath);
                    }

                    if (pic != null) {
                        if (imageType == 1) {
                            outerImage.setImageBitmap(pic);
                            uploadOuterShopPic(ImageBase64.encodeToBase64(pic));
                        }
                        if (imageType == 4) {
                            innerImage.setImageBitmap(pic);
                            uploadInnerShopPic(ImageBase64.encodeToBase64(pic));
                        }

                    }
                }
            }
            if (requestCode == 1234) {
                // Missing extras default to 0, which hasLocation treats as no location.
                latitude = returnedIntent.getDoubleExtra("EXTRA_LAT", 0);
                longitude = returnedIntent.getDoubleExtra("EXTRA_LONG", 0);
                String address = returnedIntent.getStringExtra("ADDRESS_DATA");
                if(AppUtils.isNotBlank(address)){
                    // Lines are joined in the order 1, 2, 7, 4, 6, 5; line2 is skipped when it
                    // equals line1, and line3 and line8 are not used. The buffer starts with "\n",
                    // which replaceFirst removes; trim drops any trailing newline, and the
                    // remaining newlines become ", ". Example: line1 and line2 both "12 Main St",
                    // line7 "Pune", line5 "411001" produce "12 Main St, Pune, 411001".
                    AddressParser.parseAddress(address, new AddressParser.AddressCallback() {
                        @Override
                        public void onAddressParsed(String line1, String line2, String line3, String line4, String line5, String line6, String line7, String line8) {
                            StringBuilder addressLine=new StringBuilder();
                            addressLine.append("\n");
                            if (AppUtils.isNotBlank(line1)) {
                                addressLine.append(line1);
                                addressLine.append("\n");
                            }
                            if (AppUtils.isNotBlank(line2)) {
                                if (!line1.equals(line2)) {
                                    addressLine.append(line2);
                                    addressLine.append("\n");
                                }
                            }
                            if (AppUtils.isNotBlank(line7)) {
                                addressLine.append(line7);
                                addressLine.append("\n");
                            }
                            if (AppUtils.isNotBlank(line4)) {
                                addressLine.append(line4);
                                addressLine.append("\n");
                            }

                            if (AppUtils.isNotBlank(line6)) {
                                addressLine.append(line6);
                                addressLine.append("\n");
                            }
                            if (AppUtils.isNotBlank(line5)) {
                                addressLine.append(line5);
                            }
                            String fullAddress = addressLine.toString();
                            if (AppUtils.isNotBlank(fullAddress)) {
                                employeeHomeLocation.setText(fullAddress.replaceFirst("\n","").trim().replaceAll("\n",", "));
                                locationChanges++;
                                saveMenuItem.setVisible(true);
                            }

                        }
                    });
                } else if (hasLocation()) {
                    locationChanges++;
                    saveMenuItem.setVisible(true);
                }
            }
            if (requestCode == 1) {
                // Needs only a non-null intent, not RESULT_OK. The GST number and its image URL
                // from UpdateProfileActivity are stored and the GST counter rises.
                if (returnedIntent != null) {
                    employeeGstNumber.setText(returnedIntent.getStringExtra("UpdateGSTN"));
                    gstImageUrl = returnedIntent.getStringExtra("imageURL");
                    gstChanges++;
                    if (saveMenuItem != null)
                        saveMenuItem.setVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the receiver lives for the fragment's whole
        // lifetime, not just while its view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(uiUpdateReceiver, new IntentFilter("UiUpdate"));
    }

    /**
     * Inflates the save menu and keeps its item. The item starts visible only when counters
     * carried over from earlier edits show pending changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_save, menu);
        saveMenuItem = menu.findItem(R.id.itemSave);
        if (saveMenuItem != null) saveMenuItem.setVisible(hasChanges());
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Needs a HomeActivity host; the cast throws for any other activity. Fills every view from
     * stored user data, wires the click handlers, starts the distributor fetch and builds the
     * device list. Requesting an options menu here makes onCreateOptionsMenu supply the save item.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dealer_new_profile_fragment, container, false);
        setHasOptionsMenu(true);
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle((getResources().getString(R.string.my_profile)));

        imageChooserListener = this;

        UtilityFunctions.hideKeyboard(getActivity());

        // Binding must come before any annotated view field is used below.
        ButterKnife.bind(this, view);

        progressDialog = AppUtils.createProgressDialog(activity);
        progressDialog.setCancelable(false);
        AppUtils.showDialog(activity, progressDialog, false);

        final UserPreference userPrefs = UserPreference.getInstance(activity);
        employee = userPrefs.getUserData();
        // The device IMEI is read once here; onItemCheck compares against this value.
        currentDeviceId = userPrefs.getImei();

        innerImageUrl = employee.getInnerImageUrl();
        outerImageUrl = employee.getOuterImageUrl();

        // The GST edit icon stays hidden once the GST number has been updated.
        if (employee.isUpdateGST()) {
            imgEmployeeGstNumber.setVisibility(View.GONE);
        } else {
            imgEmployeeGstNumber.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isNotBlank(innerImageUrl)) {
            // Glide loads the picture into a CustomTarget that sets the bitmap directly, showing
            // the placeholder while loading and when the load is cleared. On failure it only
            // defers to the default handling.
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
            requestBuilder.load(innerImageUrl);

            requestBuilder.dontAnimate().placeholder(R.drawable.place_holder).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    innerImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    innerImage.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                }
            });
        }

        if (AppUtils.isNotBlank(outerImageUrl)) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
            requestBuilder.load(outerImageUrl);

            requestBuilder.dontAnimate().placeholder(R.drawable.place_holder).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    outerImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    outerImage.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                }
            });
        }

        ((TextView) view.findViewById(R.id.dealer_id)).setText(employee.getEmpcode());
        mobileText = (TextView) view.findViewById(R.id.employee_mobile);
        mobileText.setText(employee.getMobile1());
        employeeHomeLocation.setText(employee.getHomeLocation());
        employeeGstNumber.setText(employee.getDealerGstNumber());
        String dointText = employee.getDateOfJoining();
        linkedRmLayout = (LinearLayout) view.findViewById(R.id.ll_linked_rm);
        linkedAsmLayout = (LinearLayout) view.findViewById(R.id.ll_linked_asm);
        rmCallLayout = (LinearLayout) view.findViewById(R.id.ll_rm_call);
        asmCallLayout = (LinearLayout) view.findViewById(R.id.ll_asm_call);
        rmNameText = (TextView) view.findViewById(R.id.delear_rm_name);
        rmMobileText = (TextView) view.findViewById(R.id.dealer_rm_mobile);
        rmEmailText = (TextView) view.findViewById(R.id.delear_rm_email);
        asmNameText = (TextView) view.findViewById(R.id.delear_asm_name);
        asmMobileText = (TextView) view.findViewById(R.id.delear_asm_mobile);
        asmEmailText = (TextView) view.findViewById(R.id.delear_asm_email);

        ((TextView) view.findViewById(R.id.employee_doj)).setText(dointText);
        ((TextView) view.findViewById(R.id.employee_name)).setText(employee.getName());
        ((TextView) view.findViewById(R.id.employee_email)).setText(employee.getEmail1());
        ((TextView) view.findViewById(R.id.employee_mobile)).setText(employee.getMobile1());
        ((TextView) view.findViewById(R.id.dealer_city)).setText(employee.getLocation());
        ((TextView) view.findViewById(R.id.dealer_state)).setText(employee.getDealerState());
        ((TextView) view.findViewById(R.id.employee_location)).setText(employee.getLocation());
        ((TextView) view.findViewById(R.id.owner_name)).setText(employee.getOwnerName());
        ((TextView) view.findViewById(R.id.owner_mobile)).setText(employee.getOwnerNumber());
        // The RM block is made visible when any of name, mobile or email is non-blank, and any
        // blank one is shown as "NA". If all three are blank, the layout keeps its inflated
        // visibility.
        if ((employee.getRM_Name() != null && AppUtils.isNotBlank(employee.getRM_Name())) || (employee.getRM_Mobile() != null && AppUtils.isNotBlank(employee.getRM_Mobile())) || (employee.getRM_Email() != null && AppUtils.isNotBlank(employee.getRM_Email()))) {
            linkedRmLayout.setVisibility(View.VISIBLE);
            rmNameText.setText(employee.getRM_Name() != null && AppUtils.isNotBlank(employee.getRM_Name()) ? employee.getRM_Name().trim() : "NA");
            rmMobileText.setText(employee.getRM_Mobile() != null && AppUtils.isNotBlank(employee.getRM_Mobile()) ? employee.getRM_Mobile().trim() : "NA");
            rmEmailText.setText(employee.getRM_Email() != null && AppUtils.isNotBlank(employee.getRM_Email()) ? employee.getRM_Email().trim() : "NA");
        }

        // The ASM block follows the RM rule, but its name comes from the supervisor name field.
        if ((employee.getSupervisor_Name() != null && AppUtils.isNotBlank(employee.getSupervisor_Name())) || (employee.getASM_Mobile() != null && AppUtils.isNotBlank(employee.getASM_Mobile())) || (employee.getASM_Email() != null && AppUtils.isNotBlank(employee.getASM_Email()))) {
            linkedAsmLayout.setVisibility(View.VISIBLE);
            asmNameText.setText(employee.getSupervisor_Name() != null && AppUtils.isNotBlank(employee.getSupervisor_Name()) ? employee.getSupervisor_Name().trim() : "NA");
            asmMobileText.setText(employee.getASM_Mobile() != null && AppUtils.isNotBlank(employee.getASM_Mobile()) ? employee.getASM_Mobile().trim() : "NA");
            asmEmailText.setText(employee.getASM_Email() != null && AppUtils.isNotBlank(employee.getASM_Email()) ? employee.getASM_Email().trim() : "NA");
        }



        setupInnerButtonListener();
        setupOuterButtonListener();

        // Tapping either picture behaves like tapping its button, including the network check.
        innerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileInnerButton.performClick();
            }
        });
        outerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileOuterButton.performClick();
            }
        });

        // Dials whatever text the matching mobile view holds, after trimming.
        asmCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone(asmMobileText.getText().toString().trim());
            }
        });

        rmCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone(rmMobileText.getText().toString().trim());
            }
        });

        // Runs on every view creation, so the distributor list is fetched again each time the
        // screen is rebuilt.
        fetchLinkedDistributors();

        // The device section appears only when the stored list has entries. deviceList is a new
        // ArrayList, so removals in applyLocalChanges do not shrink the stored list, though its
        // elements are the same objects.
        if (employee.getActiveDeviceListModels() != null && (employee.getActiveDeviceListModels().size() > 0)) {
            tvDeviceTitle.setVisibility(View.VISIBLE);
            rvDeviceList.setVisibility(View.VISIBLE);
            deviceList = new ArrayList<>();
            deviceList.clear();
            deviceList.addAll(employee.getActiveDeviceListModels());
            populateDeviceList(deviceList);
        } else {
            tvDeviceTitle.setVisibility(View.GONE);
            rvDeviceList.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Removes the receiver registered in onCreate, so no broadcast reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uiUpdateReceiver);
    }

    /**
     * The save item triggers submitChanges; the super call's result is still returned for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.itemSave) {
            submitChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the menu item with the home id from the Razorpay resources; its click listener returns
     * true, consuming any click.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(com.razorpay.R.id.home);
        item.setVisible(false);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });
    }

    /**
     * For request code 0, a single denied permission shows the long toast once and stops; an empty
     * result array shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0) {
            for (int g : grantResults)
                if (g != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission", Toast.LENGTH_LONG).show();
                    return;
                }
        }
    }
}
