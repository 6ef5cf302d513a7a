/*
 * Shows the signed-in employee's profile from stored user data and lets the user change the
 * profile photo, mobile number, home location, image quality and active devices. Each edit raises
 * a static counter and reveals the Save menu item. submitProfileUpdate sends only the counted
 * fields, and on a server status of "1" saveChanges copies them into the stored user data and may
 * pop the back stack. Photos come from the camera screen and go either through face recognition,
 * whose callbacks this class implements, or straight to an image upload. The mobile number arrives
 * by a local "UiUpdate" broadcast and the location comes from the map screen. Confirming removal
 * of the current device sets logoutPending, which makes saveChanges log out after saving.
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
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.ActiveDeviceAdapter;
import com.bumptech.glide.Glide;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;
import com.model.ActiveDeviceListModel;
import com.model.Employeedata;
import com.model.request.UpdateProfileRequest;
import com.cytalor.update.SendOTPFragment;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.CircleImageView;
import com.utils.Constant;
import com.utils.FaceRecognition;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.DraneTecLocation;
import com.utils.ImageBase64;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;
import app.location2.AddressParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handed out as one shared instance by getInstance; the change counters below are static, so they
 * outlive any one view and are read again when the view is rebuilt.
 */
public class ProfileFragment extends Fragment
        implements FaceRecognition.FaceRecognitionCallback, ActiveDeviceAdapter.ActiveDeviceCheckListener {
    /**
     * The single shared instance, created lazily by getInstance and never cleared here.
     */
    public static ProfileFragment instance;

    private FaceRecognition faceRecognition = null;
    private String profileImageUrl = "";
    /**
     * Each counter records edits of one kind that are waiting to be sent, and only whether it is
     * above zero matters. They are reset only by getInstance or, for the image, by onError2.
     */
    private static int changedImageCount = 0;
    private static int changedMobileCount = 0;
    private static int changedLocationCount = 0;
    private static int changedDeviceCount = 0;
    private UserPreference userPreference;
    /**
     * Device id of this phone, taken from the stored IMEI, which onItemCheck compares to detect
     * removal of the current device.
     */
    private String loggedDeviceId = "";
    /**
     * Set once the user confirms removal of the current device; saveChanges then logs out after
     * saving.
     */
    private boolean logoutPending = false;
    /**
     * Last mobile number from the broadcast; onCreateView shows it instead of the stored number
     * while a mobile change is pending.
     */
    private String receivedMessage = "";
    /**
     * Zero in either coordinate counts as no location (see hasLocation).
     */
    private double latitude = 0, longitude = 0;
    /**
     * Assigned in onCreateOptionsMenu. Several callbacks use it without a null check, so they need
     * the menu to have been created first.
     */
    private MenuItem saveMenuItem;

    @BindView(R.id.rb_high)
    RadioButton rbHigh;
    @BindView(R.id.rb_low)
    RadioButton rbLow;
    @BindView(R.id.rb_medium)
    RadioButton rbMedium;
    @BindView(R.id.rg_image_qaulity)
    RadioGroup rgImageQuality;

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.tvDeviceTitle)
    TextView tvDeviceTitle;
    /**
     * Working copy of the stored device list. It stays null when the stored list is empty, and
     * saveChanges removes its inactive entries in place.
     */
    private ArrayList<ActiveDeviceListModel> activeDevices = null;

    @BindView(R.id.img_update_mobile)
    ImageView imgUpdateMobile;
    @BindView(R.id.profile_button)
    ImageButton profileButton;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.employee_home_location)
    TextView employeeHomeLocation;

    /**
     * Bound by findViewById in onCreateView rather than by ButterKnife, and null until then, which
     * setMobileText checks.
     */
    private TextView employeeMobileView;
    private Employeedata employee;

    private HomeActivity activity;
    /**
     * Builds a vertical list with nested scrolling turned off, whose adapter reports taps back to
     * onItemCheck through this fragment.
     */
    private void setupDeviceList(List<ActiveDeviceListModel> activeDevices) {
        final ActiveDeviceAdapter activeDeviceAdapter = new ActiveDeviceAdapter(activity, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDeviceList.setLayoutManager(linearLayoutManager);
        rvDeviceList.setItemAnimator(new DefaultItemAnimator());
        rvDeviceList.setNestedScrollingEnabled(false);
        rvDeviceList.setAdapter(activeDeviceAdapter);

        activeDeviceAdapter.setDevices(activeDevices);
        activeDeviceAdapter.notifyDataSetChanged();
    }

    // Receives the updated mobile number and shows it on the UI thread
    private BroadcastReceiver uiUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Kept in a field so that onCreateView can show it again if the view is rebuilt before
            // saving.
            receivedMessage = intent.getStringExtra("message");
            AppLogger.debug("receiver", "Got message: " + receivedMessage);
            // Posted to the UI thread because setMobileText changes views and the save menu item.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setMobileText(receivedMessage);
                }
            });

        }
    };

    /**
     * Reuses one instance but zeroes all four static counters on every call, so unsaved edits are
     * forgotten each time the fragment is fetched.
     */
    public static ProfileFragment getInstance() {
        if (instance == null) {
            instance = new ProfileFragment();
        }
        changedImageCount = 0;
        changedMobileCount = 0;
        changedLocationCount = 0;
        changedDeviceCount = 0;
        return instance;
    }

    private void sendProfileUpdate(UpdateProfileRequest request) {
        // Serialised with Gson using the explicit request type; a blank result skips the network
        // call entirely.
        String reqData = AppUtils.getGson().toJson(request, new com.google.gson.reflect.TypeToken<UpdateProfileRequest>() {
        }.getType());
        if (AppUtils.isNotBlank(reqData)) {
            // The callback below handles response parsing as well as every error toast.
            RequestHelper.requestOnce(getActivity(), reqData, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseText, AlertDialog dialog) {
                    if (AppUtils.isNotBlank(responseText)) {
                        try {
                            JSONObject responseJson = new JSONObject(responseText);
                            // The useful payload sits under the "res" object; if that key is
                            // missing a JSONException is thrown, and it is only logged.
                            responseJson = responseJson.getJSONObject("res");
                            String message = responseJson.optString("Msg", "");
                            String status = responseJson.optString("Status", "");

                            // When checkUnauthorized returns false, the callback stops here
                            // without a toast. Otherwise a token refresh is started if the token
                            // expires soon, and processing continues.
                            if (AppUtils.checkUnauthorized(status, activity)){
                                if (AppUtils.isTokenExpiringSoon(activity)) {
                                    AppUtils.refreshToken(activity);
                                }
                            }else {
                                return;
                            }


                            // Only a status of exactly "1" counts as success: the server message
                            // is shown and the local copy is then updated by saveChanges.
                            if (AppUtils.isNotBlank(status)&&status.equals("1")) {
                                // Successful response
                                AppUtils.showErrorAndFinish(activity,message,false);

                                saveChanges();
                            } else {
                                UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                    }
                }

                @Override
                public void onError(String errorText) {
                    UtilityFunctions.showShortThrottledToast(getContext(), getString(R.string.error_in_update_profile));
                }
            });
        }
    }

    /**
     * Example: (12.97, 77.59) counts as a location, but (12.97, 0) does not, because either
     * coordinate being zero fails the check.
     */
    private boolean hasLocation() {
        return !(latitude == 0 || longitude == 0);
    }

    /**
     * Pops at most one entry whatever the count: a numEntriesPop of 3 still pops once, and 0 pops
     * nothing.
     */
    private void popBackStackEntries(int numEntriesPop) {
        if (numEntriesPop > 0) {
            if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Runs only after a successful server update. It copies each counted change into the stored
     * Employeedata and writes it back before any logout or navigation.
     */
    private void saveChanges() {
        if (!(AppUtils.isContextAlive(activity))) {
            return;
        }
        // Reads fresh user data, so fields not edited here keep their stored values.
        Employeedata userData = UserPreference.getInstance(activity).getUserData();
        int numEntriesPop = 0;
        if(changedImageCount>0) {
            userData.setUserImageUrl(profileImageUrl);
            numEntriesPop++;
        }
        if (changedMobileCount>0) {
            userData.setMobile1(employeeMobileView.getText().toString());
            numEntriesPop++;
        }
        if (changedLocationCount>0) {
            userData.setHomeLocation(employeeHomeLocation.getText().toString());
            numEntriesPop++;
        }
        // Coordinates are stored whenever both are non-zero, even without a location change,
        // because the request always carries them as well.
        if(hasLocation()){
            userData.setSlat(String.valueOf(latitude));
            userData.setSlong(String.valueOf(longitude));
        }
        if (changedDeviceCount > 0) {
            // Removes unchecked devices from activeDevices itself, so both the displayed list and
            // the stored list keep only active entries.
            Iterator<ActiveDeviceListModel> iterator = activeDevices.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getActiveStatus()) {
                    iterator.remove();
                }
            }
            userData.setActiveDeviceListModels(activeDevices);
            numEntriesPop++;
            // After the removal, an empty list hides the device section and the save item;
            // otherwise both are shown.
            if (activeDevices == null || activeDevices.size() == 0) {
                // Hide when no devices
                tvDeviceTitle.setVisibility(View.GONE);
                rvDeviceList.setVisibility(View.GONE);
                saveMenuItem.setVisible(false);
            } else {
                // Show when some devices exist in user data
                tvDeviceTitle.setVisibility(View.VISIBLE);
                rvDeviceList.setVisibility(View.VISIBLE);
                saveMenuItem.setVisible(true);
            }
        }
        UserPreference.getInstance(activity).setUserData(userData);

        // Logout happens only after the user confirms removal of the current device. With a trip
        // running, the back stack is popped first, and then either the location tracker stops and
        // notifies or the user is sent to login, depending on the stored flag.
        if (logoutPending) {
            if (UserPreference.getInstance(activity).getUserData().isTripStarted()) {
                if (UserPreference.getInstance(activity).getUserData().isEnableDraneTec()) {
                    popBackStackEntries(numEntriesPop);
                    DraneTecLocation.getInstanceWithCallback(activity, activity).stopTrackingAndNotify(activity,true);
                } else {
                    popBackStackEntries(numEntriesPop);
                    if (activity != null)
                        AppUtils.logoutToLogin(activity);
                }
            } else {
                // Log out back to the login screen
                AppUtils.logoutToLogin(activity);
            }
        }else {
            // No logout is pending, so the screen just closes if anything was saved.
            popBackStackEntries(numEntriesPop);
        }
    }

    /**
     * Allowed only while the stored user data says the profile image has not been updated yet.
     */
    @OnClick(R.id.profile_button)
    void updateProfileImage() {
        if (!UserPreference.getInstance(activity).getUserData().isUserProfileUpdate()) {
            startImageCapture();
        }else{
            // Profile Update Disallow
            UtilityFunctions.showShortThrottledToast(activity, "Your Profile Image Already Updated!");
        }

    }

    /**
     * Maps the checked button to a stored quality level: high is 1, medium 2 and low 3; an unknown
     * id stores nothing.
     */
    private void onImageQualityChanged(int checkedId) {
        if (userPreference == null) {
            userPreference = UserPreference.getInstance(activity);
        }
        switch (checkedId) {
            case R.id.rb_high:
                userPreference.setImageQuality(1);
                break;
            case R.id.rb_medium:
                userPreference.setImageQuality(2);
                break;
            case R.id.rb_low:
                userPreference.setImageQuality(3);
                break;
        }
    }

    /**
     * An internet connection is required up front because the captured photo is uploaded right
     * after capture.
     */
    private void startImageCapture() {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
            return;
        }

        openCamera();


    }

    /**
     * Ignores a null view, blank input and a number equal to the one already shown, so the same
     * number broadcast twice is counted once.
     */
    private void setMobileText(String otp) {
        if (employeeMobileView != null && AppUtils.isNotBlank(otp) && !employeeMobileView.getText().toString().equals(otp)) {
            employeeMobileView.setText(otp);
            changedMobileCount++;
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(true);
            }
        }
    }

    /**
     * Inverse of onImageQualityChanged; any value other than 1 or 2, such as 0, selects low.
     */
    private void selectImageQualityButton(int selection) {


        if (selection == 1) {
            rbHigh.setChecked(true);
        } else if (selection == 2) {
            rbMedium.setChecked(true);
        } else {
            rbLow.setChecked(true);
        }

    }


    /**
     * Takes no action on a match result; only upload results and errors change state here.
     */
    @Override
    public void onMatchResult(boolean bol, String error) {

    }

    /**
     * On failure the stored image is reloaded and the pending URL is cleared. This also resets
     * changedImageCount.
     */
    @Override
    public void onError2(String error) {
        // Both branches reset the picture, but only a non-blank error also opens a retry dialog
        // anchored on the profile button.
        if (AppUtils.isNotBlank(error)) {
            AppUtils.showRetryDialog(activity, profileButton, error);
            profileImage.setImageResource(R.drawable.ic_user);
        } else {
            profileImage.setImageResource(R.drawable.ic_user);
        }
        // Load previous user image on failure
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
        // The stored image URL is then loaded over the placeholder, which brings back the last
        // saved photo.
        requestBuilder.load(UserPreference.getInstance(activity).getUserData().getUserImageUrl());
        ((com.bumptech.glide.RequestBuilder<Bitmap>) requestBuilder
                .placeholder(R.drawable.ic_user))
                .into(profileImage);
        profileImageUrl = "";
        changedImageCount = 0;
        saveMenuItem.setVisible(false);
    }

    /**
     * On success the new URL is recorded as a pending change and the save item is shown.
     */
    @Override
    public void onUploadResult(boolean success, String imageUrl) {
        if(success) {
            profileImageUrl = imageUrl;
            changedImageCount++;
            saveMenuItem.setVisible(true);
        } else {
            // On failure the view is cleared, the stored image is reloaded and the save item is
            // hidden; the image counter is left as it is.
            profileImage.setImageBitmap(null);
            // Load previous user image on failure
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
            requestBuilder.load(UserPreference.getInstance(activity).getUserData().getUserImageUrl());
            requestBuilder
                    .into(profileImage);
            profileImageUrl = imageUrl;
            saveMenuItem.setVisible(false);
        }
    }

    /**
     * True when any counter is above zero; onCreateOptionsMenu uses this so the save item keeps
     * its state when the menu is rebuilt.
     */
    public boolean hasPendingChanges() {
        return (changedImageCount > 0 ||
                changedMobileCount > 0 ||
                changedLocationCount > 0 ||
                changedDeviceCount>0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            // A camera result counts only with RESULT_OK and a non-empty file path that loads to a
            // bitmap; otherwise nothing happens.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Constant.CAMERA_REQUEST) {
                    String imageFilePath = data.getStringExtra(Constant.EXTRA_DATA);
                    Bitmap imageBitmap = null;
                    if(imageFilePath!=null && !imageFilePath.isEmpty()) {
                        imageBitmap = BitmapUtils.Companion.loadBitmap(activity, imageFilePath);
                    }
                    if (imageBitmap != null) {

                        // With face recognition on, the bitmap is passed to detectFace and shown
                        // at once, and the outcome comes back through this class's FaceRecognition
                        // callbacks. Otherwise the bitmap is Base64-encoded and uploaded directly.
                        if (UserPreference.getInstance(activity).getUserData().isFaceRecognition()) {
                            faceRecognition.detectFace(imageBitmap, imageFilePath);
                            profileImage.setImageBitmap(imageBitmap);
                        } else {
                            // Encode bitmap as Base64
                            String encodedBytes = ImageBase64.encodeToBase64(imageBitmap);
                            uploadProfileImage(encodedBytes);

                        }

                    }
                }
            }
            // The map result is read without checking resultCode, and the whole block sits inside
            // the catch-all, so any exception here is only logged.
            if (requestCode == 1234) {
                // Missing extras default to 0, which hasLocation treats as no location.
                latitude = data.getDoubleExtra("EXTRA_LAT",0);
                longitude = data.getDoubleExtra("EXTRA_LONG",0);
                String location = data.getStringExtra("ADDRESS_DATA");
                if (AppUtils.isNotBlank(location)) {
                    // The parsed parts are joined in a fixed order, skipping blank parts and a
                    // tehsil equal to subAdd.
                    AddressParser.parseAddress(location, new AddressParser.AddressCallback() {
                        @Override
                        public void onAddressParsed(String subAdd, String tehsil, String estName, String district, String state, String pincode, String village, String country) {

                        // Starts with a newline, which is removed again below before display.
                        StringBuilder adStr = new StringBuilder();
                        adStr.append("\n");
                        if (AppUtils.isNotBlank(subAdd)) {
                            adStr.append(subAdd);
                            adStr.append("\n");
                        }
                        if (AppUtils.isNotBlank(tehsil) && !subAdd.equals(tehsil)) {
                            adStr.append(tehsil);
                            adStr.append("\n");
                        }

                        if (AppUtils.isNotBlank(village)) {
                            adStr.append(village);
                            adStr.append("\n");
                        }
                        if (AppUtils.isNotBlank(district)) {
                            adStr.append(district);
                            adStr.append("\n");
                        }
                        if (AppUtils.isNotBlank(pincode)) {
                            adStr.append(pincode);
                            adStr.append("\n");
                        }
                        if (AppUtils.isNotBlank(state)) {
                            adStr.append(state);
                        }
                        // Example: subAdd "Main Rd", district "District A", pincode "411001" and a
                        // blank state give "\nMain Rd\nDistrict A\n411001\n". Removing the first
                        // newline, trimming and turning the rest into commas gives "Main Rd,
                        // District A, 411001".
                        String locStr = adStr.toString();
                        if (AppUtils.isNotBlank(locStr)) {
                            locStr = locStr.replaceFirst("\n", "").trim().replaceAll("\n", ", ");
                            employeeHomeLocation.setText(locStr);
                            changedLocationCount++;
                            saveMenuItem.setVisible(true);
                        }
                        }
                    });
                } else {
                    // With no address text only the coordinates are pending, and they count as a
                    // location change only when both are non-zero.
                    if (hasLocation()) {
                        changedLocationCount++;
                        saveMenuItem.setVisible(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard covers only the registration call, so with no context the receiver is not
        // registered; registration here and removal in onDestroy tie it to the fragment rather
        // than its view.
        if (getContext() != null)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).registerReceiver(uiUpdateReceiver,
                new IntentFilter("UiUpdate"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // saveMenuItem is taken from this menu, and its visibility follows any edits still
        // pending.
        inflater.inflate(R.menu.menu_profile_save, menu);
        saveMenuItem = menu.findItem(R.id.itemSave);
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(hasPendingChanges());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_profile_fragment, container, false);
        // Turns on the options menu so that the save item gets created.
        setHasOptionsMenu(true);
        // Expects the host to be HomeActivity; the cast fails for any other host.
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle(getResources().getString(R.string.profile));
        faceRecognition = new FaceRecognition(activity, this);

        UtilityFunctions.hideKeyboard(activity);

        ButterKnife.bind(this, view);

        // Profile state is reloaded from the stored user data each time the view is built.
        userPreference = UserPreference.getInstance(activity);
        loggedDeviceId = userPreference.getImei();
        employee = userPreference.getUserData();
        profileImageUrl = employee.getUserImageUrl();
        // Non-numeric or missing stored coordinates leave latitude and longitude at their earlier
        // values.
        try {
            latitude = Double.parseDouble(employee.getSlat());
            longitude = Double.parseDouble(employee.getSlong());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A signature based on the current time gives each load a new cache key, so the latest
        // image is fetched instead of a cached copy.
        if (AppUtils.isNotBlank(profileImageUrl)) {
            // Initialize Glide request builder
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                    .asBitmap()
                    .load(profileImageUrl)
                    .dontAnimate()
                    .error(R.drawable.no_img_thumbnail)
                    .placeholder(R.drawable.place_holder)
                    .signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()));

            // A custom target sets the bitmap itself, so the view changes only on a ready bitmap
            // or a cleared placeholder.
            requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    profileImage.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    profileImage.setImageDrawable(placeholder);
                }
            });
        }
        ((TextView) view.findViewById(R.id.employee_id)).setText(employee.getEmpcode());
        employeeMobileView = ((TextView) view.findViewById(R.id.employee_mobile));
        // Shows the broadcast number when a mobile change is counted, so a rebuilt view keeps the
        // unsaved edit.
        employeeMobileView.setText(changedMobileCount > 0 && AppUtils.isNotBlank(receivedMessage) ? receivedMessage : employee.getMobile1());
        employeeHomeLocation.setText(employee.getHomeLocation());

        String doj = employee.getDateOfJoining();

        ((TextView) view.findViewById(R.id.employee_doj)).setText(doj);
        ((TextView) view.findViewById(R.id.employee_designation)).setText(employee.getDesignation());
        ((TextView) view.findViewById(R.id.employee_dept)).setText(employee.getDepartment());
        ((TextView) view.findViewById(R.id.employee_name)).setText(employee.getName());
        ((TextView) view.findViewById(R.id.employee_email)).setText(employee.getEmail1());
        ((TextView) view.findViewById(R.id.employee_mobile)).setText(employeeMobileView.getText());
        ((TextView) view.findViewById(R.id.employee_location)).setText(employee.getLocation());
        ((TextView) view.findViewById(R.id.mag_name)).setText(employee.getSupervisor_Name());
        ((TextView) view.findViewById(R.id.mag_mobile)).setText(employee.getMobile1_s());
        ((TextView) view.findViewById(R.id.mag_Email)).setText(employee.getEmail1_s());

        // Tapping the photo acts like a tap on the profile button and goes through the same update
        // check.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileButton.performClick();
            }
        });
        // The saved quality is selected before the listener is attached, so restoring it does not
        // write the preference again.
        selectImageQualityButton(userPreference.getImageQuality());
        rgImageQuality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onImageQualityChanged(checkedId);
            }
        });
        // The device section is shown only when stored data has at least one device; the adapter
        // gets a new list holding the stored entries.
        if (employee.getActiveDeviceListModels() == null || employee.getActiveDeviceListModels().size() <= 0) {
            // Hide when no devices
            tvDeviceTitle.setVisibility(View.GONE);
            rvDeviceList.setVisibility(View.GONE);
        } else {
            // Show when some devices exist in user data
            tvDeviceTitle.setVisibility(View.VISIBLE);
            rvDeviceList.setVisibility(View.VISIBLE);
            activeDevices = new ArrayList<>();
            activeDevices.addAll(employee.getActiveDeviceListModels());
            setupDeviceList(activeDevices);
        }
        return view;
    }

    /**
     * The result returns to onActivityResult under Constant.CAMERA_REQUEST.
     */
    void openCamera() {

        startActivityForResult(new Intent(activity, CameraActivity.class), Constant.CAMERA_REQUEST);

    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate.
        super.onDestroy();
        // Unregister the UI update receiver
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(uiUpdateReceiver);
    }


    /**
     * Uploads the Base64 image with a tag built from the employee code; the JSON reply decides the
     * outcome.
     */
    public void uploadProfileImage(String encodedBytes) {
        AwsUpload upload = AwsUpload.getInstance();
        upload.uploadImage(activity, encodedBytes, "UserID:" + employee.getEmpcode() + " ImageType: UserProfile ImageTag: ProfilePic",
                false, true, new ApiCallback() {
                    @Override
                    public void onFailure(Object obj) {
                        UtilityFunctions.showToast(activity, "Unable to upload image");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        AppLogger.debug("field_force", obj.toString());
                        if (AppUtils.isNotBlank(obj.toString())) {

                            try {
                                JSONObject jsonObject = new JSONObject(obj.toString());
                                // A status of "1" means success: the returned Url is shown and
                                // counted as a pending image change.
                                if (jsonObject.getString("Status").equals("1")) {
                                    profileImageUrl = jsonObject.getString("Url");
                                    // Initialize Glide request builder
                                    com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                            .asBitmap()
                                            .load(profileImageUrl);

                                    requestBuilder
                                            .into(profileImage);

                                    changedImageCount++;
                                    saveMenuItem.setVisible(true);
                                } else {
                                    // Any other status restores the stored image and hides the
                                    // save item, leaving the counter as it is.
                                    profileImage.setImageBitmap(null);
                                    // Load previous user image on failure
                                    com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                            .asBitmap()
                                            .load(UserPreference.getInstance(activity).getUserData().getUserImageUrl());
                                    requestBuilder
                                            .into(profileImage);
                                    saveMenuItem.setVisible(false);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 0 is handled; the first denied permission shows a long toast and stops
        // the check.
        switch (requestCode) {

            case 0:

                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(getActivity(), "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission", Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }
                    }

                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item submits the changes, and the call still falls through to super.
        if (item.getItemId() == R.id.itemSave) {
            submitProfileUpdate();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when no changes are pending. Coordinates and the user id are always sent; the
     * other fields are sent only when their counter is above zero.
     */
    public void submitProfileUpdate() {
        // Submit all changes to backend
        if (changedImageCount > 0 ||
                changedMobileCount > 0 ||
                changedLocationCount > 0 ||
                changedDeviceCount>0) {
            UpdateProfileRequest request = new UpdateProfileRequest();
            // Authentication block built for the "Updateprofile" action.
            request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), "Updateprofile"));
            request.setLatitude(latitude);
            request.setLongitude(longitude);
            if (changedImageCount > 0){
                    request.setImageUrl(profileImageUrl);
            }
            if (changedMobileCount > 0){
                request.setUserMob(employeeMobileView.getText().toString());
            }
            if (changedLocationCount > 0){
                request.setAddress(employeeHomeLocation.getText().toString());
            }
            if (changedDeviceCount > 0) {
                request.setActiveDeviceListModels(activeDevices);
            }
            request.setUserId(UserPreference.getInstance(activity).getUserData().getEmpcode());
            sendProfileUpdate(request);
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The home item is hidden and its click is consumed, so it does nothing on this screen.
        MenuItem homeItem = menu.findItem(R.id.home);
        if (homeItem != null) {
            homeItem.setVisible(false);

            homeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return true;
                }
            });

        }
    }

    @OnClick(R.id.img_update_mobile)
    void updateMobile() {
        // Opens the OTP screen with the bundle built below.
        SendOTPFragment launcherFragment = new SendOTPFragment(getActivity());
        Bundle bundle = new Bundle();
        try {
            // Passes the current number only when it is exactly ten characters long, otherwise an
            // empty string; "whatUpdate" is always "Other".
            String mobile = employeeMobileView.getText().length() == 10 ? employeeMobileView.getText().toString() : "";
            bundle.putString("mobile", mobile);
            bundle.putString("whatUpdate", "Other");

        } catch (Exception e) {
            e.printStackTrace();
        }
        UtilityFunctions.replaceFragment(activity, launcherFragment, bundle);
    }

    @OnClick(R.id.img_update_location)
    void updateLocationClick() {
        updateLocation();

    }

    @OnClick(R.id.employee_home_location)
    void updateLocation() {

        // Request code 111 goes to the location check; if location is not enabled, nothing opens.
        if (!UtilityFunctions.ensureLocationEnabled(getActivity(), null, 111)) {
            return;
        }
        Intent intent = new Intent(getActivity(), MapActivity.class);
        // 1234 is the request code that onActivityResult matches for the map result.
        startActivityForResult(intent, 1234);
    }

    /**
     * Updates the stored entry at the tapped position only when its IMEI matches and the entry is
     * currently inactive, and counts that as a device change.
     */
    @Override
    public void onItemCheck(@NotNull ActiveDeviceListModel activeDevice, int currentPosition) {
        if (activeDevices.get(currentPosition).getImeiNumber().equalsIgnoreCase(activeDevice.getImeiNumber())) {
            if (!activeDevices.get(currentPosition).getActiveStatus()) {
                activeDevices.get(currentPosition).setActiveStatus(activeDevice.getActiveStatus());
                changedDeviceCount++;
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }
        }
        // Unchecking the current device asks for confirmation before logout. Checking it again
        // clears a pending logout; a tap on another device leaves it.
        if (activeDevice.getImeiNumber() != null
                && activeDevice.getImeiNumber().equals(loggedDeviceId)
                && !activeDevices.get(currentPosition).getActiveStatus()) {
            boolean isTripStarted = UserPreference.getInstance(activity).getUserData().isTripStarted();
            String contenxt = "If you remove your current device then you will be logged out.";
            // Confirming only sets logoutPending; the logout itself waits for a successful save.
            HorizontalTwoButtonDialog.showOneButtonDialog(activity,
                    "Alert", contenxt,
                    "OK", false, true, new HorizontalTwoButtonDialog.OneButtonListener() {
                        @Override
                        public void onConfirm() {
                            logoutPending = true;
                        }
                    });
        } else if (activeDevice.getImeiNumber() != null && activeDevice.getImeiNumber().equals(loggedDeviceId)) {
            // Reached when the current device is tapped while its entry is active, which cancels a
            // pending logout.
            logoutPending = false;
        }
    }

    /**
     * Left empty without calling super, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
