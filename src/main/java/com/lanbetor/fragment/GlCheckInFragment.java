/*
 * Drives one retailer visit screen: it shows the retailer's details and targets, runs check-in
 * through CheckinFlow, collects visit data (customers met, remarks, retail sales, POP, an optional
 * activity with photo), and posts it as a JSON checkout request. initViews reads the arguments,
 * binds the header and calls fetchExistingCheckIn. That call's response sets checkInResponse,
 * which initSalesViews and bindVisitDetail depend on. The ischeckin flag, flipped by onCheckedIn
 * and onCheckedOut, picks the check-in or check-out layout. Retail sales live in retailerSales and
 * are mirrored to UserPreference on every change, so a reload from preferences keeps edits. Read
 * mode shows a stored checkout request with every input locked.
 */
package com.lanbetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldeto.ActivityDoneAdapter;
import com.meldeto.PreviousTargetAdapter;
import com.meldeto.ProductTargetAdapter;
import com.base.CheckInBaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetor.activity.AddISPRetailSalesActivity;
import com.lanbetor.adapters.RetailerSalesViewAdapter;
import com.lanbetor.models.RetailerSalesModel;
import com.lanbetor.models.SalesItemListener;
import com.lanbetor.request.IspCheckoutRequest;
import com.lanbetor.request.Product;
import com.solvelix.rise.R;
import com.model.ProductL;
import com.model.request.ExistingCheckInDistributorRequest;
import com.model.response.BPList;
import com.model.response.ExistringDist_DSD_CheckInResponse;
import com.model.response.RevenueTargetAchievement;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.FaceRecognition;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.SingleButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ApiCallback;

import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GlCheckInFragment extends CheckInBaseFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, FaceRecognition.FaceRecognitionCallback {

    @BindView(R.id.recycler_previous_target_view)
    RecyclerView recycler_previous_target_view;
    @BindView(R.id.row_previous_mtd)
    View row_previous_mtd;
    @BindView(R.id.row_retailer_target)
    View row_retailer_target;
    @BindView(R.id.recycler_target_view)
    RecyclerView recycler_target_estimation;
    @BindView(R.id.tv_isp)
    TextView txt_ISP;
    @BindView(R.id.tv_lead_status)
    TextView tv_lead_status;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.ic_menu)
    RelativeLayout ic_menu;
    @BindView(R.id.lay1)
    LinearLayout color_liner_layout;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_retailer_code)
    TextView txt_retailer_code;
    @BindView(R.id.txt_created_on)
    TextView txt_created_on;
    @BindView(R.id.txt_store_dash)
    TextView txt_store_dash;
    @BindView(R.id.txt_store_location)
    TextView txt_store_location;
    @BindView(R.id.txt_address_1)
    TextView txt_address_1;
    @BindView(R.id.txt_address_2)
    TextView txt_address_2;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_pincode)
    TextView txt_pincode;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;
    @BindView(R.id.txt_comma)
    TextView txt_comma;
    @BindView(R.id.txt_city)
    TextView txt_city;
    @BindView(R.id.txt_retailer_code_1)
    TextView txt_retailer_code_1;
    @BindView(R.id.txt_my_dealer)
    TextView txt_my_dealer;
    @BindView(R.id.txt_followup_date)
    TextView txt_followup_date;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.ti_remarks)
    TextInputLayout ti_remarks;
    /**
     * Checkout data passed in through the arguments; in read mode bindVisitDetail fills the locked
     * form from it. The checkout builders make their own local requests and leave this field
     * unused.
     */
    IspCheckoutRequest checkoutRequest;
    @BindView(R.id.et_no_of_customer)
    EditText et_no_of_customer;
    @BindView(R.id.ll_purifier_company)
    public LinearLayout ll_purifier_company;
    @BindView(R.id.ll_product_category)
    public
    LinearLayout ll_product_category;
    @BindView(R.id.capture_activity_image)
    Button capture_activity_image;
    @BindView(R.id.img_pic_shop)
    ImageView img_pic_shop;
    @BindView(R.id.et_pop_details)
    public EditText et_pop_details;
    @BindView(R.id.ti_pop)
    public TextInputLayout ti_pop;
    @BindView(R.id.rg_pop)
    public RadioGroup rg_pop;
    @BindView(R.id.radio_pop_yes)
    RadioButton radio_pop_yes;
    @BindView(R.id.radio_pop_no)
    RadioButton radio_pop_no;
    @BindView(R.id.radio_yes)
    RadioButton radio_yes;
    @BindView(R.id.radio_no)
    RadioButton radio_no;
    @BindView(R.id.btn_skip)
    Button btn_skip;
    @BindView(R.id.rl_add_invoice)
    FrameLayout rlAddInvoice;

    @BindView(R.id.btn_check_in)
    View btn_check_in;
    /**
     * Sales rows for this visit, loaded from UserPreference in initSalesViews and saved back after
     * every add, edit or removal. Every checkout builder sends this same list object.
     */
    private ArrayList<RetailerSalesModel> retailerSales;
    RetailerSalesViewAdapter retailerSalesAdapter;

    @BindView(R.id.ll_focused)
    LinearLayout ll_focused;
    @BindView(R.id.ll_img_btn)
    LinearLayout ll_img_btn;

    /**
     * Created near the end of initViews with this fragment as callback, so onMatchResult receives
     * the outcome of matchFace.
     */
    private FaceRecognition faceRecognition = null;
    /**
     * Set to "Yes" or "No" by the POP radio group and copied into every checkout request;
     * isInputValid requires POP details only when it is "Yes".
     */
    private String popSelection = "No";
    /**
     * Set by the activity-done radio group. "Yes" makes performCheckOut and checkOutDirectly send
     * the activity products and image.
     */
    public String activityDoneSelection = "No";
    /**
     * Both come from the arguments. When both are true the screen opens in update mode, and the
     * request sends skip-editable false with today's skip date.
     */
    private boolean skipData = false, skipEditable = false;
    /**
     * openPending "1" marks a pending visit. imageUrl stays empty until an activity photo upload
     * succeeds. selectedDate is sent as the offline entry date when the network is up.
     */
    String openPending = "", dayVisitNumber = "",imageUrl="",selectedDate="";

    /**
     * Master-data products cut down to those with a current-month sale by filterProductsWithSales,
     * then handed to AppUtils.populateProducts when the activity-done radio changes.
     */
    private List<ProductL> products = new ArrayList<>();
    boolean editMode = false;

    /**
     * Row callbacks for the retail sales list. Edit opens the add-sale screen with the row's index
     * so handleSalesResult can replace that row. Remove drops the row and saves the list.
     */
    private SalesItemListener salesListener = new SalesItemListener() {
        @Override
        public void onItemSelected(int index, RetailerSalesModel sale) {
            // Kept as a field and sent as the "editMode" extra so the add-sale screen opens for
            // editing rather than adding.
            editMode = true;
            Intent addFragment = new Intent(activity, AddISPRetailSalesActivity.class);
            addFragment.putExtra("isp_sales", sale);
            addFragment.putExtra("isp_customer_index", index);
            addFragment.putExtra("editMode", editMode);
            activity.startActivityForResult(addFragment, Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE);
        }

        @Override
        public void onItemRemoved(int index, RetailerSalesModel sale) {
            // Removes by position. The list is then saved so a later initSalesViews reload from
            // preferences does not bring the row back.
            retailerSales.remove(index);
            UserPreference.getInstance(activity).saveRetailSales(retailerSales);
            retailerSalesAdapter.notifyDataSetChanged();
            updateSalesVisibility();
        }
    };

    /**
     * Opens the camera with action 1. onActivityResult maps action 1 to uploadActivityImage, so
     * the photo becomes the activity image.
     */
    private void setupCaptureButton() {
        capture_activity_image.setOnClickListener(v -> {
            // The captured photo is uploaded right away, so capture is refused while offline.
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                return;
            }

            Intent i = new Intent(activity, CameraActivity.class);
            i.putExtra(Constant.CAMERA_ACTION, 1);
            startActivityForResult(i, Constant.CAMERA_REQUEST);
        });
    }

    /**
     * INVISIBLE, not GONE, so the add-sale link keeps its layout space while the list is empty.
     */
    private void updateSalesVisibility() {
        tvAddIspRetailSale2.setVisibility(retailerSales.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the camera with action 8. onActivityResult passes an action-8 bitmap to
     * faceRecognition.matchFace, and its result arrives in onMatchResult.
     */
    private void launchFaceCamera() {
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(Constant.CAMERA_ACTION, 8);
        startActivityForResult(intent, Constant.CAMERA_REQUEST);
    }

    @BindView(R.id.ll_check_in_layout_1)
    LinearLayout ll_check_in_layout;
    @BindView(R.id.ll_check_out_layout_1)
    LinearLayout ll_check_out_layout;

    ActivityDoneAdapter activityAdapter;
    @BindView(R.id.recycler_activity)
    public
    RecyclerView recycler_activity;
    @BindView(R.id.rg_activity_done)
    public
    RadioGroup rg_activity_done;

    @BindView(R.id.rv_retailer_sales)
    RecyclerView rv_retailer_sales;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    ExistringDist_DSD_CheckInResponse checkInResponse;

    /**
     * Runs after every successful existing-check-in response. The parameter is the fragment's
     * isReadMode, so the editable sales views are built only outside read mode; read mode builds
     * its own in bindVisitDetail.
     */
    private void initSalesViews(boolean editMode) {
        Log.e("check", "editMode");

        if (!editMode) {
            // The count field is made read-only and given this fragment as click listener, so
            // values come only from the number picker in onClick.
            UtilityFunctions.makeEditTextReadOnly(et_no_of_customer);
            et_no_of_customer.setOnClickListener(this);
            // Reloaded from preferences on each call. Sales saved by handleSalesResult or the row
            // listener therefore survive a repeated fetchExistingCheckIn.
            retailerSales = (ArrayList<RetailerSalesModel>) UserPreference.getInstance(activity).getRetailSales();
            rv_retailer_sales.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_retailer_sales.setNestedScrollingEnabled(false);

            retailerSalesAdapter = new RetailerSalesViewAdapter(activity, retailerSales, salesListener);
            rv_retailer_sales.setAdapter(retailerSalesAdapter);
            updateSalesVisibility();

            rg_activity_done.setOnCheckedChangeListener(this);
            rg_pop.setOnCheckedChangeListener(this);
            Log.e("check", "check8");
            // Needs checkInResponse, which is why this runs from the fetch callback and not from
            // initViews.
            filterProductsWithSales();
            setupCaptureButton();

        }
    }

    /**
     * Removes from products, in place, every item whose name does not match any current-month sale
     * exactly. Example: products [A, B, C] with sales [B] gives [B].
     */
    private void filterProductsWithSales() {
        UserPreference userPref = UserPreference.getInstance(activity);
        Log.e("check", "check9");
        List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> currentMonthSales = checkInResponse.getCurrentMonthSales();

        // Removal happens on the list returned by master data, not on a separate list built here.
        products = userPref.getMasterData().getProducts();

        // Keep only the products that appear in the current month sales
        for (int i = 0; i < products.size(); i++) {
            ProductL product = products.get(i);
            boolean productMatchFound = false;
            for (ExistringDist_DSD_CheckInResponse.CurrentMonthSale sale : currentMonthSales) {
                if (product.getProductName().equals(sale.getProductName())) {
                    productMatchFound = true;
                    break;
                }
            }
            if (!productMatchFound) {
                // The i-- makes the next pass look at the element that moved into slot i. For [A,
                // B, C] with sales [B]: A is removed at i=0, i becomes -1 then 0, and B is kept at
                // 0. Then C is removed at i=1.
                products.remove(i);
                // Adjust the loop index to account for the removed element
                i--;
            }
        }
    }

    /**
     * Packs everything into the argument Bundle that initViews reads. Optional strings are stored
     * only when non-empty, so initViews keeps its "" defaults for missing ones. The key strings
     * must match the ones initViews reads.
     */
    public static GlCheckInFragment newInstance(BPList bpList, IspCheckoutRequest checkoutRequest, String isCheckIn, boolean isReadMode, String isAlriFen, String isopenpendong, String daynumber,
                                                int position, long checkedinId, boolean isSkipData, boolean isSkipEditable, long checkinOutId,String selectedDate) {
        GlCheckInFragment fragment = new GlCheckInFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.EXTRA_DATA, bpList);
        Log.e("check", "check1");
        if (checkoutRequest != null) {
            bundle.putParcelable(Constant.ISP_CHECKIN_DATA, checkoutRequest);
        }
        if (isAlriFen != null && !isAlriFen.isEmpty()) {
            bundle.putString("isAlriFen", isAlriFen);
        }
        if (isopenpendong != null && !isopenpendong.isEmpty()) {
            bundle.putString("isOpenPending", isopenpendong);
        }
        if (daynumber != null && !daynumber.isEmpty()) {
            bundle.putString("dayVisitNumber", daynumber);
        }
        Log.e("check", "check2");
        // Read back under this same key in initViews into selectedDate, which the checkout
        // builders send as the offline entry date.
        bundle.putString("slectedDate", selectedDate);
        bundle.putBoolean(Constant.IS_SKIP_DATA, isSkipData);
        bundle.putBoolean(Constant.IS_SKIP_EDITABLE, isSkipEditable);
        bundle.putInt("position", position);
        bundle.putLong("checkedinId", checkedinId);
        bundle.putLong("checkedinId", checkinOutId);
        bundle.putString("IS_CHECKIN", isCheckIn);
        bundle.putBoolean("isReadMode", isReadMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    AppCompatActivity activity;
    @BindView(R.id.tvAddIspRetailSale2)
    TextView tvAddIspRetailSale2;

    /**
     * Shared by the add-invoice area and the add-sale link. Both start the add-sale screen with
     * index 0 under the request code that onActivityResult routes to handleSalesResult.
     */
    @OnClick({R.id.rl_add_invoice, R.id.tvAddIspRetailSale2})
    void addIspRetailSale() {
        Intent addIspRetaiSaleIntent = new Intent(activity, AddISPRetailSalesActivity.class);
        addIspRetaiSaleIntent.putExtra("isp_customer_index", 0);
        activity.startActivityForResult(addIspRetaiSaleIntent, Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE);
    }

    @Override
    public void exitScreen(boolean isPressed) {
        if (!AppUtils.isActivityActive(getActivity()))
            return;

        if (ischeckin.equalsIgnoreCase("1") && openPending.equalsIgnoreCase("1")) {
            if (!isPressed)
                getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (ischeckin.equalsIgnoreCase("1") && !isReadMode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else
            getActivity().finish();
    }

    /**
     * imageUrl is set only by a successful upload in uploadActivityImage. isInputValid uses this
     * through validateActivityImage when the activity is marked done.
     */
    private boolean hasActivityImage() {
        return imageUrl != null && AppUtils.isNotEmpty(imageUrl);
    }


    /**
     * Looks up each product target's code in master data, ignoring case, and lists the matching
     * names in txt_retailer_code_1. Nothing changes when the retailer has no product targets.
     */
    void showProductNames() {
        ArrayList<ProductTotaltargetList> targets = bpList.getProductTargets();
        if (targets != null) {
            StringBuilder strBuilder = new StringBuilder();
            for (ProductTotaltargetList target : targets) {
                List<ProductL> products = UserPreference.getInstance(activity).getMasterData().getProducts();
                if (products != null) {
                    for (ProductL product : products) {
                        if (target.getProductCode().equalsIgnoreCase(product.getProductCode())) {
                            strBuilder.append(product.getProductName()).append(", ");
                        }
                    }
                }
            }

            // The builder ends in ", ". trim drops the space and deleteCharAt drops the comma, so
            // "A, B, " becomes "A, B". An empty builder hides the label.
            if (!TextUtils.isEmpty(strBuilder.toString())) {
                StringBuilder stringBuilder = new StringBuilder(strBuilder.toString().trim());
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                txt_retailer_code_1.setText(stringBuilder.toString());
                txt_retailer_code_1.setVisibility(View.VISIBLE);
            } else {
                txt_retailer_code_1.setVisibility(View.GONE);
            }
        }
    }

    ProductTargetAdapter targetAdapter;
    PreviousTargetAdapter previousTargetAdapter;
    BPList bpList;

    ArrayList<RevenueTargetAchievement> previousTargets;
    List<ProductTotaltargetList> targets;

    /**
     * Fills the retailer header from bpList, then shows product names and target lists, but only
     * once product master data is cached.
     */
    void bindRetailerDetails(BPList bpList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler_target_estimation.setLayoutManager(layoutManager);
        recycler_target_estimation.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        recycler_previous_target_view.setLayoutManager(layoutManager1);
        recycler_previous_target_view.setNestedScrollingEnabled(false);

        txt_retailer_code.setText(bpList.getBpCode());
        txt_store_name.setText(bpList.getBpName());

        ic_menu.setVisibility(View.GONE);
        color_liner_layout.setBackgroundColor(Color.BLUE);
        // With a city only the location text is shown. The dash separator is hidden in both cases.
        if (TextUtils.isEmpty(bpList.getCity())) {
            txt_store_location.setVisibility(View.GONE);
            txt_store_dash.setVisibility(View.GONE);
        } else {
            txt_store_dash.setVisibility(View.GONE);
            txt_store_location.setVisibility(View.VISIBLE);
            txt_store_location.setText(bpList.getCity());
        }

        if (bpList.getIsFocused() == null) {
            ll_focused.setVisibility(View.GONE);
        } else {
            if ("Yes".equalsIgnoreCase(bpList.getIsFocused()))
                ll_focused.setVisibility(View.VISIBLE);
            else
                ll_focused.setVisibility(View.GONE);
        }

        // The ISP label shows the DSD text unless the flag is exactly "0". An empty or missing
        // flag also shows it.
        if (!TextUtils.isEmpty(bpList.getIspFlag())) {
            if (bpList.getIspFlag().equalsIgnoreCase("0")) {
                txt_ISP.setVisibility(View.GONE);
            } else {
                txt_ISP.setVisibility(View.VISIBLE);
                txt_ISP.setText(R.string.txt_dsd);
            }
        } else {
            txt_ISP.setVisibility(View.VISIBLE);
            txt_ISP.setText(R.string.txt_dsd);
        }

        if (TextUtils.isEmpty(bpList.getCreatedOn())) {
            txt_created_on.setVisibility(View.GONE);
        } else {
            txt_created_on.setVisibility(View.VISIBLE);
            // Stored as yyyy-MM-dd and shown as dd/MM/yyyy; for example "2023-04-05" is displayed
            // as "05/04/2023".
            txt_created_on.setText("Created On- " + UtilityFunctions.reformatDate(
                    "yyyy-MM-dd", "dd/MM/yyyy", bpList.getCreatedOn().trim()));
        }


        txt_address_1.setText(bpList.getAddress1());

        String address2 = bpList.getAddress2();
        if (address2 == null) {
            txt_address_2.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(address2))
                txt_address_2.setVisibility(View.GONE);
            else {
                txt_address_2.setVisibility(View.VISIBLE);
                txt_address_2.setText(address2);
            }
        }

        txt_state.setText(bpList.getState());
        txt_city.setText(bpList.getCity());

        if (TextUtils.isEmpty(bpList.getPincode()))
            txt_pincode.setVisibility(View.GONE);
        else {
            txt_pincode.setVisibility(View.VISIBLE);
            txt_pincode.setText(bpList.getPincode());
        }

        if (TextUtils.isEmpty(bpList.getDistance()))
            txt_distance.setVisibility(View.GONE);
        else {
            txt_distance.setText(AppUtils.formatDistance(bpList.getDistance()));
            txt_distance.setVisibility(View.VISIBLE);
        }

        // Product master data is fetched again when it is not cached yet
        if (UserPreference.getInstance(activity) == null) {
            refreshRetailerData();
            return;
        }
        if (UserPreference.getInstance(activity).getMasterData() == null) {
            refreshRetailerData();
            return;
        }
        if (UserPreference.getInstance(activity).getMasterData().getProducts() == null) {
            refreshRetailerData();
            return;
        }

        showProductNames();
        bindTargetLists(bpList);

    }

    /**
     * Normalizes missing or empty target lists to new empty lists. It attaches the matching
     * adapter when a list has rows and hides the row otherwise.
     */
    void bindTargetLists(BPList bpList) {

        if (bpList != null) {
            if (bpList.getRevenueTargets() != null) {
                if (bpList.getRevenueTargets().size() > 0)
                    previousTargets = bpList.getRevenueTargets();
                else
                    previousTargets = new ArrayList<>();
            } else
                previousTargets = new ArrayList<>();

            if (bpList.getProductTargets() != null) {
                if (bpList.getProductTargets().size() > 0)
                    targets = bpList.getProductTargets();
                else
                    targets = new ArrayList<>();
            } else
                targets = new ArrayList<>();
        }

        // previousTargets can still be null here only when bpList was null and nothing assigned
        // the field before.
        if (previousTargets != null) {
            if (previousTargets.size() > 0)
                recycler_previous_target_view.setAdapter(previousTargetAdapter);
            else
                row_previous_mtd.setVisibility(View.GONE);
        } else {
            row_previous_mtd.setVisibility(View.GONE);
        }

        if (targets != null) {
            if (targets.size() > 0)
                recycler_target_estimation.setAdapter(targetAdapter);
            else
                row_retailer_target.setVisibility(View.GONE);
        } else {
            row_retailer_target.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a result from the add-sale screen. A returned index replaces that row. A missing
     * index, or -1, appends the sale. The list is then saved to preferences.
     */
    public void handleSalesResult(Intent salesIntent) {
        if (salesIntent.hasExtra("isp_sales")) {
            RetailerSalesModel isp_sales = salesIntent.getParcelableExtra("isp_sales");
            int index = -1;
            if (salesIntent.hasExtra("isp_customer_index"))
                index = salesIntent.getIntExtra("isp_customer_index", -1);

            if (index != -1) {
                retailerSales.set(index, isp_sales);
            } else {
                retailerSales.add(isp_sales);
            }

            retailerSalesAdapter.notifyDataSetChanged();
            updateSalesVisibility();
            UserPreference.getInstance(activity).saveRetailSales(retailerSales);
        }

    }

    @Override
    protected void onCheckedIn() {
        ll_check_in_layout.setVisibility(View.GONE);
        ll_check_out_layout.setVisibility(View.VISIBLE);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        ischeckin = "1";
        rlAddInvoice.setVisibility(View.VISIBLE);
        getActivity().setTitle(activity.getResources().getString(R.string.check_out));
    }

    /**
     * Shows an error on the capture button when no uploaded image URL exists. isInputValid checks
     * this only when the activity-done radio is Yes.
     */
    public boolean validateActivityImage() {
        if (!hasActivityImage()) {
            UtilityFunctions.showFieldError(getActivity(), capture_activity_image, "Please " + getString(R.string.label_capture_activity_image), false);
            return false;
        }
        return true;
    }

    @Override
    protected void onCheckedOut() {
        ll_check_in_layout.setVisibility(View.VISIBLE);
        ll_check_out_layout.setVisibility(View.GONE);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ischeckin = "0";
        rlAddInvoice.setVisibility(View.GONE);
        getActivity().setTitle(getString(R.string.check_in_1));
    }

    @Override
    protected void performCheckOut() {

        IspCheckoutRequest checkoutRequest = new IspCheckoutRequest();
        checkoutRequest.setRetailerSales(retailerSales);
        checkoutRequest.setActivityImage("");

        if (et_remarks != null && et_remarks.length() > 0 && AppUtils.isNotEmpty(et_remarks.getText().toString()))
            checkoutRequest.setRemarks(et_remarks.getText().toString());
        else
            checkoutRequest.setRemarks("");

        // Converting date from dd/MM/yyyy to yyyy/MM/dd
        for (RetailerSalesModel retailerSalesModel : new ArrayList<>(retailerSales)) {
            String date = retailerSalesModel.getProductInvoiceDate();
            if (AppUtils.isNotEmpty(date))
                retailerSalesModel.setProductInvoiceDate(toRequestDate(date));
        }

        checkoutRequest.setDealerId(bpList.getBpCode());
        checkoutRequest.setNoOfCustomers(et_no_of_customer.getText().toString());
        checkoutRequest.setPop(popSelection);
        checkoutRequest.setPopDetail(et_pop_details.getText().toString());

        checkoutRequest.setAuthentication(AppUtils.getAuthentication(activity, ApiEndpoints.gldsdCheckout));
        checkoutRequest.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        checkoutRequest.setLatitude(String.valueOf(lattitude));
        checkoutRequest.setLongitude(String.valueOf(longitude));

        if (activityDoneSelection.equalsIgnoreCase("Yes")) {
            checkoutRequest.setActivityDone("Yes");
            checkoutRequest.setActivityProducts(activityAdapter.getItems());
            checkoutRequest.setActivityImage(imageUrl);
            checkoutRequest.setIsSkipData(skipData);
            // Both flags true sends skip-editable false with today as skip date. Otherwise
            // skip-editable is sent unchanged with an empty skip date. For example skipData false
            // and skipEditable true sends true.
            checkoutRequest.setIsSkipEditable(skipData && skipEditable ? false : skipEditable);
            checkoutRequest.setSkipDate(skipData && skipEditable ? UtilityFunctions.getCurrentDate() : "");
            // The check-in id is preferred; the check-in/out id is used only when the check-in id
            // is 0.
            if (_checkInId != 0)
                checkoutRequest.setCheckInCheckOutId(_checkInId);
            else
                checkoutRequest.setCheckInCheckOutId(_checkInOutId);
            // selectedDate is used only when online and non-empty. Offline, or without a selected
            // date, today's date is sent.
            if (UtilityFunctions.isNetworkAvailable(getActivity()) && AppUtils.isNotEmpty(selectedDate))
                checkoutRequest.setOfflineEntryDate(selectedDate);
            else
                checkoutRequest.setOfflineEntryDate(UtilityFunctions.getCurrentDate());
            Type checkOutType = new TypeToken<IspCheckoutRequest>() {
            }.getType();
            String json = AppUtils.getGson().toJson(checkoutRequest, checkOutType);
            submitCheckOutRequest(json);
        } else {
            submitCheckOutRequest(buildCheckOutRequest(false));
        }
    }

    @Override
    public void performCheckIn(String activityImage) {
        // Hands the whole check-in to CheckinFlow along with this fragment's action, mode, URLs
        // and retailer name. The listener sends saving to onCheckInComplete and location updates
        // into the coordinates.
        CheckinFlow.startCheckin(
                getActivity(),
                activityImage,
                getAction(),
                getMode(),
                getRemarksUrlValue(),
                getUpdateUrl(),
                getRemarksUrl(),
                bpList.getBpName(),
                new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String response) {
                        onCheckInComplete();

                    }

                    @Override
                    public void onLocationReceived(double lat, double lng) {
                        // Coordinates go into the base fields that the checkout builders and
                        // fetchExistingCheckIn send. The existing check-in is then fetched again
                        // with the new position.
                        lattitude = lat;
                        longitude = lng;
                        fetchExistingCheckIn();
                    }
                }
        );
    }

    @Override
    public void retryCheckIn(String imagePath) {
        performCheckIn("");
    }

    @Override
    protected void finishCheckOutFlow() {
        if (activity.getIntent() != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    protected BPList getBpList() {
        return null;
    }

    @Override
    protected String getUpdateUrl() {
        return bpList.getUpdateUrl();
    }

    @Override
    protected String getRemarksUrl() {
        return bpList.getRemarksUrl();
    }

    @Override
    protected String getRemarksUrlValue() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        Log.e("check", "check4");
        return R.layout.activity_gl_check_in_fragment;
    }

    /**
     * The retailer code serves as the mode passed to CheckinFlow, or "" when no retailer is bound.
     */
    @Override
    protected String getMode() {
        return bpList != null ? bpList.getBpCode() : "";
    }

    @Override
    protected String getAction() {
        return activity.getString(R.string.retailer);
    }

    @Override
    protected void initViews(View view) {

        this.activity = (AppCompatActivity) getActivity();
        Log.e("check", "check4");
        Bundle arguments = getArguments();
        bpList = arguments.getParcelable(Constant.EXTRA_DATA);
        checkoutRequest = arguments.getParcelable(Constant.ISP_CHECKIN_DATA) != null ? arguments
                .getParcelable(Constant.ISP_CHECKIN_DATA) : null;
        if (arguments.getString("isAlriFen") != null && !arguments.getString("isAlriFen").isEmpty()) {
            String isAlriFen = arguments.getString("isAlriFen");
        }
        if (arguments.getString("isOpenPending") != null && !arguments.getString("isOpenPending").isEmpty()) {
            openPending = arguments.getString("isOpenPending");
        }
        if (arguments.getString("dayVisitNumber") != null && !arguments.getString("dayVisitNumber").isEmpty()) {
            dayVisitNumber = arguments.getString("dayVisitNumber");
        }
        Log.e("check", "check5");
        // Read under the key newInstance writes both ids to, so checkinId and checkinouId always
        // hold the same value.
        int position = getArguments().getInt("position");
        long checkinId = getArguments().getLong("checkedinId", 0);
        long checkinouId = getArguments().getLong("checkedinId", 0);
        skipData = getArguments().getBoolean(Constant.IS_SKIP_DATA, false);
        skipEditable = getArguments().getBoolean(Constant.IS_SKIP_EDITABLE, false);
        selectedDate = getArguments().getString("slectedDate");
        // Runs before the activity adapter below exists. bindRetailerDetails touches only header
        // and target views.
        bindRetailerDetails(bpList);
        Log.e("check", "check6");

        // Starts empty; the activity-done radio fills it through populateProducts, and
        // bindVisitDetail fills it in read mode.
        activityAdapter = new ActivityDoneAdapter(activity, new ArrayList<>());
        recycler_activity.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_activity.setNestedScrollingEnabled(false);
        recycler_activity.setAdapter(activityAdapter);

        if (bpList != null) {
            fetchExistingCheckIn();

            if (bpList.getBpSaleList() != null) {
                // Called after bindRetailerDetails, so sale names replace the product names in
                // txt_retailer_code_1 whenever product names were shown synchronously there.
                showSaleNames(bpList.getBpSaleList());
                Log.e("check", "check7");
            }
        }

        // Update mode (both skip flags) or a pending visit opens straight into the check-out
        // layout with a matching title and no skip button. In update mode the remarks field is
        // filled from the retailer's city.
        if ((skipData && skipEditable) || openPending.equals("1")) {
            Log.e("check", "check8");
            onCheckedIn();

            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (skipData && skipEditable) {
                getActivity().setTitle(getString(R.string.update) + " " + getString(R.string.retailer) + " " + getString(R.string.visit));
                if (AppUtils.isNotEmpty(bpList.getCity()))
                    et_remarks.setText(bpList.getCity());
                else
                    et_remarks.setText("");
            } else {
                Log.e("check", "check4");
                getActivity().setTitle(getString(R.string.pending) + " " + getString(R.string.retailer) + " " + getString(R.string.visit));
            }

            btn_skip.setVisibility(View.GONE);
            Log.e("check", "check4");
        } else {
            Log.e("check", "check4");
            getActivity().setTitle(getString(R.string.check_in_1));
            // Otherwise the inherited ischeckin decides the layout. Read mode also binds the
            // stored visit right away; fetchExistingCheckIn binds it again once checkInResponse
            // arrives.
            if (ischeckin.equalsIgnoreCase("1")) {
                onCheckedIn();
                if (isReadMode) {
                    bindVisitDetail(checkoutRequest);
                }
            } else {
                onCheckedOut();
                Log.e("check", "check4");
            }

            Log.e("check", "check4");

        }

        setHasOptionsMenu(true);

        faceRecognition = new FaceRecognition(activity, GlCheckInFragment.this);

        /*
         * Attach listeners
         */
        btn_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With face recognition on, the dialog's first button checks in without a face and
                // the second opens the face camera. Otherwise the check-in starts right away.
                if (UserPreference.getInstance(activity).getUser().isFaceRecognitionEnabled()) {
                    HorizontalTwoButtonDialog.show(activity, "", "Do you want to recognize your face?", "Skip", "Facial Recognition", true, false, UserPreference.getInstance(activity).getUser().getFaceRecognitionSetting(), new HorizontalTwoButtonDialog.TwoButtonListener() {
                        @Override
                        public void onFirstButtonClick() {
                            performCheckIn("");
                        }

                        @Override
                        public void onSecondButtonClick() {
                            launchFaceCamera();
                        }
                    });
                } else
                    performCheckIn("");

            }
        });
    }

    @Override
    protected void checkOutDirectly() {
        IspCheckoutRequest checkoutRequest = new IspCheckoutRequest();

        for (int i = 0; i < retailerSales.size(); i++) {
            if (retailerSales.get(i).getProductSalesList() != null && retailerSales.get(i).getProductSalesList().size() > 0) {
                for (int j = 0; j < retailerSales.get(i).getProductSalesList().size(); j++) {
                    Product p = retailerSales.get(i).getProductSalesList().get(j);
                    retailerSales.remove(p.isTransientFlag());
                }
            }
        }
        checkoutRequest.setRetailerSales(retailerSales);
        checkoutRequest.setDayVisitCount(dayVisitNumber);
        checkoutRequest.setActivityImage("");

        // Converting date from dd/MM/yyyy to yyyy/MM/dd
        for (RetailerSalesModel retailerSalesModel : new ArrayList<>(retailerSales)) {
            String date = retailerSalesModel.getProductInvoiceDate();
            retailerSalesModel.setProductInvoiceDate(AppUtils.isNotEmpty(date) ? toRequestDate(date) : "");
        }

        checkoutRequest.setDealerId(bpList.getBpCode());
        checkoutRequest.setNoOfCustomers(et_no_of_customer.getText().toString());
        checkoutRequest.setPop(popSelection);
        checkoutRequest.setPopDetail(et_pop_details.getText().toString());
        checkoutRequest.setAuthentication(AppUtils.getAuthentication(activity, ApiEndpoints.directCheckout));
        checkoutRequest.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        checkoutRequest.setLatitude(String.valueOf(lattitude));
        checkoutRequest.setLongitude(String.valueOf(longitude));

        if (skipData && skipEditable) {
            checkoutRequest.setIsSkipData(skipData);
            checkoutRequest.setIsSkipEditable(false);
            checkoutRequest.setSkipDate(UtilityFunctions.getCurrentDate());
        } else {
            checkoutRequest.setIsSkipData(skipData);
            checkoutRequest.setIsSkipEditable(skipEditable);
            checkoutRequest.setSkipDate("");
        }

        if (_checkInId != 0) {
            checkoutRequest.setCheckInCheckOutId(_checkInId);
        } else {
            checkoutRequest.setCheckInCheckOutId(_checkInOutId);
        }
        if (!UtilityFunctions.isNetworkAvailable(getActivity())) {
            checkoutRequest.setOfflineEntryDate(UtilityFunctions.getCurrentDate());
        } else {
            // Online, the selected date is sent when it is non-null and non-empty, otherwise
            // today; offline always sends today.
            if ((selectedDate == null || !AppUtils.isNotEmpty(selectedDate)))
                checkoutRequest.setOfflineEntryDate(UtilityFunctions.getCurrentDate());
            else
                checkoutRequest.setOfflineEntryDate(selectedDate);
        }

        if (et_remarks != null && et_remarks.length() > 0 && AppUtils.isNotEmpty(et_remarks.getText().toString()))
            checkoutRequest.setRemarks(et_remarks.getText().toString());
        else
            checkoutRequest.setRemarks("");

        if (activityDoneSelection.equalsIgnoreCase("Yes")) {
            checkoutRequest.setActivityDone("Yes");
            checkoutRequest.setActivityProducts(activityAdapter.getItems());
            checkoutRequest.setActivityImage(imageUrl);
            Type checkOutType = new TypeToken<IspCheckoutRequest>() {
            }.getType();
            String json = AppUtils.getGson().toJson(checkoutRequest, checkOutType);
            AppLogger.log("request:",json);

            submitCheckOutRequest(json);
        } else {
            // Without an activity, "No" and an empty product list are sent explicitly, so the
            // request never carries products left in the adapter.
            checkoutRequest.setActivityDone("No");
            checkoutRequest.setActivityProducts(new ArrayList<>());
            Type checkOutType = new TypeToken<IspCheckoutRequest>() {
            }.getType();
            String json = AppUtils.getGson().toJson(checkoutRequest, checkOutType);
            AppLogger.log("request:",json);
            submitCheckOutRequest(json);
        }


    }

    @Override
    protected boolean isInputValid() {
        boolean valid = true;

        if (checkRequiredPermissions()) {
            if (TextUtils.isEmpty(et_no_of_customer.getText().toString())) {
                valid = false;
                UtilityFunctions.showToast(activity, "No of customers interacted can not be blank.");
            } else if (TextUtils.isEmpty(et_remarks.getText().toString())) {
                valid = false;
                UtilityFunctions.showToast(activity, "Please Enter Remarks.");
            } else if (rg_activity_done.getCheckedRadioButtonId() == R.id.radio_yes
                    && (activityAdapter == null || !activityAdapter.validate())) {
                valid = false;
            } else if (rg_activity_done.getCheckedRadioButtonId() == R.id.radio_yes && !validateActivityImage()) {
                valid = false;
                UtilityFunctions.showToast(activity, "Please capture activity image");
            } else if (popSelection.equalsIgnoreCase("Yes") && TextUtils.isEmpty(et_pop_details.getText().toString().trim())) {
                valid = false;
                UtilityFunctions.showAlertMessage(activity, "Please enter POP details");
            } else {
                valid = checkDuplicateSerials();
            }
        } else
            valid = false;

        return valid;
    }

    @Override
    public void onMatchResult(boolean isMatching, String message) {
        if (isMatching)
            performCheckIn("");
        else {
            performCheckIn("");
            AppUtils.showSnackbar(activity, btn_check_in, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code or status, refreshes the existing check-in, which also
        // reloads the editable sales views from preferences.
        fetchExistingCheckIn();

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Constant.CAMERA_REQUEST) {
                String file_path = data.getStringExtra(Constant.EXTRA_DATA);
                Bitmap bitmap = null;
                // An empty path leaves bitmap null, so neither branch below runs.
                if (!file_path.isEmpty())
                    bitmap = BitmapLoader.load(activity, file_path);
                int action = data.getIntExtra(Constant.CAMERA_ACTION, -1);

                if (bitmap != null) {
                    // 8: face recognition capture, 1: activity photo
                    if (action == 8) {
                        faceRecognition.matchFace(bitmap);
                    } else if (action == 1) {
                        uploadActivityImage(bitmap);
                    }
                }
            }

            if (Constant.IIntentRequestResultCode.INTENT_REQUEST_CODE_ADD_ISP_RETAIL_SALE == requestCode)
                handleSalesResult(data);
        }

    }

    @Override
    public void onUploadResult(boolean isSuccess, String imageUrl) {

    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedID) {
        switch (checkedID) {
            case R.id.radio_yes:
                activityDoneSelection = "Yes";
                AppUtils.populateProducts(getActivity(), true, products, ll_purifier_company, ll_product_category, activityAdapter, "", "", scroll_view);
                break;
            case R.id.radio_no:
                activityDoneSelection = "No";
                AppUtils.populateProducts(getActivity(), false, products, ll_purifier_company, ll_product_category, activityAdapter, "", "", scroll_view);
                break;
            case R.id.radio_pop_no:
                popSelection = "No";
                ti_pop.setVisibility(View.GONE);
                break;
            case R.id.radio_pop_yes:
                popSelection = "Yes";
                ti_pop.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_no_of_customer:
                // Opens the number picker for the read-only customer field; a confirmed value is
                // written into the field and the keyboard is hidden.
                NumberPickerHelper.show(
                        activity,
                        "Number of customers interacted",
                        "0",
                        0,
                        25,
                        25,
                        5,
                        new PickerCallback() {
                            @Override
                            public void onConfirm(NumberPickerDialog dialog, String value) {
                                et_no_of_customer.setText(value);
                                dialog.dismiss();
                                UtilityFunctions.hideKeyboard(activity);
                            }

                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Uploads the bitmap as Base64. A response with Status "1" and a non-empty Url stores that URL
     * in imageUrl and shows it. Any other Status clears imageUrl, resets the button text and
     * toasts the server Message.
     */
    private void uploadActivityImage(Bitmap bmp) {
        String imageString = ImageBase64.encodeToBase64(bmp);
        String remarks = "UserID:" + UserPreference.getInstance(activity).getUser().getUserId() + " ImageType: " + ImageType.Dealer + " ISPStatus: ISPCheckInFragment ";
        AwsUpload.getInstance().uploadImage(activity, imageString, remarks, false, true, new ApiCallback() {
            @Override
            public void onFailure(Object data) {
                UtilityFunctions.showErrorToast(activity,
                        "Unable to upload image");
            }

            @Override
            public void onSuccess(Object data) {
                AppLogger.log("image", data.toString());
                // A body that is not valid JSON, or lacks the keys, is only printed. imageUrl then
                // keeps its earlier value.
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        imageUrl = jsonObject.getString("Url");
                        if (AppUtils.isNotEmpty(imageUrl)) {

                            img_pic_shop.setVisibility(View.VISIBLE);
                            capture_activity_image.setText(getString(R.string.label_update_activity_image));

                            RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                            builder.load(imageUrl);
                            builder.into(img_pic_shop);
                        } else {
                            img_pic_shop.setVisibility(View.GONE);
                            capture_activity_image.setText(getString(R.string.label_capture_activity_image));

                        }

                    } else {
                        imageUrl = "";
                        img_pic_shop.setVisibility(View.GONE);
                        capture_activity_image.setText(getString(R.string.label_capture_activity_image));
                        String message = jsonObject.getString("Message").toString();
                        UtilityFunctions.showToast(activity,
                                message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /** A dd/MM/yyyy (or dd-MM-yyyy) invoice date as yyyy/MM/dd; a date already converted stays as it is. */
    private static String toRequestDate(String date) {
        // Converts only when the string has 10 characters and a '/' or '-' at index 2. For example
        // "25/12/2023" becomes "2023/12/25", while "2023/12/25" has '2' at index 2 and is returned
        // unchanged.
        return date.length() == 10 && (date.charAt(2) == '/' || date.charAt(2) == '-')
                ? UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", date) : date;
    }

    /**
     * Builds the checkout JSON for a visit without an activity: activity "No" and no activity
     * products. The pending flag is set only when openPending is true; the only shown caller
     * passes false.
     */
    protected String buildCheckOutRequest(boolean openPending) {
        IspCheckoutRequest checkoutRequest = new IspCheckoutRequest();
        checkoutRequest.setRetailerSales(retailerSales);
        if (et_remarks != null && et_remarks.length() > 0 && AppUtils.isNotEmpty(et_remarks.getText().toString()))
            checkoutRequest.setRemarks(et_remarks.getText().toString());
        else
            checkoutRequest.setRemarks("");
        checkoutRequest.setActivityImage("");

        // Converting date from dd/MM/yyyy to yyyy/MM/dd
        for (RetailerSalesModel retailerSalesModel : new ArrayList<>(retailerSales)) {
            String date = retailerSalesModel.getProductInvoiceDate();
            if (AppUtils.isNotEmpty(date))
                retailerSalesModel.setProductInvoiceDate(toRequestDate(date));
        }
        checkoutRequest.setRetailerSales(retailerSales);
        checkoutRequest.setDealerId(bpList.getBpCode());
        checkoutRequest.setNoOfCustomers(et_no_of_customer.getText().toString());
        checkoutRequest.setPop(popSelection);
        checkoutRequest.setPopDetail(et_pop_details.getText().toString());

        checkoutRequest.setAuthentication(AppUtils.getAuthentication(activity, ApiEndpoints.gldsdCheckout));
        checkoutRequest.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        checkoutRequest.setLatitude(String.valueOf(lattitude));
        checkoutRequest.setLongitude(String.valueOf(longitude));
        checkoutRequest.setActivityDone("No");

        if (openPending) {
            checkoutRequest.setIsOpenPending("1");
        }
        if (skipData && skipEditable) {
            checkoutRequest.setIsSkipData(skipData);
            checkoutRequest.setIsSkipEditable(false);
            checkoutRequest.setSkipDate(UtilityFunctions.getCurrentDate());
        } else {
            checkoutRequest.setIsSkipData(skipData);
            checkoutRequest.setIsSkipEditable(skipEditable);
            checkoutRequest.setSkipDate("");
        }

        if (_checkInId != 0) {
            checkoutRequest.setCheckInCheckOutId(_checkInId);
        } else {
            checkoutRequest.setCheckInCheckOutId(_checkInOutId);
        }
        if (!UtilityFunctions.isNetworkAvailable(getActivity())) {
            checkoutRequest.setOfflineEntryDate(UtilityFunctions.getCurrentDate());
        } else {
            if (AppUtils.isNotEmpty(selectedDate))
                checkoutRequest.setOfflineEntryDate(selectedDate);
            else
                checkoutRequest.setOfflineEntryDate(UtilityFunctions.getCurrentDate());
        }
        checkoutRequest.setActivityProducts(new ArrayList<>());
        Type checkOutType = new TypeToken<IspCheckoutRequest>() {
        }.getType();
        String json = AppUtils.getGson().toJson(checkoutRequest, checkOutType);
        return json;

    }

    /**
     * Posts the retailer code, user, coordinates and retailer type to the existing-check-in
     * endpoint. The first item of the response list becomes checkInResponse, and the sales views
     * are then rebuilt from it.
     */
    void fetchExistingCheckIn() {
        Gson gson = AppUtils.getGson();
        ExistingCheckInDistributorRequest request;
        Type type;

        // Both branches build the same request with the same authentication endpoint.
        if (isReadMode) {
            request = new ExistingCheckInDistributorRequest();
            request.setAuthentication(AppUtils.getAuthentication(getActivity(), ApiEndpoints.existingCheckIn));
            type = new TypeToken<ExistingCheckInDistributorRequest>() {
            }.getType();
        } else {
            request = new ExistingCheckInDistributorRequest();
            request.setAuthentication(AppUtils.getAuthentication(getActivity(), ApiEndpoints.existingCheckIn));
            type = new TypeToken<ExistingCheckInDistributorRequest>() {
            }.getType();
        }
        request.setBpCode(bpList.getBpCode());
        request.setUserId(UserPreference.getInstance(activity).getUser().getUserId());
        request.setLat("" + lattitude);
        request.setLng("" + longitude);
        request.setBpType(bpList.getBpType());
        String json = gson.toJson(request, type);
        RequestHelper.requestWithOptions(false, true, false, false, getActivity(), json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String raw, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    List<ExistringDist_DSD_CheckInResponse> responseList = new Gson().fromJson(raw, new TypeToken<List<ExistringDist_DSD_CheckInResponse>>() {}.getType());

                    // A null or empty list shows a generic error and leaves checkInResponse as it
                    // was.
                    if (responseList == null) {
                        UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (responseList.size() == 0) {
                        UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    checkInResponse = responseList.get(0);
                    initSalesViews(isReadMode);
                    // Outside update and pending modes, read mode in check-out state binds the
                    // stored visit here, now that checkInResponse is set.
                    if (isReadMode && ischeckin.equalsIgnoreCase("1") && !((skipData && skipEditable) || openPending.equals("1")))
                        bindVisitDetail(checkoutRequest);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String raw) {
                // Only network errors close the screen; other errors are ignored.
                if (AppUtils.isNetworkError(raw)) {
                    UtilityFunctions.showLongToast(activity, getString(R.string.network_error_2));
                    activity.finish();
                }
            }
        });
    }

    /**
     * Reloads the dropdown and master data through CheckinFlow. If products are still missing
     * afterwards, an error is shown and the screen closes.
     */
    void refreshRetailerData() {
        CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
            @Override
            public void getResponse() {
                if (UserPreference.getInstance(activity).getMasterData() != null) {
                    if (UserPreference.getInstance(activity).getMasterData().getProducts() != null) {
                        showProductNames();
                    } else
                        AppUtils.showErrorAndFinish(activity, getString(R.string.data_not_available), true);
                } else
                    AppUtils.showErrorAndFinish(activity, getString(R.string.data_not_available), true);
            }
        });
    }

    /**
     * Counts product serial numbers across all sales and lists every serial seen more than once in
     * a dialog. It returns false in that case and true otherwise, including when retailerSales is
     * null.
     */
    public boolean checkDuplicateSerials() {
        if (retailerSales == null)
            return true;
        Map<String, Integer> serialCountMap = new HashMap<>();

        for (RetailerSalesModel sale : retailerSales) {
            for (Product product : sale.getProductSalesList()) {
                String serial = product.getProductSerialNumber();
                if (serialCountMap.containsKey(serial)) {
                    // An empty serial is stored with count 1 the first time and never incremented,
                    // so blank serials are never reported as duplicates. For example serials "X",
                    // "", "X", "" give X=2 and ""=1, and only X is listed.
                    if (!TextUtils.isEmpty(product.getProductSerialNumber()))
                        serialCountMap.put(serial, serialCountMap.get(serial) + 1);
                } else {
                    serialCountMap.put(serial, 1);
                }
            }
        }

        // Find and show duplicate serials
        boolean isDuplicateFound = false;
        StringBuilder scn_list = new StringBuilder();
        for (Map.Entry<String, Integer> entry : serialCountMap.entrySet()) {
            AppLogger.log("sales_app", entry.getKey() + " = " + entry.getValue());
            if (entry.getValue() > 1) {
                scn_list.append(entry.getKey()).append("\n");
                isDuplicateFound = true;
            }
        }

        if (isDuplicateFound) {
            SingleButtonDialog.show(activity, true, getString(R.string.error_duplicate_serial_found_heading),
                    scn_list.toString(), getString(android.R.string.ok), new SingleButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
            return false;
        } else {
            return true;
        }
    }

    public boolean checkRequiredPermissions() {
        return UtilityFunctions.checkLocationPermission(getActivity(), null, 111);
    }



    /**
     * Shows a stored visit read-only. checkInResponse decides whether activity products and the
     * photo are shown. The passed request supplies POP, customer count, remarks and sales. Input
     * and action controls are then disabled or hidden.
     */
    void bindVisitDetail(IspCheckoutRequest checkoutRequest) {
        if (checkInResponse != null) {
            // Only the radio button matching the stored answer stays visible, so the choice cannot
            // be changed.
            if (checkInResponse.getActivityDone().equalsIgnoreCase("Yes")) {
                ll_check_out_layout.setVisibility(View.VISIBLE);
                if (checkoutRequest.getActivityProducts() != null) {
                    if (activityAdapter == null) {
                        activityAdapter = new ActivityDoneAdapter(activity, checkoutRequest.getActivityProducts());
                        activityAdapter.setEnabled(false);
                        recycler_activity.setAdapter(activityAdapter);
                    } else {
                        activityAdapter.setItems(checkoutRequest.getActivityProducts());
                        activityAdapter.setEnabled(false);
                        activityAdapter.notifyDataSetChanged();
                    }
                }
                radio_yes.setChecked(true);
                radio_yes.setVisibility(View.VISIBLE);
                radio_no.setVisibility(View.GONE);

                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                builder.load(checkoutRequest.getActivityImage());
                builder.dontAnimate().into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The image loads in the background, so the result is dropped if the
                        // fragment has left its activity in the meantime.
                        if (getActivity() == null || !isAdded())
                            return;
                        img_pic_shop.setVisibility(View.VISIBLE);
                        img_pic_shop.setImageBitmap(resource);
                        capture_activity_image.setText(getString(R.string.label_update_activity_image));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else {
                radio_yes.setVisibility(View.GONE);
                radio_no.setVisibility(View.VISIBLE);
                radio_no.setChecked(true);
            }
        }
        if (TextUtils.isEmpty(checkoutRequest.getPop())) {
            radio_pop_no.setChecked(true);
            radio_pop_yes.setVisibility(View.GONE);
            ti_pop.setVisibility(View.GONE);
        } else {
            // Any POP value other than "No" counts as Yes; the details field is then shown even
            // when the stored detail is empty.
            if (checkoutRequest.getPop().equalsIgnoreCase("No")) {
                radio_pop_no.setChecked(true);
                radio_pop_yes.setVisibility(View.GONE);
                ti_pop.setVisibility(View.GONE);
            } else {
                radio_pop_yes.setChecked(true);
                radio_pop_no.setVisibility(View.GONE);
                if (TextUtils.isEmpty(checkoutRequest.getPopDetail()))
                    ti_pop.setVisibility(View.GONE);
                et_pop_details.setText(checkoutRequest.getPopDetail());
                ti_pop.setVisibility(View.VISIBLE);
            }
        }

        et_no_of_customer.setText(checkoutRequest.getNoOfCustomers());

        et_no_of_customer.setEnabled(false);

        et_pop_details.setEnabled(false);
        et_remarks.setEnabled(false);
        rv_retailer_sales.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_retailer_sales.setNestedScrollingEnabled(false);
        // Read mode builds its own adapter over the request's sales list rather than
        // retailerSales.
        retailerSalesAdapter = new RetailerSalesViewAdapter(activity, checkoutRequest.getRetailerSales(), salesListener);
        retailerSalesAdapter.setReadOnly(isReadMode);
        rv_retailer_sales.setAdapter(retailerSalesAdapter);

        if (checkoutRequest == null)
            tvAddIspRetailSale2.setVisibility(View.GONE);
        else {
            if (checkoutRequest.getRetailerSales() != null)
                if (checkoutRequest.getRetailerSales().size() > 0) {
                    tvAddIspRetailSale2.setVisibility(View.VISIBLE);
                } else {
                    tvAddIspRetailSale2.setVisibility(View.GONE);
                }
            else
                tvAddIspRetailSale2.setVisibility(View.GONE);
        }

        // With skip data the remarks field shows the retailer's city instead of the stored
        // remarks, the same as update mode in initViews.
        if (skipData) {
            if (TextUtils.isEmpty(bpList.getCity()))
                ti_remarks.setVisibility(View.GONE);
            else {
                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setText(bpList.getCity());
            }
        } else {
            if (TextUtils.isEmpty(checkoutRequest.getRemarks()))
                ti_remarks.setVisibility(View.GONE);
            else {
                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setText(checkoutRequest.getRemarks());
            }
        }

        btn_check_out.setVisibility(View.GONE);
        btn_skip.setVisibility(View.GONE);
        rlAddInvoice.setVisibility(View.GONE);
        ll_img_btn.setVisibility(View.GONE);
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.visit_detail));
        }
    }

    /**
     * Joins the sale names into txt_retailer_code_1 with the same trailing-comma trim as
     * showProductNames; an empty list hides the label.
     */
    void showSaleNames(ArrayList<BPList.BpSaleList> targets) {
        StringBuilder strBuilder = new StringBuilder();
        for (BPList.BpSaleList target : targets) {
            strBuilder.append(target.getName()).append(", ");
        }

        if (!TextUtils.isEmpty(strBuilder.toString())) {
            StringBuilder stringBuilder = new StringBuilder(strBuilder.toString().trim());
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            txt_retailer_code_1.setText(stringBuilder.toString());
            txt_retailer_code_1.setVisibility(View.VISIBLE);
        } else
            txt_retailer_code_1.setVisibility(View.GONE);
    }
}
