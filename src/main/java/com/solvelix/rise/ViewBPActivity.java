/*
 * Shows one business partner from the launching intent as read-only fields, with a previous-month
 * performance list and its saved coordinates, and lets the user replace those coordinates.
 * initViews reads the intent, fills the fields, applies view or edit mode and then tries an
 * automatic check-in; the options-menu item switches the buttons between the two modes. In edit
 * mode the fetch button stores a GPS fix in the latitude and longitude fields, and the submit
 * button sends them to the server and returns the updated partner to the caller with its list
 * position. The check-in path compares the device location with the partner's saved coordinates
 * and calls the check-in request only inside the configured radius.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import app.location2.SimpleLocationListener;
import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.BpSaleListAdapter;
import com.base.ToolbarBaseActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.model.request.UpdateDistributorRequest;
import com.model.response.BPList;
import com.velvilin.core.BaseResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class ViewBPActivity extends ToolbarBaseActivity implements View.OnClickListener {

    @BindView(R.id.et_code)
    public EditText et_code;

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.et_address1)
    public EditText et_address;

    @BindView(R.id.et_address2)
    public EditText et_address2;

    @BindView(R.id.et_state)
    public EditText et_state;

    @BindView(R.id.et_city)
    public EditText et_city;

    @BindView(R.id.et_pincode)
    public EditText et_pincode;

    @BindView(R.id.et_lat_long)
    public EditText et_lat_long;

    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    @BindView(R.id.ti_pincode)
    public TextInputLayout ti_pincode;

    @BindView(R.id.ti_address1)
    public TextInputLayout ti_address1;

    @BindView(R.id.ti_address2)
    public TextInputLayout ti_address2;

    @BindView(R.id.rl_mobile)
    public RelativeLayout rl_mobile;

    @BindView(R.id.rl_contact_person_mobile)
    public RelativeLayout rl_contact_person_mobile;

    /**
     * Fetch, submit and view-on-map buttons: applyEditMode shows the first two only in edit mode
     * and the third only in view mode.
     */
    @BindView(R.id.btn_fetch)
    View btn_fetch;
    @BindView(R.id.btn_view_lat_long)
    View btn_view_lat_long;
    @BindView(R.id.btn_submit)
    View btn_submit;

    /**
     * Contact person fields; populateFields hides their containers through setFieldOrHide when the
     * partner has no value.
     */
    @BindView(R.id.et_contact_person_name)
    EditText et_contact_person_name;
    @BindView(R.id.ti_contact_person_name)
    View ti_contact_person_name;

    @BindView(R.id.et_contact_person_mobile)
    EditText et_contact_person_mobile;
    @BindView(R.id.ti_contact_person_mobile)
    View ti_contact_person_mobile;

    @BindView(R.id.btn_call)
    RelativeLayout btn_call;

    @BindView(R.id.btn_call_contact_person)
    RelativeLayout btn_call_contact_person;

    //performance History
    @BindView(R.id.et_performance_month_name)
    TextView et_performance_month_name;
    /**
     * The four column headers get the labels Status, Target, Achieved and Shortfall in initViews;
     * the second and third are bound to ids whose names differ from the field names.
     */
    @BindView(R.id.tv_header_1)
    TextView tv_header_1;
    @BindView(R.id.tv_kent_purchase)
    TextView tv_header_2;
    @BindView(R.id.tv_kent_sales)
    TextView tv_header_3;
    @BindView(R.id.tv_header_4)
    TextView tv_header_4;
    @BindView(R.id.recycler_current_month)
    RecyclerView rv_las_tmonth_performance;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Same object as this, set in initViews; used as the Context for helper calls and inside the
     * anonymous callbacks.
     */
    private Activity activity;
    /**
     * The partner's stored coordinates as parsed by checkInLocation, reset to 0.0 at the start of
     * each run; the check-in distance is measured from this point.
     */
    private double savedLatitude = 0.0;
    private double savedLongitude = 0.0;
    /**
     * Partner read from the intent; after a successful submit it receives the new coordinates and
     * updateFlag "0" and is sent back in the result intent.
     */
    private BPList bpList;
    /**
     * Coordinates that submitUpdate sends: populateFields seeds them from the partner and
     * fetchGpsLocation overwrites them with a new fix.
     */
    private double latitude, longitude;
    /**
     * Launch mode from the edit_mode extra. The menu toggle changes only the visible buttons, not
     * this field, so checkInLocation and onCreateOptionsMenu always see the launch value.
     */
    private boolean editMode;
    /**
     * List position from the intent, -1 when the extra is absent; echoed back unchanged in the
     * result intent.
     */
    private int position;

    /**
     * Switches button visibility between edit and view modes. Going back to view mode rewrites the
     * coordinate field from the partner's stored strings, so a fetched but unsubmitted fix
     * disappears from the display while the latitude and longitude fields still hold it.
     */
    private void applyEditMode(boolean editMode) {
        if (editMode) {
            btn_fetch.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_view_lat_long.setVisibility(View.GONE);
        } else {
            btn_fetch.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            btn_view_lat_long.setVisibility(View.VISIBLE);
            // These locals shadow the fields, so a non-numeric stored value shows as 0.0 here
            // without changing what submitUpdate would send.
            double latitude, longitude;
            latitude = AppUtils.isNumeric(bpList.getLatitude()) ? Double.parseDouble(bpList.getLatitude()) : 0.0;
            longitude = AppUtils.isNumeric(bpList.getLongitude()) ? Double.parseDouble(bpList.getLongitude()) : 0.0;
            et_lat_long.setText(AppUtils.formatLatLong(latitude, longitude));

        }
    }


    /**
     * Requests one location fix through LocationTracker2 and writes it into the latitude and
     * longitude fields and the display field.
     */
    private void fetchGpsLocation() {
        LocationTracker2 tracker = new LocationTracker2();
        tracker.requestLocation(this, new SimpleLocationListener() {
            @Override
            public void onLocationFound(double latitude, double longitude, int s) {
                ViewBPActivity.this.latitude = latitude;
                ViewBPActivity.this.longitude = longitude;
                et_lat_long.setText(AppUtils.formatLatLong(ViewBPActivity.this.latitude, ViewBPActivity.this.longitude));
            }


            @Override
            public void onLocationUnavailable() {
                // Without a fix, falls back to the coordinates kept in UtilitySharedPrefrences;
                // Double.parseDouble requires those stored strings to be numeric.
                ViewBPActivity.this.latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(ViewBPActivity.this));
                ViewBPActivity.this.longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(ViewBPActivity.this));
                et_lat_long.setText(AppUtils.formatLatLong(ViewBPActivity.this.latitude, ViewBPActivity.this.longitude));

            }

            @Override
            public void onLocationReady() {
                // This callback closes the screen.
                finish();
            }

        });


    }

    /**
     * Turns a coordinate string into a Double, giving 0.0 for null, empty or unparseable text. For
     * example " 12.5" gives 12.5 because parseDouble trims surrounding whitespace, while "N/A"
     * lands in the catch and gives 0.0.
     */
    private Double parseCoordinate(String s) {
        try {
            Double value = 0.0;
            if (!TextUtils.isEmpty(s)) {
                value = Double.parseDouble(s);
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Tries an automatic check-in when the screen opens. Each guard returns silently: no network,
     * no partner, edit mode, check-in disabled for the user, a non-empty check-in status, or
     * missing, unparseable or zero stored coordinates.
     */
    private void checkInLocation() {
        if (!UtilityFunctions.isNetworkAvailable(this)) {
            return;
        }
        // Reset before the guards, so a run that stops early keeps no coordinates from an earlier
        // run.
        savedLatitude = 0.0;
        savedLongitude = 0.0;

        if (bpList == null || editMode || !UtilityFunctions.isCheckinEnabled(UserPreference.getInstance(activity).getUser())) {
            return;
        }
        String checkIn = AppUtils.getCheckInStatus(bpList, activity);

        // Any non-empty status string from getCheckInStatus stops the check-in here.
        if (!TextUtils.isEmpty(checkIn)) {
            return;
        }
        if (!TextUtils.isEmpty(bpList.getLatitude()) && !TextUtils.isEmpty(bpList.getLongitude())) {
            double s_latitude, s_longitude;
            try {
                savedLatitude = s_latitude = Double.parseDouble(bpList.getLatitude());
                savedLongitude = s_longitude = Double.parseDouble(bpList.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // A zero in either coordinate counts as no saved location; for example "28.6" with "0"
            // stops here.
            if (s_latitude == 0.0 || s_longitude == 0.0) {
                return;
            }
        } else {
            return;
        }

        LocationTracker2 tracker = new LocationTracker2();
        // ProgressLocationListener passes an AlertDialog to each callback; every path below either
        // dismisses it or hands it to showLocationError.
        tracker.requestLocation(this, new ProgressLocationListener() {
            @Override
            public void onLocationReady() {
                AppLogger.debug("demo_app", "Test");
            }

            @Override
            public void onLocationFound(double latitude, double longitude, int status, AlertDialog alertDialog) {
                // A zero in the current fix is treated as a failed fix and reported through
                // showLocationError with the progress dialog.
                if (latitude == 0.0 || longitude == 0.0) {
                    AppUtils.showLocationError(ViewBPActivity.this, alertDialog, false);
                    return;
                }
                Location sLocation = new Location("");
                sLocation.setLatitude(savedLatitude);
                sLocation.setLongitude(savedLongitude);

                Location cLocation = new Location("");
                cLocation.setLatitude(latitude);
                cLocation.setLongitude(longitude);

                // distanceTo returns meters between the saved and the current point. If
                // getCheckInRadius returned 100, a fix 80 m away would send the check-in and one
                // 120 m away would only close the dialog.
                float distanceMeters = sLocation.distanceTo(cLocation);
                if (distanceMeters < AppUtils.getCheckInRadius(ViewBPActivity.this)) {
                    String requestJson = AppUtils.getCheckinJson(bpList.getCode(), activity);
                    RequestHelper.requestWithDialog(activity, requestJson, false, new RequestHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(String response, AlertDialog dialog) {
                            AppLogger.info("response", " " + response);
                            // Dismisses the location progress dialog captured from the outer
                            // callback, not the dialog passed to this method.
                            alertDialog.dismiss();
                            if (AppUtils.handleCheckInToday(response, activity)) {
                                String title, msg, checkInType;
                                // The partner type code picks title, message and check-in type:
                                // LB0001 gives the dsd strings and type 2, LB0002 and LB0003 give
                                // the distributor strings and type 3, and every other code gives
                                // the service franchisee strings and type 4.
                                if (bpList.getBpType().equalsIgnoreCase("LB0001")) {
                                    title = activity.getString(R.string.dsd);
                                    msg = activity.getString(R.string.msg_checkin_dsd_loc);
                                    checkInType = "2";
                                } else if (bpList.getBpType().equalsIgnoreCase("LB0002")) {
                                    title = activity.getString(R.string.distributor);
                                    msg = activity.getString(R.string.msg_checkin_distr_loc);
                                    checkInType = "3";
                                } else if (!bpList.getBpType().equalsIgnoreCase("LB0003")) {
                                    title = activity.getString(R.string.service_franchisee);
                                    msg = activity.getString(R.string.msg_checkin_sf_loc);
                                    checkInType = "4";
                                } else {
                                    title = activity.getString(R.string.distributor);
                                    msg = activity.getString(R.string.msg_checkin_distr_loc);
                                    checkInType = "3";
                                }
                                AppUtils.showCheckinDialog(title, msg, checkInType, new Intent(), null, bpList, activity, false);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Outside the radius the dialog closes with no message and no request.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onLocationUnavailable(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Fills the read-only fields from the partner. Optional values go through setFieldOrHide so
     * their container disappears when absent; address2 is trimmed before that call, so getAddress2
     * must not return null.
     */
    private void populateFields(BPList retailer) {
        et_name.setText(retailer.getName());
        et_code.setText(retailer.getCode());
        et_state.setText(retailer.getState());
        et_city.setText(retailer.getCity());
        setFieldOrHide(et_address, ti_address1, retailer.getAddress1());
        setFieldOrHide(et_address2, ti_address2, retailer.getAddress2().trim());
        setFieldOrHide(et_pincode, ti_pincode, retailer.getPincode());
        setFieldOrHide(et_mobile, rl_mobile, retailer.getMobile());

        // Seeds the coordinates that submitUpdate sends, so submitting without a fetch resends the
        // stored values, or 0.0 where they were missing or unparseable.
        latitude = parseCoordinate(retailer.getLatitude());
        longitude = parseCoordinate(retailer.getLongitude());
        et_lat_long.setText(AppUtils.formatLatLong(latitude, longitude));


        setFieldOrHide(et_contact_person_name, ti_contact_person_name, retailer.getContactPersonName());
        setFieldOrHide(et_contact_person_mobile, rl_contact_person_mobile, retailer.getContactPersonMobile());
    }


    /**
     * Sends the current latitude and longitude as the partner's new location. hasLatLong only
     * checks that the display field has text before the request is built.
     */
    private void submitUpdate() {
        try {
            if (!hasLatLong()) {
                return;
            }
            UpdateDistributorRequest request = new UpdateDistributorRequest();
            request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.updateDistributor));
            request.setBPCode(bpList.getCode());
            // Coordinates go as strings built by concatenation; for example 28.6139 becomes
            // "28.6139".
            request.setLat("" + latitude);
            request.setLng("" + longitude);
            request.setUserId(UserPreference.getInstance(activity).getUser().getUserId());

            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            // disableHtmlEscaping keeps characters such as <, > and = unescaped in the request
            // JSON.
            gsonBuilder.disableHtmlEscaping();
            String requestJson = gsonBuilder.create().toJson(request, new com.google.gson.reflect.TypeToken<UpdateDistributorRequest>() {
            }.getType());
            AppLogger.debug("request:", requestJson);

            RequestHelper.requestOnce(this, requestJson, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    AppLogger.debug("Response:", response);
                    com.google.gson.Gson mapper = new com.google.gson.Gson();
                    Type type = new com.google.gson.reflect.TypeToken<BaseResponse>() {
                    }.getType();
                    dialog.dismiss();
                    BaseResponse baseResponse = (BaseResponse) mapper.fromJson(response, type);
                    // A missing body, res object or status shows the generic error and stops.
                    if (baseResponse == null || baseResponse.getRes() == null) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        dialog.dismiss();
                        return;

                    }
                    if (baseResponse.getRes().getStatus() == null) {
                        UtilityFunctions.showMessage(activity, getString(R.string.some_thing_went_wrong));
                        dialog.dismiss();
                        return;
                    }
                    // checkStatus decides whether handling continues; when it returns false the
                    // callback simply returns.
                    if (!AppUtils.checkStatus(baseResponse.getRes().getStatus(), activity)) {
                        return;
                    }

                    if (AppUtils.hasPendingAction(activity))
                        AppUtils.runPendingAction(activity);

                    // Only a trimmed status of "1" counts as success: the partner gets the new
                    // coordinates and updateFlag "0" and goes back to the caller under the extras
                    // mDealer and position with RESULT_OK.
                    if (baseResponse.getRes().getStatus().trim().equals("1")) {

                        bpList.setLatitude(latitude + "");
                        bpList.setLongitude(longitude + "");
                        Toast.makeText(ViewBPActivity.this, baseResponse.getRes().getMsg(), Toast.LENGTH_SHORT).show();

                        bpList.setUpdateFlag("0");
                        Intent intent = new Intent();
                        intent.putExtra("mDealer", bpList);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();

                    }

                }

                @Override
                public void onError(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks submission with a toast when the coordinate display field is empty.
     */
    private boolean hasLatLong() {
        if (TextUtils.isEmpty(et_lat_long.getText().toString())) {
            Toast.makeText(this, "Please get GPS coordinate first.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * Shows data, trimmed, in editText, or hides enclosingView when data is null, empty or
     * contains NULL or null. The test is contains, not equals, so any value with that substring is
     * hidden as well.
     */
    private void setFieldOrHide(EditText editText, View enclosingView, String data) {
        if (TextUtils.isEmpty(data)) {
            enclosingView.setVisibility(View.GONE);
        } else {
            if (data.contains("NULL") || data.contains("null")) {
                enclosingView.setVisibility(View.GONE);
                return;
            }
            enclosingView.setVisibility(View.VISIBLE);
            editText.setText(data.trim());
        }
    }


    /**
     * Routes the four buttons registered in initViews by view id; the call buttons dial whatever
     * text the mobile fields currently show.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                AppUtils.callNumber(activity, btn_call, et_mobile.getText().toString().trim());
                break;
            case R.id.btn_call_contact_person:
                AppUtils.callNumber(activity, btn_call_contact_person, et_contact_person_mobile.getText().toString().trim());
                break;
            case R.id.btn_fetch:
                fetchGpsLocation();
                break;
            case R.id.btn_submit:
                submitUpdate();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_bp_activity;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        activity = this;
        Intent i = this.getIntent();
        bpList = i.getParcelableExtra(Constant.EXTRA_DATA);
        editMode = i.getBooleanExtra("edit_mode", false);
        position = i.getIntExtra("position", -1);


        setTitle("View " + AppUtils.getBpTypeName(activity, bpList.getBpType()));

        btn_call.setOnClickListener(this);
        btn_call_contact_person.setOnClickListener(this);

        btn_fetch.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        populateFields(bpList);
        // Runs after populateFields so that view mode can rewrite the coordinate field from the
        // stored strings.
        applyEditMode(editMode);
        //Disable all edit texts
        et_name.setEnabled(false);
        et_code.setEnabled(false);
        et_state.setEnabled(false);
        et_city.setEnabled(false);
        et_address.setEnabled(false);
        et_address2.setEnabled(false);
        et_lat_long.setEnabled(false);
        et_mobile.setEnabled(false);
        et_pincode.setEnabled(false);
        et_contact_person_name.setEnabled(false);
        et_contact_person_mobile.setEnabled(false);
        //performance History
        ArrayList<BPList.BpSaleList> bpSaleLists = bpList.getBpSaleList();
        //For adjusting Linear main's height
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_main.getLayoutParams();
        // Fixes the main layout height at 50 dp; the cast requires the layout's parent to supply
        // FrameLayout.LayoutParams.
        layoutParams.height = UtilityFunctions.dpToPx(50);
        ll_main.setLayoutParams(layoutParams);
        tv_header_1.setText("Status");
        tv_header_2.setText("Target");
        tv_header_3.setText("Achieved");
        tv_header_4.setText("Shortfall");

        //month
        Calendar date = Calendar.getInstance();
        // The shown period is the previous month. In January, add(MONTH, -1) rolls back to
        // December of the previous year, and the 0-based month 11 plus 1 gives 12.
        date.add(Calendar.MONTH, -1);
        String year = date.get(Calendar.YEAR) + "";
        int month = date.get(Calendar.MONTH) + 1;
        et_performance_month_name.setText(" (" + UtilityFunctions.getMonthAbbreviation(month) + ", " + year + ")");
        //adapter
        BpSaleListAdapter bpSaleAdapter = new BpSaleListAdapter(this, bpSaleLists);
        rv_las_tmonth_performance.setLayoutManager(new LinearLayoutManager(this));
        rv_las_tmonth_performance.setNestedScrollingEnabled(false);
        rv_las_tmonth_performance.setAdapter(bpSaleAdapter);
        // Check-in runs last, after the fields, mode and performance list are set up.
        checkInLocation();

    }


    @Override
    public String getToolbarTitle() {
        return "";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_edit_retailer, menu);
        // A location-locked partner (getLocationLocked equal to "1") gets no edit item; otherwise
        // the title matches the launch mode.
        MenuItem item = menu.findItem(R.id.home);
        if (bpList.getLocationLocked().equalsIgnoreCase("1")) {
            item.setVisible(false);
        } else if (editMode) {
            item.setTitle("Cancel");
        } else {
            item.setTitle("Edit");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.home) {
            // The item title holds the toggle state: "Edit" switches to edit mode and any other
            // title switches back to view mode.
            if (item.getTitle().toString().equalsIgnoreCase("Edit")) {
                item.setTitle("Cancel");
                applyEditMode(true);
            } else {
                item.setTitle("Edit");
                applyEditMode(false);
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_view_lat_long)
    public void viewLatLongOnMap() {

        // Uses the stored coordinates, not a freshly fetched fix; a zero in either one shows
        // "Invalid location" instead of opening the map.
        double latitude = parseCoordinate(bpList.getLatitude());
        double longitude = parseCoordinate(bpList.getLongitude());
        if (latitude != 0.0 && longitude != 0.0) {
            UtilityFunctions.openMapLocation(activity, latitude, longitude, bpList.getName());
        } else {
            UtilityFunctions.showMessage(activity, "Invalid location");
        }

    }

}
