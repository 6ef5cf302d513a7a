/*
 * Drives a retailer visit screen. It reads the dealer and the visit flags from the launching
 * intent, asks the server for the visit status of the previous month, and then shows either a
 * check-in button or an editable visit report with stock, sales, target and activity sections.
 * Check-in goes through CheckinFlow, optionally after a face match, and the saved check-in id
 * unlocks the report. Camera results feed two image uploads whose returned URLs are kept in fields
 * that validation and the request builders read. Submitting validates the form, refreshes the
 * location and posts one of two request shapes; the full shape is used for pending or editable
 * skipped visits, and the other shape can be saved offline.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldeto.ActivityDoneAdapter;
import com.meldeto.ArrayStringAdapter;
import com.meldeto.MtdDetailsAdapter;
import com.meldeto.PreviousTargetAdapter;
import com.meldeto.ProductTargetAdapter;
import com.meldeto.VisitReportAdapter;
import com.base.ToolbarBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.model.Dealer;
import com.model.DropDownService_data;
import com.model.Employeedata;
import com.model.KnldgISPL;
import com.model.KnldgSPL;
import com.model.ProductL;
import com.model.ProductListModel;
import com.model.ProductsDealingIn;
import com.model.ProductsTargetList;
import com.model.QualityL;
import com.model.ReportStockModel;
import com.model.RetailerReport;
import com.model.request.CheckinStatusRequest;
import com.model.request.ViewVisitRequest;
import com.model.response.RelationShipModel;
import com.model.response.ValidateCheckInResponse;
import com.model.response.VisitDetailResponseNew;
import com.model.service.base.ResponseBase;
import com.dradaza.checkout.RetailerCheckoutUploadTask;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ApiCallback;
import com.utils.AwsUpload;
import com.utils.CheckOutDialog;
import com.utils.Constant;
import com.utils.FaceRecognition;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ScreenUtils;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.ValidationUtils;

import app.location2.LocationTracker2;
import app.location2.SimpleLocationListener;
import app.checkin.ApiEndpoints;
import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the click, radio-group, target-quantity and face-recognition callbacks itself, so
 * every one of those listeners dispatches back into this one activity instance and shares its
 * fields.
 */
public class VisitsDetailsNewActivity  extends ToolbarBaseActivity
        implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, ProductTargetAdapter.QuantityChangeListener,
        FaceRecognition.FaceRecognitionCallback{

    /**
     * These layouts are looked up with findViewById in init or initReportMode rather than bound by
     * ButterKnife, so they stay null until one of those methods has run.
     */
    LinearLayout statusLayout,reportLayout,checkOutLayout;
    MenuItem discardMenuItem,activityImageMenuItem;
    EditText enquiriesEdit,quantitySoldEdit;
    /**
     * Both rows are hidden by bindTargetList and bindPreviousTargets when there is nothing to
     * list.
     */
    View retailerTargetRow,previousMtdRow;
    /**
     * Filled by bindDealer from the current dealer each time it is called, including after the
     * server response and after an edit result.
     */
    public TextView retailerCodeText,storeNameText,productNamesText,storeDashText,storeLocationText,address1Text,address2Text,cityText,stateText,
            pincodeText, categoryText;

    /**
     * Holds this activity so that anonymous callbacks and lambdas can pass it as the context.
     */
    Activity activity;
    /**
     * Holds the id handed to onCheckinSaved, parsed as a long; it stays 0 until a check-in is
     * saved here, and the request builders then fall back to checkedInId.
     */
    protected long checkInTime;
    /**
     * Read from the "checkedinId" intent extra; the request builders send it only while
     * checkInTime is still 0.
     */
    protected long checkedInId;
    /**
     * Taken from the camera result; 9, 1 and 8 select the visit image, the activity image and the
     * face match in onActivityResult.
     */
    private int cameraAction = 0;
    /**
     * Replaced by filterProductsByStock with the dropdown products that appear in the stock list,
     * and handed to AppUtils.populateProducts when the activity radio button changes.
     */
    private List<ProductL> productList = new ArrayList<>();
    RecyclerView productRecycler,stockRecycler,targetRecycler,previousTargetRecycler;
    VisitReportAdapter visitReportAdapter;
    MtdDetailsAdapter stockAdapter;
    ProductTargetAdapter targetAdapter;
    PreviousTargetAdapter previousTargetAdapter;
    ActivityDoneAdapter activityAdapter;
    /**
     * Used by the skip dialog: when checkout completes there, the dealer is returned as the result
     * and the screen closes.
     */
    CheckOutDialog.CheckOutListener checkOutListener = () -> {
        returnDealerResult(getIntent(), this.dealer);
        finish();
    };
    Button discardCheckinButton, btn_check_out_submit, btn_skip, btn_check_out_update;

    /**
     * The four popup choices start empty; showSpinnerPopup fills them, validateVisit(1) rejects a
     * submit while quality or sales-person knowledge is empty, and the builders send them as they
     * are.
     */
    private String qualityDisplay = "";
    private String salesPersonKnowledge="";
    private String ispKnowledge="";
    /**
     * Copied from the enquiry and quantity fields by validateVisit, or cleared to empty when no
     * activity was done, and then passed to the request builders.
     */
    private String enquiriesCount="";
    private String quantitySold="";
    /**
     * Set by the relationship popup and by validateVisit(0); validateVisit(1) rejects a blank
     * value.
     */
    private String relationshipText="";
    /**
     * Set in initViews to the previous month as 1 to 12; -1 only before that runs.
     */
    public int  monthNumber = -1;
    String year = "";
    /**
     * Changed between "Yes" and "No" by the POP radio group and sent as the pop-done value.
     */
    private String popStatus="No";
    String productInfo = "";
    /**
     * Holds the "isOpenPending" extra; the value "1" selects the report layout, the pending title
     * and the full-visit endpoint.
     */
    String pendingFlag = "";
    String dayVisitNumber = "";
    String selectedDate = "";
    /**
     * A single request object is reused; loadVisitDetails overwrites every field it sends before
     * each call.
     */
    CheckinStatusRequest checkinStatusRequest = new CheckinStatusRequest();
    String userId;
    View mainLayout;
    /**
     * Remain 0.0 until a location callback or a check-in reports coordinates, and are then sent
     * with every request.
     */
    private Double latitude=0.0,longitude=0.0;
    /**
     * A single PopupWindow is shared by all four dropdowns; showSpinnerPopup creates it once and
     * then replaces its content on each call.
     */
    private PopupWindow popupWindow;
    /**
     * The list position from the launching intent, returned unchanged by setVisitResult.
     */
    private int position;
    /**
     * Set to 1 by submit and 0 by update before validation, and sent as a string in both request
     * shapes.
     */
    int visitMode = 0;
    /**
     * Set by configureCheckOut; confirmExit returns the dealer as a result on back only once it is
     * true.
     */
    boolean  detailsLoaded = false;
    /**
     * Set by validateVisit and passed to the submit methods to decide whether the activity bitmap
     * is uploaded again before posting.
     */
    private boolean uploadImage = false;

    public DropDownService_data dropDownService;
    /**
     * Recomputed from radio_yes in validateVisit and in both submit methods, so "Yes" only when
     * that button is checked.
     */
    public String activityDone = "No";
    /**
     * Created only in init; the report-mode setup never creates it, and onActivityResult calls
     * matchFace on it for a face capture.
     */
    private FaceRecognition faceRecognition = null;
    /**
     * Set from the upload responses; validateVisit checks that they are not empty, and
     * visitImageUrl is sent as the visit image.
     */
    String  visitImageUrl = "";
    String  activityImageUrl = "";
    /**
     * Both come from the intent; together they select report mode, the update title, and the skip
     * fields the builders send.
     */
    private boolean isSkipData = false;
    private boolean skipEditable = false;
    /**
     * True after an edit result brings back a dealer; returned to the caller as "isHitService".
     */
    boolean dealerEdited = false;
    /**
     * Keep the last captured bitmaps; activityBitmap is uploaded again at submit time and stored
     * with an offline save.
     */
    Bitmap  dealerVisitBitmap = null,activityBitmap = null;

    /**
     * Comes from the intent and is replaced by the first dealer of the server response or by an
     * edit result.
     */
    Dealer dealer;
    VisitDetailResponseNew visitDetailResponse;
    /**
     * monthTargets and previousTargets come from the dealer extra; targetItems and
     * previousTargetItems are the merged lists built for the adapters.
     */
    ArrayList<ProductsTargetList> monthTargets,targetItems,previousTargets,previousTargetItems;
    /**
     * A scratch field reused by both bind methods for the row being built; it holds only the last
     * row built.
     */
    ProductsTargetList currentTarget;

    LinearLayout focusedLayout;
    TextView ispLabel;

    /**
     * Fields with BindView are filled by ButterKnife.bind(this) in initViews and stay null before
     * that call.
     */
    @BindView(R.id.btn_check_in)
    Button btn_check_in;

    @BindView(R.id.btn_dealer_visit)
    public  Button btn_dealer_visit;

    @BindView(R.id.capture_activity_image)
    Button capture_activity_image;

    @BindView(R.id.dealer_visit_img)
    public ImageView dealer_visit_img;

    @BindView(R.id.et_contact_person_mobile)
    public EditText et_contact_person_mobile;

    @BindView(R.id.et_contact_person_name)
    public EditText et_contact_person_name;

    @BindView(R.id.et_month)
    TextView et_month;

    @BindView(R.id.et_month_name)
    TextView et_month_name;

    @BindView(R.id.et_pop_details)
    public EditText et_pop_details;

    @BindView(R.id.et_relationship)
    public EditText et_relationship;

    @BindView(R.id.et_remarks)
    EditText et_remarks;

    @BindView(R.id.ic_menu)
    RelativeLayout ic_menu;

    @BindView(R.id.img)
    TouchImageView img;

    @BindView(R.id.img_pic_shop)
    ImageView img_pic_shop;

    @BindView(R.id.knowleadge_of_retailer_sales_person)
    EditText knowleadge_of_retailer_sales_person;

    @BindView(R.id.knowledge_of_ISP)
    EditText knowledge_of_ISP;

    @BindView(R.id.l_pop)
    public View l_pop;

    @BindView(R.id.llTargetAchievement)
    public LinearLayout llTargetAchievement;

    @BindView(R.id.ll_dealer_visit_image)
    public LinearLayout ll_dealer_visit_image;

    @BindView(R.id.ll_product_category)
    public LinearLayout ll_product_category;

    @BindView(R.id.ll_purifier_company)
    public LinearLayout ll_purifier_company;

    @BindView(R.id.radio_no)
    public RadioButton radio_no;

    @BindView(R.id.radio_pop_no)
    RadioButton radio_pop_no;

    @BindView(R.id.radio_pop_yes)
    RadioButton radio_pop_yes;

    @BindView(R.id.radio_yes)
    public RadioButton radio_yes;

    @BindView(R.id.recycler_activity)
    public RecyclerView recycler_activity;

    @BindView(R.id.rg_activity_done)
    public RadioGroup rg_activity_done;

    @BindView(R.id.rg_pop)
    public RadioGroup rg_pop;

    /**
     * A full-view image panel; when it is visible, back or up closes it instead of leaving the
     * screen.
     */
    @BindView(R.id.rl_image)
    View rl_image;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    /**
     * An EditText used as a dropdown; it is made non-focusable in setup so that a tap opens the
     * popup list instead of the keyboard.
     */
    @BindView(R.id.sp_quality_of_diplay)
    EditText sp_quality_of_diplay;

    @BindView(R.id.ti_relationship)
    public TextInputLayout ti_relationship;

    @BindView(R.id.tvRevenueTitle)
    public TextView tvRevenueTitle;

    @BindView(R.id.txtMonthTarget)
    public TextView txtMonthTarget;

    @BindView(R.id.txtMtdAchievement)
    public TextView txtMtdAchievement;

    @BindView(R.id.txt_created_on)
    public TextView txt_created_on;

    @BindView(R.id.txt_distance)
    TextView txt_distance;

    @BindView(R.id.txt_update_on)
    public TextView txt_update_on;

    @BindView(R.id.txt_visit_entered_on)
    public TextView txt_visit_entered_on;

    @BindView(R.id.view_details_table)
    View view_details_table;

    /**
     * The layout the base activity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.visits_details;
    }

    /**
     * The base toolbar title; initViews clears it right away and the load and checkout steps set
     * the real title.
     */
    @Override
    public String getToolbarTitle() {
        return "Checkin";
    }

    /**
     * Runs the setup in a fixed order: bind views, read the extras, compute the month, pick the
     * screen mode, then start the location-driven load.
     */
    @Override
    public void initViews() {
        activity = this;

        // Binding has to come first because readIntentExtras writes to llTargetAchievement,
        // txtMonthTarget and et_remarks.
        ButterKnife.bind(this);

        // The extras set dealer, pendingFlag and the skip flags, which the mode choice below and
        // every later step read.
        readIntentExtras();
        getSupportActionBar().setTitle("");
        userId = UserPreference.getInstance(this).getUserData().getUserId();
        // Steps back one month and converts the 0-based Calendar month to 1 to 12: in March this
        // gives MONTH 1 and monthNumber 2; in January the calendar rolls to December of the year
        // before, so year drops by one and monthNumber is 12.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,-1);
        year = "" + calendar.get(Calendar.YEAR);
        monthNumber = calendar.get(Calendar.MONTH);
        monthNumber = monthNumber + 1;
        // Without cached dropdown data none of the screen is wired; only the visit image section
        // is hidden.
        dropDownService = UserPreference.getInstance(activity).getDropDownData();
        if (dropDownService != null) {
            // Editable skipped visits and pending visits go straight to the report layout; every
            // other visit starts in check-in mode.
            if((isSkipData && skipEditable) || pendingFlag.equals("1")){
                initReportMode();
            }else {
                init();
            }
            // The server load runs only after a location fix or the stored fallback, so the form
            // stays hidden until the response arrives.
            requestLocationThenLoad();
            // Sets the intent's product text first; bindDealer below replaces it when the dealer
            // lists products it deals in.
            productNamesText.setText(productInfo);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Needs a dealer from the intent; both setup paths read dealer as well.
            bindDealer(dealer);
            ll_purifier_company.setVisibility(View.GONE);
            ll_product_category.setVisibility(View.GONE);
            rg_activity_done.setOnCheckedChangeListener(this);

        } else {
            // Reached only when there is no dropdown data.
            ll_dealer_visit_image.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the screen for an editable skipped visit or a pending visit: check-in is hidden and
     * the report and checkout sections are shown at once. Unlike init, it creates no face
     * recognition and wires no check-in or discard handling.
     */
    public void initReportMode(){
        mainLayout = findViewById(R.id.mainLayout);
        view_details_table = findViewById(R.id.view_details_table);
        retailerTargetRow = view_details_table.findViewById(R.id.row_retailer_target);
        previousMtdRow = view_details_table.findViewById(R.id.row_previous_mtd);
        // The main layout stays hidden until loadVisitDetails gets a response and shows it.
        mainLayout.setVisibility(View.GONE);
        ic_menu.setVisibility(View.GONE);
        btn_check_in.setVisibility(View.GONE);
        bindDealerVisitCapture();

        // The visit image section is shown only when the dropdown data asks for a visit image,
        // which is also when validateVisit(1) requires its URL.
        if (dropDownService.isVisitImageRequired()) {
            ll_dealer_visit_image.setVisibility(View.VISIBLE);
        } else {
            ll_dealer_visit_image.setVisibility(View.GONE);
        }
        focusedLayout = (LinearLayout) findViewById(R.id.ll_focused);
        ispLabel = (TextView) findViewById(R.id.tv_isp);
        categoryText = (TextView) findViewById(R.id.txt_category);
        productNamesText = (TextView) findViewById(R.id.txt_retailer_code_1);
        // Clearing the key listener and focus makes these fields act as read-only dropdown
        // triggers that only respond to clicks.
        sp_quality_of_diplay.setOnKeyListener(null);
        sp_quality_of_diplay.setFocusable(false);
        knowleadge_of_retailer_sales_person.setOnKeyListener(null);
        knowleadge_of_retailer_sales_person.setFocusable(false);
        et_relationship.setOnKeyListener(null);
        et_relationship.setFocusable(false);
        knowledge_of_ISP.setOnKeyListener(null);
        knowledge_of_ISP.setFocusable(false);
        LinearLayout layoutRetailerCard = (LinearLayout) findViewById(R.id.ll_retailer_card);
        statusLayout = (LinearLayout) findViewById(R.id.lay1);
        retailerCodeText = (TextView) findViewById(R.id.txt_retailer_code);
        storeNameText = (TextView) findViewById(R.id.txt_store_name);
        storeDashText = (TextView) findViewById(R.id.txt_store_dash);
        storeLocationText = (TextView) findViewById(R.id.txt_store_location);
        address1Text = (TextView) findViewById(R.id.txt_address_1);
        address2Text = (TextView) findViewById(R.id.txt_address_2);
        cityText = (TextView) findViewById(R.id.txt_city);
        stateText = (TextView) findViewById(R.id.txt_state);
        pincodeText = (TextView) findViewById(R.id.txt_pincode);
        reportLayout = (LinearLayout) view_details_table.findViewById(R.id.ll_report);
        LinearLayout enquiriesLayout = (LinearLayout) view_details_table.findViewById(R.id.ll_enquiry);
        checkOutLayout = (LinearLayout) findViewById(R.id.ll_check_out);
        quantitySoldEdit = (EditText) view_details_table.findViewById(R.id.quantity_sold);
        enquiriesEdit = (EditText) view_details_table.findViewById(R.id.enquiries_generated);
        // Report mode shows the report and checkout sections straight away, where init keeps them
        // hidden until a check-in.
        reportLayout.setVisibility(View.VISIBLE);
        checkOutLayout.setVisibility(View.VISIBLE);
        productRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler);
        stockRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_mtd);
        targetRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_target_view);
        previousTargetRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_previous_target_view);

        // Each list gets its own layout manager, and nested scrolling is off so that the outer
        // NestedScrollView does all the scrolling.
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getApplicationContext());
        productRecycler.setLayoutManager(productLayoutManager);
        productRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager stockLayoutManager = new LinearLayoutManager(getApplicationContext());
        stockRecycler.setLayoutManager(stockLayoutManager);
        stockRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager previousLayoutManager = new LinearLayoutManager(getApplicationContext());
        previousTargetRecycler.setLayoutManager(previousLayoutManager);
        previousTargetRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager targetLayoutManager = new LinearLayoutManager(getApplicationContext());
        targetRecycler.setLayoutManager(targetLayoutManager);
        targetRecycler.setNestedScrollingEnabled(false);

        discardCheckinButton = (Button) view_details_table.findViewById(R.id.btn_discard_checkin);
        btn_check_out_submit = (Button) view_details_table.findViewById(R.id.btn_check_out_submit);
        btn_skip = (Button) view_details_table.findViewById(R.id.btn_skip);
        btn_check_out_update = (Button) view_details_table.findViewById(R.id.btn_check_out_update);
        // Only submit stays visible here; skip, update and discard are hidden, though skip and
        // update still get the click listener.
        discardCheckinButton.setVisibility(View.GONE);
        btn_skip.setVisibility(View.GONE);
        btn_check_out_update.setVisibility(View.GONE);

        btn_check_out_submit.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        btn_check_out_update.setOnClickListener(this);
        // The POP group shares onCheckedChanged with the activity group; the switch there tells
        // them apart by the checked button id.
        rg_pop.setOnCheckedChangeListener(this);
        TextView tv_today = (TextView) view_details_table.findViewById(R.id.tv_today);
        view_details_table.findViewById(R.id.ll_list);
        Spinner accountingFinancingSpinner = (Spinner) view_details_table.findViewById(R.id.sp_months);

        ArrayList<String> quality_list = new ArrayList<>();
        List<QualityL> qualityListNew = dropDownService.getQualityList();

        // The popup shows the toString of each quality entry, and that same text is what gets
        // stored and sent.
        for (int i = 0; i < qualityListNew.size(); i++) {

            quality_list.add(qualityListNew.get(i).toString());
        }

        // Starts with an empty activity list; onCheckedChanged fills it through
        // AppUtils.populateProducts when the activity radio changes.
        activityAdapter=new ActivityDoneAdapter(activity,new ArrayList<>());
        recycler_activity.setLayoutManager(new LinearLayoutManager(this));
        recycler_activity.setNestedScrollingEnabled(false);
        recycler_activity.setAdapter(activityAdapter);


        final ArrayStringAdapter SecondADAPTER2= new ArrayStringAdapter(activity, R.layout.spinner_rows, quality_list);


        sp_quality_of_diplay.setOnClickListener(v->{
            // When AppUtils.canProceed says no, the tap is ignored and no popup opens.
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER2,0);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        ArrayList<String> salesPersonKnwldgList = new ArrayList<>();
        List<KnldgSPL> salesPersonKnwldgListNew = dropDownService.getSalesKnowledgeList();

        for (int i = 0; i < salesPersonKnwldgListNew.size(); i++) {

            salesPersonKnwldgList.add(salesPersonKnwldgListNew.get(i).toString());
        }

        final ArrayStringAdapter SecondADAPTER3= new ArrayStringAdapter(activity, R.layout.spinner_rows, salesPersonKnwldgList);

        knowleadge_of_retailer_sales_person.setOnClickListener(v->{
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER3,1);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        ArrayList<String> relationshipList = new ArrayList<>();

        List<RelationShipModel> relationList=dropDownService.getRelationshipList();
        // The relationship field gets a popup only when the dropdown data has a relationship list;
        // otherwise taps do nothing and relationshipText stays empty.
        if(relationList!=null){
            for(int i=0;i<relationList.size();i++){
                relationshipList.add(relationList.get(i).getUserRelationShip());
            }

            final ArrayStringAdapter RelationshipAdapter= new ArrayStringAdapter(activity, R.layout.spinner_rows, relationshipList);

            et_relationship.setOnClickListener(v->{
                if(!AppUtils.canProceed(activity))
                    return;
                popupWindow = showSpinnerPopup(activity, RelationshipAdapter,3);
                popupWindow.showAsDropDown(v, 0, 0);
            });

        }


        ArrayList<String> ITPLKnwldgList = new ArrayList<>();
        List<KnldgISPL> ITPLKnwldgListNew = dropDownService.getIspKnowledgeList();

        for (int i = 0; i < ITPLKnwldgListNew.size(); i++) {

            ITPLKnwldgList.add(ITPLKnwldgListNew.get(i).toString());
        }

        final ArrayStringAdapter SecondADAPTER4= new ArrayStringAdapter(activity, R.layout.spinner_rows, ITPLKnwldgList);

        knowledge_of_ISP.setOnClickListener(v->{
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER4,2);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        // Camera action 1 marks the result as an activity image, which onActivityResult then
        // uploads.
        capture_activity_image.setOnClickListener(v -> {
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                return;
            }
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra(Constant.CAMERA_ACTION,1);
            startActivityForResult(intent, Constant.CAMERA_REQUEST);

        });



        // The ISP knowledge field is shown only when the dealer's ISP status is neither empty nor
        // "0"; validateVisit(1) applies the same rule before requiring it.
        if(!TextUtils.isEmpty(dealer.getIspStatus())){
            if(dealer.getIspStatus().equalsIgnoreCase("0")){
                knowledge_of_ISP.setVisibility(View.GONE);
                ispLabel.setVisibility(View.GONE);
            }else{
                knowledge_of_ISP.setVisibility(View.VISIBLE);
                ispLabel.setVisibility(View.VISIBLE);

            }
        }else{
            knowledge_of_ISP.setVisibility(View.GONE);
            ispLabel.setVisibility(View.GONE);
        }

        // The toolbar up arrow goes through the same exit logic as the back button.
        toolbar.setNavigationOnClickListener(v -> confirmExit());

        setMonthTitle();

    }

    /**
     * Labels the sales section with the month and year computed in initViews, for example the
     * abbreviation for month 2 followed by that year.
     */
    private void setMonthTitle() {
        et_month.setText("Sales & Purchase for previous month");
        et_month_name.setText(" ("+ UtilityFunctions.getMonthAbbreviation(monthNumber) + ", "+year + ")");
    }

    /**
     * Fills the report lists from the last visitDetailResponse; called after a check-in is saved,
     * so a loaded response must already exist.
     */
    public void loadVisitLists(){
        // The adapter gets a new list holding the response's visit reports, and later validation
        // reads the rows back from the adapter.
        visitReportAdapter = new VisitReportAdapter(this, new ArrayList<>(visitDetailResponse.getValidateCheckInResponse().getVisitReports()));
        productRecycler.setAdapter(visitReportAdapter);
        ArrayList<ReportStockModel>  surverModelList = visitDetailResponse.getValidateCheckInResponse().getStockList();
        // Trims productList to the stocked products before the activity radios use it.
        filterProductsByStock(surverModelList);
        stockAdapter = new MtdDetailsAdapter(this, surverModelList);
        stockRecycler.setAdapter(stockAdapter);
        // Both calls turn a null or empty target list into an empty one, so the bind methods never
        // see null.
        setupTargetList();
        showPreviousTargets();

    }

    /**
     * Passes monthTargets on, or a fresh empty list when it is null or empty.
     */
    private void setupTargetList() {
        if (monthTargets == null) {
            bindTargetList(new ArrayList<>());
        } else if (monthTargets.size() == 0) {
            bindTargetList(new ArrayList<>());
        } else {
            bindTargetList(monthTargets);
        }
    }

    /**
     * Passes previousTargets on, or a fresh empty list when it is null or empty.
     */
    private void showPreviousTargets() {
        if (previousTargets == null) {
            bindPreviousTargets(new ArrayList<>());
        } else if (previousTargets.size() == 0) {
            bindPreviousTargets(new ArrayList<>());
        } else {
            bindPreviousTargets(previousTargets);
        }
    }

    // Merges the retailer's targets with the products assigned to the user.
    private void bindTargetList(ArrayList<ProductsTargetList> targets) {
        // targetItems is always replaced, so rows from an earlier bind are dropped.
        targetItems = new ArrayList<>();
        Employeedata employeedata = UserPreference.getInstance(this).getUserData();
        // With no assigned products and no targets there is nothing to show, so the row is hidden
        // and no adapter is set.
        if (employeedata.getAssignedProducts() == null && targets.size() == 0) {
            retailerTargetRow.setVisibility(View.GONE);
            return;
        }
        if (employeedata.getAssignedProducts() != null && employeedata.getAssignedProducts().size() == 0 && targets.size() == 0) {
            retailerTargetRow.setVisibility(View.GONE);
            return;
        }
        // With no assigned products, the targets list itself becomes targetItems, so edits land in
        // the caller's list.
        if (employeedata.getAssignedProducts() == null && targets.size() > 0) {
            targetItems = targets;
        } else if (employeedata.getAssignedProducts().size() == 0 && targets.size() > 0) {
            targetItems = targets;
        } else if (employeedata.getAssignedProducts() != null && employeedata.getAssignedProducts().size() > 0 && targets.size() == 0) {
            // With assigned products but no targets, each product that has a code gets a
            // placeholder row: empty target, "NA" achieved, change 0.
            for (int i = 0; i < employeedata.getAssignedProducts().size(); i++) {
                ProductListModel product = (ProductListModel) employeedata.getAssignedProducts().get(i);
                if (product.getProductCode() != null) {
                    currentTarget = new ProductsTargetList();
                    currentTarget.setProductCode(product.getProductCode());
                    currentTarget.setEstimatedTarget("");
                    currentTarget.setEstimationAchieved("NA");
                    currentTarget.setEstimationChange(0);
                    currentTarget.setEstimatedTargetBy("");
                    targetItems.add(currentTarget);
                }
            }
        } else if (employeedata.getAssignedProducts().size() > 0 && targets.size() > 0) {
            // Each target is copied into a new row, so edits made through the adapter do not reach
            // the dealer's own list.
            for (int i = 0; i < targets.size(); i++) {
                currentTarget = new ProductsTargetList();
                currentTarget.setProductCode(targets.get(i).getProductCode());
                currentTarget.setEstimatedTarget(targets.get(i).getEstimatedTarget());
                currentTarget.setEstimationAchieved(targets.get(i).getEstimationAchieved());
                // changeValue is reset to 0 on every row. Only onRetailerTargetChanged sets it again,
                // after the user edits a row.
                currentTarget.setEstimationChange(0);
                currentTarget.setEstimatedTargetBy(targets.get(i).getEstimatedTargetBy());
                targetItems.add(currentTarget);
            }
            // Assigned products missing from the targets are added. For example, targets [P1] and
            // assigned [p1, P2] give P1 copied, p1 matched to it ignoring case, and a new row for
            // P2 with empty target and "NA" achieved.
            for (int i = 0; i < employeedata.getAssignedProducts().size(); i++) {
                ProductListModel product = (ProductListModel) employeedata.getAssignedProducts().get(i);
                int found = 0;
                for (int j = 0; j < targetItems.size(); j++) {
                    if (AppUtils.isNotEmpty(product.getProductCode()) && AppUtils.isNotEmpty(targetItems.get(j).getProductCode())
                            && product.getProductCode().equalsIgnoreCase(targetItems.get(j).getProductCode())) {
                        found = 1;
                    }
                }
                if (found == 0) {
                    currentTarget = new ProductsTargetList();
                    currentTarget.setProductCode(product.getProductCode());
                    currentTarget.setEstimatedTarget("");
                    currentTarget.setEstimationAchieved("NA");
                    currentTarget.setEstimationChange(0);
                    // Appended rows use "NA" here, while the no-target branch above uses an empty
                    // string.
                    currentTarget.setEstimatedTargetBy("NA");
                    targetItems.add(currentTarget);
                }
            }
        }
        // The adapter is given targetItems itself, so onRetailerTargetChanged writes into the same list
        // that targetAdapter.getTargets() submits.
        targetAdapter = new ProductTargetAdapter(this, targetItems, 0, 0);
        targetAdapter.setListener(this);
        targetRecycler.setAdapter(targetAdapter);
    }

    /**
     * Builds the read-only previous-period rows; unlike bindTargetList it never adds placeholder
     * rows for assigned products.
     */
    private void bindPreviousTargets(ArrayList<ProductsTargetList> targets) {
        previousTargetItems = new ArrayList<>();
        Employeedata employeedata = UserPreference.getInstance(this).getUserData();
        // As with the current targets, no assigned products and no targets hides the row.
        if (employeedata.getAssignedProducts() == null && targets.size() == 0) {
            previousMtdRow.setVisibility(View.GONE);
            return;
        }
        if (employeedata.getAssignedProducts() != null && employeedata.getAssignedProducts().size() == 0 && targets.size() == 0) {
            previousMtdRow.setVisibility(View.GONE);
            return;
        }
        // When there are targets but no assigned products, the targets are shown as they are.
        if (employeedata.getAssignedProducts() == null && targets.size() > 0) {
            previousTargetItems = targets;
            previousTargetAdapter = new PreviousTargetAdapter(this, previousTargetItems, 0, 1);
            previousTargetRecycler.setAdapter(previousTargetAdapter);
        } else if (employeedata.getAssignedProducts().size() == 0 && targets.size() > 0) {
            previousTargetItems = targets;
            previousTargetAdapter = new PreviousTargetAdapter(this, previousTargetItems, 0, 1);
            previousTargetRecycler.setAdapter(previousTargetAdapter);
        } else {
            // Assigned products without any previous targets also hide the row, since nothing
            // would be shown.
            if (employeedata.getAssignedProducts() != null && employeedata.getAssignedProducts().size() > 0 && targets.size() == 0) {
                previousMtdRow.setVisibility(View.GONE);
                return;
            }
            // Each previous target is copied into a new row with its change reset to 0.
            if (employeedata.getAssignedProducts().size() > 0 && targets.size() > 0) {
                for (int i = 0; i < targets.size(); i++) {
                    currentTarget = new ProductsTargetList();
                    currentTarget.setProductCode(targets.get(i).getProductCode());
                    currentTarget.setEstimatedTarget(targets.get(i).getEstimatedTarget());
                    currentTarget.setEstimationAchieved(targets.get(i).getEstimationAchieved());
                    currentTarget.setEstimationChange(0);
                    currentTarget.setEstimatedTargetBy(targets.get(i).getEstimatedTargetBy());
                    previousTargetItems.add(currentTarget);
                }
                previousTargetAdapter = new PreviousTargetAdapter(this, previousTargetItems, 0, 1);
                previousTargetRecycler.setAdapter(previousTargetAdapter);
            }
        }
    }

    /**
     * Converts each visit report into a RetailerReport for the request, keeping the product code
     * as the category.
     */
    ArrayList<RetailerReport> toRetailerReports(ArrayList<ValidateCheckInResponse.VisitReport> visitReports){
        ArrayList<RetailerReport> reports = new ArrayList<>();
        for(ValidateCheckInResponse.VisitReport report: visitReports){
            String  kentPurchase ,sales,compSales ;
            // Empty values stay empty; others pass through AppUtils.parseNumber and are turned
            // back into text with string concatenation.
            if(TextUtils.isEmpty(report.getKentPurchase())){
                kentPurchase = "";
            }else {
                kentPurchase = ""+AppUtils.parseNumber(report.getKentPurchase());
            }
            if(TextUtils.isEmpty(report.getKentSales())){
                sales = "";
            }else {
                sales = ""+ AppUtils.parseNumber(report.getKentSales());
            }
            if(TextUtils.isEmpty(report.getCompetitorSales())){
                compSales = "";
            }else {
                compSales = ""+AppUtils.parseNumber(report.getCompetitorSales());
            }
            final RetailerReport retailerReport = new RetailerReport();
            retailerReport.setSales(sales);
            retailerReport.setPurchase(kentPurchase);
            retailerReport.setCompSales(compSales);
            retailerReport.setCategory(report.getProductCode());
            reports.add(retailerReport);
        }
        return reports;
    }

    /**
     * Sets up check-in mode: the same form as report mode, but the report and checkout sections
     * stay hidden until check-in, and the check-in button, face recognition and discard button are
     * wired.
     */
    public void  init(){
        mainLayout = findViewById(R.id.mainLayout);
        view_details_table = findViewById(R.id.view_details_table);
        retailerTargetRow = view_details_table.findViewById(R.id.row_retailer_target);
        previousMtdRow = view_details_table.findViewById(R.id.row_previous_mtd);
        // Hidden until loadVisitDetails gets a response.
        mainLayout.setVisibility(View.GONE);
        ic_menu.setVisibility(View.GONE);
        // The visit-image capture button is wired in both modes.
        bindDealerVisitCapture();

        if (dropDownService.isVisitImageRequired()) {
            ll_dealer_visit_image.setVisibility(View.VISIBLE);
        } else {
            ll_dealer_visit_image.setVisibility(View.GONE);
        }
        focusedLayout = (LinearLayout) findViewById(R.id.ll_focused);
        ispLabel = (TextView) findViewById(R.id.tv_isp);
        categoryText = (TextView) findViewById(R.id.txt_category);
        productNamesText = (TextView) findViewById(R.id.txt_retailer_code_1);
        sp_quality_of_diplay.setOnKeyListener(null);
        sp_quality_of_diplay.setFocusable(false);
        knowleadge_of_retailer_sales_person.setOnKeyListener(null);
        knowleadge_of_retailer_sales_person.setFocusable(false);
        et_relationship.setOnKeyListener(null);
        et_relationship.setFocusable(false);
        knowledge_of_ISP.setOnKeyListener(null);
        knowledge_of_ISP.setFocusable(false);
        LinearLayout layoutRetailerCard = (LinearLayout) findViewById(R.id.ll_retailer_card);
        statusLayout = (LinearLayout) findViewById(R.id.lay1);
        retailerCodeText = (TextView) findViewById(R.id.txt_retailer_code);
        storeNameText = (TextView) findViewById(R.id.txt_store_name);
        storeDashText = (TextView) findViewById(R.id.txt_store_dash);
        storeLocationText = (TextView) findViewById(R.id.txt_store_location);
        address1Text = (TextView) findViewById(R.id.txt_address_1);
        address2Text = (TextView) findViewById(R.id.txt_address_2);
        cityText = (TextView) findViewById(R.id.txt_city);
        stateText = (TextView) findViewById(R.id.txt_state);
        pincodeText = (TextView) findViewById(R.id.txt_pincode);
        reportLayout = (LinearLayout) view_details_table.findViewById(R.id.ll_report);
        LinearLayout enquiriesLayout = (LinearLayout) view_details_table.findViewById(R.id.ll_enquiry);
        checkOutLayout = (LinearLayout) findViewById(R.id.ll_check_out);
        quantitySoldEdit = (EditText) view_details_table.findViewById(R.id.quantity_sold);
        enquiriesEdit = (EditText) view_details_table.findViewById(R.id.enquiries_generated);
        // These stay hidden until configureCheckOut runs after a saved check-in or a response that
        // shows the user as already checked in.
        reportLayout.setVisibility(View.GONE);
        checkOutLayout.setVisibility(View.GONE);
        productRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler);
        stockRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_mtd);
        targetRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_target_view);
        previousTargetRecycler = (RecyclerView) view_details_table.findViewById(R.id.recycler_previous_target_view);

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getApplicationContext());
        productRecycler.setLayoutManager(productLayoutManager);
        productRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager stockLayoutManager = new LinearLayoutManager(getApplicationContext());
        stockRecycler.setLayoutManager(stockLayoutManager);
        stockRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager previousLayoutManager = new LinearLayoutManager(getApplicationContext());
        previousTargetRecycler.setLayoutManager(previousLayoutManager);
        previousTargetRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager targetLayoutManager = new LinearLayoutManager(getApplicationContext());
        targetRecycler.setLayoutManager(targetLayoutManager);
        targetRecycler.setNestedScrollingEnabled(false);

        discardCheckinButton = (Button) view_details_table.findViewById(R.id.btn_discard_checkin);
        btn_check_out_submit = (Button) view_details_table.findViewById(R.id.btn_check_out_submit);
        btn_skip = (Button) view_details_table.findViewById(R.id.btn_skip);
        btn_check_out_update = (Button) view_details_table.findViewById(R.id.btn_check_out_update);
        // FaceRecognition reports back to this activity through onError2, onMatchResult
        // and onUploadResult.
        faceRecognition = new FaceRecognition(activity, this);

        // With face recognition enabled a dialog comes first; otherwise the check-in starts right
        // away with an empty reason.
        btn_check_in.setOnClickListener(v -> {
            Employeedata userData = UserPreference.getInstance(activity).getUserData();
            if (userData.isFaceRecognitionEnabled()) {
                // The last flag passed comes from isFaceRecognitionRequired in the user data.
                HorizontalTwoButtonDialog.showConditionalTwoButtonDialog(activity, "",
                        "Do you want to recognize your face?", "Skip", "Facial Recognition",
                        true, false,
                        UserPreference.getInstance(activity).getUserData().isFaceRecognitionRequired(),
                        new HorizontalTwoButtonDialog.TwoButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                // The positive choice checks in without a face match.
                                performCheckIn("");
                            }
                            @Override
                            public void onNegativeClick() {
                                // The negative choice opens the camera for a face capture; the
                                // match result comes back through onMatchResult.
                                launchFaceCamera();
                            }
                        });
            } else {
                performCheckIn("");
            }
        });

        // The discard button is given a listener but is kept hidden, and onClick has no case for
        // its id.
        discardCheckinButton.setOnClickListener(this);
        btn_check_out_submit.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        btn_check_out_update.setOnClickListener(this);
        discardCheckinButton.setVisibility(View.GONE);
        rg_pop.setOnCheckedChangeListener(this);


        TextView tv_today = (TextView) view_details_table.findViewById(R.id.tv_today);
        view_details_table.findViewById(R.id.ll_list);
        Spinner accountingFinancingSpinner = (Spinner) view_details_table .findViewById(R.id.sp_months);

        ArrayList<String> quality_list = new ArrayList<>();
        List<QualityL> qualityListNew = dropDownService.getQualityList();

        for (int i = 0; i < qualityListNew.size(); i++) {

            quality_list.add(qualityListNew.get(i).toString());
        }

        // Same activity list setup as report mode: empty until an activity radio button is chosen.
        activityAdapter=new ActivityDoneAdapter(activity,new ArrayList<>());
        recycler_activity.setLayoutManager(new LinearLayoutManager(this));
        recycler_activity.setNestedScrollingEnabled(false);
        recycler_activity.setAdapter(activityAdapter);


        final ArrayStringAdapter SecondADAPTER2= new ArrayStringAdapter(activity, R.layout.spinner_rows, quality_list);


        sp_quality_of_diplay.setOnClickListener(v->{
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER2,0);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        ArrayList<String> salesPersonKnwldgList = new ArrayList<>();
        List<KnldgSPL> salesPersonKnwldgListNew = dropDownService.getSalesKnowledgeList();

        for (int i = 0; i < salesPersonKnwldgListNew.size(); i++) {

            salesPersonKnwldgList.add(salesPersonKnwldgListNew.get(i).toString());
        }

        final ArrayStringAdapter SecondADAPTER3= new ArrayStringAdapter(activity, R.layout.spinner_rows, salesPersonKnwldgList);

        knowleadge_of_retailer_sales_person.setOnClickListener(v->{
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER3,1);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        ArrayList<String> relationshipList = new ArrayList<>();

        List<RelationShipModel> relationList=dropDownService.getRelationshipList();
        if(relationList!=null){
            for(int i=0;i<relationList.size();i++){
                relationshipList.add(relationList.get(i).getUserRelationShip());
            }

            final ArrayStringAdapter RelationshipAdapter= new ArrayStringAdapter(activity, R.layout.spinner_rows, relationshipList);

            et_relationship.setOnClickListener(v->{
                if(!AppUtils.canProceed(activity))
                    return;
                popupWindow = showSpinnerPopup(activity, RelationshipAdapter,3);
                popupWindow.showAsDropDown(v, 0, 0);
            });

        }


        ArrayList<String> ITPLKnwldgList = new ArrayList<>();
        List<KnldgISPL> ITPLKnwldgListNew = dropDownService.getIspKnowledgeList();

        for (int i = 0; i < ITPLKnwldgListNew.size(); i++) {

            ITPLKnwldgList.add(ITPLKnwldgListNew.get(i).toString());
        }

        final ArrayStringAdapter SecondADAPTER4= new ArrayStringAdapter(activity, R.layout.spinner_rows, ITPLKnwldgList);

        knowledge_of_ISP.setOnClickListener(v->{
            if(!AppUtils.canProceed(activity))
                return;
            popupWindow = showSpinnerPopup(activity, SecondADAPTER4,2);
            popupWindow.showAsDropDown(v, 0, 0);
        });

        capture_activity_image.setOnClickListener(v -> {
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                return;
            }
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra(Constant.CAMERA_ACTION,1);
            startActivityForResult(intent, Constant.CAMERA_REQUEST);

        });



        // Same ISP visibility rule as report mode and bindDealer.
        if(!TextUtils.isEmpty(dealer.getIspStatus())){
            if(dealer.getIspStatus().equalsIgnoreCase("0")){
                knowledge_of_ISP.setVisibility(View.GONE);
                ispLabel.setVisibility(View.GONE);
            }else{
                knowledge_of_ISP.setVisibility(View.VISIBLE);
                ispLabel.setVisibility(View.VISIBLE);

            }
        }else{
            knowledge_of_ISP.setVisibility(View.GONE);
            ispLabel.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(v -> confirmExit());

        setMonthTitle();

    }

    /**
     * Replaces empty text fields with "" on each target in place, keeps the change value, and
     * returns the same list.
     */
    ArrayList<ProductsTargetList> normalizeTargets(ArrayList<ProductsTargetList> targets) {
        for (ProductsTargetList target : targets) {
            final String productCode;
            if (TextUtils.isEmpty(target.getProductCode())) {
                productCode = "";
            } else {
                productCode = target.getProductCode();
            }
            final String estimatedTarget;
            if (TextUtils.isEmpty(target.getEstimatedTarget())) {
                estimatedTarget = "";
            } else {
                estimatedTarget = target.getEstimatedTarget();
            }
            final String estimationAchieved;
            if (TextUtils.isEmpty(target.getEstimationAchieved())) {
                estimationAchieved = "";
            } else {
                estimationAchieved = target.getEstimationAchieved();
            }
            // The change value is an int, so it is copied as it is.
            final int estimationChange = target.getEstimationChange();
            final String estimatedTargetBy;
            if (TextUtils.isEmpty(String.valueOf(target.getEstimatedTargetBy()))) {
                estimatedTargetBy = "";
            } else {
                estimatedTargetBy = target.getEstimatedTargetBy();
            }

            target.setProductCode(productCode);
            target.setEstimatedTarget(estimatedTarget);
            target.setEstimationAchieved(estimationAchieved);
            target.setEstimationChange(estimationChange);
            target.setEstimatedTargetBy(estimatedTargetBy);
        }
        return targets;
    }

    /**
     * Normalises the four stock values of each model in place: empty stays "", anything else goes
     * through AppUtils.parseNumber and back to text; the same list is returned.
     */
    ArrayList<ReportStockModel> normalizeStockModels(ArrayList<ReportStockModel> models) {
        for (ReportStockModel model : models) {
            final String mtdPurchase;
            if (TextUtils.isEmpty(model.getMtdPurchase())) {
                mtdPurchase = "";
            } else {
                mtdPurchase = "" + AppUtils.parseNumber(model.getMtdPurchase());
            }
            final String mtdSale;
            if (TextUtils.isEmpty(model.getMtdSales())) {
                mtdSale = "";
            } else {
                mtdSale = "" + AppUtils.parseNumber(model.getMtdSales());
            }
            final String currentStock;
            if (TextUtils.isEmpty(model.getCurrentStock())) {
                currentStock = "";
            } else {
                currentStock = "" + AppUtils.parseNumber(model.getCurrentStock());
            }
            final String orderTaken;
            if (TextUtils.isEmpty(model.getOrderCreated())) {
                orderTaken = "";
            } else {
                orderTaken = "" + AppUtils.parseNumber(model.getOrderCreated());
            }
            model.setMtdSales(mtdSale);
            model.setMtdPurchase(mtdPurchase);
            model.setCurrentStock(currentStock);
            model.setOrderCreated(orderTaken);
        }
        return models;
    }

    /**
     * Gets a location first so the status request can carry coordinates; either callback then
     * starts loadVisitDetails.
     */
    private void requestLocationThenLoad() {
        LocationTracker2 tracker = new LocationTracker2();
        tracker.requestLocation(activity, new SimpleLocationListener() {
            @Override
            public void onLocationReady() {
            }

            @Override
            public void onLocationFound(double latitude, double longitude, int accuracy) {
                VisitsDetailsNewActivity.this.latitude = latitude;
                VisitsDetailsNewActivity.this.longitude = longitude;
                // Loading happens only inside a callback, so the form stays hidden until a
                // location or its fallback is available.
                loadVisitDetails();
            }

            @Override
            public void onLocationUnavailable() {
                // Falls back to the coordinates saved in shared preferences; those strings must
                // parse as doubles.
                VisitsDetailsNewActivity.this.latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                VisitsDetailsNewActivity.this.longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                loadVisitDetails();
            }
        });
    }

    /**
     * Sends the check-in status request for this retailer and the previous month, then sets up the
     * screen from the response.
     */
    private void loadVisitDetails() {
        // The auth part is built for the checkinStatus endpoint.
        checkinStatusRequest.setAuthRequest(AppUtils.buildAuthRequest(activity, ApiEndpoints.checkinStatus));
        checkinStatusRequest.setRetailerCode(dealer.getRetailerCode());
        checkinStatusRequest.setUserId(userId);
        // Month and year are those from initViews, so the server answers for the previous month.
        checkinStatusRequest.setMonth("" + monthNumber);
        checkinStatusRequest.setYear(year);
        checkinStatusRequest.setLatitude("" + latitude);
        checkinStatusRequest.setLongitude("" + longitude);
        // HTML escaping is turned off so that characters such as < or & are written as they are in
        // the JSON text.
        GsonBuilder builder = new GsonBuilder();
        builder.enableComplexMapKeySerialization();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        Type requestType = new TypeToken<CheckinStatusRequest>() {
        }.getType();
        String payload = gson.toJson(checkinStatusRequest, requestType);
        RequestHelper.requestWithOptions(false, true, false, false, activity, payload, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    // The progress dialog is dismissed before parsing, so it closes even when
                    // parsing fails.
                    AppUtils.dismissDialog(activity, dialog, false);
                    GsonBuilder responseBuilder = new GsonBuilder();
                    responseBuilder.enableComplexMapKeySerialization();
                    Gson responseGson = responseBuilder.create();
                    Type responseType = new TypeToken<VisitDetailResponseNew>() {
                    }.getType();
                    visitDetailResponse = (VisitDetailResponseNew) responseGson.fromJson(json, responseType);
                    // The rest runs only when AppUtils.checkUnauthorized lets it; a token close to
                    // expiry is refreshed first.
                    if (AppUtils.checkUnauthorized(visitDetailResponse.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "0" only shows the server's message; the form stays hidden.
                        if (visitDetailResponse.getRes().getStatus().equals("0")) {
                            UtilityFunctions.showMessage(VisitsDetailsNewActivity.this, visitDetailResponse.getRes().getMessage());
                        } else if (visitDetailResponse.getIsCheckIn().equalsIgnoreCase("1")) {
                            // The user is already checked in here, so the report lists are filled
                            // and the checkout state is shown.
                            mainLayout.setVisibility(View.VISIBLE);
                            visitReportAdapter = new VisitReportAdapter(VisitsDetailsNewActivity.this,
                                    new ArrayList<>(visitDetailResponse.getValidateCheckInResponse().getVisitReports()));
                            productRecycler.setAdapter(visitReportAdapter);
                            ArrayList<ReportStockModel> stockList = visitDetailResponse.getValidateCheckInResponse().getStockList();
                            stockAdapter = new MtdDetailsAdapter(VisitsDetailsNewActivity.this, stockList);
                            stockRecycler.setAdapter(stockAdapter);
                            showPreviousTargets();
                            setupTargetList();
                            filterProductsByStock(stockList);
                            configureCheckOut();
                            // The dealer is replaced by the first dealer in the response and shown
                            // again.
                            dealer = (Dealer) visitDetailResponse.getDealer().get(0);
                            bindDealer(dealer);
                        } else if (!isSkipData && !pendingFlag.equals("1")) {
                            // A regular visit with no check-in yet shows only the check-in state.
                            getSupportActionBar().setTitle(getString(R.string.check_in_1));
                            mainLayout.setVisibility(View.VISIBLE);
                        } else {
                            // A skipped or pending visit without a check-in opens directly in
                            // checkout with the report lists filled.
                            getSupportActionBar().setTitle(getString(R.string.check_out));
                            mainLayout.setVisibility(View.VISIBLE);
                            visitReportAdapter = new VisitReportAdapter(VisitsDetailsNewActivity.this,
                                    new ArrayList<>(visitDetailResponse.getValidateCheckInResponse().getVisitReports()));
                            productRecycler.setAdapter(visitReportAdapter);
                            ArrayList<ReportStockModel> stockList = visitDetailResponse.getValidateCheckInResponse().getStockList();
                            stockAdapter = new MtdDetailsAdapter(VisitsDetailsNewActivity.this, stockList);
                            stockRecycler.setAdapter(stockAdapter);
                            filterProductsByStock(stockList);
                            showPreviousTargets();
                            setupTargetList();
                            configureCheckOut();
                            dealer = (Dealer) visitDetailResponse.getDealer().get(0);
                            bindDealer(dealer);
                        }
                    }
                } catch (Exception e) {
                    // A parse or binding failure is only logged, which leaves the form hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Only a blank error shows the network message and closes the screen; a non-blank
                // error is not acted on here.
                if (AppUtils.isBlank(error)) {
                    UtilityFunctions.showMessage(activity, getString(R.string.network_error_2));
                    activity.finish();
                }
            }
        });
    }

    /**
     * Switches the screen into checkout: hides check-in, shows the report sections, sets the title
     * and shows the entered-on time.
     */
    public void configureCheckOut() {
        // Read by confirmExit to decide whether to return the dealer on back.
        detailsLoaded = true;
        btn_check_in.setVisibility(View.GONE);
        reportLayout.setVisibility(View.VISIBLE);
        checkOutLayout.setVisibility(View.VISIBLE);

        // Uses discardMenuItem, which onPrepareOptionsMenu assigns, so the menu must be prepared
        // before this runs.
        if ((isSkipData && skipEditable)|| pendingFlag.equals("1"))
        {
            discardMenuItem.setVisible(false);
        }else {
            discardMenuItem.setVisible(true);
        }
        // The title and the up arrow depend on the mode; only a regular checkout hides the up
        // arrow.
        if ((isSkipData && skipEditable)){
            getSupportActionBar().setTitle(getString(R.string.update)+" "+getString(R.string.retailer)+" "+getString(R.string.visit));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else if (pendingFlag.equals("1")){
            getSupportActionBar().setTitle(getString(R.string.pending)+" "+getString(R.string.retailer)+" "+getString(R.string.visit));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else {
            getSupportActionBar().setTitle(getString(R.string.check_out));
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // The time labels are set only when a status response exists.
        if (visitDetailResponse != null) {

            // Both labels are shown only when the response has an entered-on value that can be
            // reformatted.
            if (!TextUtils.isEmpty(visitDetailResponse.getValidateCheckInResponse().getEnteredOn()) ) {
                txt_update_on.setVisibility(View.VISIBLE);
                txt_visit_entered_on.setVisibility(View.VISIBLE);

                String  entered_on = visitDetailResponse.getValidateCheckInResponse().getEnteredOn();
                String  updated_on = visitDetailResponse.getValidateCheckInResponse().getEnteredOn();

                if (!TextUtils.isEmpty(entered_on)) {
                    // Converts for example "03/05/2023 02:10:09 PM" style text from month-first
                    // with seconds to day-first without seconds.
                    String enteredon = UtilityFunctions.reformatDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm a", entered_on);
                    String updatedon = UtilityFunctions.reformatDate("MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm a", updated_on);

                    // Conversion failed if the pattern is still present.
                    if(enteredon.contains("dd")){
                        txt_update_on.setVisibility(View.GONE);
                        txt_visit_entered_on.setVisibility(View.GONE);
                    }else {
                        txt_update_on.setText("(" + getString(R.string.entered_on) + " " + enteredon + ")");
                        txt_visit_entered_on.setText("(" + getString(R.string.entered_on) + " " + updatedon + ")");
                        txt_update_on.setVisibility(View.VISIBLE);
                        txt_visit_entered_on.setVisibility(View.VISIBLE);

                    }

                } else {
                    txt_update_on.setVisibility(View.GONE);
                    txt_visit_entered_on.setVisibility(View.GONE);
                }
            } else {
                txt_update_on.setVisibility(View.GONE);
                txt_visit_entered_on.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Starts a retailer check-in through CheckinFlow with the dealer's code, coordinates and name;
     * the reason is passed through as given.
     */
    void performCheckIn(String reason) {
        CheckinFlow.startCheckin(
                activity,
                reason,
                "Retailer",
                dealer.getRetailerCode(),
                "",
                dealer.getLatitude(),
                dealer.getLongitude(),
                dealer.getStoreName(),
                new CheckinFlow.CheckinListener() {
                    @Override
                    public void onCheckinSaved(String checkinId) {
                        // The saved id must be numeric text; it becomes checkInTime, which the
                        // request builders then send.
                        checkInTime = Long.parseLong(checkinId);
                        // The lists are filled from the last status response before the screen
                        // switches to checkout.
                        loadVisitLists();
                        configureCheckOut();
                    }

                    @Override
                    public void onLocationReceived(double lat, double lng) {
                        // The coordinates used for the check-in replace the stored ones, so later
                        // requests send them.
                        latitude = lat;
                        longitude = lng;
                    }
                }
        );
    }

    /**
     * Opens the camera with action 8, so onActivityResult hands the picture to
     * faceRecognition.matchFace.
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

    /**
     * Shows the dealer's details; the category colors the status bar red for A, the app's green
     * color for B and blue for anything else.
     */
    public void bindDealer(Dealer dealer){
        retailerCodeText.setText(dealer.getRetailerCode());
        storeNameText.setText(dealer.getStoreName());
        String categoryString =dealer.getCategory();
        // getCategory must not be null here, since it is compared directly.
        if(categoryString.equalsIgnoreCase("A")){
            statusLayout.setBackgroundColor(Color.RED);
        }else if(categoryString.equalsIgnoreCase("B")) {
            // The green is read as a string resource and parsed, so the color resource must
            // resolve to text that Color.parseColor accepts.
            String colorString = activity.getResources().getString(R.color.green_color);
            statusLayout.setBackgroundColor(Color.parseColor(colorString));
        }else {
            statusLayout.setBackgroundColor(Color.BLUE);
        }

        categoryText.setText(categoryString);
        // The location line is shown only when there is a location; the dash before it is hidden
        // in both cases.
        if (TextUtils.isEmpty(dealer.getStoreLocation())) {
            storeLocationText.setVisibility(View.GONE);
            storeDashText.setVisibility(View.GONE);
        } else  {
            storeDashText.setVisibility(View.GONE);
            storeLocationText.setVisibility(View.VISIBLE);
            storeLocationText.setText(dealer.getStoreLocation());
        }
        address1Text.setText(dealer.getAddress1());
        if (TextUtils.isEmpty(dealer.getAddress2())) {
            address2Text.setVisibility(View.GONE);
        } else {
            address2Text.setVisibility(View.VISIBLE);
            address2Text.setText(dealer.getAddress2());
        }
        stateText.setText(dealer.getState());
        cityText.setText(dealer.getCity());
        pincodeText.setText(dealer.getPincode());


        // getFocused must not be null; only "Yes", ignoring case, shows the focused badge.
        if (dealer.getFocused().equalsIgnoreCase("Yes")) {

            focusedLayout.setVisibility(View.VISIBLE);

        } else {
            focusedLayout.setVisibility(View.GONE);
        }



        // The product list is read from the dealer field rather than the parameter; the two are
        // the same object for every call shown here.
        List<ProductsDealingIn> productsDealingIn =  this.dealer.getProductsDealingIn();
        if(productsDealingIn!=null){
            String productName="";

            for(ProductsDealingIn products:productsDealingIn){
                // Each product the dealer deals in is matched by code, ignoring case, against the
                // dropdown products to get its name.
                for(ProductL product:UserPreference.getInstance(activity).getDropDownData().getProducts()){
                    if(products.getProductCode().equalsIgnoreCase(product.getCode()))
                        productName= productName +product.getName()+", ";
                }
            }

            // The trailing separator is removed in two steps: "Alpha, Beta, " is trimmed to
            // "Alpha, Beta," and the last character is cut, giving "Alpha, Beta".
            if(!TextUtils.isEmpty(productName)){
                productName = productName.trim();
                int len = productName.length();
                productName = productName.substring(0,len-1);
                productNamesText.setText(productName);
                productNamesText.setVisibility(View.VISIBLE);
            }else{
                productNamesText.setVisibility(View.GONE);

            }

        }

        // The distance line is shown only when the dealer has a distance, formatted by
        // AppUtils.formatDistance.
        if(TextUtils.isEmpty(this.dealer.getDistance())){
            txt_distance.setVisibility(View.GONE);
        }else {
            txt_distance.setText(AppUtils.formatDistance(this.dealer.getDistance()));
            txt_distance.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(this.dealer.getCreatedOn())){
            txt_created_on.setVisibility(View.GONE);
        }else {
            txt_created_on.setVisibility(View.VISIBLE);
            txt_created_on.setText("Created On- "+this.dealer.getCreatedOn().trim());
        }

        // Applies the same ISP visibility rule again, so a dealer that arrives later updates the
        // field.
        if (!TextUtils.isEmpty(this.dealer.getIspStatus())) {
            if (this.dealer.getIspStatus().equalsIgnoreCase("0")) {
                knowledge_of_ISP.setVisibility(View.GONE);
                ispLabel.setVisibility(View.GONE);
            } else {
                knowledge_of_ISP.setVisibility(View.VISIBLE);
                ispLabel.setVisibility(View.VISIBLE);

            }
        } else {
            knowledge_of_ISP.setVisibility(View.GONE);
            ispLabel.setVisibility(View.GONE);
        }


    }

    // When the first value is filled, the other three must be filled as well.
    boolean checkStockRow(String primaryValue, String firstValue, String secondValue, String thirdValue,
                          String firstLabel, String secondLabel, String thirdLabel, String name) {
        // An empty primary value, or one containing "NA", needs nothing else. For example, primary
        // "2" with first value "" shows "Please fill 'name' " plus the first label and returns
        // false.
        if (TextUtils.isEmpty(primaryValue) || primaryValue.contains("NA")) {
            return true;
        }
        if (TextUtils.isEmpty(firstValue) || firstValue.contains("NA")) {
            UtilityFunctions.showMessage(this, "Please fill '" + name + "' " + firstLabel);
            return false;
        }
        if (TextUtils.isEmpty(secondValue) || secondValue.contains("NA")) {
            UtilityFunctions.showMessage(this, "Please fill '" + name + "' " + secondLabel);
            return false;
        }
        if (TextUtils.isEmpty(thirdValue) || thirdValue.contains("NA")) {
            UtilityFunctions.showMessage(this, "Please fill '" + name + "' " + thirdLabel);
            return false;
        }
        return true;
    }

    /**
     * Filled means not empty and not containing "NA" anywhere, so "NA" itself counts as unfilled.
     */
    boolean isFilled(String value) {
        return !TextUtils.isEmpty(value) && !value.contains("NA");
    }

    /**
     * Uploads the activity picture and, when the upload succeeds, keeps its URL in
     * activityImageUrl for validation.
     */
    public void uploadActivityImage(Bitmap activityImageBitmap) {
        if (!AppUtils.canProceed(activity))
            return;
        // The image is sent as Base64 with a description built from the user id and the image
        // type.
        AwsUpload.getInstance()
                .uploadImage(activity,
                        ImageBase64.encodeToBase64(activityImageBitmap),
                        "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId()
                                + " ImageType: Activity Image",
                        false,true,
                        new ApiCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                try {
                                    JSONObject json = new JSONObject(response.toString());
                                    // Status "1" is success; any other status shows the returned
                                    // message and resets the preview and button text.
                                    if (json.getString("Status").equals("1")) {
                                        String url = json.getString("Url");
                                        AppLogger.debug("kent_rise", url);
                                        // The URL is stored even when empty;
                                        // isActivityImageCaptured only accepts a non-empty one.
                                        activityImageUrl = url;
                                        if (AppUtils.isNotEmpty(url)) {
                                            img_pic_shop.setVisibility(View.VISIBLE);


                                            // The preview is loaded from the uploaded URL with
                                            // Glide rather than from the local bitmap.
                                            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                                    .asBitmap();
                                            requestBuilder.load(activityImageUrl);
                                            requestBuilder.into(img_pic_shop);


                                            capture_activity_image.setText(activity.getString(R.string.label_update_activity_image));

                                        }
                                    } else {
                                        UtilityFunctions.showToast(activity, json.getString("Message").toString());
                                        img_pic_shop.setVisibility(View.GONE);
                                        capture_activity_image.setText(activity.getString(R.string.label_capture_activity_image));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            // A failed upload changes nothing, so activityImageUrl keeps its
                            // earlier value.
                            @Override
                            public void onFailure(Object response) {
                            }
                        }
                );
    }

    /**
     * Uploads the visit picture and keeps its URL in visitImageUrl, which validation checks and
     * both builders send.
     */
    public void uploadVisitImage(Bitmap visitImageBitmap) {
        if (!AppUtils.canProceed(activity))
            return;
        AwsUpload.getInstance()
                .uploadImage(activity,
                        ImageBase64.encodeToBase64(visitImageBitmap),
                        "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId()
                                + " ImageType: "+ImageType.VisitRetailer,
                        false,true,
                        new ApiCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                try {
                                    JSONObject json = new JSONObject(response.toString());
                                    if (json.getString("Status").equals("1")) {
                                        String url = json.getString("Url");
                                        AppLogger.debug("kent_rise", url);
                                        // The URL is stored before checking it, so an empty URL
                                        // also clears the earlier one.
                                        visitImageUrl = url;
                                        if(AppUtils.isNotEmpty(url)) {
                                            dealer_visit_img.setVisibility(View.VISIBLE);
                                            // The local bitmap shows right away; the Glide load
                                            // below then replaces it with the uploaded image.
                                            dealer_visit_img.setImageBitmap(visitImageBitmap);
                                            btn_dealer_visit.setText(getString(R.string.label_update_visit_image));


                                            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                                                    .asBitmap();
                                            requestBuilder.load(visitImageUrl);
                                            requestBuilder.into(dealer_visit_img);


                                        } else {
                                            // An empty URL on success is treated like a failure
                                            // for the preview.
                                            dealer_visit_img.setVisibility(View.GONE);
                                            btn_dealer_visit.setText(getString(R.string.label_capture_visit_image));
                                        }
                                    } else {
                                        UtilityFunctions.showToast(activity, json.getString("Message").toString());
                                        dealer_visit_img.setVisibility(View.GONE);
                                        btn_dealer_visit.setText(getString(R.string.label_capture_visit_image));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Object response) {
                            }
                        }
                );
    }

    /**
     * A face recognition error still lets the check-in go ahead, with an empty reason.
     */
    @Override
    public void onError2(String message) {
        performCheckIn("");
    }

    /**
     * mode 1 is the full submit check, and on success it may set uploadImage. mode 0 (update)
     * rejects nothing and always returns true. It only copies the enquiry, quantity and
     * relationship values, and it sets uploadImage when a visit image and an activity image exist.
     */
    public boolean validateVisit(int mode) {
        // uploadImage is reset on each call, so it only reflects the most recent validation.
        uploadImage = false;
        activityDone = radio_yes.isChecked() ? "Yes" : "No";
        if (mode == 1) {
            // Within each report row, any one of purchase, sales and competitor sales being filled
            // requires the other two. For example, purchase "3", sales "" and competitor "5" stops
            // at the sales message.
            for (ValidateCheckInResponse.VisitReport report : visitReportAdapter.getVisitReports()) {
                String kentPurchase = report.getKentPurchase();
                String kentSales = report.getKentSales();
                String competitorSales = report.getCompetitorSales();
                if (!TextUtils.isEmpty(kentPurchase) && !kentPurchase.contains("NA")) {
                    if (TextUtils.isEmpty(kentSales) || kentSales.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Kent Sales");
                        return false;
                    } else if (TextUtils.isEmpty(competitorSales) || competitorSales.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Competitor Sales");
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(kentSales) && !kentSales.contains("NA")) {
                    if (TextUtils.isEmpty(kentPurchase) || kentPurchase.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Kent Purchase");
                        return false;
                    } else if (TextUtils.isEmpty(competitorSales) || competitorSales.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Competitor Sales");
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(competitorSales) && !competitorSales.contains("NA")) {
                    if (TextUtils.isEmpty(kentPurchase) || kentPurchase.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Kent Purchase");
                        return false;
                    } else if (TextUtils.isEmpty(kentSales) || kentSales.contains("NA")) {
                        UtilityFunctions.showMessage(this, "Please fill '" + getProductLabel(report.getProductCode()) + "' Kent Sales");
                        return false;
                    }
                }
            }

            // Counts stock rows that have all four values, since at least one complete row is
            // needed.
            int filledRows = 0;
            for (ReportStockModel model : stockAdapter.getStockList()) {
                String mtdPurchase = model.getMtdPurchase();
                String mtdSale = model.getMtdSales();
                String currentStock = model.getCurrentStock();
                String orderTaken = model.getOrderCreated();
                // Each of the four values is tried as the primary in turn, so filling any one of
                // them requires the other three.
                if (!checkStockRow(mtdPurchase, mtdSale, currentStock, orderTaken, "MTD Sale", "Current Stock", "Order Taken", getProductLabel(model.getProductCode()))) {
                    return false;
                }
                if (!checkStockRow(mtdSale, mtdPurchase, currentStock, orderTaken, "MTD Purchase", "Current Stock", "Order Taken", getProductLabel(model.getProductCode()))) {
                    return false;
                }
                if (!checkStockRow(currentStock, mtdPurchase, mtdSale, orderTaken, "MTD Purchase", "MTD Sale", "Order Taken", getProductLabel(model.getProductCode()))) {
                    return false;
                }
                if (!checkStockRow(orderTaken, mtdPurchase, mtdSale, currentStock, "MTD Purchase", "MTD Sale", "Current Stock", getProductLabel(model.getProductCode()))) {
                    return false;
                }
                // For example, purchase "2", sale "1", stock "4" and order "0" counts the row; a
                // fully empty row passes the checks above but does not count.
                if (isFilled(mtdPurchase) && isFilled(mtdSale) && isFilled(currentStock) && isFilled(orderTaken)) {
                    filledRows++;
                }
            }
            // If every row is empty the count stays 0 and the submit is refused.
            if (filledRows == 0) {
                UtilityFunctions.showMessage(this, "Please fill visit details");
                return false;
            }

            // These read the values chosen in the popups, not the text in the fields.
            if(TextUtils.isEmpty(qualityDisplay )) {
                UtilityFunctions.showMessage(this,  getResources().getString(R.string.error_quality_display));
                return false;
            }
            if(TextUtils.isEmpty(salesPersonKnowledge )) {
                UtilityFunctions.showMessage(this,  getResources().getString(R.string.error_retailer_sales_person));
                return false;
            }
            // ISP knowledge is required only when the field is shown, that is when the ISP status
            // is neither empty nor "0".
            if(!TextUtils.isEmpty(dealer.getIspStatus()) && !dealer.getIspStatus().equalsIgnoreCase("0") && TextUtils.isEmpty(ispKnowledge)){
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_knowleadge_isp));
                return false;
            }
            // Doing an activity requires valid activity rows, an uploaded activity image and POP
            // details when POP is "Yes".
            if(activityDone.equalsIgnoreCase("Yes")) {
                if (activityAdapter == null || !activityAdapter.validate()) {
                    return  false;
                }

                // Shows a toast and stops when no activity image URL is stored.
                if (!isActivityImageCaptured()) {
                    return false;
                }

                if(popStatus.equalsIgnoreCase("Yes") && TextUtils.isEmpty(et_pop_details.getText().toString().trim())) {
                    UtilityFunctions.showMessage(this, "Please enter POP details");
                    return false;
                }

                // The image was checked above, so this always succeeds here; it marks the activity
                // image for upload and copies enquiries and quantity.
                if(isActivityImageCaptured()){
                    uploadImage = true;
                    enquiriesCount = enquiriesEdit.getText().toString();
                    quantitySold = quantitySoldEdit.getText().toString();
                }
            }
            // Without an activity, enquiries and quantity are cleared, but POP details are still
            // required when POP is "Yes".
            if(activityDone.equalsIgnoreCase("No")) {
                enquiriesCount ="";
                quantitySold ="";

                if(popStatus.equalsIgnoreCase("Yes") && TextUtils.isEmpty(et_pop_details.getText().toString().trim())) {
                    UtilityFunctions.showMessage(this, "Please enter pop details");
                    return false;
                }
            }


            // Contact name and mobile must not be blank, and the mobile must pass
            // ValidationUtils.isValidMobileNumber.
            if(AppUtils.isBlank(et_contact_person_name.getText().toString().trim())) {
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_contact_person_name));
                return false;
            }
            if(AppUtils.isBlank(et_contact_person_mobile.getText().toString().trim())) {
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_contact_person_mobile));
                return false;
            }
            if (AppUtils.isNotEmpty(et_contact_person_mobile.getText().toString().trim())
                    && !ValidationUtils.isValidMobileNumber(et_contact_person_mobile.getText().toString().trim())) {
                AppUtils.showMessage(activity, getString(R.string.valid_mobile_startwith_zero_error_msg),false);
                return false;
            }
            // The relationship is checked through relationshipText, which only the popup sets
            // here.
            if(AppUtils.isBlank(relationshipText)) {
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_contact_relationship));
                return false;
            }
            // The visit image URL is required only when the dropdown data asks for a visit image.
            if(dropDownService.isVisitImageRequired() && AppUtils.isBlank(visitImageUrl)) {
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_visit_image));
                return false;
            }
            // Remarks are the last required field, so this message only appears once everything
            // above has passed.
            if(AppUtils.isBlank(et_remarks.getText().toString().trim())) {
                UtilityFunctions.showMessage(this, getResources().getString(R.string.error_visit_remarks));
                return false;
            }

        } else if (mode == 0) {
            // areVisitImagesCaptured shows a toast when the visit image URL is missing, but the
            // update still goes ahead.
            if (areVisitImagesCaptured()) {
                enquiriesCount = enquiriesEdit.getText().toString();
                quantitySold = quantitySoldEdit.getText().toString();
                relationshipText = et_relationship.getText().toString();
                uploadImage = activityBitmap != null;

            }else if(activityDone.equalsIgnoreCase("No")) {
                // No visit image and no activity clears the three values, so they are sent empty.
                enquiriesCount ="";
                quantitySold ="";
                relationshipText ="";
            }else {
                enquiriesCount = enquiriesEdit.getText().toString();
                quantitySold = quantitySoldEdit.getText().toString();
                relationshipText = et_relationship.getText().toString();
            }

        }

        return true;
    }


    /**
     * Sends the full-visit request used for pending and editable skipped visits; this path has no
     * offline save.
     */
    private void submitFullVisit(boolean includeActivityImage) {
        // The request is built first, so it holds the form values as they were at the tap.
        ViewVisitRequest request = buildFullVisitRequest(visitReportAdapter.getVisitReports(),
                targetAdapter.getTargets(), "", enquiriesCount, quantitySold, dayVisitNumber);
        activityDone = radio_yes.isChecked() ? "Yes" : "No";
        // Without a network a toast is shown and nothing is sent or stored.
        if (!UtilityFunctions.isNetworkAvailable(this)) {
            Toast.makeText(activity, this.getString(R.string.network_error_1), Toast.LENGTH_LONG).show();
            return;
        }
        // Without an activity image upload, the empty activity image given to the builder is sent.
        if (!includeActivityImage) {

            postFullVisitRequest(request);
        } else {
            // activityBitmap is uploaded again and its new URL is set on the request before it is
            // posted.
            AwsUpload.getInstance()
                    .uploadImage(activity,
                            ImageBase64.encodeToBase64(activityBitmap),
                            "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId()
                                    + " ImageType: "+ ImageType.VisitDetails,
                            false,true,
                            new ApiCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    AppLogger.debug("image", response.toString());
                                    try {
                                        JSONObject json = new JSONObject(response.toString());
                                        if (json.getString("Status").equals("1")) {
                                            String url = json.getString("Url");
                                            AppLogger.debug("kent_rise", url);
                                            request.setActivityImage(url);
                                            postFullVisitRequest(request);
                                        } else {
                                            UtilityFunctions.showToast(activity, json.getString("Message").toString());

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailure(Object response) {
                                    // A failed upload shows an error toast and the request is not
                                    // posted.
                                    UtilityFunctions.showErrorToast(activity, "Unable to upload image");
                                }
                            }
                    );
        }
    }

    /**
     * Sends the regular visit request, or stores it for later when there is no network and offline
     * saving is enabled.
     */
    private void submitVisitReport(boolean includeActivityImage) {
        ViewVisitRequest request = buildVisitRequest(visitReportAdapter.getVisitReports(),
                targetAdapter.getTargets(), "", enquiriesCount, quantitySold);
        activityDone = radio_yes.isChecked() ? "Yes" : "No";



        // Without a network the request gets today's visit date and is stored rather than sent.
        if (!UtilityFunctions.isNetworkAvailable(this)) {
            request.setVisitDate(UtilityFunctions.getCurrentDate());
            String jsonObjectString = AppUtils.getGson().toJson(request, new TypeToken<ViewVisitRequest>() {
            }.getType());
            try {
                // When offline saving is disabled the request is dropped and only a toast is
                // shown.
                if (AppUtils.isOfflineSaveEnabled(activity)) {
                    final GsonBuilder builder = new GsonBuilder();
                    // Final, transient and static fields are left out of the stored dealer JSON.
                    builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                    // Only fields marked with Expose are written, so the stored dealer JSON holds
                    // just those fields.
                    builder.excludeFieldsWithoutExposeAnnotation();

                    String jsonObjectString1 = builder.create().toJson(dealer);

                    // The request JSON, the dealer JSON and the activity bitmap are handed
                    // together to the offline upload task.
                    saveOffline(jsonObjectString, jsonObjectString1, activityBitmap);
                } else {
                    Toast.makeText(activity, this.getString(R.string.network_error_1), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Online, a date from the intent's "slectedDate" extra is used when present; otherwise
        // today.
        if(selectedDate!=null && AppUtils.isNotEmpty(selectedDate))
            request.setVisitDate(selectedDate);
        else
            request.setVisitDate(UtilityFunctions.getCurrentDate());


        final ApiCallback jsonCallback;
        // With an activity image the bitmap is uploaded first, and the post happens only after a
        // successful upload.
        if (includeActivityImage) {
            jsonCallback = new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    AppLogger.debug("image", response.toString());
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        if (json.getString("Status").equals("1")) {
                            String url = json.getString("Url");
                            AppLogger.debug("kent_rise", url);
                            // The URL from the upload replaces the empty activity image set by the
                            // builder.
                            request.setActivityImage(url);
                            postVisitRequest(request,activityBitmap);
                        } else {
                            UtilityFunctions.showToast(activity, json.getString("Message").toString());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Object response) {
                    UtilityFunctions.showErrorToast(activity, "Unable to upload image");
                }
            };

            AwsUpload.getInstance().uploadImage(activity,
                    ImageBase64.encodeToBase64(activityBitmap),
                    "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId()
                            + " ImageType: "+ImageType.VisitDetails,
                    false,true,
                    jsonCallback);
        } else {
            // Without an image upload the request is posted as built; the bitmap is still passed
            // along for the offline fallback.
            postVisitRequest(request,activityBitmap);
        }
    }

    /**
     * Called by the target adapter when a row changes, with the new text, a change value and the
     * row position.
     */
    @Override
    public void onRetailerTargetChanged(String targetValue, int changeValue, int position) {
        AppLogger.error("String value ",targetValue+" "+position);

        // A change value of -1 only shows a toast and leaves the row unchanged.
        if(changeValue==-1){

            UtilityFunctions.showToast(activity,"Estimated Target should be entered");
        }else {
            // Writes into targetItems at the adapter position, so the position must index that
            // same list.
            targetItems.get(position).setEstimatedTarget(targetValue);
            targetItems.get(position).setEstimationChange(changeValue);
        }
    }

    /**
     * True only when an activity image URL is stored; otherwise it asks for a capture with a
     * toast.
     */
    private boolean isActivityImageCaptured() {
        if (AppUtils.isNotEmpty(activityImageUrl)) {
            return true;
        }
        UtilityFunctions.showToast(activity, "Please Capture Activity Image");
        return false;
    }

    /**
     * True only when a visit image URL is stored; otherwise it shows a toast.
     */
    private boolean areVisitImagesCaptured() {
        if (AppUtils.isNotEmpty(visitImageUrl)) {
            return true;
        }
        UtilityFunctions.showToast(activity, "Please capture all images");
        return false;
    }

    /**
     * Builds "name (category)" from the first dropdown product whose code matches ignoring case,
     * or "" when none matches; for example code "p1" matching product "Alpha" in category "Beta"
     * gives "Alpha (Beta)".
     */
    public String getProductLabel(String productCode) {
        for (ProductL product : UserPreference.getInstance(activity).getDropDownData().getProducts()) {
            if (product.getCode().equalsIgnoreCase(productCode)) {
                return product.getName() + " (" + product.getCategory() + ")";
            }
        }
        return "";
    }

    /**
     * Posts the regular visit request; on success the screen closes, and on error the payload may
     * be saved offline.
     */
    private void postVisitRequest(ViewVisitRequest request, Bitmap bitmap) {
        String payload = AppUtils.getGson().toJson(request, new TypeToken<ViewVisitRequest>() {
        }.getType());
        RequestHelper.requestOnce(activity, payload, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json, androidx.appcompat.app.AlertDialog dialog) {
                ResponseBase responseBase = new Gson().fromJson(json, new TypeToken<ResponseBase>() {
                }.getType());
                // The response is handled only when AppUtils.checkUnauthorized lets it, with a
                // token refresh first when it is close to expiry.
                if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    // Status "1" is success; any other status only shows the message and keeps the
                    // screen open.
                    if (responseBase.getRes().getStatus().equalsIgnoreCase("1")) {
                        // The check-in cache is cleared only after the server has accepted the
                        // visit.
                        AppUtils.clearCheckinCache(activity);
                        UtilityFunctions.showMessage(VisitsDetailsNewActivity.this, responseBase.getRes().getMessage());
                        // The caller gets the dealer and the edit flag before the screen finishes.
                        returnDealerResult(getIntent(), dealer);
                        finish();
                    } else {
                        UtilityFunctions.showMessage(VisitsDetailsNewActivity.this, responseBase.getRes().getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed post is stored offline with the same payload when offline saving is
                // enabled; otherwise only a toast is shown.
                if (AppUtils.isOfflineSaveEnabled(activity)) {
                    final GsonBuilder builder = new GsonBuilder();
                    builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                    builder.excludeFieldsWithoutExposeAnnotation();

                    String jsonObjectString1 = builder.create().toJson(dealer);

                    saveOffline(payload, jsonObjectString1, bitmap);
                } else {
                    Toast.makeText(activity, VisitsDetailsNewActivity.this.getString(R.string.network_error_2), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the full-visit request; success sets the visit result and closes the screen, and an
     * error only shows a toast.
     */
    private void postFullVisitRequest(ViewVisitRequest request) {
        String payload = AppUtils.getGson().toJson(request, new TypeToken<ViewVisitRequest>() {
        }.getType());
        RequestHelper.requestOnce(activity, payload, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String json, androidx.appcompat.app.AlertDialog dialog) {
                ResponseBase responseBase = new Gson().fromJson(json, new TypeToken<ResponseBase>() {
                }.getType());
                if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    if (responseBase.getRes().getStatus().equalsIgnoreCase("1")) {
                        UtilityFunctions.showMessage(VisitsDetailsNewActivity.this, responseBase.getRes().getMessage());
                        // The result carries the day visit number that was sent with the request.
                        setVisitResult(request.getDayVisitNumber());
                        finish();
                    } else {
                        UtilityFunctions.showMessage(VisitsDetailsNewActivity.this, responseBase.getRes().getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, VisitsDetailsNewActivity.this.getString(R.string.network_error_2), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the full-visit request: the regular fields plus the day visit number, the
     * addDealerSalesAlrifen endpoint and a visit date chosen here.
     */
    private ViewVisitRequest buildFullVisitRequest(ArrayList<ValidateCheckInResponse.VisitReport> visitReports,
                                       ArrayList<ProductsTargetList> targets, String activityImage,
                                       String enquiries, String quantitySold,String dayVisitNumber) {
        ViewVisitRequest request = new ViewVisitRequest();
        // The endpoint is chosen by the auth part built for it.
        request.setAuthRequest(AppUtils.buildAuthRequest(activity, ApiEndpoints.addDealerSalesAlrifen));
        request.setDayVisitNumber(dayVisitNumber);
        // Report rows are converted, so their numbers go through parseNumber.
        request.setRetailerReports(toRetailerReports(visitReports));
        // Targets are normalised in place before they are sent.
        if (targets != null) {
            targets = normalizeTargets(targets);
            request.setTargets(targets);
        }
        request.setContactPersonMobile(et_contact_person_mobile.getText().toString().trim());
        request.setContactPersonName(et_contact_person_name.getText().toString().trim());
        // The relationship sent is the text in the field, not relationshipText.
        request.setRelationship(et_relationship.getText().toString().trim());
        request.setVisitImage(visitImageUrl);

        // The stock models are normalised in place before they are attached.
        ArrayList<ReportStockModel> stockList = stockAdapter.getStockList();
        normalizeStockModels(stockList);
        request.setStockList(stockList);
        request.setQualityOfDisplay(qualityDisplay);
        request.setSalesPersonKnowledge(salesPersonKnowledge);
        request.setIspKnowledge(ispKnowledge);
        request.setActivityDone(activityDone);
        request.setEnquiries(enquiries);
        request.setQuantitySold(quantitySold);
        request.setRemarks(et_remarks.getText().toString());
        request.setActivityImage(activityImage);
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));

        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setRetailerCode(dealer.getRetailerCode());
        // Status is always sent as "0" from this screen.
        request.setStatus("0");
        request.setMonth("" + monthNumber);
        request.setYear(year);
        request.setVisitMode(String.valueOf(visitMode));
        request.setAppVersion(AppUtils.getAppVersion());
        request.setPopDone(popStatus);

        request.setPopDetails(et_pop_details.getText().toString().trim());

        // An editable skipped visit is sent with skipEditable false and today's skip date; in
        // every other case both flags are sent as they are with an empty skip date.
        if(isSkipData && skipEditable){
            request.setSkipData(isSkipData);
            request.setSkipEditable(false);
            request.setSkipDate(UtilityFunctions.getCurrentDate());
        }else {
            request.setSkipData(isSkipData);
            request.setSkipEditable(skipEditable);
            request.setSkipDate("");
        }

        // Activities are sent only when the "no" button is not the checked one; otherwise an empty
        // list is sent.
        if(rg_activity_done.getCheckedRadioButtonId()==radio_no.getId())
            request.setActivities(new ArrayList<>());
        else
            request.setActivities(activityAdapter.getItems());

        // A check-in saved on this screen takes priority over the id from the intent.
        if (checkInTime != 0l) {
            request.setCheckInId(checkInTime);
        } else {
            request.setCheckInId(checkedInId);
        }

        // Offline the date is today; online it is the selected date when present, otherwise today.
        if(!UtilityFunctions.isNetworkAvailable(activity)){
            request.setVisitDate(UtilityFunctions.getCurrentDate());
        }else if(selectedDate!=null && AppUtils.isNotEmpty(selectedDate))
            request.setVisitDate(selectedDate);
        else
            request.setVisitDate(UtilityFunctions.getCurrentDate());
        return request;
    }



    /**
     * Builds the regular visit request for the addDealerSales endpoint; the visit date is set
     * later by submitVisitReport.
     */
    private ViewVisitRequest buildVisitRequest(ArrayList<ValidateCheckInResponse.VisitReport> visitReports,
                                               ArrayList<ProductsTargetList> targets, String activityImage,
                                               String enquiries, String quantitySold) {
        ViewVisitRequest request = new ViewVisitRequest();
        request.setAuthRequest(AppUtils.buildAuthRequest(activity, ApiEndpoints.addDealerSales));
        request.setRetailerReports(toRetailerReports(visitReports));

        // The stock list is normalised before the targets, the reverse of the full builder; each
        // is changed in place.
        ArrayList<ReportStockModel> stockList = stockAdapter.getStockList();
        normalizeStockModels(stockList);
        request.setStockList(stockList);
        if(targets!=null) {
            targets = normalizeTargets(targets);
            request.setTargets(targets);
        }
        request.setContactPersonMobile(et_contact_person_mobile.getText().toString().trim());
        request.setContactPersonName(et_contact_person_name.getText().toString().trim());
        request.setRelationship(et_relationship.getText().toString().trim());
        request.setVisitImage(visitImageUrl);
        request.setQualityOfDisplay(qualityDisplay);
        request.setSalesPersonKnowledge(salesPersonKnowledge);
        request.setIspKnowledge(ispKnowledge);
        request.setActivityDone(activityDone);
        request.setEnquiries(enquiries);
        request.setQuantitySold(quantitySold);
        request.setRemarks(et_remarks.getText().toString());
        request.setActivityImage(activityImage);
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));

        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        request.setRetailerCode(dealer.getRetailerCode());
        request.setStatus("0");
        request.setMonth("" + monthNumber);
        request.setYear(year);
        request.setVisitMode(String.valueOf(visitMode));
        request.setAppVersion(AppUtils.getAppVersion());
        request.setPopDone(popStatus);

        request.setPopDetails(et_pop_details.getText().toString().trim());
        if(isSkipData && skipEditable){
            request.setSkipData(isSkipData);
            request.setSkipEditable(false);
            request.setSkipDate(UtilityFunctions.getCurrentDate());
        }else {
            request.setSkipData(isSkipData);
            request.setSkipEditable(skipEditable);
            request.setSkipDate("");
        }

        if(rg_activity_done.getCheckedRadioButtonId()==radio_no.getId())
            request.setActivities(new ArrayList<>());
        else
            request.setActivities(activityAdapter.getItems());


        // Same check-in id rule as the full builder.
        if (checkInTime != 0l) {
            request.setCheckInId(checkInTime);
        } else {
            request.setCheckInId(checkedInId);
        }

        return request;
    }

    // Keeps only the products that appear in the stock list.
    private void filterProductsByStock(ArrayList<ReportStockModel> stockModels) {
        UserPreference preference = UserPreference.getInstance(activity);
        // Runs only when there are dropdown products and a stock list; otherwise productList keeps
        // its current value.
        if(preference.getDropDownData().getProducts()!=null && preference.getDropDownData().getProducts().size()>0 && stockModels!=null) {
            // productList refers to the product list returned by the dropdown data, and the loop
            // removes items from that list.
            productList = preference.getDropDownData().getProducts();

            for (int i = 0; i < productList.size(); i++) {
                ProductL p = productList.get(i);
                int count = 0;
                for (ReportStockModel s : stockModels) {
                    if (p.getCode().equals(s.getProductCode())) {
                        count++;
                    }
                }
                // After a removal i is stepped back so that the item that moved into slot i is
                // checked: for [A, B, C] with only A and C in stock, B goes, i returns to 0, and
                // the next pass checks C at 1.
                if (count == 0) {
                    productList.remove(i);
                    i--;
                }
            }
        }
    }

    // value: 0 quality of display, 1 sales person knowledge, 2 ISP knowledge, 3 relationship
    private PopupWindow showSpinnerPopup(final Activity context, final ArrayStringAdapter adapter,int value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.popup, null);
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ListView popuplist = (ListView) layout.findViewById(R.id.popuplist);
        // The popup is created once and then reused, so only one dropdown can be open at a time.
        if(popupWindow == null){
            popupWindow = new PopupWindow(context);
        }

        popupWindow.setFocusable(true);
        // The popup is 90 percent of the screen width.
        int width = (int) ScreenUtils.percentOfScreenWidth(context, 90.0F);
        popuplist.setAdapter(adapter);

        // Elevation is set only on versions above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }

        // The height follows the list content from UtilityFunctions.getListViewHeight, plus 20
        // pixels.
        int height = UtilityFunctions.getListViewHeight(popuplist, adapter.getItems().size()) + 20;

        popupWindow.setHeight(height);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A pick stores the chosen text in the field that matches value, shows it in its EditText
        // and closes the popup.
        popuplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                switch (value){
                    case 0:
                        qualityDisplay = adapter.getItems().get(position);

                        sp_quality_of_diplay.setText(qualityDisplay);
                        break;

                    case 1:
                        salesPersonKnowledge = adapter.getItems().get(position);
                        knowleadge_of_retailer_sales_person.setText(salesPersonKnowledge);
                        break;

                    case 2:
                        ispKnowledge = adapter.getItems().get(position);
                        knowledge_of_ISP.setText(ispKnowledge);
                        break;


                    case 3:

                        relationshipText = adapter.getItems().get(position);
                        et_relationship.setText(relationshipText);
                        break;
                }
                popupWindow.dismiss();
            }
        });
        // The new content replaces whatever the shared popup showed before; the caller then calls
        // showAsDropDown.
        popupWindow.setContentView(layout);
        return popupWindow;
    }

    /**
     * Hands the request JSON, the dealer JSON and the activity bitmap to
     * RetailerCheckoutUploadTask with the offline-save message, and starts it.
     */
    private void saveOffline(String requestJson, String dealerJson, Bitmap activityBitmap) {
        new RetailerCheckoutUploadTask(activity, requestJson, dealerJson,
                activityBitmap,
                activity.getString(R.string.office_save_offline)).execute();
    }

    /**
     * Sets RESULT_OK with the list position and the day visit number, and with "isAlriFen" and
     * "isOpenPending" both set to "0"; nothing is set when there is no intent.
     */
    private void setVisitResult(String dayVisitNumber) {
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("isAlriFen", "0");
            intent.putExtra("isOpenPending", "0");
            intent.putExtra("position", position);
            intent.putExtra("dayVisitNumber", dayVisitNumber);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Copies the dealer and the flags from the launching intent; it runs before the mode choice in
     * initViews, which depends on these values.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The dealer comes as a Parcelable under Constant.VISITS_DATA; without it the target
            // lists stay null.
            dealer = extras.getParcelable(Constant.VISITS_DATA);
            if (dealer != null) {
                // Null or empty lists become new empty lists, so with a dealer present both target
                // fields are never null.
                if ( dealer.getPreviousTargets()!= null) {
                    if ( dealer.getPreviousTargets().size()>0)

                        previousTargets = dealer.getPreviousTargets();
                    else
                        previousTargets = new ArrayList<>();
                } else {
                    previousTargets = new ArrayList<>();
                }

                if (dealer.getTargets() != null) {
                    if (dealer.getTargets().size()>0)
                        monthTargets = dealer.getTargets();
                    else
                        monthTargets = new ArrayList<>();
                } else {
                    monthTargets = new ArrayList<>();
                }
                // The summary line is shown when either value is present, and "NA" fills in the
                // missing one.
                if ((dealer.getMonthTarget() != null && AppUtils.isNotEmpty(dealer.getMonthTarget())) || (dealer.getMtdAchievement() != null && AppUtils.isNotEmpty(dealer.getMtdAchievement()))) {
                    llTargetAchievement.setVisibility(View.VISIBLE);
                    if (dealer.getMonthTarget() != null && AppUtils.isNotEmpty(dealer.getMonthTarget())) {
                        txtMonthTarget.setText(dealer.getMonthTarget());
                    } else {
                        txtMonthTarget.setText("NA");
                    }
                    if (dealer.getMtdAchievement() != null && AppUtils.isNotEmpty(dealer.getMtdAchievement())) {
                        txtMtdAchievement.setText(dealer.getMtdAchievement());
                    } else {
                        txtMtdAchievement.setText("NA");
                    }
                } else {
                    llTargetAchievement.setVisibility(View.GONE);
                }
                // Existing remarks are prefilled; otherwise the field is cleared.
                if(dealer.getRemarks()!=null && AppUtils.isNotEmpty(dealer.getRemarks())){
                    et_remarks.setText(dealer.getRemarks());
                }else {
                    et_remarks.setText("");
                }
            }
        }
        if (getIntent().hasExtra("product_info")) {
            productInfo = getIntent().getStringExtra("product_info");
        }
        // Each extra is read only when present, so the field defaults stay otherwise.
        if (getIntent().hasExtra("isOpenPending")) {
            pendingFlag = getIntent().getStringExtra("isOpenPending");
        }
        if (getIntent().hasExtra("dayVisitNumber")) {
            dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
        }

        if (getIntent().hasExtra("position")) {
            // The default -1 applies only when the extra exists with another type.
            position = getIntent().getIntExtra("position", -1);
        }
        if (getIntent().hasExtra("dayVisitNumber")) {
            dayVisitNumber = getIntent().getStringExtra("dayVisitNumber");
        }

        if (getIntent().hasExtra(Constant.IS_SKIP_DATA)) {
            isSkipData = getIntent().getBooleanExtra(Constant.IS_SKIP_DATA,false);
        }


        if (getIntent().hasExtra(Constant.IS_SKIP_EDITABLE)) {
            skipEditable = getIntent().getBooleanExtra(Constant.IS_SKIP_EDITABLE,false);
        }

        // The check-in id from the intent is used when this screen has not saved its own check-in.
        if (getIntent().hasExtra("checkedinId")) {
            checkedInId = getIntent().getLongExtra("checkedinId",0);
        }
        // The intent key is spelled "slectedDate", and that exact key is read here.
        if (getIntent().hasExtra("slectedDate")) {
            selectedDate = getIntent().getStringExtra("slectedDate");
        }
    }


    /**
     * Back and up both land here, with three outcomes depending on the mode and on whether the
     * image panel is open.
     */
    void confirmExit() {
        // Editable skipped and pending visits leave at once without setting a result here.
        if ((isSkipData && skipEditable) || (AppUtils.isNotEmpty(pendingFlag) && pendingFlag.equalsIgnoreCase("1"))) {

            super.onBackPressed();
        }else  if (rl_image.getVisibility() == View.VISIBLE) {
            // With the image panel open, back only closes it and restores the check-in title and
            // menu item.
            rl_image.setVisibility(View.GONE);

            getSupportActionBar().setTitle(getString(R.string.check_in_1));
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activityImageMenuItem.setVisible(true);

        }else {
            // The dealer is returned only once details have been loaded into checkout.
            if(detailsLoaded)
                returnDealerResult(getIntent(),dealer);

            super.onBackPressed();
        }

    }

    /**
     * Returns the screen to check-in after a discard: shows the button, hides the report and
     * checkout sections and resets the title; any failure is only logged.
     */
    void resetToCheckIn() {
        try {
            btn_check_in.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.GONE);
            checkOutLayout.setVisibility(View.GONE);
            discardMenuItem.setVisible(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.check_in_1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * An error result still lets the check-in go ahead; a success result only shows the message in
     * a snackbar and does not check in.
     */
    @Override
    public void onMatchResult(boolean isError, String message) {
        if(isError)
            performCheckIn("");
        else {
            AppUtils.showSnackbar(activity,btn_check_in,message);
        }

    }

    /**
     * Upload results from face recognition are not acted on here.
     */
    @Override
    public void onUploadResult(boolean isError, String message) {
    }

    /**
     * Handles the camera and dealer-edit results; the 1112 request is handled whatever its result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and edit results are used only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Constant.CAMERA_REQUEST) {
                // The picture comes back as Base64 text; when it is missing or empty the bitmap
                // stays null and is still passed on.
                String base64 = data.getStringExtra(Constant.EXTRA_DATA);
                Bitmap imageBitmap = null;
                if (base64 != null && !base64.isEmpty()) {
                    imageBitmap = BitmapUtils.utils.loadBitmap(activity, base64);
                }
                // The camera echoes back the action it was started with, which picks the branch
                // below.
                cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);

                // 9: visit image, 1: activity image, 8: face recognition
                if (cameraAction == 9) {
                    dealerVisitBitmap = imageBitmap;
                    uploadVisitImage(imageBitmap);
                }else if (cameraAction == 1) {
                    activityBitmap = imageBitmap;
                    uploadActivityImage(imageBitmap);
                }else if (cameraAction == 8) {
                    faceRecognition.matchFace(imageBitmap);
                }

            }
            // An edit result replaces the dealer even when it is null; the display and the edit
            // flag change only for a non-null dealer.
            if (requestCode == Constant.EDIT_CODE_FOR_EXTRA) {
                Dealer temPdealer = data.getParcelableExtra("mDealer");
                dealer = temPdealer;
                if(temPdealer!=null){
                    bindDealer(temPdealer);
                    dealerEdited = true;
                }else {
                    dealerEdited = false;

                }
            }
        }

        // Refreshes the stored coordinates only; nothing is reloaded or sent.
        if (requestCode == 1112) {
            LocationTracker2 tracker = new LocationTracker2();
            tracker.requestLocation(activity, new SimpleLocationListener() {
                @Override
                public void onLocationReady() {
                }

                @Override
                public void onLocationFound(double latitude, double longitude, int accuracy) {
                    VisitsDetailsNewActivity.this.latitude = latitude;
                    VisitsDetailsNewActivity.this.longitude = longitude;
                }

                @Override
                public void onLocationUnavailable() {
                    VisitsDetailsNewActivity.this.latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                    VisitsDetailsNewActivity.this.longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                }
            });
        }

    }

    /**
     * The system back button follows the same exit rules as the toolbar up arrow.
     */
    @Override
    public void onBackPressed() {

        this.confirmExit();

    }

    /**
     * Shared by the activity group and the POP group; the checked button's id picks the case.
     */
    @Override
    public void onCheckedChanged(RadioGroup rg, int rb) {

        switch (rb){
            case R.id.radio_no:
                // Both activity choices hand the stock-filtered productList to
                // AppUtils.populateProducts, with true only for "yes".
                AppUtils.populateProducts(this, false, productList, ll_purifier_company, ll_product_category, activityAdapter, "", "", scroll_view);
                break;
            case R.id.radio_yes:
                AppUtils.populateProducts(this, true, productList, ll_purifier_company, ll_product_category, activityAdapter, "", "", scroll_view);
                break;

            case R.id.radio_pop_yes:
                // POP "Yes" shows the details field that validateVisit then requires.
                popStatus = "Yes";
                l_pop.setVisibility(View.VISIBLE);

                break;
            case R.id.radio_pop_no:
                popStatus = "No";
                l_pop.setVisibility(View.GONE);

                break;
            default:
                break;

        }

    }

    /**
     * Handles the image preview and the skip, submit and update buttons of the checkout table.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Opens the full image panel and hides the menu item until confirmExit closes the
            // panel.
            case R.id.img_pic_shop:
                rl_image.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle(getString(R.string.activity_image));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activityImageMenuItem.setVisible(false);
                break;
            case R.id.btn_skip:
                try {

                    // A new dialog is created on each tap, so the visibility check is false at
                    // this point.
                    CheckOutDialog dialog = new CheckOutDialog();
                    if (dialog.isVisible())
                        return;
                    Bundle b = new Bundle();
                    b.putLong("check_in", checkInTime);
                    b.putDouble("check_lat", latitude);
                    b.putDouble("check_long", longitude);
                    dialog.setArguments(b);
                    // The dialog gets the check-in id and coordinates, and checkOutListener
                    // returns the dealer and closes the screen.
                    dialog.setListener(checkOutListener);
                    // The dialog is shown only when the activity is not finishing; errors while
                    // showing it are only logged.
                    if (activity.getFragmentManager() != null && !activity.isFinishing()) {

                        dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), CheckOutDialog.class.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.btn_check_out_submit:
                // visitMode is set before validation so that the request reports submit mode.
                visitMode=1;
                if(!validateVisit(1))
                    return;

                // A fresh location is requested after validation, and sending happens only inside
                // its callbacks.
                LocationTracker2 tracker1 = new LocationTracker2();
                tracker1.requestLocation(activity, new SimpleLocationListener() {
                    @Override
                    public void onLocationReady() {
                    }

                    @Override
                    public void onLocationFound(double latitude, double longitude, int accuracy) {
                        VisitsDetailsNewActivity.this.latitude = latitude;
                        VisitsDetailsNewActivity.this.longitude = longitude;
                        // Skip-editable and pending visits go to the full endpoint. The fallback
                        // branch below uses the same rule.
                        if((isSkipData && skipEditable)|| pendingFlag.equalsIgnoreCase("1") )
                            submitFullVisit(uploadImage);
                        else
                            submitVisitReport(uploadImage);
                    }

                    @Override
                    public void onLocationUnavailable() {
                        VisitsDetailsNewActivity.this.latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                        VisitsDetailsNewActivity.this.longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                        if(!(isSkipData && skipEditable) && !pendingFlag.equalsIgnoreCase("1") )
                            submitVisitReport(uploadImage);
                        else
                            submitFullVisit(uploadImage);

                    }
                });



                break;
            case R.id.btn_check_out_update:
                // Update mode never fails validation, so the location request always follows.
                visitMode = 0;
                if(!validateVisit(0))
                    return;
                    // Update picks the endpoint from pendingFlag alone, unlike submit, which also
                    // checks the skip flags.
                    LocationTracker2 tracker2 = new LocationTracker2();
                    tracker2.requestLocation(activity, new SimpleLocationListener() {
                        @Override
                        public void onLocationReady() {
                        }

                        @Override
                        public void onLocationFound(double latitude, double longitude, int accuracy) {
                            VisitsDetailsNewActivity.this.latitude = latitude;
                            VisitsDetailsNewActivity.this.longitude = longitude;
                            // Pending visits go to the full endpoint; all others use the regular
                            // one.
                            if(pendingFlag.equals("1") )
                                submitFullVisit(uploadImage);
                            else
                                submitVisitReport(uploadImage);
                        }

                        @Override
                        public void onLocationUnavailable() {
                            VisitsDetailsNewActivity.this.latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                            VisitsDetailsNewActivity.this.longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                            visitMode = 0;
                            if(pendingFlag.equals("1") )
                                submitFullVisit(uploadImage);
                            else
                                submitVisitReport(uploadImage);
                        }
                    });



                break;
            default:
                break;

        }
    }

    /**
     * Wires the visit image button to the camera with action 9; without a network it only shows a
     * toast.
     */
    private void bindDealerVisitCapture() {
        btn_dealer_visit.setOnClickListener((View v) -> {
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                return;
            }
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra(Constant.CAMERA_ACTION,9);
            startActivityForResult(intent, Constant.CAMERA_REQUEST);

        });
    }

    /**
     * Inflates the discard menu and keeps its discard item as activityImageMenuItem, which the
     * image panel hides and shows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base_discard, menu);
        activityImageMenuItem  = menu.findItem(R.id.discard);
        return true;
    }

    /**
     * Discard asks CheckinFlow to confirm for this retailer and resets to check-in once discarded;
     * the item is still passed to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.discard) {
            CheckinFlow.confirmDiscard(
                    activity,
                    dealer.getRetailerCode(),
                    new CheckinFlow.DiscardListener() {
                        @Override
                        public void onDiscarded() {
                            resetToCheckIn();
                        }
                    }
            );
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assigns discardMenuItem from the same menu id as activityImageMenuItem, which
     * configureCheckOut and resetToCheckIn then use.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        discardMenuItem = menu.findItem(R.id.discard);

            // Every prepare hides the item again, so visibility set elsewhere lasts only until the
            // next prepare.
            discardMenuItem.setVisible(false);

        return true;
    }

    /**
     * Puts the dealer and the edit flag on the given intent and sets RESULT_OK with it; the caller
     * decides when to finish.
     */
    public void returnDealerResult(Intent it, Dealer dealer) {
        it.putExtra("DealerData",dealer);
        it.putExtra("isHitService",dealerEdited);
        // The clear-top and single-top flags are set on the returned intent itself.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        setResult(Activity.RESULT_OK, it);
    }

}
