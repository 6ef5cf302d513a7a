/*
 * Runs one business partner visit screen, from check-in through check-out or a read-only review.
 * newInstance packs the arguments, and initViews reads them, picks the layout, wires the pickers
 * and camera buttons, and calls checkLocationAndFetch. That call gets coordinates and then runs
 * fetchCheckInData, whose response is kept in checkRes and fills the store, sales, target,
 * performance and current-month sections. Camera results come back through onActivityResult and
 * are routed by action code to the visit upload, the activity upload or face matching. canCheckOut
 * validates the form and getOfflineUrl serializes it, and both read the state gathered along the
 * way: visitUrl, activityUrl, RelationshipStatus, the coordinates and the current-month adapter's
 * items.
 */
package com.zalnevan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldeto.ActivityDoneAdapter;
import com.meldeto.ArrayStringAdapter;
import com.meldeto.CurrentMonthAdapter;
import com.meldeto.PerformanceAdapter2;
import com.meldeto.SalesDataAdapter;
import com.meldeto.TargetProgressAdapter;
import com.base.DsdDistCheckInBaseFragment;
import com.bumptech.glide.request.target.CustomTarget;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.model.VisitDetailParcel;
import com.model.request.DSD_DistributorCheckoutRequest;
import com.model.request.ExistingCheckInDistributorRequest;
import com.model.request.VisitDetailsDistributorRequest;
import com.model.response.BPList;
import com.model.response.ExistringDist_DSD_CheckInResponse;
import com.model.response.RelationShipModel;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.FaceRecognition;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ScreenUtils;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import app.location2.LocationTracker2;
import app.location2.SimpleLocationListener;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements FaceRecognitionCallback so that onMatchResult receives the outcome of
 * faceRecognition.matchFace, which is started after a capture with camera action 8.
 */
public class DsdDistributorCheckInFragment extends DsdDistCheckInBaseFragment implements FaceRecognition.FaceRecognitionCallback {

    /**
     * Assigned first in initViews. Nearly every method dereferences it, so none of them may run
     * before initViews.
     */
    AppCompatActivity activity;
    @BindView(R.id.et_executive_trained)
    EditText et_executive_trained;
    @BindView(R.id.txt_product_deals_in)
    public TextView txt_product_deals_in;
    @BindView(R.id.et_topics_covered)
    EditText et_topics_covered;
    public String ActivityStatus = "No";
    @BindView(R.id.btn_check_in)
    Button btn_check_in;

    /**
     * Holds the first element of the last successful fetch response and stays null until then.
     * setupProductList, the activity-done listener and canCheckOut all read it, so their behaviour
     * changes once data has arrived.
     */
    ExistringDist_DSD_CheckInResponse checkRes;
    @BindView(R.id.btn_delete_shop)
    Button btn_delete_shop;
    @BindView(R.id.llPerformance)
    LinearLayout llPerformance;
    @BindView(R.id.llTargetProgress)
    LinearLayout llTargetProgress;
    @BindView(R.id.ll_dsd_visit_image)
    public LinearLayout ll_dsd_visit_image;
    @BindView(R.id.dsd_visit_img)
    public ImageView dsd_visit_img;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.et_relationship)
    public EditText et_relationship;
    @BindView(R.id.ti_relationship)
    public TextInputLayout ti_relationship;

    @BindView(R.id.quantity_sold)
    EditText etQuantitySold;
    @BindView(R.id.et_no_sale_executive)
    EditText et_no_sale_executive;

    @BindView(R.id.tvPrevThirdMonth)
    TextView tvPrevThirdMonth;
    @BindView(R.id.tvPrevSecondMonth)
    TextView tvPrevSecondMonth;
    @BindView(R.id.tvPrevFirstMonth)
    TextView tvPrevFirstMonth;
    @BindView(R.id.ti_no_sale_executive)
    TextInputLayout ti_no_sale_executive;
    @BindView(R.id.cv_performance)
    CardView cv_performance;
    @BindView(R.id.cv_target_progress)
    CardView cv_target_progress;
    @BindView(R.id.tvTargetProgress)
    TextView tvTargetProgress;
    @BindView(R.id.rg_train)
    RadioGroup rg_train;
    @BindView(R.id.ll_trainee)
    LinearLayout ll_trainee;
    @BindView(R.id.rb_train_yes)
    RadioButton rb_train_yes;
    @BindView(R.id.rb_train_no)
    RadioButton rb_train_no;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.et_plan_month_name)
    TextView et_plan_month_name;
    @BindView(R.id.recycler_current_month)
    RecyclerView recycler_current_month;
    /**
     * Dropdown service data loaded from UserPreference in initViews. When it is null, the visit
     * image section stays hidden, no relationship popup is wired and canCheckOut skips the visit
     * image requirement.
     */
    public DropDownService_data response;
    /**
     * Set only when the arguments carry VISIT_DETAIL. In read mode fetchCheckInData reads its day
     * visit number, so read mode expects it to be present.
     */
    VisitDetailParcel visitDetailParcel = null;
    @BindView(R.id.ll_purifier_company)
    public LinearLayout ll_purifier_company;
    @BindView(R.id.ll_product_category)
    public LinearLayout ll_product_category;
    /**
     * Comes from the "product_info" argument. In read mode it replaces txt_retailer_code_1 after
     * the fetch, overriding the product names shown there a moment earlier.
     */
    String productInfo = "";
    /**
     * Sent as userId in the fetch request. initViews defaults it to the logged-in user's ID when
     * the "userID" argument is absent.
     */
    String selectedUserID = "";
    int position = -1;
    long checkinId = 0;
    String selected_year = "";
    @BindView(R.id.tx_plan_month)
    TextView tx_plan_month;
    /**
     * Copied from visitDetailParcel in initViews. getOfflineUrl sends it only on the pending or
     * skip path that uses the alternate endpoint.
     */
    String dayVisitNumber = "";
    /**
     * URL of the uploaded visit image. uploadVisitImage sets it, and in read mode it comes from
     * bpListData. canCheckOut requires it when the dropdown data marks the visit image as
     * required, and getOfflineUrl sends it as VisitImageUrl.
     */
    String visitUrl = "";
    @BindView(R.id.header)
    View header;
    @BindView(R.id.img)
    TouchImageView img;
    @BindView(R.id.img_pic_shop)
    ImageView img_pic_shop;
    @BindView(R.id.tv_isp)
    TextView tv_isp;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.txt_my_dealer)
    TextView txt_my_dealer;
    @BindView(R.id.ll_focused)
    LinearLayout ll_focused;
    @BindView(R.id.txt_address_2)
    TextView txt_address_2;
    @BindView(R.id.txt_store_location)
    TextView txt_store_location;
    @BindView(R.id.txt_store_dash)
    TextView txt_store_dash;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.txt_created_on)
    TextView txt_created_on;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_retailer_code)
    TextView txt_retailer_code;
    @BindView(R.id.txt_pincode)
    TextView txt_pincode;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_address_1)
    TextView txt_address_1;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;

    private ActivityDoneAdapter activityAdapter;
    /**
     * Set only by a successful uploadActivityImage. validateActivityImage blocks check-out while
     * it is blank and "activity done" is Yes.
     */
    String activityUrl = "";
    @BindView(R.id.enquiries_generated)
    EditText enquiries_generated;
    /**
     * Static handle to the most recently created fragment, assigned in newInstance before the
     * fragment is attached anywhere.
     */
    public static DsdDistributorCheckInFragment instance;

    /**
     * Creates and returns a new instance of DsdDistributorCheckInFragment with the specified parameters.
     * Bundles all the necessary data and flags required to configure the fragment for check-in or read mode.
     *
     * @param bpListData Parcelable containing business partner's general data.
     * @param ischeckin String indicating whether the current action is a check-in ("1") or not.
     * @param isReadMode Boolean indicating if the fragment is in read-only mode.
     * @param selectedDate Date selected by the user.
     * @param product_info Product information related to the visit.
     * @param selectedUserID ID of the currently selected user.
     * @param position Position index of the item in the list.
     * @param checkedinId Unique ID of the check-in/out record.
     * @param visitDetailParcel Parcelable object containing visit-specific data.
     * @param isSkipData Boolean stored under {@link Constant#IS_SKIP_DATA}.
     * @param isSkipEditable Boolean indicating if skipped data is editable.
     * @param remarks Remarks entered during or retrieved for the visit.
     * @param _checkInId Check-in ID; stored under the same key as checkedinId, so it replaces that value.
     * @return A configured instance of DsdDistributorCheckInFragment.
     */

    public static DsdDistributorCheckInFragment newInstance(
            BPList bpListData,
            String ischeckin,
            boolean isReadMode,
            String selectedDate,
            String product_info,
            String selectedUserID,
            int position,
            long checkedinId,
            VisitDetailParcel visitDetailParcel,
            boolean isSkipData,
            boolean isSkipEditable,
            String remarks,
            long _checkInId

    ) {


        DsdDistributorCheckInFragment fragment = new DsdDistributorCheckInFragment();
        Bundle args = new Bundle();
        // initViews reads these keys back by the same literal strings and supplies defaults when
        // one is missing, for example 0L for "checkedinId" and "" for "product_info".
        args.putParcelable(Constant.EXTRA_DATA, bpListData);
        args.putString("IS_CHECKIN", ischeckin);
        args.putString("SELECTED_DATE", selectedDate);
        args.putBoolean("isReadMode", isReadMode);
        args.putString("product_info", product_info);
        args.putString("userID", selectedUserID);
        args.putInt("position", position);
        args.putLong("checkedinId", checkedinId);
        args.putLong("checkedinId", _checkInId);
        args.putBoolean(Constant.IS_SKIP_DATA, isSkipData);
        args.putBoolean(Constant.IS_SKIP_EDITABLE, isSkipEditable);
        args.putString("REMARKS", remarks);
        args.putParcelable(Constant.VISIT_DETAIL, visitDetailParcel);

        fragment.setArguments(args);

        // Overwritten on every newInstance call, so it always points at the newest fragment,
        // including one that has not been shown yet.
        instance = fragment;
        return fragment;
    }

    /**
     * Builds a popup listing the items of the provided adapter.
     * Populates a ListView within a PopupWindow and updates the relationship field
     * when an item is selected.
     *
     * @param activity Activity context used to inflate the popup.
     * @param dataAdapter Adapter providing data for the list.
     * @param whichType Type identifier (1 for relationship selection).
     * @return The configured PopupWindow instance.
     */

    private PopupWindow showPopup(Activity activity, final ArrayStringAdapter dataAdapter, int whichType) {

        // The popup layout is inflated fresh on every call, and only the PopupWindow object itself
        // is reused.
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup, null);
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);

        ListView dataList = layout.findViewById(R.id.popuplist);

        // A single PopupWindow is created lazily and kept in a field. Later calls reconfigure it
        // and replace its content view rather than building a new window.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }

        popupWindow.setFocusable(true);
        // The width is 90 percent of the screen width. On a screen 1080 pixels wide, this gives
        // 972.
        int maxAllowedWidth = (int) ScreenUtils.percentOfScreenWidth(activity, 90);

        dataList.setAdapter(dataAdapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setElevation(19);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setWidth(maxAllowedWidth);
        else
            popupWindow.setWidth(maxAllowedWidth);


        // The height is derived from the list view and the number of adapter items, so the popup
        // grows with the list. Twenty pixels are then added below.
        int _listHeight = UtilityFunctions.getListViewHeight(dataList, dataAdapter.getItems().size());


        popupWindow.setHeight(_listHeight + 20);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Type 1 is the only type handled. It copies the tapped entry into
                // RelationshipStatus, which canCheckOut checks, and into the visible field. Any
                // other type just dismisses the popup.
                if (whichType == 1) {
                    RelationshipStatus = (String) dataAdapter.getItems().get(position);

                    et_relationship.setText(RelationshipStatus);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(layout);

        return popupWindow;

    }

    /**
     * Opens the camera using CameraActivity with a specific camera action flag.
     */


    private void openCamera() {
        // Without connectivity, a toast is shown and the camera never opens, so no face match can
        // start.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
            return;
        }
        Intent browserIntent = new Intent(activity, CameraActivity.class);
        // Action 8 comes back through onActivityResult and is routed to faceRecognition.matchFace
        // rather than to an upload.
        browserIntent.putExtra(Constant.CAMERA_ACTION, 8);
        startActivityForResult(browserIntent, Constant.CAMERA_REQUEST);
    }

    /**
     * Displays the selected plan month based on a parsed date input.
     * Only works if the current fragment is in read-only mode.
     *
     * @param editable_selectedDate A formatted date string in "dd/MM/yyyy" format.
     */

    private void showPlanMonth(String editable_selectedDate) {
        // Outside read mode this returns at once. fetchCheckInData still calls it whenever a
        // target entry date exists.
        if (!isReadMode) {
            return;
        }
        try {
            // Expects day/month/year with slashes. A string in any other form throws inside the
            // try, and the labels keep their previous text.
            SimpleDateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
            Date date = parser.parse(editable_selectedDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added before abbreviating. A date in March
            // yields 2 here and is shown as month 3 alongside its year.
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            cal.add(Calendar.MONTH, -1);
            cal.get(Calendar.MONTH);
            cal.get(Calendar.YEAR);
            tx_plan_month.setText("Sales plan for month");
            et_plan_month_name.setText(" (" + UtilityFunctions.getMonthAbbreviation(month + 1) + ", " + year + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up number picker dialogs for selecting a number of sales executives
     * and trained executives using {@link NumberPickerHelper}.
     */

    private void setupNumberPickers() {
        // The sales executive picker opens at the field's current text, or at "0" when the field
        // is empty, so reopening it keeps the last choice.
        et_no_sale_executive.setOnClickListener(v -> {
            String currentValue = et_no_sale_executive.getText().toString();
            if (TextUtils.isEmpty(currentValue)) {
                currentValue = "0";
            }
            NumberPickerHelper.show(
                    activity,
                    "Number of sales executive",
                    currentValue,
                    0,
                    25,
                    25,
                    5,
                    new PickerCallback() {
                        @Override
                        public void onConfirm(NumberPickerDialog picker, String valueText) {
                            // Only a confirm writes the value back. Cancelling or dismissing
                            // leaves the field as it was.
                            et_no_sale_executive.setText(valueText);
                            picker.dismiss();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }
            );
        });

        et_executive_trained.setOnClickListener(v -> {
            // Unlike the sales executive picker, this one always opens at "0", whatever the field
            // holds.
            NumberPickerHelper.show(
                    activity,
                    "Number of executives trained",
                    "0",
                    0,
                    25,
                    25,
                    5,
                    new PickerCallback() {
                        @Override
                        public void onConfirm(NumberPickerDialog picker, String valueText) {
                            et_executive_trained.setText(valueText);
                            picker.dismiss();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDismiss() {
                            new Handler().postDelayed(() -> {
                            }, 280);
                        }
                    }
            );
        });
    }

    /**
     * Sets up the product list based on dropdown data, keeping only products that appear
     * in the current month sales. Hides product-related UI by default and populates
     * product options when the activity-done option changes.
     */

    private void setupProductList() {
        // Builds the product list shown when "activity done" is Yes. It requires dropdown products
        // and a fetched checkRes, and silently does nothing otherwise.
        UserPreference userPreference = UserPreference.getInstance(activity);

        if (userPreference.getDropDownServiceData() != null) {
            if (userPreference.getDropDownServiceData().getProductList() != null && userPreference.getDropDownServiceData().getProductList().size() > 0) {

                // When setupPlanMonth runs from initViews, the fetch has usually not finished, so
                // this first call exits here. fetchCheckInData calls the method again once
                // checkRes is set.
                if (checkRes == null) {
                    return;
                }

                // Removals below act on the list object returned by getProductList, not on a copy
                // made here.
                List<ProductL> productList = userPreference.getDropDownServiceData().getProductList();
                List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> product_info = checkRes.getCurrentMonthSales();


                // Keeps only products whose name appears in the current month sales. After a
                // removal, j is stepped back so the element that shifted into slot j is checked
                // next. With [A, B, C] and B absent, B is removed at j=1, C moves to index 1, and
                // j returns to 1.
                for (int j = 0; j < productList.size(); j++) {

                    ProductL company = productList.get(j);
                    int count = 0;
                    for (ExistringDist_DSD_CheckInResponse.CurrentMonthSale brand_available : product_info) {
                        // Names are compared exactly and case-sensitively. A count of zero means
                        // the product is dropped.
                        if (company.getProductName().equals(brand_available.getProductName())) {
                            count++;
                        }

                    }
                    if (count == 0) {
                        productList.remove(j);
                        j--;
                    }
                }

                // No is set before the listener below is installed, so this default does not
                // trigger populateProducts.
                radio_no.setChecked(true);

                ll_purifier_company.setVisibility(View.GONE);


                ll_product_category.setVisibility(View.GONE);
                // Every later change of the activity-done radio rebuilds the product views. In
                // read mode the recorded enquiries and quantity from checkRes are passed in, and
                // otherwise empty strings are passed.
                rg_activity_done.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        String enquiries_generated_val = "";
                        String quantity_sold_val = "";
                        if (isReadMode && checkRes != null) {
                            quantity_sold_val = checkRes.getQuantitySold();
                            enquiries_generated_val = checkRes.getEnquiriesGenerated();
                        }
                        // Yes calls populateProducts with true and any other selection calls it
                        // with false. The rest of the arguments are the same.
                        if (group.getCheckedRadioButtonId() == R.id.radio_yes) {
                            AppUtils.populateProducts(
                                    getActivity(),
                                    true,
                                    productList,
                                    ll_purifier_company,
                                    ll_product_category,
                                    activityAdapter,
                                    enquiries_generated_val,
                                    quantity_sold_val,
                                    scrollView
                            );
                        } else {
                            AppUtils.populateProducts(
                                    getActivity(),
                                    false,
                                    productList,
                                    ll_purifier_company,
                                    ll_product_category,
                                    activityAdapter,
                                    enquiries_generated_val,
                                    quantity_sold_val,
                                    scrollView
                            );
                        }
                    }
                });


            }
        }


    }

/**
     * Sets up the training radio group logic.
     * Controls visibility of training-related fields based on selected radio option:
     * - Shows {@code ll_trainee} for Yes
     * - Hides for No.
     */

    private void setupTrainRadio() {
        // Applies the current selection once, because the listener installed below only reacts to
        // later changes.
        if (rg_train.getCheckedRadioButtonId() == rb_train_yes.getId()) {
            ll_trainee.setVisibility(View.VISIBLE);
        } else if (rg_train.getCheckedRadioButtonId() == rb_train_no.getId()) {
            ll_trainee.setVisibility(View.GONE);
        }
        rg_train.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton.getId() == rb_train_yes.getId()) {
                    ll_trainee.setVisibility(View.VISIBLE);
                } else if (radioButton.getId() == rb_train_no.getId()) {
                    ll_trainee.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets up the visit button click listener.
     * Launches {@link CameraActivity} for capturing a visit image if internet is available.
     */

    private void setupVisitButton() {
        // Action 9 comes back through onActivityResult and leads to uploadVisitImage. Without
        // connectivity, only a toast is shown.
        btn_dsd_visit.setOnClickListener(view -> {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                return;
            }
            Intent browserIntent = new Intent(activity, CameraActivity.class);
            browserIntent.putExtra(Constant.CAMERA_ACTION, 9);
            startActivityForResult(browserIntent, Constant.CAMERA_REQUEST);
        });
    }

    /**
     * Validates that an activity image has been uploaded before proceeding.
     * Shows a toast if not found.
     *
     * @return true if image URL is valid, false otherwise.
     */

    private boolean validateActivityImage() {
        // Checks only that activityUrl is not blank. Any URL a successful upload returned passes.
        if (AppUtils.isNotBlank(activityUrl)) {
            return true;
        }
        UtilityFunctions.showShortThrottledToast(activity, "Please Capture Activity Image");
        return false;
    }


    /**
     * Populates the current month sales RecyclerView with data from the provided list.
     *
     * @param data List of current month sales.
     */

    void showCurrentMonth(ArrayList<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> data) {
        // The adapter receives isReadMode and the partner type. canCheckOut and getOfflineUrl
        // later read their values back from this adapter's items.
        CurrentMonthAdapter productAdapter = new CurrentMonthAdapter(activity, data, isReadMode);


        productAdapter.setBpType(bpListData.getBpType());
        recycler_current_month.setAdapter(productAdapter);


    }

    /**
     * Shows sales data in a RecyclerView or hides it if the data is null or empty.
     *
     * @param productL List of sales data to display.
     */

    void showSalesData(List<ExistringDist_DSD_CheckInResponse.PreviousSaleData> productL) {

        // A null or empty list hides both the header card and the list. Nothing here makes them
        // visible again on a later call.
        if (productL != null && productL.size() > 0) {
            SalesDataAdapter productAdapter = new SalesDataAdapter(activity, productL);
            rvSalesData.setAdapter(productAdapter);
        } else {
            cv_header.setVisibility(View.GONE);
            rvSalesData.setVisibility(View.GONE);
        }


    }

    /**
     * Displays target progress data in a RecyclerView or hides the section if empty.
     *
     * @param targetProgress List of target progress items to display.
     */

    void showTargetProgress(List<ExistringDist_DSD_CheckInResponse.TargetProgress> targetProgress) {
        // With no target progress, the card and its container are hidden. Otherwise the list gets
        // a new adapter.
        if (targetProgress != null && targetProgress.size() > 0) {
            TargetProgressAdapter performanceAdapter = new TargetProgressAdapter(activity, targetProgress);
            rvTargetProgress.setAdapter(performanceAdapter);
        } else {
            cv_target_progress.setVisibility(View.GONE);
            llTargetProgress.setVisibility(View.GONE);

        }


    }

    /**
     * Sets up the pickers, training radio and product list, and shows the plan month
     * label: the current month, whose products the form lists, and its year.
     */

    void setupPlanMonth() {
        // Uses today's date, not the visit date. Calendar.MONTH 0, January, becomes 1 before being
        // abbreviated, and selected_year is stored as a string.
        Calendar cal = Calendar.getInstance();
        selected_year = cal.get(Calendar.YEAR) + "";
        int newmonth = cal.get(Calendar.MONTH) + 1;
        // The pickers, the training radio and the product setup are wired here. This method is
        // called only from the editable branches of initViews, so read mode never installs the
        // pickers or the training listener.
        setupNumberPickers();
        setupTrainRadio();
        setupProductList();

        et_plan_month_name.setText(" (" + UtilityFunctions.getMonthAbbreviation(newmonth) + ", " + selected_year + ")");
    }

    /**
     * Returns the URL of the current activity image.
     * If the activity image URL is null, returns an empty string.
     *
     * @return Image URL or an empty string if unavailable.
     */

    @Override
    protected String getImageUrl() {
        // A null activityUrl yields an empty string. Any other value, blank included, is returned
        // as stored.
        return (activityUrl == null && !AppUtils.isNotBlank(activityUrl)) ? "" : activityUrl;
    }

    /**
     * Fetches check-in data from the server.
     * Retrieves store, sales, performance, and target information for display.
     * Adjusts UI fields and populates based on response content.
     */

    void fetchCheckInData() {
        // Read mode asks the getBPSale endpoint for a past visit, by date and day visit number.
        // Otherwise getExistingBPSale returns the live check-in data. Both requests share the
        // fields set after the branch.
        com.google.gson.Gson gson = AppUtils.getGson();
        ExistingCheckInDistributorRequest request;
        Type type;
        if (isReadMode) {
            VisitDetailsDistributorRequest visitDetailsRequest;
            request = visitDetailsRequest = new VisitDetailsDistributorRequest();
            visitDetailsRequest.setDateString(selectedDate);
            request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), ApiEndpoints.getBPSale));
            // The subclass type token makes Gson serialize the date and day visit number fields
            // too, not only those of the base request.
            type = new TypeToken<VisitDetailsDistributorRequest>() {
            }.getType();
            visitDetailsRequest.setDayVisitNumber(visitDetailParcel.getDayVisitNumber());

        } else {
            request = new ExistingCheckInDistributorRequest();
            request.setAuthentication(AppUtils.buildAuthRequest(getActivity(), ApiEndpoints.getExistingBPSale));
            type = new TypeToken<ExistingCheckInDistributorRequest>() {
            }.getType();
        }

        request.setBpCode(bpListData.getBpCode());
        request.setUserId(selectedUserID);
        // The coordinates are the ones stored by checkLocationAndFetch, either a fresh fix or the
        // saved fallback, just before this method runs.
        request.setLat(lattitude + "");
        request.setLng(longitude + "");
        request.setBpType(bpListData.getBpType());
        String json = gson.toJson(request, type);
        RequestHelper.requestWithOptions(false, true, false, false, getActivity(), json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, androidx.appcompat.app.AlertDialog progressDialog) {
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    Type listType = new TypeToken<List<ExistringDist_DSD_CheckInResponse>>() {
                    }.getType();
                    // The response is parsed as a JSON array. A null or empty array shows a toast,
                    // and only the first element is ever used.
                    List<ExistringDist_DSD_CheckInResponse> apiResponse = gson.fromJson(response, listType);

                    if (apiResponse == null || apiResponse.size() == 0) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    checkRes = apiResponse.get(0);
                    String statusCode = checkRes.getStatus().getStatusCode();
                    // Everything below runs only when AppUtils.checkUnauthorized returns true for
                    // the status code. The sections are filled only when the code is also "1".
                    if (AppUtils.checkUnauthorized(statusCode, activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (checkRes.getStatus().getStatusCode().equalsIgnoreCase("1")) {
                            // checkRes is now set, so this second call gets past its null guard
                            // and installs the activity-done listener.
                            setupProductList();
                            showStoreDetails(checkRes.getBpDetails());
                            showSalesData(checkRes.getPreviousSaleData());
                            showTargetProgress(checkRes.getTargetProgress());
                            showPerformance(checkRes.getPreviousAchievements());
                            // The cast relies on Gson building the list as an ArrayList, which it
                            // does for List fields by default.
                            showCurrentMonth((ArrayList<ExistringDist_DSD_CheckInResponse.CurrentMonthSale>) checkRes.getCurrentMonthSales());
                            // This overwrites txt_retailer_code_1, which showRetailerCodes filled
                            // from the arguments in initViews.
                            showProductNames(checkRes.getCurrentMonthSales());

                            // Each GL field is hidden when empty. The container at the end is
                            // hidden only when all three are empty, so one non-empty field keeps
                            // the block visible.
                            if (TextUtils.isEmpty(checkRes.getGlDetails().getName())) {
                                tv_gl_name.setVisibility(View.GONE);
                            } else {
                                tv_gl_name.setVisibility(View.VISIBLE);
                                tv_gl_name.setText(checkRes.getGlDetails().getName());
                            }
                            if (TextUtils.isEmpty(checkRes.getGlDetails().getCode())) {
                                tv_gl_code.setVisibility(View.GONE);
                            } else {
                                tv_gl_code.setVisibility(View.VISIBLE);
                                tv_gl_code.setText(checkRes.getGlDetails().getCode());
                            }
                            if (TextUtils.isEmpty(checkRes.getGlDetails().getMobile())) {
                                tv_gl_mobile.setVisibility(View.GONE);
                            } else {
                                tv_gl_mobile.setVisibility(View.VISIBLE);
                                tv_gl_mobile.setText(checkRes.getGlDetails().getMobile());
                            }


                            if (TextUtils.isEmpty(checkRes.getGlDetails().getName()) && TextUtils.isEmpty(checkRes.getGlDetails().getMobile()) && TextUtils.isEmpty(checkRes.getGlDetails().getCode())) {
                                ll_gl_details.setVisibility(View.GONE);
                            }


                            // The label reads as the target string, the entered-on string, the
                            // date and a closing parenthesis. The same date then feeds
                            // showPlanMonth, which acts only in read mode.
                            if (TextUtils.isEmpty(checkRes.getTargetEnteredOn())) {
                                txt_update_on.setVisibility(View.GONE);
                            } else {
                                txt_update_on.setVisibility(View.VISIBLE);
                                txt_update_on.setText(getString(R.string.target) + getString(R.string.entered_on) + " " + checkRes.getTargetEnteredOn() + ")");
                                showPlanMonth(checkRes.getTargetEnteredOn());

                            }
                            // A check-in status of "1" means the visit is open, so onCheckedIn
                            // shows the check-out layout. Any other value shows the check-in
                            // layout.
                            if (checkRes.getCheckInStatus().equalsIgnoreCase("1")) {
                                onCheckedIn();
                            } else {
                                onCheckedOut();
                            }


                            if (isReadMode) {
                                et_remarks.setEnabled(false);
                                et_no_sale_executive.setEnabled(false);
                                if (!TextUtils.isEmpty(checkRes.getActivityDone())) {
                                    if (checkRes.getActivityDone().equalsIgnoreCase("Yes")) {

                                        // Recorded activities are loaded into a disabled adapter
                                        // so they display without being editable.
                                        activityAdapter.setEnabled(false);
                                        activityAdapter.setItems(checkRes.getActivities());
                                        activityAdapter.setEnabled(false);
                                        activityAdapter.notifyDataSetChanged();
                                        // If setupProductList installed its listener, because
                                        // products exist, this call triggers populateProducts with
                                        // true and the recorded enquiries and quantity.
                                        radio_yes.setChecked(true);
                                        radio_yes.setVisibility(View.VISIBLE);
                                        radio_no.setVisibility(View.GONE);

                                        enquiries_generated.setText(checkRes.getEnquiriesGenerated());
                                        etQuantitySold.setText(checkRes.getQuantitySold());


                                        enquiries_generated.setEnabled(false);
                                        etQuantitySold.setEnabled(false);

                                        enquiries_generated.setTextColor(Color.GRAY);
                                        etQuantitySold.setTextColor(Color.GRAY);
                                        com.bumptech.glide.RequestBuilder<Bitmap> bitmapBuilder = com.bumptech.glide.Glide.with(activity)
                                                .asBitmap();
                                        bitmapBuilder.load(checkRes.getActivityImageUrl());
                                        // The recorded activity image is loaded into a custom
                                        // target. Only a successful load reveals the thumbnail and
                                        // relabels the capture button.
                                        bitmapBuilder.dontAnimate().into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                                img_pic_shop.setVisibility(View.VISIBLE);
                                                img_pic_shop.setImageBitmap(resource);
                                                capture_activity_image.setText(getString(R.string.label_update_activity_image));
                                                visitUrl = checkRes.getActivityImageUrl();
                                            }


                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });

                                    } else {
                                        // The No answer shows only the No button and hides the
                                        // enquiry, quantity and product sections.
                                        radio_no.setChecked(true);
                                        radio_no.setVisibility(View.VISIBLE);
                                        radio_yes.setVisibility(View.GONE);
                                        enquiries_generated.setVisibility(View.GONE);
                                        etQuantitySold.setVisibility(View.GONE);

                                        ll_product_category.setVisibility(View.GONE);
                                        ll_purifier_company.setVisibility(View.GONE);
                                    }

                                    // Whenever a recorded activity answer exists, the capture
                                    // button is hidden so no new image can be taken in read mode.
                                    capture_activity_image.setVisibility(View.GONE);

                                }
                                // Training mirrors the activity handling. Yes fills and greys out
                                // the trained count and the topics, and No hides them.
                                if (!TextUtils.isEmpty(checkRes.getTrainingDone())) {
                                    if (checkRes.getTrainingDone().equalsIgnoreCase("Yes")) {

                                        rb_train_no.setVisibility(View.GONE);
                                        rb_train_yes.setVisibility(View.VISIBLE);
                                        rb_train_yes.setChecked(true);
                                        et_executive_trained.setText(checkRes.getExecutivesTrained());
                                        et_topics_covered.setText(checkRes.getTopicsCovered());

                                        et_executive_trained.setEnabled(false);
                                        et_topics_covered.setEnabled(false);

                                        et_executive_trained.setTextColor(Color.GRAY);
                                        et_topics_covered.setTextColor(Color.GRAY);

                                    } else {
                                        rb_train_no.setChecked(true);
                                        rb_train_no.setVisibility(View.VISIBLE);
                                        rb_train_yes.setVisibility(View.GONE);
                                        et_executive_trained.setVisibility(View.GONE);
                                        et_topics_covered.setVisibility(View.GONE);
                                    }

                                }
                                // This replaces the product names written by showProductNames with
                                // the product_info argument.
                                txt_retailer_code_1.setText(productInfo);


                                et_no_sale_executive.setText(checkRes.getNoOfSalesExecutives());
                                UtilityFunctions.makeEditTextReadOnly(et_no_sale_executive);
                                // Empty remarks hide the field altogether. Otherwise the recorded
                                // remarks are shown.
                                if (TextUtils.isEmpty(checkRes.getRemarks())) {
                                    et_remarks.setVisibility(View.GONE);
                                    UtilityFunctions.makeEditTextReadOnly(et_remarks);
                                } else {
                                    et_remarks.setText(checkRes.getRemarks());
                                }
                                // Read mode offers no check-out or skip, leaving only navigation
                                // back.
                                btn_check_out.setVisibility(View.GONE);
                                btn_skip.setVisibility(View.GONE);
                                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            }

                            // The partner type is taken from the response's details rather than
                            // from the arguments. canCheckOut uses the same source.
                            String bpType = checkRes.getBpDetails().getBpType();


                            // A pending visit or an editable skip reopens the form for editing.
                            // For example, skip and editable both true give the "update" title,
                            // while pending "1" alone gives the "pending" title. Both titles use
                            // getCheckInRemarks for the partner label.
                            if (!isReadMode && (isSkipData && isSkipEditable || isOpenPending.equalsIgnoreCase("1"))) {
                                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ll_check_out_layout.setVisibility(View.VISIBLE);
                                ll_check_in_layout.setVisibility(View.GONE);
                                btn_skip.setVisibility(View.GONE);
                                if (remarks != null && AppUtils.isNotBlank(remarks)) {
                                    et_remarks.setText(remarks);
                                } else {
                                    et_remarks.setText("");
                                }
                                if (isSkipData && isSkipEditable) {
                                    getActivity().setTitle(getString(R.string.update) + " " + getCheckInRemarks() + " " + getString(R.string.visit));

                                } else {
                                    getActivity().setTitle(getString(R.string.pending) + " " + getCheckInRemarks() + " " + getString(R.string.visit));
                                }
                            }

                            // Types LB0001 and LB0003 hide the training and sales executive
                            // inputs. canCheckOut skips those checks for the same two types.
                            if (bpType.equals("LB0001") || bpType.equals("LB0003")) {
                                ll_training.setVisibility(View.GONE);
                                ti_no_sale_executive.setVisibility(View.GONE);
                            }

                            // The main layout is hidden in initViews and becomes visible only
                            // here, after a fully successful load.
                            rl_main_layout.setVisibility(View.VISIBLE);


                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling the screen ends in a generic toast.
                    // Sections filled before the exception stay as they are.
                    e.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Only a blank error message is handled, with a toast and the activity closing. A
                // non-blank message is ignored here.
                if (AppUtils.isBlank(errorMessage)) {
                    UtilityFunctions.showThrottledToastIfActive(activity, getString(R.string.network_error_2));
                    activity.finish();
                }
            }
        });
    }

    /**
     * Requests the user's current location and fetches check-in data accordingly.
     * If location is unavailable, uses the last saved coordinates from shared preferences;
     * if it is refused, closes the screen.
     */

    void checkLocationAndFetch() {

        // A new tracker is made per call. onActivityResult calls this again for request code 1112,
        // which triggers a fresh fetch.
        LocationTracker2 tracker = new LocationTracker2();
        tracker.requestLocation(getActivity(), new SimpleLocationListener() {
            @Override
            public void onLocationFound(double latitude, double longitude, int accuracyMeters) {
                // Whichever callback fires stores coordinates in lattitude and longitude before
                // calling fetchCheckInData, which reads them.
                lattitude = latitude;
                DsdDistributorCheckInFragment.this.longitude = longitude;
                fetchCheckInData();
            }

            @Override
            public void onLocationReady() {
            }

            public void onLocationDenied() {
                // A denied location closes the whole activity, so no fetch runs.
                activity.finish();
            }

            @Override
            public void onLocationUnavailable() {
                // Falls back to the last saved coordinates. The saved strings must parse as
                // doubles, or parseDouble throws here.
                lattitude = Double.parseDouble(UtilitySharedPrefrences.getSavedLatitude(getContext()));
                longitude = Double.parseDouble(UtilitySharedPrefrences.getSavedLongitude(getContext()));
                fetchCheckInData();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.distributor_check_in_frag;
    }

    /**
     * Shows the check-out layout and hides the check-in layout.
     */

    @Override
    protected void onCheckedIn() {
        // While checked in, the up button is disabled. onCheckedOut re-enables it.
        ll_check_out_layout.setVisibility(View.VISIBLE);
        ll_check_in_layout.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Shows the check-in layout and hides the check-out layout.
     */

    @Override
    protected void onCheckedOut() {
        ll_check_out_layout.setVisibility(View.GONE);
        ll_check_in_layout.setVisibility(View.VISIBLE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Displays the names of the business partner's sale list in a single
     * comma-separated string in a TextView.
     *
     * @param retailer_codes List of BpSaleList entries.
     */

    void showRetailerCodes(ArrayList<BPList.BpSaleList> retailer_codes) {

        // Names are joined as "A, B, ". Trimming gives "A, B," and dropping the last character
        // gives "A, B". An empty list leaves "" and hides the view. The list itself must not be
        // null.
        String codes = "";

        for (BPList.BpSaleList data : retailer_codes) {
            codes = codes + data.getName() + ", ";
        }

        if (!TextUtils.isEmpty(codes)) {
            codes = codes.trim();
            codes = codes.substring(0, codes.length() - 1);
            txt_retailer_code_1.setText(codes);
            txt_retailer_code_1.setVisibility(View.VISIBLE);
        } else {
            txt_retailer_code_1.setVisibility(View.GONE);
        }
    }

    /**
     * Extracts product names from current month sales data,
     * concatenates them into a comma-separated string, and displays them in a TextView.
     *
     * @param retailer_codes List of current month sales data.
     */

    void showProductNames(List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> retailer_codes) {

        // Uses the same join as showRetailerCodes, but with product names, and it writes to the
        // same text view, so whichever runs last wins.
        String codes = "";

        for (ExistringDist_DSD_CheckInResponse.CurrentMonthSale data : retailer_codes) {
            codes = codes + data.getProductName() + ", ";
        }

        if (!TextUtils.isEmpty(codes)) {
            codes = codes.trim();
            codes = codes.substring(0, codes.length() - 1);
            txt_retailer_code_1.setText(codes);
            txt_retailer_code_1.setVisibility(View.VISIBLE);
        } else {
            txt_retailer_code_1.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the check-in with an empty value, whatever the given message.
     *
     * @param error The message received.
     */


    @Override
    public void onError2(String error) {
        // Every error reported here leads to checkIn with an empty value, the same call the Skip
        // button makes.
        checkIn("");
    }

    /**
     * Displays detailed store information in respective UI components.
     * Populates retailer code, name, address, state, city, pincode, and distance.
     * Determines the type of partnership based on store data and displays it accordingly.
     *
     * @param bpListData The BPList object containing store info.
     */

    void showStoreDetails(BPList bpListData) {

        // The address 2 field is trimmed before the emptiness test, so it must not be null. A
        // value made only of spaces hides the line.
        txt_retailer_code.setText(bpListData.getBpCode());
        txt_store_name.setText(bpListData.getBpName());
        txt_address_1.setText(bpListData.getAddress1());
        if (TextUtils.isEmpty(bpListData.getAddress2().trim())) {
            txt_address_2.setVisibility(View.GONE);
        } else {
            txt_address_2.setVisibility(View.VISIBLE);
            txt_address_2.setText(bpListData.getAddress2());
        }

        txt_address_2.setText(bpListData.getAddress2());
        txt_state.setText(bpListData.getState());
        txt_city.setText(bpListData.getCity());
        txt_pincode.setText(bpListData.getPincode());

        // The distance is shown only when present, and formatted by AppUtils.formatDistanceKm.
        if (TextUtils.isEmpty(bpListData.getDistance())) {
            txt_distance.setVisibility(View.GONE);
        } else {
            txt_distance.setVisibility(View.VISIBLE);
            txt_distance.setText(AppUtils.formatDistanceKm(bpListData.getDistance()));
        }

        // Maps the type code to a label. LB0001 gets the dsd string, LB0003 direct_n_retail,
        // LB0002 retail_ and LB0004 "SF". Any other or blank type hides the label row.
        if (!TextUtils.isEmpty(bpListData.getBpType().trim())) {
            if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
                ll_focused.setVisibility(View.VISIBLE);
                txt_my_dealer.setText(activity.getString(R.string.dsd));
            } else if (bpListData.getBpType().equalsIgnoreCase("LB0003")) {
                ll_focused.setVisibility(View.VISIBLE);
                txt_my_dealer.setText(activity.getString(R.string.direct_n_retail));
            } else if (bpListData.getBpType().equalsIgnoreCase("LB0002")) {
                ll_focused.setVisibility(View.VISIBLE);
                txt_my_dealer.setText(activity.getString(R.string.retail_));
            } else if (bpListData.getBpType().equalsIgnoreCase("LB0004")) {
                ll_focused.setVisibility(View.VISIBLE);
                txt_my_dealer.setText("SF");
            } else {
                ll_focused.setVisibility(View.GONE);
            }
        } else {
            ll_focused.setVisibility(View.GONE);
        }


    }

    /**
     * Assembles the DSD_DistributorCheckoutRequest from the form.
     * Collects input from UI components, such as activity adapters, radio buttons, edit texts, etc.,
     * packages them into the request model and keeps it in {@code request}.
     *
     * @return JSON string representation of the populated DSD_DistributorCheckoutRequest.
     */

    @Override
    protected String getOfflineUrl() {

        // The whole build sits in one try block. An exception partway through is only logged, and
        // the partly filled request is still stored and serialized.
        DSD_DistributorCheckoutRequest productRemarksRequest = new DSD_DistributorCheckoutRequest();
        try {
            // The regular endpoint is used when the visit is neither skipped nor pending, or in
            // read mode. Skipped or pending visits use the alternate endpoint and also carry
            // dayVisitNumber.
            if ((!isSkipData && !isOpenPending.equalsIgnoreCase("1")) || isReadMode) {
                productRemarksRequest.setAuthentication(AppUtils.buildAuthRequest(getActivity(), ApiEndpoints.addBPSalesData));
            } else {
                productRemarksRequest.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.addBPSalesDataAlriFen));
                productRemarksRequest.setDayVisitNumber(dayVisitNumber);
            }

            // An editable skip is sent with skipEditable forced to false and today's date as the
            // skip date. Otherwise both flags pass through and the skip date is empty.
            if (isSkipData && isSkipEditable) {
                productRemarksRequest.setSkipData(isSkipData);
                productRemarksRequest.setSkipEditable(false);
                productRemarksRequest.setSkipDate(UtilityFunctions.getCurrentDate());

            } else {
                productRemarksRequest.setSkipData(isSkipData);
                productRemarksRequest.setSkipEditable(isSkipEditable);
                productRemarksRequest.setSkipDate("");
            }

            productRemarksRequest.setBpCode(bpListData.getBpCode());
            productRemarksRequest.setDateTime(AppUtils.getCurrentDateTime());
            productRemarksRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
            productRemarksRequest.setLat(lattitude + "");
            productRemarksRequest.setLng(longitude + "");
            productRemarksRequest.setNoOfSalesExecutives(et_no_sale_executive.getText().toString());

            // Trained count and topics are sent only with training Yes. With No, only the "No"
            // answer is sent.
            if (rg_train.getCheckedRadioButtonId() == rb_train_yes.getId()) {
                productRemarksRequest.setTrainingDone("Yes");
                productRemarksRequest.setExecutivesTrained(et_executive_trained.getText().toString());
                productRemarksRequest.setTopicsCovered(et_topics_covered.getText().toString());
            } else {
                productRemarksRequest.setTrainingDone("No");
            }
            // With activity No, an empty activity list is sent, not null.
            if (rg_activity_done.getCheckedRadioButtonId() == radio_yes.getId()) {
                productRemarksRequest.setActivityDone("Yes");
                productRemarksRequest.setActivities(activityAdapter.getItems());
            } else {
                productRemarksRequest.setActivityDone("No");
                productRemarksRequest.setActivities(new ArrayList<>());
            }

            // Plan and order values are normalized through AppUtils.parseAmount, and empty ones
            // stay "". The loop writes into the adapter's own items, so the values on screen
            // change too.
            if (recycler_current_month != null && recycler_current_month.getAdapter() != null) {

                ArrayList<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> current_month_sales = ((CurrentMonthAdapter) recycler_current_month.getAdapter()).getItems();
                for (ExistringDist_DSD_CheckInResponse.CurrentMonthSale data : current_month_sales) {
                    if (TextUtils.isEmpty(data.getPlanValue())) {
                        data.setPlanValue("");
                    } else {
                        data.setPlanValue("" + AppUtils.parseAmount(data.getPlanValue()));
                    }

                    if (TextUtils.isEmpty(data.getOrderValue())) {
                        data.setOrderValue("");
                    } else {
                        data.setOrderValue("" + AppUtils.parseAmount(data.getOrderValue()));
                    }
                }
                productRemarksRequest.setCurrentMonthSales(current_month_sales);
            }


            productRemarksRequest.setContactPersonMobile(et_contact_person_mobile.getText().toString().trim());
            productRemarksRequest.setContactPersonName(et_contact_person_name.getText().toString().trim());
            productRemarksRequest.setRelationship(et_relationship.getText().toString().trim());
            productRemarksRequest.setVisitImageUrl(visitUrl);


            // Offline, the visit date is always today. Online, selectedDate is used when it is not
            // blank, and today otherwise.
            if (!UtilityFunctions.isInternetConnected(getActivity())) {
                productRemarksRequest.setVisitDate(UtilityFunctions.getCurrentDate());
            } else {
                if (selectedDate != null && AppUtils.isNotBlank(selectedDate)) {
                    productRemarksRequest.setVisitDate(selectedDate);
                } else {
                    productRemarksRequest.setVisitDate(UtilityFunctions.getCurrentDate());
                }
            }
            // A non-zero _checkInId takes precedence. Otherwise the ID read from the "checkedinId"
            // argument is sent.
            if (_checkInId != 0) {
                productRemarksRequest.setCheckInId(_checkInId);
            } else {
                productRemarksRequest.setCheckInId(_checkInOutId);
            }

            productRemarksRequest.setRemarks(et_remarks.getText().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The built request is also kept in the request field, alongside the JSON returned to the
        // caller.
        request = productRemarksRequest;
        Type type = new TypeToken<DSD_DistributorCheckoutRequest>() {
        }.getType();
        com.google.gson.Gson gson = AppUtils.getGson();
        String json = gson.toJson(productRemarksRequest, type);

        return json;
    }

    /**
     * Displays performance data for the last three months in abbreviated format
     * and sets the data in a RecyclerView. If the list is empty, hides the performance card view.
     *
     * @param performanceL List of PreviousAcheivement objects containing performance data.
     */

    void showPerformance(List<ExistringDist_DSD_CheckInResponse.PreviousAcheivement> performanceL) {

        if (performanceL != null && performanceL.size() > 0) {

            // Labels the three months before today. Starting in January, one month back gives 12,
            // two back gives 11 and three back gives 10, because Calendar rolls the year back. The
            // "Third" label holds the most recent of the three months.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -1);
            int newmonth = cal.get(Calendar.MONTH) + 1;
            tvPrevThirdMonth.setText(UtilityFunctions.getMonthAbbreviation(newmonth));

            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -2);
            newmonth = cal.get(Calendar.MONTH) + 1;
            tvPrevSecondMonth.setText(UtilityFunctions.getMonthAbbreviation(newmonth));

            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -3);
            newmonth = cal.get(Calendar.MONTH) + 1;
            tvPrevFirstMonth.setText(UtilityFunctions.getMonthAbbreviation(newmonth));


            PerformanceAdapter2 productAdapter = new PerformanceAdapter2(activity, performanceL);
            rvPerformance.setAdapter(productAdapter);
        } else {
            // An empty or null list hides both the card and its container.
            cv_performance.setVisibility(View.GONE);
            llPerformance.setVisibility(View.GONE);

        }


    }

    /**
     * Retrieves the current BPList object associated with this fragment.
     *
     * @return The bpListData object.
     */

    @Override
    protected BPList getBpList() {
        return bpListData;
    }

    /**
     * Returns the type code of the business partner.
     *
     * @return The type code as a String.
     */

    @Override
    protected String getDistributorCode() {
        return bpListData.getBpType();
    }

    /**
     * Returns the visit date of the current BPList data.
     *
     * @return The visit date as a string.
     */

    @Override
    protected String getVisitDate() {
        return bpListData.getVisitDate();
    }

    /**
     * Provides the visit time associated with the current BPList data.
     *
     * @return The visit time as a string.
     */

    @Override
    protected String getVisitTime() {
        return bpListData.getVisitTime();
    }

    /**
     * Uploads an activity image to AWS and processes the response.
     * If successful, extracts the image URL, sets the image view for visibility, and
     * updates the capture button text accordingly.
     *
     * @param bitmap The bitmap image to be uploaded.
     */


    public void uploadActivityImage(Bitmap bitmap) {
        // Nothing happens when the activity is no longer alive, so no upload starts.
        if (!AppUtils.isContextAlive(activity)) return;
        // The bitmap is sent as Base64 with a description naming the user ID, the image kind and
        // the partner type.
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId() + " ImageType: Activity Image " + bpListData.getBpType(), false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // A "Status" of "1" means success, and the URL is read from "Url". A missing
                    // key throws JSONException, which is caught, leaving the screen unchanged.
                    if (json.getString("Status").equals("1")) {
                        String url = json.getString("Url");
                        AppLogger.debug("image_upload", url);
                        activityUrl = url;
                        // A blank URL resets the thumbnail and the button label, and activityUrl
                        // stays blank, so validateActivityImage keeps blocking.
                        if (AppUtils.isNotBlank(activityUrl)) {
                            img_pic_shop.setVisibility(View.VISIBLE);
                            com.bumptech.glide.RequestBuilder<Bitmap> bitmapBuilder = com.bumptech.glide.Glide.with(activity)
                                    .asBitmap();
                            bitmapBuilder.load(activityUrl);
                            bitmapBuilder.into(img_pic_shop);
                            capture_activity_image.setText(getString(R.string.label_update_activity_image));
                        } else {
                            img_pic_shop.setVisibility(View.GONE);
                            capture_activity_image.setText(getString(R.string.label_capture_activity_image));
                        }

                    } else {
                        // On a failed status, the thumbnail is hidden, the button reverts to
                        // capture and the server's "Message" is shown.
                        img_pic_shop.setVisibility(View.GONE);
                        capture_activity_image.setText(getString(R.string.label_capture_activity_image));
                        UtilityFunctions.showShortThrottledToast(activity, json.getString("Message").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {
            }
        });
    }

    /**
     * Uploads a visit image to AWS and handles the response.
     * If successful, extracts the image URL, updates the visibility and text accordingly.
     *
     * @param bitmap The bitmap image to be uploaded.
     */


    public void uploadVisitImage(Bitmap bitmap) {
        // Works like uploadActivityImage but fills visitUrl, which canCheckOut and getOfflineUrl
        // use, and the visit image view and button.
        if (!AppUtils.isContextAlive(activity)) return;
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId() + " ImageType: " + bpListData.getBpType(), false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.getString("Status").equals("1")) {
                        String url = json.getString("Url");
                        AppLogger.debug("image_upload", url);
                        visitUrl = url;
                        // A successful but blank URL reverts the button to "capture visit image"
                        // and hides the preview.
                        if (AppUtils.isNotBlank(visitUrl)) {
                            dsd_visit_img.setVisibility(View.VISIBLE);
                            btn_dsd_visit.setText(getString(R.string.label_update_visit_image));
                            com.bumptech.glide.RequestBuilder<Bitmap> cacheUpdater = com.bumptech.glide.Glide.with(activity)
                                    .asBitmap();
                            cacheUpdater.load(visitUrl);
                            cacheUpdater.into(dsd_visit_img);
                        } else {
                            btn_dsd_visit.setText(getString(R.string.label_capture_visit_image));
                            dsd_visit_img.setVisibility(View.GONE);
                        }

                    } else {
                        btn_dsd_visit.setText(getString(R.string.label_capture_visit_image));
                        dsd_visit_img.setVisibility(View.GONE);
                        UtilityFunctions.showShortThrottledToast(activity, json.getString("Message").toString());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {
            }
        });
    }

    /**
     * Returns the business partner code.
     *
     * @return The code of the current business partner.
     */

    @Override
    protected String getDiscardMessage() {
        return bpListData.getBpCode();
    }

    /**
     * Returns the label for the business partner type.
     *
     * @return DSD, distributor or service franchisee label.
     */

    @Override
    protected String getCheckInRemarks() {
        // LB0001 maps to the dsd label and LB0003 or LB0002 to the distributor label. Every other
        // type, LB0004 or empty included, gets the service franchisee label.
        if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
            return activity.getString(R.string.dsd);
        } else if (bpListData.getBpType().equalsIgnoreCase("LB0003") ||
                bpListData.getBpType().equalsIgnoreCase("LB0002")) {
            return activity.getString(R.string.distributor);
        } else {
            return activity.getString(R.string.service_franchisee);
        }
    }

    /**
     * Tells whether the "activity done" option is set to Yes.
     *
     * @return True if an activity image is expected, false otherwise.
     */

    @Override
    protected boolean needsImageUpload() {
        // Reflects the radio button's state directly, so it changes as soon as the user toggles
        // the answer.
        return radio_yes.isChecked();
    }

    /**
     * Binds the views to the arguments and preferences, sets the title and the
     * check-in/check-out layouts, and starts the location lookup.
     *
     * @param view The fragment's root view.
     */

    @Override
    protected void initViews(View view) {
        // activity must be set first, because everything after it, including the helpers called
        // here, dereferences it.
        activity = (AppCompatActivity) getActivity();
        faceRecognition = new FaceRecognition(activity, this);
        UtilityFunctions.makeEditTextReadOnly(et_no_sale_executive);
        UtilityFunctions.makeEditTextReadOnly(et_executive_trained);
        setupVisitButton();
        // On scroll, input focus inside the current-month rows is cleared, unless the plan table
        // itself holds focus. Exceptions are logged and otherwise ignored.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            try {
                if (recycler_current_month != null && recycler_current_month.getAdapter() != null
                        && !ll_plan_table.hasFocus()) {
                    ((CurrentMonthAdapter) recycler_current_month.getAdapter()).clearInputFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Action 1 comes back through onActivityResult and leads to uploadActivityImage.
        capture_activity_image.setOnClickListener(v -> {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                return;
            }
            Intent cameraIntent = new Intent(activity, CameraActivity.class);
            cameraIntent.putExtra(Constant.CAMERA_ACTION, 1);
            startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
        });
        // Hidden until fetchCheckInData completes successfully and reveals it.
        rl_main_layout.setVisibility(View.GONE);
        // The arguments must exist, as newInstance sets them. Otherwise getArguments() is null and
        // the reads throw.
        bpListData = (BPList) getArguments().getParcelable(Constant.EXTRA_DATA);
        if (getArguments().getParcelable(Constant.VISIT_DETAIL) != null) {
            visitDetailParcel = (VisitDetailParcel) getArguments().getParcelable(Constant.VISIT_DETAIL);
        }
        selectedDate = getArguments().getString("SELECTED_DATE");
        isReadMode = getArguments().getBoolean("isReadMode");
        productInfo = getArguments().getString("product_info", "");
        remarks = getArguments().getString("REMARKS", "");
        // The argument key is "checkedinId". getOfflineUrl falls back to this value when
        // _checkInId is zero.
        _checkInOutId = getArguments().getLong("checkedinId", 0L);
        isSkipData = getArguments().getBoolean(Constant.IS_SKIP_DATA, false);
        isSkipEditable = getArguments().getBoolean(Constant.IS_SKIP_EDITABLE, false);
        position = getArguments().getInt("position");
        checkinId = getArguments().getLong("checkinId");
        String currentUserId = UserPreference.getInstance(activity).getUserData().getUserId();
        // When "userID" is absent, the logged-in user's ID is used instead.
        selectedUserID = getArguments().getString("userID", currentUserId);
        ic_menu.setVisibility(View.GONE);
        tv_isp.setVisibility(View.GONE);
        txt_store_location.setVisibility(View.GONE);
        txt_store_dash.setVisibility(View.GONE);
        txt_created_on.setVisibility(View.GONE);
        color_liner_layout.setVisibility(View.GONE);
        txt_category.setVisibility(View.GONE);
        LinearLayoutManager salesLayoutManager = new LinearLayoutManager(activity);
        rvSalesData.setLayoutManager(salesLayoutManager);
        rvSalesData.setNestedScrollingEnabled(false);
        rvPerformance.setLayoutManager(new LinearLayoutManager(activity));
        rvPerformance.setNestedScrollingEnabled(false);
        rvTargetProgress.setLayoutManager(new LinearLayoutManager(activity));
        rvTargetProgress.setNestedScrollingEnabled(false);
        recycler_current_month.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_current_month.setNestedScrollingEnabled(false);
        activityAdapter = new ActivityDoneAdapter(activity, new ArrayList<>());
        recycler_activity.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_activity.setNestedScrollingEnabled(false);
        recycler_activity.setAdapter(activityAdapter);
        // With no key listener and no focus, the relationship field can only change through the
        // popup, which also sets RelationshipStatus.
        et_relationship.setOnKeyListener(null);
        et_relationship.setFocusable(false);
        response = UserPreference.getInstance(activity).getDropDownServiceData();
        // Shows the store details from the arguments right away. fetchCheckInData later redraws
        // them from the response.
        if (bpListData != null) {
            showStoreDetails(bpListData);
            if (bpListData.getBpSaleList() != null) {
                showRetailerCodes(bpListData.getBpSaleList());
            }
        }
        if (visitDetailParcel != null) {
            if (visitDetailParcel.getDayVisitNumber() != null) {
                dayVisitNumber = visitDetailParcel.getDayVisitNumber();
            }
            // Skipped-and-editable or pending visits are opened for editing instead of read-only.
            if (isSkipData && isSkipEditable || visitDetailParcel.getPending().equalsIgnoreCase("1")) {
                isReadMode = false;
                // isOpenPending is set only here. The pending value from the parcel must not be
                // null, because equalsIgnoreCase is called on it above.
                isOpenPending = visitDetailParcel.getPending();
            }
        }
        // There are three layouts. A pending visit or editable skip opens in edit mode. A live
        // visit shows check-out or check-in depending on whether ischeckin is "1". Read mode shows
        // the "Visit Detail" layout.
        if (!isReadMode && (isSkipData && isSkipEditable || isOpenPending.equalsIgnoreCase("1"))) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ll_check_out_layout.setVisibility(View.VISIBLE);
            ll_check_in_layout.setVisibility(View.GONE);
            btn_skip.setVisibility(View.GONE);
            if (isSkipData && isSkipEditable) {
                if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
                    getActivity().setTitle(getString(R.string.update) + " " + getString(R.string.dsd) + " " + getString(R.string.visit));
                } else {
                    getActivity().setTitle(getString(R.string.update) + " " + getString(R.string.distributor) + " " + getString(R.string.visit));
                }
            } else if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
                getActivity().setTitle(getString(R.string.pending) + " " + getString(R.string.dsd) + " " + getString(R.string.visit));
            } else {
                getActivity().setTitle(getString(R.string.pending) + " " + getString(R.string.distributor) + " " + getString(R.string.visit));
            }
            // setupPlanMonth runs only in the two editable branches. Read mode never wires the
            // pickers, the training listener or the first product setup pass.
            setupPlanMonth();
        } else if (!isReadMode) {
            if (!TextUtils.isEmpty(ischeckin) && ischeckin.equalsIgnoreCase("1")) {
                getActivity().setTitle(getString(R.string.check_out));
                ll_check_out_layout.setVisibility(View.VISIBLE);
                ll_check_in_layout.setVisibility(View.GONE);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                getActivity().setTitle(getString(R.string.check_in_1));
                ll_check_out_layout.setVisibility(View.GONE);
                ll_check_in_layout.setVisibility(View.VISIBLE);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setupPlanMonth();
        } else {
            // Read mode fills the contact fields and the visit image from the arguments and
            // disables editing. RelationshipStatus stays empty.
            getActivity().setTitle("Visit Detail");
            ll_check_in_layout.setVisibility(View.GONE);
            ll_check_out_layout.setVisibility(View.GONE);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            et_contact_person_name.setEnabled(false);
            et_contact_person_mobile.setEnabled(false);
            et_relationship.setEnabled(false);
            et_contact_person_name.setText(bpListData.getContactPersonName());
            et_contact_person_mobile.setText(bpListData.getContactPersonMobile());
            et_relationship.setText(bpListData.getRelationship());
            if (TextUtils.isEmpty(bpListData.getVisitImageUrl())) {
                ll_dsd_visit_image.setVisibility(View.GONE);
            } else {
                visitUrl = bpListData.getVisitImageUrl();
                ll_dsd_visit_image.setVisibility(View.VISIBLE);
                dsd_visit_img.setVisibility(View.VISIBLE);
                btn_dsd_visit.setVisibility(View.GONE);
                com.bumptech.glide.RequestBuilder<Bitmap> visitImageBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                visitImageBuilder.load(visitUrl);
                visitImageBuilder.into(dsd_visit_img);
            }
        }
        // For LB0001, the fourth header reads as "order taken".
        if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
            tv_header_4.setText(getString(R.string.order_taken));
        }
        // This block runs after the branches above, so it decides the final visibility of the
        // visit image section, even where read mode has just loaded a stored image. LB0001 follows
        // the DSD flag, and other types follow the general flag.
        if (response != null) {
            if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
                if (response.isDsdVisitImageRequired()) {
                    ll_dsd_visit_image.setVisibility(View.VISIBLE);
                } else {
                    ll_dsd_visit_image.setVisibility(View.GONE);
                }
            } else if (response.isVisitImageRequired()) {
                ll_dsd_visit_image.setVisibility(View.VISIBLE);
            } else {
                ll_dsd_visit_image.setVisibility(View.GONE);
            }
            ArrayList<String> relationNames = new ArrayList<>();
            List<RelationShipModel> relationships = response.getRelationships();
            if (relationships != null) {
                for (int i = 0; i < relationships.size(); i++) {
                    relationNames.add(relationships.get(i).getUserRelationShip());
                }
                // Relationship names come from the dropdown data in order. The popup is wired only
                // when that list is not null.
                ArrayStringAdapter relationAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, relationNames);
                et_relationship.setOnClickListener(view1 -> {
                    if (!AppUtils.isContextAlive(activity)) {
                        return;
                    }
                    // The popup is anchored directly below the tapped field and skipped if the
                    // activity has died.
                    showPopup(activity, relationAdapter, 1).showAsDropDown(view1, 0, 0);
                });
            }
        } else {
            ll_dsd_visit_image.setVisibility(View.GONE);
        }
        // Starts the location lookup, which leads to the fetch. Everything that depends on
        // checkRes waits for that chain to finish.
        checkLocationAndFetch();
        setHasOptionsMenu(true);
        // With face recognition enabled, a dialog offers Skip, which checks in directly, or Facial
        // Recognition, which opens the camera with action 8. Without it, the button checks in
        // straight away.
        btn_check_in.setOnClickListener(view1 -> {
            if (UserPreference.getInstance(activity).getUserData().isFaceRecognitionEnabled()) {
                HorizontalTwoButtonDialog.show(activity, "", "Do you want to recognize your face?", "Skip",
                        "Facial Recognition", true, false, UserPreference.getInstance(activity).getUserData().getFaceRecognitionConfig(),
                        new HorizontalTwoButtonDialog.ButtonClickListener() {
                            @Override
                            public void onLeftButtonClick() {
                                checkIn("");
                            }

                            @Override
                            public void onRightButtonClick() {
                                openCamera();
                            }
                        });
            } else {
                checkIn("");
            }
        });
    }

    /**
     * Validates form fields and preconditions before allowing check-out.
     * Also performs partner-type-based validations.
     *
     * @return True if checkout is allowed, false otherwise.
     */

    @Override
    public boolean canCheckOut() {
        try {
            // Focus is cleared from the current view and from the adapter's inputs before the
            // adapter's items are read below.
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }

            if (recycler_current_month != null && recycler_current_month.getAdapter() != null) {

                ((CurrentMonthAdapter) recycler_current_month.getAdapter()).clearInputFocus();

                // Counts rows with a valid entry. LB0001 counts plan values and other types count
                // order values. For example, three rows with one order value give 1, and the check
                // passes.
                ArrayList<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> current_month_sales = ((CurrentMonthAdapter) recycler_current_month.getAdapter()).getItems();
                int product_entered = 0;
                for (ExistringDist_DSD_CheckInResponse.CurrentMonthSale data : current_month_sales) {
                    String enteredValue = "";

                    if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {// DSD is selected
                        enteredValue = data.getPlanValue();
                    } else {
                        enteredValue = data.getOrderValue();
                    }
                    if (hasValidValue(enteredValue)) {
                        product_entered++;
                    }
                }
                // When no row has a value, the adapter shows an error and the plan table gets
                // focus. LB0001 gets the plan error, and others get ORDER_EMPTY.
                if (product_entered == 0) { // No product entered
                    if (bpListData.getBpType().equalsIgnoreCase("LB0001")) { // DSD is selected
                        ((CurrentMonthAdapter) recycler_current_month.getAdapter()).showPlanEmptyError();
                        ll_plan_table.requestFocus();
                        return false;
                    } else {
                        ((CurrentMonthAdapter) recycler_current_month.getAdapter()).showEmptyError(CurrentMonthStatus.ORDER_EMPTY);
                        ll_plan_table.requestFocus();
                        return false;
                    }
                }

            }

            // The visit image is required only when the dropdown data says so for this partner
            // type. Without dropdown data, this check is skipped.
            if (bpListData.getBpType().equalsIgnoreCase("LB0001")) {
                if (response != null) {
                    if (response.isDsdVisitImageRequired() && AppUtils.isBlank(visitUrl)) {
                        UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_visit_image));
                        return false;
                    }
                }
            } else {
                if (response != null) {
                    if (response.isVisitImageRequired() && AppUtils.isBlank(visitUrl)) {
                        UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_visit_image));
                        return false;
                    }
                }
            }

            // checkRes is read here, so before a successful fetch this line ends in the catch
            // block and the method returns false.
            String bpType = checkRes.getBpDetails().getBpType();

            // Apart from LB0001 and LB0003, a numeric sales executive count is required. With
            // training Yes, a numeric trained count and non-blank topics are required as well.
            if (!bpType.equals("LB0001") && !bpType.equals("LB0003")) {
                if (!AppUtils.isNumericString(et_no_sale_executive.getText().toString())) {
                    UtilityFunctions.showFieldError(activity, et_no_sale_executive, "Please select No. of sales executive ", true);
                    return false;
                }

                et_no_sale_executive.clearFocus();
                if (rg_train.getCheckedRadioButtonId() == rb_train_yes.getId()) {


                    if (!AppUtils.isNumericString(et_executive_trained.getText().toString())) {
                        UtilityFunctions.showFieldError(activity, et_executive_trained, "Please select No. of trained executive ", true);
                        return false;
                    }

                    et_executive_trained.clearFocus();
                    if (AppUtils.isBlank(et_topics_covered.getText().toString())) {
                        UtilityFunctions.showFieldError(activity, et_topics_covered, "Please enter topics covered", false);
                        return false;
                    }
                    et_topics_covered.clearFocus();
                }
            }


            // With activity Yes, the adapter's own validation must pass and an activity image must
            // have been uploaded.
            if (rg_activity_done.getCheckedRadioButtonId() == radio_yes.getId()) {

                if (activityAdapter == null || !activityAdapter.validate()) {
                    return false;
                }
                if (!validateActivityImage()) {
                    return false;
                }
            }

            if (AppUtils.isBlank(et_contact_person_name.getText().toString().trim())) {
                UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_contact_person_name));
                return false;
            }


            if (AppUtils.isBlank(et_contact_person_mobile.getText().toString().trim())) {
                UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_contact_person_mobile));
                return false;
            }

            // A mobile number that fails ValidationUtils goes through AppUtils.showErrorAndFinish,
            // called with false, instead of a plain toast.
            if (AppUtils.isNotBlank(et_contact_person_mobile.getText().toString().trim()) && !ValidationUtils.isValidMobileNumber(et_contact_person_mobile.getText().toString().trim())) {
                AppUtils.showErrorAndFinish(activity, getString(R.string.valid_mobile_startwith_zero_error_msg), false);
                return false;
            }


            // Only the relationship popup sets RelationshipStatus, so text placed in the field by
            // other means does not satisfy this check.
            if (AppUtils.isBlank(RelationshipStatus)) {
                UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_contact_relationship));
                return false;
            }


            if (AppUtils.isBlank(et_remarks.getText().toString())) {
                UtilityFunctions.showErrorToast(activity, getResources().getString(R.string.error_visit_detail));
                return false;
            }


        } catch (Exception e) {
            // Any exception during validation counts as failure.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * If the zoomed image is visible, hides it and restores the title.
     * Otherwise, finishes the activity.
     */

    @Override
    public void onCheckOutRequired() {
        // When the zoomed image is showing, it is closed first and the title restored. Only when
        // it is already closed does the activity finish.
        if (rl_image.getVisibility() == View.VISIBLE) {
            rl_image.setVisibility(View.GONE);
            activity.getSupportActionBar().setTitle(getResources().getString(R.string.visit_detail));
        } else {
            activity.finish();
        }
    }

    /**
     * Shows the activity image full screen by copying the drawable of the
     * thumbnail into the zoomable image view.
     */


    @OnClick(R.id.img_pic_shop)
    public void imageZoomInOut() {
        // The zoomed view shows whatever drawable the thumbnail currently holds, so an empty
        // thumbnail zooms to nothing.
        mainLayout.setVisibility(View.VISIBLE);
        rl_image.setVisibility(View.VISIBLE);

        img.setVisibility(View.VISIBLE);

        img.setImageDrawable(img_pic_shop.getDrawable());
        activity.getSupportActionBar().setTitle(getString(R.string.activity_image));
    }


    /**
     * Callback triggered when face recognition matching is completed.
     * If a match is found, initiates the check-in process.
     * If no match is found, displays a retry feedback on the check-in button.
     *
     * @param isMatch        Indicates whether the facial recognition was successful.
     * @param errorMessage   Optional error message in case of recognition failure.
     */


    @Override
    public void onMatchResult(boolean isMatch, String errorMessage) {
        // Only a match leads to checkIn. Otherwise a retry dialog is tied to the check-in button
        // with the error message.
        if (isMatch) {
            checkIn("");
        } else {
            AppUtils.showRetryDialog(activity, btn_check_in, errorMessage);
        }
    }


    /**
     * Handles the result from launched activities:
     * - Refreshes location data if requested.
     * - Processes captured images (visit or activity) and uploads them.
     * - Initiates facial recognition if requested.
     *
     * @param requestCode The request code passed when starting the activity.
     * @param resultCode  The result code returned by the child activity.
     * @param data        The Intent data returned with the result.
     */


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1112 reruns the location lookup and the fetch, whatever the result code.
        if (requestCode == 1112) {
            checkLocationAndFetch();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {

            // A successful camera result must carry the file path under EXTRA_DATA. An empty path
            // leaves the bitmap null and nothing happens.
            String filepath = data.getStringExtra(Constant.EXTRA_DATA);
            Bitmap bitmap = null;

            if (!filepath.isEmpty()) {
                bitmap = BitmapUtils.loadBitmap(activity, filepath);

            }
            // The action code is read from the returned intent. The launchers use 9 for the visit
            // image, 1 for the activity image and 8 for face matching.
            lastImgActionTaken = data.getIntExtra(Constant.CAMERA_ACTION, -1);
            if (bitmap != null) {
                if (lastImgActionTaken == 9) {
                    uploadVisitImage(bitmap);
                } else {
                    if (lastImgActionTaken == 1) {
                        uploadActivityImage(bitmap);
                    } else if (lastImgActionTaken == 8) {
                        faceRecognition.matchFace(bitmap);
                    }
                }
            }

        }
    }

    /**
     * Not used by this screen.
     *
     * @param isSuccess    Indicates whether the upload was successful.
     * @param errorMessage Optional message.
     */

    @Override
    public void onUploadResult(boolean isSuccess, String errorMessage) {

    }

    /**
     * Holds the camera action code of the most recent capture result, or -1 if the returned intent
     * lacked one.
     */
    private int lastImgActionTaken = 0;


    /**
     * Each constant's toString returns the name given here. canCheckOut passes ORDER_EMPTY to the
     * adapter's empty-row error.
     */
    public static enum CurrentMonthStatus {
        MONTH_EMPTY("MONTH_EMPTY"),
        ORDER_EMPTY("ORDER_EMPTY"),
        BOTH_EMPTY("BOTH_EMPTY");
        private final String name;

        CurrentMonthStatus(String s) {
            name = s;
        }

        public String toString() {
            return this.name;
        }
    }


    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.ic_menu)
    RelativeLayout ic_menu;
    @BindView(R.id.ll_check_in_layout)
    LinearLayout ll_check_in_layout;
    @BindView(R.id.ll_check_out_layout)
    LinearLayout ll_check_out_layout;
    /**
     * Shared by every showPopup call. It is created once and reconfigured each time the
     * relationship popup opens.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.rg_activity_done)
    RadioGroup rg_activity_done;
    @BindView(R.id.radio_no)
    RadioButton radio_no;
    @BindView(R.id.radio_yes)
    RadioButton radio_yes;

    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.ll_gl_details)
    LinearLayout ll_gl_details;
    @BindView(R.id.ll_plan_table)
    LinearLayout ll_plan_table;
    @BindView(R.id.tv_gl_mobile)
    TextView tv_gl_mobile;
    @BindView(R.id.tv_gl_code)
    TextView tv_gl_code;
    @BindView(R.id.tv_gl_name)
    TextView tv_gl_name;
    @BindView(R.id.txt_update_on)
    TextView txt_update_on;
    @BindView(R.id.recycler_activity)
    public RecyclerView recycler_activity;

    @BindView(R.id.btn_dsd_visit)
    public Button btn_dsd_visit;
    @BindView(R.id.et_contact_person_mobile)
    public EditText et_contact_person_mobile;
    @BindView(R.id.et_contact_person_name)
    public EditText et_contact_person_name;

    @BindView(R.id.rl_main_layout)
    RelativeLayout rl_main_layout;
    @BindView(R.id.lay1)
    LinearLayout color_liner_layout;

    @BindView(R.id.cv_header)
    CardView cv_header;
    @BindView(R.id.tv_header_4)
    TextView tv_header_4;
    @BindView(R.id.txt_retailer_code_1)
    TextView txt_retailer_code_1;

    @BindView(R.id.capture_activity_image)
    Button capture_activity_image;
    @BindView(R.id.ll_training)
    LinearLayout ll_training;

    @BindView(R.id.rvPerformance)
    RecyclerView rvPerformance;
    @BindView(R.id.rvSalesData)
    RecyclerView rvSalesData;
    @BindView(R.id.rvTargetProgress)
    RecyclerView rvTargetProgress;


    private String TAG = DsdDistributorCheckInFragment.class.getSimpleName();
    /**
     * Read from the arguments in initViews and then dereferenced throughout without null checks,
     * so the EXTRA_DATA argument is required.
     */
    BPList bpListData = null;
    String selectedDate = "";
    String remarks = "";
    /**
     * Read from the arguments, but initViews sets it back to false for pending visits and editable
     * skips so they open for editing.
     */
    boolean isReadMode = false;
    private boolean isSkipData = false;
    private boolean isSkipEditable = false;
    private FaceRecognition faceRecognition = null;
    /**
     * Set only by the relationship popup. canCheckOut requires it to be non-blank.
     */
    private String RelationshipStatus = "";


    /**
     * Filled from the "checkedinId" argument. getOfflineUrl uses it whenever _checkInId is zero.
     */
    protected long _checkInOutId;

}
