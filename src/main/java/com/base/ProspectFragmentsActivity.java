/*
 * Hosts one prospect-entry fragment at a time in R.id.fragmentFrame and feeds it the device
 * address. initViews reads the intent extras (an existing ProspectRetailerRequest, a row id and up
 * to three image byte arrays). It then shows a fragment fixed by the record's prospect type or by
 * the user type, or else lets the user switch fragments from a popup list handled by
 * showFragmentForPosition. A location fetch runs only when no record was passed; its callbacks
 * store the address in location and push it into currentFragment, and each picker switch posts
 * that stored address to the new fragment again. Back navigation hands the customer fragment's
 * record back as a cancelled result before finishing.
 */
package com.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldeto.ArrayStringAdapter;
import com.torvenex.NonFocusingScrollView;
import com.zalnevan.ProspectCustomerFragment;
import com.zalnevan.ProspectDsdDistFragment;
import com.zalnevan.ProspectRetailerFragment;
import com.zalnevan.ProspectSfFragment;
import com.zalnevan.ProspectsServiceCallFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvelix.rise.R;
import com.lms.history.HistoryActivity;
import com.model.request.ProspectRetailerRequest;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ScreenUtils;

import app.location2.Address;
import app.location2.AddressListener;
import app.location2.LocationTracker;
import app.location2.SimpleLocationListener;

import java.util.ArrayList;
import java.util.Arrays;

// This class is showing all fragments according prospect
public class ProspectFragmentsActivity extends ToolbarBaseActivity {

    public static String officeCheckIn = "office_check_in";
    public static String ACTION_ADD_PROSPECT = "add_prospect";
    EditText prospectEditText, idEditText;
    /**
     * The fragment last passed to showFragment. The location callbacks call into it without a null
     * check, so it must be assigned before they fire.
     */
    ProspectiveBaseFragment currentFragment;
    /**
     * Created on the first picker open and reused afterwards; createSpinnerPopup only swaps its
     * content view.
     */
    private PopupWindow popupWindow;
    /**
     * Stays -1 when the intent carries no row id extra, and is passed unchanged to the fragment
     * factories.
     */
    private int dbRowId = -1;
    Activity activity;
    ProspectRetailerRequest extraData;
    Address location;
    /**
     * Picks fillAddress (true) or applyLocation (false) when the stored address is handed to a
     * newly picked fragment while online.
     */
    boolean locationReady = true;
    /**
     * Each array stays null when its extra is absent, and is passed on to most fragment factories.
     */
    private byte[] imageData1, imageData2, imageData3;
    private FloatingActionButton historyFab;
    /**
     * Elapsed-realtime stamp of the last accepted history click, used by openHistory to drop
     * repeat clicks.
     */
    private long lastHistoryClickTime = 0;

    @SuppressLint("RestrictedApi")
    @Override
    public void initViews() {
        // Starts empty so that if reading the intent throws, the empty-action check below still
        // closes the screen.
        String action = "";
        try {
            activity = this;
            action = getIntent().getAction();

            historyFab = findViewById(R.id.fabHistory);
            NonFocusingScrollView scrollView = findViewById(R.id.scroll);
            setTitle(getString(R.string.add) + " " + getString(R.string.prospect));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty treats null and "" alike. finish() only schedules closing, so the rest
        // of initViews still runs.
        if (TextUtils.isEmpty(action)) {
            AppLogger.info(ProspectFragmentsActivity.class.getSimpleName(), "Please provide action");
            finish();
        }
        try {
            // Extras are read in their own try block, so a failure here leaves the record, row id
            // and images at their defaults.
            extraData = getIntent().getParcelableExtra(Constant.EXTRA_DATA);

            if (getIntent().hasExtra(Constant.DB_ROW_ID)) {
                dbRowId = getIntent().getIntExtra(Constant.DB_ROW_ID, -1);
            }
            if (getIntent().hasExtra(Constant.DB_IMAGES1)) {
                imageData1 = getIntent().getByteArrayExtra(Constant.DB_IMAGES1);
            }
            if (getIntent().hasExtra(Constant.DB_IMAGES2)) {
                imageData2 = getIntent().getByteArrayExtra(Constant.DB_IMAGES2);
            }
            if (getIntent().hasExtra(Constant.DB_IMAGES3)) {
                imageData3 = getIntent().getByteArrayExtra(Constant.DB_IMAGES3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        prospectEditText = findViewById(R.id.ed_prospect);
        // With no key listener and no focus, the field acts as a label or button: only the click
        // listener set later opens the type picker.
        prospectEditText.setOnKeyListener(null);
        prospectEditText.setFocusable(false);

        // Only new prospects (no record passed) trigger a location lookup; an existing record
        // keeps its stored address.
        if (extraData == null) {
            checkLocation(activity);
        }

        idEditText = findViewById(R.id.et_id);
        // A record with a null or blank prospect type is handled like a new prospect here.
        if (extraData != null && extraData.getProspectType() != null && !TextUtils.isEmpty(extraData.getProspectType().trim())) {
            // A record that has an id shows it read-only and locks the type field, so the prospect
            // type cannot change while editing.
            if (!AppUtils.isBlank(extraData.getProspectId())) {
                findViewById(R.id.ti_id).setVisibility(View.VISIBLE);
                idEditText.setText(extraData.getProspectId());
                UtilityFunctions.setEditTextsEnabled(new EditText[]{idEditText}, false);
                prospectEditText.setEnabled(false);
            }

            // The history button appears only for an active employee and a non-blank id. The id
            // field is filled only from the record above, so a record without an id hides the
            // button.
            historyFab.setVisibility((AppUtils.isEmployeeActive(activity) && AppUtils.isNotBlank(idEditText.getText().toString())) ? View.VISIBLE : View.GONE);
            historyFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHistory();
                }
            });

            // The trimmed type code selects the fragment and its title; for example "PROS0003 "
            // trims to PROS0003 and opens the distributor form. Any unlisted code falls to the
            // retailer fragment under the customer title.
            switch (extraData.getProspectType().trim()) {
                case "PROS0001":
                    currentFragment = ProspectDsdDistFragment.createInstance("PROS0001", true, extraData, dbRowId, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectDsdDistFragment.class.getSimpleName(), getString(R.string.dsd));
                    break;
                case "PROS0002":
                    currentFragment = ProspectRetailerFragment.newInstance(dbRowId, extraData, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectRetailerFragment.class.getSimpleName(), getString(R.string.retailer));

                    break;
                case "PROS0003":
                    currentFragment = ProspectDsdDistFragment.createInstance("PROS0003", true, extraData, dbRowId, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectDsdDistFragment.class.getSimpleName(), getString(R.string.distributor));
                    break;
                case "PROS0004":
                    currentFragment = ProspectSfFragment.newInstanceWithRequest(extraData, extraData.getProspectType(), dbRowId, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectRetailerFragment.class.getSimpleName(), getString(R.string.service_franchisee));
                    break;
                case "PROS0005":
                    currentFragment = ProspectCustomerFragment.newInstance(extraData, dbRowId, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectCustomerFragment.class.getSimpleName(), getString(R.string.customer));
                    break;
                case "PROS0006":
                    currentFragment = ProspectsServiceCallFragment.newInstance(extraData);
                    showFragment(currentFragment, ProspectsServiceCallFragment.class.getSimpleName(), getString(R.string.service_call));
                    break;
                default:
                    currentFragment = ProspectRetailerFragment.newInstance(dbRowId, extraData, imageData1, imageData2, imageData3);
                    showFragment(currentFragment, ProspectRetailerFragment.class.getSimpleName(), getString(R.string.customer));
                    break;
            }
        } else if (UserPreference.getInstance(activity).getUserType().getTypeId() == 1) {
            showCustomerFragment();
        } else if (AppUtils.isEmployeeV(activity) || AppUtils.isEmployeeT(activity)) {
            showCustomerFragment();
        } else {
            // All other users start on the retailer form and can switch through the popup picker
            // below.
            currentFragment = ProspectRetailerFragment.newInstance(dbRowId, extraData, imageData1, imageData2, imageData3);
            showFragment(currentFragment, ProspectRetailerFragment.class.getSimpleName(), getString(R.string.retailer));

            // The order of these six names must match cases 0 to 5 in showFragmentForPosition,
            // because the clicked list position is used directly as the case.
            ArrayList<String> prospectLevelNamesList = new ArrayList<>(Arrays.asList(getString(R.string.retailer), getString(R.string.dsd), getString(R.string.distributor), getString(R.string.service_franchisee), getString(R.string.customer), getString(R.string.service_call)));
            final ArrayStringAdapter adapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, prospectLevelNamesList);
            prospectEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips showing a popup over an activity that is no longer alive.
                    if (!AppUtils.isContextAlive(activity)) return;

                    PopupWindow popup = createSpinnerPopup(activity, adapter);
                    popup.showAsDropDown(v, 0, 0);
                }
            });
        }

        // Routing the toolbar arrow through onBackPressed makes sure the customer record result is
        // set before the screen closes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Starts one LocationTracker fetch. A resolved address goes to fillAddress and an unresolved
     * one to applyLocation, and both are kept in location for later fragment switches.
     * onLocationReady closes the activity.
     */
    private void checkLocation(final Activity activity) {
        new LocationTracker().fetchLocation(activity, activity, true, new AddressListener() {
            @Override
            public void onAddressResolved(Address addresses) {
                locationReady = true;
                location = addresses;
                currentFragment.fillAddress(addresses);
            }

            @Override
            public void onAddressNotFound(Address addresses) {
                locationReady = true;
                location = addresses;
                currentFragment.applyLocation(addresses);
            }
        }, new SimpleLocationListener() {
            @Override
            public void onLocationReady() {
                finish();
            }

            @Override
            public void onLocationUnavailable() {

            }

            @Override
            public void onLocationFound(double latitude, double longitude, int code) {

            }
        });
    }

    /**
     * Inflates a fresh list each time but reuses one PopupWindow. The popup is 90% of the screen
     * width, and its height is the measured list height for all rows plus 20 pixels. A row click
     * shows the matching fragment and then dismisses the popup.
     */
    private PopupWindow createSpinnerPopup(Activity activity, ArrayStringAdapter adapter) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ListView listView = popupView.findViewById(R.id.popuplist);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }

        popupWindow.setFocusable(true);

        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 90f);
        listView.setAdapter(adapter);
        // Elevation is set only above Lollipop, that is API 22 and up; the width is applied in
        // both branches.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        int height = UtilityFunctions.getListViewHeight(listView, adapter.getItems().size());
        popupWindow.setHeight(height + 20);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                showFragmentForPosition(position);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupView);
        return popupWindow;
    }

    @Override
    public String getToolbarTitle() {
        // Left empty; the visible title is set with setTitle in initViews.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prospect_fragment;
    }

    /**
     * Maps a picker position to a fragment, tag and title: 0 retailer, 1 DSD (PROS0001), 2
     * distributor (PROS0003), 3 service franchisee, 4 customer, 5 service call. Out-of-range
     * positions fall back to retailer. The service franchisee form is created from the type code
     * alone, without the record, row id or images.
     */
    private void showFragmentForPosition(int position) {
        String tag, title;
        switch (position) {
            case 0:
                currentFragment = ProspectRetailerFragment.newInstance(dbRowId, extraData, imageData1, imageData2, imageData3);
                tag = ProspectRetailerFragment.class.getSimpleName();
                title = getString(R.string.retailer);
                break;
            case 1:
                currentFragment = ProspectDsdDistFragment.createInstance("PROS0001", true, extraData, dbRowId, imageData1, imageData2, imageData3);
                tag = ProspectDsdDistFragment.class.getSimpleName();
                title = getString(R.string.dsd);
                break;
            case 2:
                currentFragment = ProspectDsdDistFragment.createInstance("PROS0003", true, extraData, dbRowId, imageData1, imageData2, imageData3);
                tag = ProspectDsdDistFragment.class.getSimpleName();
                title = getString(R.string.distributor);
                break;
            case 3:
                currentFragment = ProspectSfFragment.newInstanceForType("PROS0004");
                tag = ProspectSfFragment.class.getSimpleName();
                title = getString(R.string.service_franchisee);
                break;
            case 4:
                currentFragment = ProspectCustomerFragment.newInstance(extraData, dbRowId, imageData1, imageData2, imageData3);
                tag = ProspectCustomerFragment.class.getSimpleName();
                title = getString(R.string.customer);
                break;
            case 5:
                currentFragment = ProspectsServiceCallFragment.newInstance(extraData);
                tag = ProspectsServiceCallFragment.class.getSimpleName();
                title = getString(R.string.service_call);
                break;
            default:
                currentFragment = ProspectRetailerFragment.newInstance(dbRowId, extraData, imageData1, imageData2, imageData3);
                tag = ProspectRetailerFragment.class.getSimpleName();
                title = getString(R.string.retailer);
                break;
        }
        showFragment(currentFragment, tag, title);
        // hand the last known location to the newly shown fragment once it is attached
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops the handoff if there is no fragment, the activity has died, or no address
                // has arrived yet.
                if (currentFragment == null || !AppUtils.isContextAlive(activity)) return;

                if (location == null) return;
                // When offline, only an address whose state, city and postal code are all blank is
                // pushed, through applyLocation. Any address with one of those filled is not
                // pushed at all.
                if (!UtilityFunctions.isInternetConnected(ProspectFragmentsActivity.this)) {
                    if (location != null && AppUtils.isBlank(location.getState()) && AppUtils.isBlank(location.getCity()) && AppUtils.isBlank(location.getPostalCode())) {
                        currentFragment.applyLocation(location);
                    }
                    return;
                }

                // When online, the stored address goes to fillAddress if locationReady is set,
                // otherwise to applyLocation.
                if (locationReady) {
                    currentFragment.fillAddress(location);
                } else {
                    currentFragment.applyLocation(location);
                }
            }
        }, 150);
    }

    /**
     * Opens HistoryActivity for the id shown in the id field. Clicks less than 1000 ms after the
     * last accepted one are ignored: an accepted click at 5000 ms makes one at 5600 ms ignored and
     * one at 6100 ms accepted.
     */
    public void openHistory() {
        if (SystemClock.elapsedRealtime() - lastHistoryClickTime < 1000) return;
        lastHistoryClickTime = SystemClock.elapsedRealtime();

        Intent history = new Intent(activity, HistoryActivity.class);
        history.putExtra(Constant.ProspectId, idEditText.getText().toString());
        startActivity(history);
    }

    /**
     * Sets the type field's text to the title, records the fragment as current, and replaces
     * whatever sits in the frame under the given tag. commit() runs asynchronously, so the
     * fragment is not attached when this returns.
     */
    public void showFragment(ProspectiveBaseFragment fragment, String tag, String title) {
        prospectEditText.setText(title);
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentFrame, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Shows the customer form and disables the type field, removing its drawables so it no longer
     * looks like a picker.
     */
    void showCustomerFragment() {
        currentFragment = ProspectCustomerFragment.newInstance(extraData, dbRowId, imageData1, imageData2, imageData3);
        String title = getString(R.string.customer), tag = ProspectCustomerFragment.class.getSimpleName();
        showFragment(currentFragment, tag, title);
        prospectEditText.setEnabled(false);
        prospectEditText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the location fetch only for request code 111 when the result is RESULT_CANCELED.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 111) {
            // Retries the fetch with the same callbacks as checkLocation, storing the result and
            // pushing it into currentFragment.
            LocationTracker tracker = new LocationTracker();
            tracker.fetchLocation(activity, activity, true, new AddressListener() {
                @Override
                public void onAddressResolved(Address addresses) {
                    locationReady = true;
                    location = addresses;
                    currentFragment.fillAddress(addresses);
                }

                @Override
                public void onAddressNotFound(Address addresses) {
                    locationReady = true;
                    location = addresses;
                    currentFragment.applyLocation(addresses);
                }
            }, new SimpleLocationListener() {
                @Override
                public void onLocationReady() {
                    finish();
                }

                @Override
                public void onLocationUnavailable() {

                }

                @Override
                public void onLocationFound(double latitude, double longitude, int code) {

                }
            });
        }
    }

    /**
     * Only a fragment found under the customer tag is checked. If it holds a record, the record's
     * prospect code and type are copied into its result fields and it is returned with
     * RESULT_CANCELED. Otherwise no result is set. The activity finishes either way.
     */
    @Override
    public void onBackPressed() {
        ProspectiveBaseFragment fragment = (ProspectiveBaseFragment) getSupportFragmentManager().findFragmentByTag(ProspectCustomerFragment.class.getSimpleName());

        if (fragment != null && fragment.extra_data != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            fragment.extra_data.setResultProspectCode(fragment.extra_data.getProspectCode());
            fragment.extra_data.setResultProspectType(fragment.extra_data.getProspectType());
            bundle.putParcelable(Constant.EXTRA_DATA, fragment.extra_data);
            data.putExtras(bundle);
            setResult(Activity.RESULT_CANCELED, data);
        }
        finish();
    }
}
