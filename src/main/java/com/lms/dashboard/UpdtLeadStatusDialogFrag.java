/*
 * Collects a status update for one prospect in a dialog the user cannot cancel, then posts it as
 * JSON. onCreateView reads the prospect id and an optional prefilled request from the arguments.
 * initViews then fills the dropdowns from DashboardListCache, fetching the data first when the
 * cache is empty, prefills the fields and wires the invoice-number formatter. Every dropdown is a
 * read-only field whose click opens the one shared PopupWindow, and picking a demo status calls
 * applyStatusLayout, which stores selectedStatus and shows that status's sections. On submit,
 * validateInputs and buildUpdateRequest both branch on selectedStatus, and submitStatusUpdate
 * notifies resultCallback and dismisses only when the server answers status "1".
 */
package com.lms.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.SpinnerRowAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.dashboard.model.ProductCategory;
import com.lms.dashboard.model.ProductItem;
import com.lms.dashboard.model.RcaData;
import com.lms.dashboard.model.RemarksItem;
import com.lms.dashboard.model.UpdateStatusRequest;
import com.model.Authentication;
import com.velvilin.core.BaseResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.ResultCallback;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdtLeadStatusDialogFrag extends DialogFragment {

    @BindView(R.id.et_lead_status)
    EditText et_lead_status;

    @BindView(R.id.et_demo_status)
    EditText et_demo_status;

    @BindView(R.id.et_select_rca)
    EditText et_select_rca;

    @BindView(R.id.et_product_type)
    EditText et_product_type;

    @BindView(R.id.et_product_name)
    EditText et_product_name;

    @BindView(R.id.et_product_serial_number)
    EditText et_product_serial_number;

    @BindView(R.id.et_product_invoice_number)
    EditText et_product_invoice_number;

    /**
     * Bound to the revised-date view: revisedDate fills it from a picker, and buildUpdateRequest
     * sends its value as the appointment date.
     */
    @BindView(R.id.et_revised_date)
    EditText et_appointment_date;

    @BindView(R.id.et_followup_date)
    EditText et_followup_date;

    @BindView(R.id.et_invoice_date)
    EditText et_invoice_date;

    @BindView(R.id.et_prospective_date)
    EditText et_prospective_date;

    /**
     * Section shown only by applyStatusLayout case 3, where the product type, name, serial,
     * invoice number and invoice date are entered.
     */
    @BindView(R.id.success_update_status)
    LinearLayout success_update_status;

    /**
     * Section shown only by the layout for status 0 and for any unmatched type that falls into the
     * default branch.
     */
    @BindView(R.id.user_update_status)
    LinearLayout user_update_status;

    @BindView(R.id.rl_invoice_date)
    RelativeLayout rl_invoice_date;

    /**
     * Visible for statuses 0 and 1 and hidden for 2, 3 and 4, matching which statuses send a
     * follow-up date.
     */
    @BindView(R.id.rl_followup_date)
    RelativeLayout rl_followup_date;

    @BindView(R.id.ti_rca_selection)
    TextInputLayout ti_rca_selection;

    @BindView(R.id.ti_remarks)
    TextInputLayout ti_remarks;

    @BindView(R.id.et_remarks)
    EditText et_remarks;

    @BindView(R.id.et_alternate_ct_person)
    EditText et_alternate_ct_person;

    /**
     * Cleared entirely by the key listener in initViews when a delete key is pressed while the
     * text contains an "X".
     */
    @BindView(R.id.et_alternate_ct_mobile)
    EditText et_alternate_ct_mobile;


    /**
     * Created lazily and reused for every dropdown; createPopupWindow replaces its content view
     * and item handler each time a field is tapped.
     */
    private PopupWindow popupWindow;

    /**
     * productTypes holds category names in the same order as productTypeList, so a picked position
     * can be used directly as the list index in loadProductNames.
     */
    private String []productTypes;
    private String []productNames;

    /**
     * firstRcaOptions feed status 2 and secondRcaOptions feed status 1. Both stay null unless the
     * cached lost and waiting lists are both non-empty.
     */
    private String firstRcaOptions[];
    private String secondRcaOptions[];

    /**
     * Sent as the prospect id of every request, and left empty when the fragment has no arguments.
     */
    private String prospectId="";


    /**
     * Receives onFailure(true) after the server accepts an update. When it is null, nothing
     * outside the dialog is notified.
     */
    private ResultCallback resultCallback =null;

    /**
     * Returns a bare instance, so the ProspectId and LeadStatusPreFilledData arguments read in
     * onCreateView must be attached by the caller before the dialog is shown.
     */
    public static UpdtLeadStatusDialogFrag newInstance() {
        return new UpdtLeadStatusDialogFrag();
    }

    /**
     * previousInvoiceLength keeps the length left after the last edit, so the invoice watcher can
     * tell typing a third character apart from deleting back down to three.
     */
    int currentInvoiceLength=0;
    int previousInvoiceLength=0;
    /**
     * When non-null, initViews copies its lead status, contact, dates, demo status and product
     * into the fields.
     */
    private UpdateStatusRequest prefilledRequest=null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Dropping the title feature, reading the arguments and capturing the activity all happen
     * before initViews, because the prefill and the dropdown adapters depend on them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.update_lead_status_frag, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (getArguments() != null) {
            prospectId= getArguments().getString(Constant.ProspectId);
            prefilledRequest=getArguments().getParcelable(Constant.LeadStatusPreFilledData);
        }
        ButterKnife.bind(this, rootView);
        activity=getActivity();
        initViews();
        // Back presses and outside touches do not close the dialog; only the close button or a
        // successful submit does.
        setCancelable(false);
        return rootView;
    }


    /**
     * Must be set before submit for the caller to hear about a successful update.
     */
    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Host activity captured in onCreateView and used as the context for adapters, popups,
     * progress dialogs and the request.
     */
    Activity activity;


    /**
     * Category list from the cached product data; entry i corresponds to productTypes[i] and to
     * popup position i.
     */
    private List<ProductCategory> productTypeList = new ArrayList<>();

    /**
     * Lost and waiting RCA lists from the cache. Only their sizes are checked here; the strings
     * shown come from getProductNames and getOtherNames.
     */
    List<RemarksItem> firstOptionList=new ArrayList<>();
    List<RemarksItem> secondOptionList= new ArrayList<>();


    /**
     * Turns the cached product data into dropdown arrays. It builds productTypes from the category
     * names and binds them to the product-type field, then fills the two RCA arrays. It runs
     * either at once or after the fetch started in initViews finishes.
     */
    private void loadSpinnerData(){

        if(DashboardListCache.getProductData()!=null){
            RcaData rcaData = DashboardListCache.getProductData().getRcaData();
            if (rcaData != null) {
                firstOptionList = rcaData.getLost();
                secondOptionList = rcaData.getWaiting();
            }
            productTypeList = DashboardListCache.getProductData().getProductCategories();
        }
        // A null or empty category list leaves productTypes as it was, so the product-type field
        // gets no dropdown.
        if (productTypeList != null && productTypeList.size() > 0) {
            productTypes = new String[productTypeList.size()];

            for (int i = 0; i < productTypeList.size(); i++) {
                productTypes[i] = productTypeList.get(i).getCategory();
            }
        }


        if (productTypes != null && productTypes.length > 0) {
            bindDropdown(productTypes, et_product_type);
        }

        // RCA arrays are sized from the lists, then replaced by the cache's arrays whenever those
        // are non-null.
        if (firstOptionList.size() > 0 && secondOptionList.size() > 0) {
            firstRcaOptions = new String[firstOptionList.size()];
            secondRcaOptions = new String[secondOptionList.size()];
            if (DashboardListCache.getProductNames(activity) != null) {
                firstRcaOptions = DashboardListCache.getProductNames(activity);

            }

            if (DashboardListCache.getOtherNames(activity) != null) {
                secondRcaOptions = DashboardListCache.getOtherNames(activity);

            }
        }
    }

    /**
     * Binds every dropdown, the invoice formatter, the prefill and the mobile key listener.
     * Product and RCA dropdowns come from the cache when it is loaded, otherwise from a fetch.
     */
    public void initViews() {



        if(DashboardListCache.getProductData()!=null){
            loadSpinnerData();
        }else{

            // The fetch reports through onFailure with a boolean, and only true triggers
            // loadSpinnerData. onResult and onResultWithDialog are not used by this request.
            DashboardListCache.requestProductData(activity, new ResultCallback() {
                @Override
                public void onFailure(final Object value) {
                    boolean isSuccess= (boolean) value;
                    if(isSuccess){
                        loadSpinnerData();
                    }
                }

                @Override
                public void onResult(final Object value) {
                }

                @Override
                public void onResultWithDialog(final Object value, final AlertDialog dialog) {
                }
            });

        }

        // Fields backed by dropdowns are made read-only, so their text only changes through popup
        // picks or code.
        UtilityFunctions.makeEditTextReadOnly(et_lead_status);
        UtilityFunctions.makeEditTextReadOnly(et_demo_status);
        UtilityFunctions.makeEditTextReadOnly(et_product_type);
        UtilityFunctions.makeEditTextReadOnly(et_product_name);
        UtilityFunctions.makeEditTextReadOnly(et_product_name);
        UtilityFunctions.makeEditTextReadOnly(et_select_rca);


        // leadStatusOptions must be loaded here, before the prefill block calls findStatusIndex,
        // which iterates over it.
        leadStatusOptions =getResources().getStringArray(R.array.check_in_status_array);
        bindDropdown(leadStatusOptions, et_lead_status);


        demoStatusOptions = getResources().getStringArray(R.array.demo_status);
        bindDropdown(demoStatusOptions, et_demo_status);


        // Inserts a dash after the third invoice character so numbers read as three characters, a
        // dash, then the rest.
        et_product_invoice_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                currentInvoiceLength = editable.length();

                // Typing A, B, C moves the length from 2 to 3, so "ABC" becomes "ABC-". The append
                // fires the watcher again, and with length 4 and a dash present that nested call
                // changes nothing. Deleting from "ABC-" to "ABC" comes from length 4, so no dash
                // is re-added.
                if (currentInvoiceLength == 3 && previousInvoiceLength == 2) {
                    // Add a dash after the entered characters
                    editable.append("-");
                }

                // Text reaching length 4 without any dash, for example "ABCD" pasted at once,
                // becomes "ABC-D".
                if (currentInvoiceLength == 4 && !editable.toString().contains("-")) {
                    // Add a dash after the first three characters
                    editable.insert(3, "-");
                }
                // Read after the edits, so the next call compares against the length the user
                // actually sees.
                previousInvoiceLength = editable.length();

            }
        });


        if(prefilledRequest!=null){

            // A lead status that is blank or not in leadStatusOptions (case-insensitive) gives -1,
            // and the lead status field stays empty.
            int selectedPosition=findStatusIndex();

            if(selectedPosition>=0 && selectedPosition<leadStatusOptions.length){
                et_lead_status.setText(leadStatusOptions[selectedPosition]);
            }

            // The prefilled strings are shown as received, without the dd/MM/yyyy to yyyy/MM/dd
            // conversion that buildUpdateRequest applies when sending.
            UtilityFunctions.setTextVisible(et_alternate_ct_person,prefilledRequest.getContactPersonName(),true);
            UtilityFunctions.setTextVisible(et_alternate_ct_mobile,prefilledRequest.getMobile(),true);
            UtilityFunctions.setTextVisible(et_appointment_date,prefilledRequest.getAppointmentDate(),true);
            UtilityFunctions.setTextVisible(et_followup_date,prefilledRequest.getFollowUpDate(),true);
            UtilityFunctions.setTextVisible(et_prospective_date,prefilledRequest.getCloserDate(),true);


            // Only a demo status equal, ignoring case, to the second option selects layout 1.
            // Anything else, including null, selects layout 0. demoStatusOptions must therefore
            // hold at least two entries.
            if(prefilledRequest.getDemoStatus()!=null && prefilledRequest.getDemoStatus().equalsIgnoreCase(demoStatusOptions[1])){

                applyStatusLayout(1);
            }else{
                applyStatusLayout(0);
            }

            // The product type is matched after trimming and ignoring case. When productTypes has
            // not been filled yet, the product part of the prefill is skipped.
            if(AppUtils.isNotBlank(prefilledRequest.getLmsProductType())) {
                if(productTypes!=null && productTypes.length>0){
                    for (int i = 0; i < productTypes.length; i++) {

                        if(AppUtils.isNotBlank(productTypes[i])){

                            if(productTypes[i].trim().equalsIgnoreCase(prefilledRequest.getLmsProductType().trim())){
                                et_product_type.setText(productTypes[i]);
                                // loadProductNames clears the name field, so the prefilled product
                                // name must be set after it, not before.
                                loadProductNames(i);
                                if(AppUtils.isNotBlank(prefilledRequest.getLmsProductName())){
                                    et_product_name.setText(prefilledRequest.getLmsProductName());

                                }

                                break;
                            }
                        }
                    }
                }
            }
        }
        // When the mobile text contains an "X", one delete press clears the whole field. Returning
        // false lets the key event carry on with its normal handling.
        et_alternate_ct_mobile.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(AppUtils.isNotBlank(et_alternate_ct_mobile.getText().toString()) &&
                    et_alternate_ct_mobile.getText().toString().contains("X") &&  event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_DEL ){
                    et_alternate_ct_mobile.setText("");
                }

                return false;
            }
        });




    }

    /**
     * Filled from string resources in initViews. Popup positions and selectedStatus index into
     * demoStatusOptions.
     */
    String[] leadStatusOptions,demoStatusOptions;


    /**
     * Returns the first index whose option equals the prefilled lead status, ignoring case, or -1.
     * It needs prefilledRequest to be non-null and leadStatusOptions to be loaded.
     */
    public int findStatusIndex() {

       if(AppUtils.isNotBlank(prefilledRequest.getLeadStatus())){

        for (int i = 0; i < leadStatusOptions.length; i++) {
            if (leadStatusOptions[i].equalsIgnoreCase(prefilledRequest.getLeadStatus())) {
                return i;
            }
        }

        }
        return -1; // Not found

    }

    /**
     * Index of the demo status whose layout is shown. It starts at 0, so a dialog never touched is
     * validated and built as status 0.
     */
    int selectedStatus=0;

    /**
     * type must be a valid index into demoStatusOptions, because its text is read before the
     * switch. selectedStatus is then set, and the sections are shown or hidden for 0 to 4; any
     * other value gets the status 0 layout.
     */
    public void applyStatusLayout(int type) {

        et_demo_status.setText(demoStatusOptions[type]);
        selectedStatus = type;
        switch (type) {
            case 0:
            default:
                user_update_status.setVisibility(View.VISIBLE);
                success_update_status.setVisibility(View.GONE);
                ti_rca_selection.setVisibility(View.GONE);
                et_select_rca.setVisibility(View.GONE);
                rl_followup_date.setVisibility(View.VISIBLE);
                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setVisibility(View.VISIBLE);
                break;
            // Status 1 keeps the follow-up date and offers secondRcaOptions. The RCA text is
            // cleared so a pick from the other list cannot carry over.
            case 1:

                user_update_status.setVisibility(View.GONE);
                success_update_status.setVisibility(View.GONE);
                ti_rca_selection.setVisibility(View.VISIBLE);
                et_select_rca.setVisibility(View.VISIBLE);
                rl_followup_date.setVisibility(View.VISIBLE);

                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setVisibility(View.VISIBLE);

                et_select_rca.setText("");

                if (secondRcaOptions != null) {
                    bindDropdown(secondRcaOptions, et_select_rca);
                }
                break;
            // Status 3 shows only the product section; RCA, follow-up and remarks are hidden.
            case 3:
                user_update_status.setVisibility(View.GONE);
                success_update_status.setVisibility(View.VISIBLE);
                ti_rca_selection.setVisibility(View.GONE);
                et_select_rca.setVisibility(View.GONE);
                rl_followup_date.setVisibility(View.GONE);
                ti_remarks.setVisibility(View.GONE);
                et_remarks.setVisibility(View.GONE);

                break;
            // Status 2 offers firstRcaOptions and remarks but no follow-up date.
            case 2:
                user_update_status.setVisibility(View.GONE);
                success_update_status.setVisibility(View.GONE);
                ti_rca_selection.setVisibility(View.VISIBLE);
                et_select_rca.setVisibility(View.VISIBLE);
                rl_followup_date.setVisibility(View.GONE);

                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setVisibility(View.VISIBLE);

                et_select_rca.setText("");
                if (firstRcaOptions != null) {
                    bindDropdown(firstRcaOptions, et_select_rca);
                }
                break;

            // Status 4 needs only remarks, and the RCA text is cleared so none is left hidden.
            case 4:
                user_update_status.setVisibility(View.GONE);
                success_update_status.setVisibility(View.GONE);
                ti_rca_selection.setVisibility(View.GONE);
                et_select_rca.setVisibility(View.GONE);
                rl_followup_date.setVisibility(View.GONE);

                ti_remarks.setVisibility(View.VISIBLE);
                et_remarks.setVisibility(View.VISIBLE);

                et_select_rca.setText("");

                break;
        }


    }


    /**
     * Opens a dd/MM/yyyy picker starting from the field's date, or today when it is blank, with a
     * day gap of 30. The chosen date is written back to the field.
     */
    @OnClick({R.id.et_revised_date})
    public void revisedDate() {
        String currentDateStr = et_appointment_date.getText().toString();
        if (AppUtils.isBlank(currentDateStr)) {
            currentDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        }
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy",
                currentDateStr, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
                30, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        et_appointment_date.setText(date);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.et_followup_date})
    public void followUpdDate() {
        String currentDateStr = et_followup_date.getText().toString();
        if (AppUtils.isBlank(currentDateStr)) {
            currentDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        }
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy",
                currentDateStr, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
                30, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        et_followup_date.setText(date);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same as the other pickers, except the day gap passed is -30 instead of 30.
     */
    @OnClick({R.id.et_invoice_date})
    public void invoiceDate() {
        String currentDateStr = et_invoice_date.getText().toString();
        if (AppUtils.isBlank(currentDateStr)) {
            currentDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        }
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy",
                currentDateStr, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
                -30, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        et_invoice_date.setText(date);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.et_prospective_date})
    public void prospectDate() {
        String currentDateStr = et_prospective_date.getText().toString();
        if (AppUtils.isBlank(currentDateStr)) {
            currentDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
        }
        DatePickerCustomDialog.showDateDialog(getActivity(), "dd/MM/yyyy",
                currentDateStr, DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
                30, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {
                        et_prospective_date.setText(date);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Closes without sending anything and without calling resultCallback.
     */
    @OnClick(R.id.btn_close_1)
    public void closeBtn() {
        dismiss();

    }


    /**
     * Copies the items into a list adapter and makes a tap on the field open the shared popup with
     * them. Each call replaces the field's earlier click listener, so binding again swaps the
     * choices.
     */
    void bindDropdown(final String []itemList, final EditText editText){

        ArrayList<String> statusArrayList=new ArrayList<>();


        statusArrayList.addAll(Arrays.asList(itemList));
        final SpinnerRowAdapter adapter = new SpinnerRowAdapter(activity, R.layout.spinner_rows, statusArrayList);

        adapter.getCount();

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps are ignored once the activity is no longer alive, so no popup is shown over
                // a closing screen.
                if (!AppUtils.isContextAlive(activity)) return;

                createPopupWindow(activity, adapter, editText).showAsDropDown(v, 0, 0);
            }
        });
    }




    /**
     * Reconfigures the shared popup for one field: a list of the adapter's items at 70% of screen
     * width, with a height measured from the rows plus 30. The anchor's id decides which field
     * receives a pick and what follow-up runs.
     */
    private PopupWindow createPopupWindow(final Activity activity, final SpinnerRowAdapter adapter, final EditText anchor) {
        View popup = LayoutInflater.from(activity).inflate(R.layout.popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final ListView listView = (ListView) popup.findViewById(R.id.popuplist);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
        }
        popupWindow.setWindowLayoutMode(anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 70f);

        listView.setAdapter(adapter);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        int listViewHeight = UtilityFunctions.getListViewHeight(listView, adapter.getItemList().size());
        listViewHeight = listViewHeight + 30;
        popupWindow.setHeight(listViewHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Set on each open, so the handler always refers to the adapter and anchor of the field
        // that was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                popupWindow.dismiss();

                if(anchor.getId()==et_lead_status.getId()){
                    et_lead_status.setText(adapter.getItem(position));
                }else if(anchor.getId()==et_demo_status.getId()){
                    et_demo_status.setText(adapter.getItem(position));
                    // The picked position is the status code, for example the third demo-status
                    // row selects layout 2.
                    applyStatusLayout(position);
                }else if(anchor.getId()==et_product_type.getId()){
                    et_product_type.setText(adapter.getItem(position));
                    // Positions line up with productTypeList because productTypes was built from
                    // it in order.
                    loadProductNames(position);
                }else if(anchor.getId()==et_product_name.getId()){
                    et_product_name.setText(adapter.getItem(position));
                }else if(anchor.getId()==et_select_rca.getId()){
                    et_select_rca.setText(adapter.getItem(position));


                }

            }
        });
        popupWindow.setContentView(popup);
        return popupWindow;
    }



    /**
     * Stops at the first failing check, which has already shown its message. Otherwise it builds
     * the JSON, logs it and sends it.
     */
    @OnClick({R.id.tv_submit})
    public void submitBtn() {

        if (validateInputs() == false) return;

        String request = buildUpdateRequest();

        AppLogger.debug("request for update",request);
        submitStatusUpdate(request);
    }






    /**
     * Shows a blocking progress dialog and sends the request. On a reply it hides the dialog,
     * parses a BaseResponse and acts on its status string. A blank reply or a transport error
     * shows the network error message.
     */
    private void submitStatusUpdate(String request) {


        AlertDialog progressDialog= AppUtils.createProgressDialog(activity);
        // Falls back to a plain dialog when AppUtils returns none, unless the activity is already
        // finishing.
        if(progressDialog==null && (!activity.isFinishing())) {
            progressDialog = new AlertDialog.Builder(activity).create();
        }
        if(progressDialog!=null) {
            progressDialog.setCancelable(false);
        }
        AppUtils.showDialog(activity,progressDialog,true);

        // A final copy is needed so both callbacks can hide the same progress dialog.
        final AlertDialog finalDialog = progressDialog;

        RequestHelper.requestWithDialog(getActivity(), request, false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(final String response, final AlertDialog dialog) {

                AppLogger.debug("lead_app", "response" +response);

                AppUtils.showDialog(activity,finalDialog,false);

                // The dialog is hidden before this check so it is cleared even if the activity has
                // gone; nothing else runs after that.
                if(!AppUtils.isContextAlive(activity)) return;
                if (AppUtils.isBlank(response)) {
                    AppUtils.showErrorAndFinish(activity,getString(R.string.network_error_2),false);
                    return;

                }


                BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());

                // Status handling runs only when checkUnauthorized returns true for this status.
                // The token is refreshed first when it is close to expiring.
                if(resp!=null && resp.getRes()!=null && AppUtils.checkUnauthorized(resp.getRes().getStatus(),activity)){

                    if(AppUtils.isTokenExpiringSoon(activity)){
                        AppUtils.refreshToken(activity);
                    }

                        // Status "1" notifies resultCallback with true and dismisses the dialog.
                        // Status "0" shows the server's message and leaves the dialog open. Any
                        // other status does nothing.
                        if (AppUtils.isNotBlank(resp.getRes().getStatus()) && (resp.getRes().getStatus().equals("1"))) {

                            if(resultCallback!=null){
                                resultCallback.onFailure(true);
                            }
                            // Dismissing only while the dialog is showing and the fragment is
                            // resumed avoids a state-loss dismiss. An IllegalArgumentException
                            // from dismiss is logged, not thrown.
                            if (getDialog()!=null && getDialog().isShowing() && isResumed()) {
                                try{
                                    dismiss();
                                }catch(IllegalArgumentException e){
                                    Log.e("ERROR", "Error dismissing");
                                }
                            }

                        } else if (resp != null && resp.getRes() != null && AppUtils.isNotBlank(resp.getRes().getStatus()) && resp.getRes().getStatus().equals("0")) {
                            AppUtils.showErrorAndFinish(activity,resp.getRes().getMsg(),false);
                        }


                }
            }


            @Override
            public void onError(final String error) {
                // On error the dialog stays open with its inputs, so the user can submit again.
                AppUtils.showDialog(activity,finalDialog,false);
                AppUtils.showErrorAndFinish(activity,getString(R.string.network_error_2),false);

            }
        });
    }

    /**
     * Fills an UpdateStatusRequest with the fields of the current status only, then adds the
     * prospect id, employee id and an authentication block for "UpdateLMSProspectDetail". Dates
     * are converted from dd/MM/yyyy to yyyy/MM/dd.
     */
    private String buildUpdateRequest() {
        String employeeId = UserPreference.getInstance(activity).getUserData().getEmployeeId();
        Authentication authentication = AppUtils.buildAuthRequest(activity, "UpdateLMSProspectDetail");
        UpdateStatusRequest request = new UpdateStatusRequest();


        // "Met Customer", ignoring case, is sent as "Demo completed"; any other demo status text
        // is sent unchanged.
        if (et_demo_status.getText().toString().equalsIgnoreCase("Met Customer")) {
            request.setDemoStatus("Demo completed");
        } else {
            request.setDemoStatus(et_demo_status.getText().toString());
        }

        // Status 4 sends its remarks along with the demo status and the common fields below.
        if (selectedStatus == 3) {
            // Status 3 sends only product and invoice fields, with no dates other than the invoice
            // date, and that date is not reformatted.
            request.setLmsProductType(et_product_type.getText().toString());
            request.setLmsProductName(et_product_name.getText().toString());
            request.setLmsSerialNo(et_product_serial_number.getText().toString());
            request.setLmsInvoiceNo(et_product_invoice_number.getText().toString());
            request.setLmsInvoiceDate(et_invoice_date.getText().toString());


        } else if (selectedStatus == 2) {
            request.setLmsRcaComments(et_select_rca.getText().toString());
            request.setRemarks(et_remarks.getText().toString());


        } else if (selectedStatus == 0) {

            // Day/month/year text is reordered to year/month/day for the appointment, closure and
            // follow-up dates.
            String currentDateStr = et_appointment_date.getText().toString();
            String updatedDateStr = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", currentDateStr);

            request.setAppointmentDate(updatedDateStr);
            request.setLeadStatus(et_lead_status.getText().toString());
            request.setContactPersonName(et_alternate_ct_person.getText().toString());
            request.setMobile(et_alternate_ct_mobile.getText().toString());

            currentDateStr = et_prospective_date.getText().toString();
            updatedDateStr = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", currentDateStr);

            request.setCloserDate(updatedDateStr);

            currentDateStr = et_followup_date.getText().toString();
            updatedDateStr = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", currentDateStr);

            request.setFollowUpDate(updatedDateStr);

            request.setRemarks(et_remarks.getText().toString());

        } else if (selectedStatus == 1) {

            String currentDateStr = et_appointment_date.getText().toString();
            String updatedDateStr = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", currentDateStr);

            request.setAppointmentDate(updatedDateStr);
            request.setLmsRcaComments(et_select_rca.getText().toString());
            request.setRemarks(et_remarks.getText().toString());


        } else if (selectedStatus == 4) {
            request.setRemarks(et_remarks.getText().toString());
        }


        // Common fields are set last, so every status carries the prospect id, user id and
        // authentication.
        request.setProspectId(prospectId);
        request.setUserId(employeeId);
        request.setAuthentication(authentication);


        // Serialized with AppUtils' Gson instance, not the plain Gson used to parse the reply.
        String jsonBody = AppUtils.getGson().toJson(request, new TypeToken<UpdateStatusRequest>() {
        }.getType());
        return jsonBody;

    }

    /**
     * Checks that a demo status is chosen, then applies the rules of selectedStatus in order. The
     * first failure shows its message and returns false.
     */
    public boolean validateInputs() {

        if (AppUtils.isBlank(et_demo_status.getText().toString())) {
            AppUtils.showErrorAndFinish(activity,"Please select demo status.",false);
            return false;
        }

        if (selectedStatus == 3) {



            if (AppUtils.isBlank(et_product_type.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select type of product.",false);
                return false;

            } else if (AppUtils.isBlank(et_product_name.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select product name.",false);
                return false;

            } else if(AppUtils.isNotBlank(et_product_invoice_number.getText().toString())
                    && AppUtils.isBlank(et_invoice_date.getText().toString())){
                AppUtils.showErrorAndFinish(activity,"Please select invoice date.",false);
                return false;


            }else if(AppUtils.isNotBlank(et_invoice_date.getText().toString())
                    && AppUtils.isBlank(et_product_invoice_number.getText().toString())){
                AppUtils.showErrorAndFinish(activity,"Please enter invoice number.",false);
                return false;


            } else if(AppUtils.isNotBlank(et_product_invoice_number.getText().toString())
                    && et_product_invoice_number.getText().toString().length()<3){
                AppUtils.showErrorAndFinish(activity,"Invoice Number should contains atleast 3 characters",false);
                return false;


            }else if(AppUtils.isNotBlank(et_product_serial_number.getText().toString())
                    && et_product_serial_number.getText().toString().length()<10){
                AppUtils.showErrorAndFinish(activity,"Please enter valid serial number.",false);
                return false;


            }

        } else if (selectedStatus == 2) {

            if (AppUtils.isBlank(et_select_rca.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select RCA.",false);
                return false;

            }

            if (AppUtils.isBlank(et_remarks.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please enter remarks",false);
                return false;

            }

        } else if (selectedStatus == 0) {

            if (AppUtils.isBlank(et_appointment_date.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select revised appointment date.",false);
                return false;

            }  if (AppUtils.isBlank(et_lead_status.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select lead status.",false);
                return false;

            }


            // An optional alternate number passes if it is either a valid mobile number or a valid
            // temporary id.
            if (AppUtils.isNotBlank(et_alternate_ct_mobile.getText().toString()) && !ValidationUtils.isValidMobileNumber(et_alternate_ct_mobile.getText().toString()) && !ValidationUtils.isValidTemporaryId(et_alternate_ct_mobile.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please enter valid alternate mobile number.",false);
                return false;

            }

            // Prospective and follow-up dates are required only when the demo status text equals
            // the first option, ignoring case.
            if (et_demo_status.getText().toString().equalsIgnoreCase(demoStatusOptions[0]) && AppUtils.isBlank(et_prospective_date.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select prospective date.",false);
                return false;

            }

            if (et_demo_status.getText().toString().equalsIgnoreCase(demoStatusOptions[0]) && AppUtils.isBlank(et_followup_date.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select follow up date.",false);
                return false;

            }

            if (AppUtils.isBlank(et_remarks.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please enter remarks",false);
                return false;

            }
        } else if (selectedStatus == 1) {
            if (AppUtils.isBlank(et_appointment_date.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select revised appointment date.",false);
                return false;

            }
            if (AppUtils.isBlank(et_select_rca.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please select RCA.",false);
                return false;

            }
            if (AppUtils.isBlank(et_remarks.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please enter remarks",false);
                return false;

            }
        } else if (selectedStatus == 4) {

            if (AppUtils.isBlank(et_remarks.getText().toString())) {
                AppUtils.showErrorAndFinish(activity,"Please enter remarks",false);
                return false;

            }

        }


        return true;
    }

    /**
     * Clears the product name, then binds the chosen category's product names as that field's
     * dropdown. A negative position or a null category skips the rebinding.
     */
    private void loadProductNames(final int selectedPosition) {
        et_product_name.setText("");

        if(selectedPosition>-1 && productTypeList.get(selectedPosition)!=null) {
            List<ProductItem> productNameList=productTypeList.get(selectedPosition).getProductList();
            if(productNameList!=null && productNameList.size()!=0) {
                productNames = new String[productNameList.size()];

                for (int i = 0; i < productNameList.size(); i++) {
                    productNames[i] = productNameList.get(i).getProductName();
                }
                bindDropdown(productNames, et_product_name);
            }
        }

    }
}
