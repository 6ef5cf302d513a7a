package com.lms.createorder.fragment.customerdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.lms.createorder.CreateOrderActivity;
import com.lms.createorder.Customer;
import com.lms.createorder.CustomerAdapter;
import com.lms.createorder.OrderForm;
import com.lms.createorder.OrderSession;
import com.lms.createorder.OtpDialog;
import com.lms.createorder.StatusCallback;
import com.lms.createorder.adapter.WarehouseAdapter;
import com.lms.createorder.fragment.EnterCustomerDetailFragment;
import com.lms.createorder.listener.CreateOrderHost;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.lms.createorder.r.StatusResult;
import com.lms.dashboard.model.VerifyGstNoRequest;
import com.model.Authentication;
import com.model.Employeedata;
import com.model.WarehouseL;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.service.base.ResponseBase;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import com.google.gson.Gson;
import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The main controller that handles the entire customer detail section
public class CustomerDetailController implements View.OnClickListener {
    private static CustomerDetailController instance; // Singleton instance
    private EditText salesOffice; // The EditText for sales office
    private EditText employeeLocation; // The EditText for employee location
    private EditText dateField; // The EditText for the date
    private EditText prospectNameText; // The EditText for the prospect name
    private EditText gstNo; // The EditText for the GST number
    private EditText salesExecutive; // The EditText for the sales executive
    private View saveButton; // The button to save the order
    private ImageView siteImageView; // The image view to show the site image
    private Button siteImageButton; // The button to capture the site image
    private EditText customerName; // The EditText for the customer name
    private EditText customerEmail; // The EditText for the customer email
    private EditText billingPincode; // The EditText for the billing pincode
    private EditText billingAddress1; // The EditText for the billing address 1
    private EditText billingAddress2; // The EditText for the billing address 2
    private EditText billingState; // The EditText for the billing state
    private EditText billingMobile; // The EditText for the billing mobile
    private EditText billingTelephone; // The EditText for the billing telephone
    private EditText billingCity; // The EditText for the billing city
    private EditText installationName; // The EditText for the installation name
    private EditText installationEmail; // The EditText for the installation email
    private EditText installationPincode; // The EditText for the installation pincode
    private EditText installationAddress1; // The EditText for the installation address 1
    private EditText installationAddress2; // The EditText for the installation address 2
    private EditText installationCity; // The EditText for the installation city
    private EditText installationState; // The EditText for the installation state
    private EditText installationMobile; // The EditText for the installation mobile
    private EditText installationTelephone; // The EditText for the installation telephone
    private EditText bpMobile; // The EditText for the billing mobile number
    private EditText tempEditText; // An EditText that takes the focus before saving
    private AutoCompleteTextView warehouseSpinner; // The AutoCompleteTextView for the warehouse selection
    private AutoCompleteTextView titleSpinner; // The AutoCompleteTextView for the customer title selection
    private AutoCompleteTextView installationTitleSpinner; // The AutoCompleteTextView for the installation title selection
    private CheckBox sameAddressCheckBox; // The CheckBox to indicate if the address is the same for installation and billing
    private Button bpCheckButton; // The button to check the billing number
    private Button billingVerifyButton; // The button to verify the billing pincode
    private Button installationVerifyButton; // The button to verify the installation pincode
    private TextInputLayout billingCityWrapper; // The wrapper for the billing city
    private TextInputLayout installationCityWrapper; // The wrapper for the installation city
    private TextInputLayout billingStateWrapper; // The wrapper for the billing state
    private TextInputLayout installationStateWrapper; // The wrapper for the installation state
    private TextInputLayout bpNameWrapper; // The wrapper for the billing name
    private CustomerAdapter titleAdapter; // The adapter for the customer title spinner
    private LinearLayout installationSection; // The linear layout for the installation details
    private LinearLayout installationAddressLayout; // The linear layout for the installation address
    private LinearLayout billingLayout; // The linear layout for the billing details
    private OrderForm orderDraft; // The draft of the current order form
    private Bitmap siteBitmap; // The bitmap of the captured site image
    private RequestSender requestSender; // The sender for HTTP requests
    private List<WarehouseL> warehouses = new ArrayList<>(); // The list of available warehouses
    private Customer mrTitle, msTitle, mrsTitle, msFirmTitle, mdTitle, advTitle, drTitle; // The possible customer titles
    private ArrayList<Customer> titleOptions; // The list of available customer titles
    private Context context; // The current application context
    private Activity activity; // The current activity context
    public static boolean gstVerified = false; // A flag to track if GST is verified

    EnterCustomerDetailFragment customerFragment; // The host fragment

    /**
     * Only clears the static reference; the next getInstance call creates a fresh, uninitialised
     * controller.
     */
    public static void clearInstance() {
        if (getInstance() != null) {
            instance = null; // Reset singleton instance
        }
    }

    /**
     * Initialize all the UI components and variables.
     */
    public void initialize(View view, Context context, FragmentActivity hostActivity, EnterCustomerDetailFragment fragment) {
        this.context = context; // Set the application context
        this.activity = hostActivity; // Set the current activity context
        this.customerFragment = fragment; // Set the host fragment
        // initialize replaces the singleton, so getInstance returns the controller bound to the
        // latest view.
        instance = this; // Set the singleton instance
        orderDraft = OrderSession.getInstance().getForm(); // Get the current order draft
        // This checkbox id comes from the com.razorpay R class; onClick must match on the same id.
        sameAddressCheckBox = view.findViewById(com.razorpay.R.id.checkbox); // Find the checkbox for same address
        installationVerifyButton = view.findViewById(R.id.ins_verify); // Find the button for installation verification
        billingVerifyButton = view.findViewById(R.id.verify); // Find the button for billing verification
        // The same id is looked up again for prospectNameText below.
        EditText billingNameEditText = view.findViewById(R.id.txt_frm_pst); // Find the prospect name field (not used further)
        tempEditText = view.findViewById(R.id.et_temp); // Find the EditText that takes the focus before saving
        warehouseSpinner = view.findViewById(R.id.warehouse_name_spinner); // Find the spinner for warehouse selection
        installationTitleSpinner = view.findViewById(R.id.Ins_Title); // Find the spinner for installation title
        titleSpinner = view.findViewById(R.id.Title); // Find the spinner for customer title
        requestSender = new RequestSender(context); // Initialize the request sender
        TextInputLayout installationNameWrapper = view.findViewById(R.id.wrapper_inss_customer_name); // Find the wrapper for the installation name
        salesOffice = view.findViewById(R.id.sales_office); // Find the EditText for sales office
        employeeLocation = view.findViewById(R.id.employee_location); // Find the EditText for employee location
        salesExecutive = view.findViewById(R.id.sales_executive); // Find the EditText for sales executive
        dateField = view.findViewById(R.id.date); // Find the EditText for the date
        prospectNameText = view.findViewById(R.id.txt_frm_pst); // Find the EditText for the prospect name
        Employeedata userDetails = UserPreference.getInstance(context).getUserData(); // Get the user's details from preferences
        salesOffice.setText(userDetails.getSalesOffice()); // Set the sales office
        employeeLocation.setText(userDetails.getLocation()); // Set the employee location
        salesExecutive.setText(userDetails.getName()); // Set the sales executive
        dateField.setText(getTodayDate()); // Set the date
        installationSection = view.findViewById(R.id.installation_check_box); // Find the linear layout for the installation section
        installationAddressLayout = view.findViewById(R.id.visiable_installation_address); // Find the linear layout for the installation address
        billingLayout = view.findViewById(R.id.visable_billing); // Find the linear layout for the billing details
        bpNameWrapper = view.findViewById(R.id.wrapper_bp_name); // Find the wrapper for the billing name
        bpMobile = view.findViewById(R.id.Bp_mobile); // Find the EditText for the billing mobile
        bpCheckButton = view.findViewById(R.id.button_check_bp_number); // Find the button for checking the billing number
        installationName = view.findViewById(R.id.inss_customer_name); // Find the EditText for the installation name
        installationEmail = view.findViewById(R.id.ins_Email); // Find the EditText for the installation email
        installationPincode = view.findViewById(R.id.ins_txtpincode); // Find the EditText for the installation pincode
        installationState = view.findViewById(R.id.ins_state); // Find the EditText for the installation state
        installationCity = view.findViewById(R.id.ins_City); // Find the EditText for the installation city
        billingStateWrapper = view.findViewById(R.id.ins_state_out); // Find the wrapper for the billing state
        billingCityWrapper = view.findViewById(R.id.ins_City_out); // Find the wrapper for the billing city
        installationStateWrapper = view.findViewById(R.id.ti_install_state); // Find the wrapper for the installation state
        installationCityWrapper = view.findViewById(R.id.ti_install_city); // Find the wrapper for the installation city
        installationAddress1 = view.findViewById(R.id.ins_address1); // Find the EditText for the installation address 1
        installationAddress2 = view.findViewById(R.id.ins_address2); // Find the EditText for the installation address 2
        installationTelephone = view.findViewById(R.id.ins_telephone); // Find the EditText for the installation telephone
        installationMobile = view.findViewById(R.id.ins_mobile_No_new); // Find the EditText for the installation mobile
        customerName = view.findViewById(R.id.customer_name); // Find the EditText for the customer name
        customerEmail = view.findViewById(R.id.Email); // Find the EditText for the customer email
        billingPincode = view.findViewById(R.id.txtpincode); // Find the EditText for the billing pincode
        billingState = view.findViewById(R.id.state); // Find the EditText for the billing state
        billingCity = view.findViewById(R.id.City); // Find the EditText for the billing city
        billingAddress1 = view.findViewById(R.id.address1); // Find the EditText for the billing address 1
        billingAddress2 = view.findViewById(R.id.address2); // Find the EditText for the billing address 2
        billingTelephone = view.findViewById(R.id.telephone); // Find the EditText for the billing telephone
        billingMobile = view.findViewById(R.id.mobile_No_new); // Find the EditText for the billing mobile
        gstNo = view.findViewById(R.id.gst_no); // Find the EditText for the GST number
        saveButton = view.findViewById(R.id.save); // Find the save button
        sameAddressCheckBox.setOnClickListener(this); // Set the click listener for the same address checkbox
        installationVerifyButton.setOnClickListener(this); // Set the click listener for the installation verification button
        billingVerifyButton.setOnClickListener(this); // Set the click listener for the billing verification button
        siteImageView = view.findViewById(R.id.img_site); // Find the image view for the site image
        siteImageButton = view.findViewById(R.id.btn_site); // Find the button for capturing the site image
        setupSaveClickListener(); // Set up the click listener for the save button
        setupTitleOptions(installationTitleSpinner); // Set up the customer title options for the installation title spinner
        setupTitleOptions(titleSpinner); // Set up the customer title options for the customer title spinner
        UserPreference preference = UserPreference.getInstance(context); // Get the user's preferences
        // A null warehouse list is replaced with an empty one so that the adapter built in
        // setupListeners always gets a list.
        warehouses = preference.getUserData().getWarehouseList(); // Get the list of available warehouses
        if (warehouses == null) {
            warehouses = new ArrayList<>(); // Create an empty list of warehouses if none are available
        }
        setupListeners(fragment); // Set up the listeners for the UI components
    }

    /**
     * Get the application context.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Handle the result of the site image capture.
     */
    public void onCameraResult(Intent i) {
        Bitmap bitmap = null;
        String data = i.getStringExtra(Constant.EXTRA_DATA);
        // A missing EXTRA_DATA makes data null and throws here. The upload happens only when a
        // bitmap was decoded and the camera action is 1, which is the value the capture button
        // sends.
        if (!data.isEmpty()) {
            bitmap = BitmapUtils.INSTANCE.decodeBitmap(activity, data);
        }
        int resultAction = i.getIntExtra(Constant.CAMERA_ACTION, -1);
        if (bitmap != null && resultAction == 1) {
            uploadSiteImage(bitmap, false);
        }
    }

    /**
     * Set up the customer title options for the given spinner.
     */
    private void setupTitleOptions(AutoCompleteTextView spinner) {
        // Called once for each spinner; titleOptions and titleAdapter end up holding the last
        // call's list, which is the one used for index lookups. The order of positions 0 to 6 must
        // match the ids, because stored ids are used as indices.
        titleOptions = new ArrayList<>();
        mrTitle = new Customer("0", "MR");
        msTitle = new Customer("1", "MS");
        mrsTitle = new Customer("2", "MRS");
        msFirmTitle = new Customer("3", "M/S");
        mdTitle = new Customer("4", "MD");
        advTitle = new Customer("5", "ADV");
        drTitle = new Customer("6", "DR");
        titleOptions.add(0, mrTitle);
        titleOptions.add(1, msTitle);
        titleOptions.add(2, mrsTitle);
        titleOptions.add(3, msFirmTitle);
        titleOptions.add(4, mdTitle);
        titleOptions.add(5, advTitle);
        titleOptions.add(6, drTitle);
        titleAdapter = new CustomerAdapter(context, titleOptions);
        spinner.setAdapter(titleAdapter);
    }

    /**
     * Set up the warehouse dropdown list.
     */
    private void setupWarehouseAdapter(AutoCompleteTextView spinner, List<WarehouseL> warehouses) {
        // Called with a fixed message before the adapter is set.
        new StatusCallback().onComplete("Please Select Warehouse");
        spinner.setAdapter(new WarehouseAdapter(activity, warehouses));
    }

    /**
     * Set up the click listeners for the various UI components.
     */
    void setupListeners(EnterCustomerDetailFragment fragment) {
        setupWarehouseAdapter(warehouseSpinner, warehouses);
        // Indices 0 to 18 select the draft setter in IndexedTextWatcher.onTextChanged, so each
        // number here must stay paired with the widget it is bound to; two fields sharing an index
        // would write to the same draft property.
        new IndexedTextWatcher().bind(0, gstNo);
        new IndexedTextWatcher().bind(1, installationName);
        new IndexedTextWatcher().bind(2, installationEmail);
        new IndexedTextWatcher().bind(3, installationPincode);
        new IndexedTextWatcher().bind(4, installationState);
        new IndexedTextWatcher().bind(5, installationCity);
        new IndexedTextWatcher().bind(6, installationAddress1);
        new IndexedTextWatcher().bind(7, installationAddress2);
        new IndexedTextWatcher().bind(8, installationTelephone);
        new IndexedTextWatcher().bind(9, installationMobile);
        new IndexedTextWatcher().bind(10, customerName);
        new IndexedTextWatcher().bind(11, customerEmail);
        new IndexedTextWatcher().bind(12, billingPincode);
        new IndexedTextWatcher().bind(13, billingState);
        new IndexedTextWatcher().bind(14, billingCity);
        new IndexedTextWatcher().bind(15, billingAddress1);
        new IndexedTextWatcher().bind(16, billingAddress2);
        new IndexedTextWatcher().bind(17, billingTelephone);
        new IndexedTextWatcher().bind(18, billingMobile);
        warehouseSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                warehouseSpinner.showDropDown();
            }
        });
        installationTitleSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Refreshes the shared adapter before the installation title dropdown is shown.
                titleAdapter.notifyDataSetChanged();
                installationTitleSpinner.showDropDown();
            }
        });
        titleSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                titleSpinner.showDropDown();
            }
        });
        // The two title spinners write crosswise: titleSpinner sets the installation title and
        // installationTitleSpinner sets the title. This matches populateFields, where
        // installationTitleSpinner is filled from getTitle and titleSpinner from
        // getInstallationTitle.
        titleSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is the Customer id ("0" to "6"), which populateFields later
                // parses back into a titleOptions index.
                Customer selected = (Customer) parent.getItemAtPosition(position);
                orderDraft.setInstallationTitle(selected.getId().toString());
            }
        });
        installationTitleSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Customer selected = (Customer) parent.getItemAtPosition(position);
                orderDraft.setTitle(selected.getId().toString());
            }
        });
        warehouseSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WarehouseL selected = (WarehouseL) parent.getItemAtPosition(position);
                orderDraft.setWarehouse(selected.getWarehouseName().toString());
            }
        });
        // Any edit to the BP mobile invalidates the earlier check. It clears the contact person
        // and the verified mobile, re-enables the Verify button and hides the address sections
        // until verification runs again.
        bpMobile.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // prospectNameText is cleared on every keystroke, including when setTextOrEmpty
                // fills bpMobile from a prospect, so that clear happens before
                // populateFromProspect sets the name.
                prospectNameText.setText("");
                orderDraft.setContactPerson("");
                orderDraft.setMobileVerified(false);
                orderDraft.setBpMobile("");
                bpCheckButton.setText(context.getString(R.string.verify));
                bpCheckButton.setBackgroundResource(R.drawable.button_selector_blue);
                bpCheckButton.setTextColor(getContext().getResources().getColorStateList(R.color.white));
                bpCheckButton.setEnabled(true);
                installationSection.setVisibility(View.GONE);
                installationAddressLayout.setVisibility(View.GONE);
                billingLayout.setVisibility(View.GONE);
            }
            public void afterTextChanged(Editable s) {
            }
        });
        gstNo.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Editing the GST number drops both the draft flag and the static gstVerified, so save
            // asks for verification again.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                orderDraft.setGstVerified(false);
                gstVerified = false;
            }
            public void afterTextChanged(Editable s) {
            }
        });
        installationPincode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Editing the installation pincode clears the draft's billing pincode validity and
            // hides the derived city and state, because those came from the previous pincode
            // lookup.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                orderDraft.setBillingPincodeValid(false);
                installationVerifyButton.setText(context.getString(R.string.verify));
                installationVerifyButton.setBackgroundResource(R.drawable.button_selector_blue);
                installationVerifyButton.setTextColor(getContext().getResources().getColorStateList(R.color.white));
                installationVerifyButton.setEnabled(true);
                installationCity.setVisibility(View.GONE);
                installationState.setVisibility(View.GONE);
                billingCityWrapper.setVisibility(View.GONE);
                billingStateWrapper.setVisibility(View.GONE);
            }
            public void afterTextChanged(Editable s) {
            }
        });
        billingPincode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Editing the billing pincode clears the draft's installation pincode validity,
            // mirroring the crosswise field mapping.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                orderDraft.setInstallationPincodeValid(false);
                billingVerifyButton.setText(context.getString(R.string.verify));
                billingVerifyButton.setBackgroundResource(R.drawable.button_selector_blue);
                billingVerifyButton.setTextColor(getContext().getResources().getColorStateList(R.color.white));
                billingVerifyButton.setEnabled(true);
                installationCityWrapper.setVisibility(View.GONE);
                installationStateWrapper.setVisibility(View.GONE);
            }
            public void afterTextChanged(Editable s) {
            }
        });
        bpCheckButton.setOnClickListener(this);
        setupSiteImageCapture(fragment);
    }

    /**
     * Handle the response from the customer verification service.
     */
    public void onBpVerifyResponse(String status, String message, String result) {
        // The mobile is marked verified and stored before the status is checked, so it stays set
        // even when the status is neither "0" nor "1".
        orderDraft.setMobileVerified(true);
        orderDraft.setBpMobile(bpMobile.getText().toString());
        // Status "0" means existing customer records were returned as a JSON array; each entry
        // overwrites the draft in turn, so the last record wins. Status "1" means no match and
        // resets to empty fields, but still in the verified state.
        if (status.equalsIgnoreCase("0")) {
            try {
                JSONArray customers = new JSONArray(result);
                for (int i = 0; i < customers.length(); i++) {
                    JSONObject customer = customers.getJSONObject(i);
                    setupVerificationUIState(customer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.equalsIgnoreCase("1")) {
            try {
                resetBpVerificationUIState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call the customer verification service.
     */
    public void verifyBpNumber() {
        String mobileNumber = bpMobile.getText().toString();
        // The ERP lookup needs a non-empty number that passes isValidMobileNumber; otherwise only
        // a throttled toast is shown.
        if (mobileNumber != null && !mobileNumber.isEmpty()) {
            if (ValidationUtils.isValidMobileNumber(mobileNumber)) {
                JSONObject request = new JSONObject();
                try {
                    request.put("bpMobile", mobileNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestSender.sendRequest(ApiConstants.GET_ERP_BP_ENDPOINT, request.toString(), ApiConstants.CASE_GET_ERP_BP, ApiConstants.VERIFYING_MESSAGE);
            } else {
                UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.error_valid_mobile));
            }
        } else {
            UtilityFunctions.showShortThrottledToast(activity, activity.getResources().getString(R.string.error_valid_mobile));
        }
    }

    /**
     * Show the OTP dialog for the given value.
     */
    public void showOtpDialog(String gstVerifyUrl) {
       new OtpDialog().show(getContext(), gstVerifyUrl);
    }

    /**
     * Send the entered BP mobile number for verification.
     */
    public void verifyMobileNumber() {
        String mobile = bpMobile.getText().toString();
        if (!mobile.isEmpty()) {
            if (ValidationUtils.isValidMobileNumber(mobile)) {
                JSONObject object = new JSONObject();
                try {
                    object.put("mobileNo", mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The name error is cleared before the OTP request goes out.
                bpNameWrapper.setError("");
                requestSender.sendRequest(ApiConstants.GENERATE_OTP_ENDPOINT, object.toString(), ApiConstants.CASE_GENERATE_OTP_B, ApiConstants.VERIFYING_MESSAGE);
            } else {
                UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.error_valid_mobile));
            }
        } else {
            UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.error_valid_mobile));
        }
    }

    /**
     * Set the text of the given EditText to the given value.
     */
    public void setTextOrEmpty(String value, EditText editText) {
        // Null and "" both clear the field, so the previous text never remains.
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        } else {
            editText.setText("");
        }
    }

    /**
     * Handle the response from the installation pincode verification service.
     */
    public void onInstallationPincodeResponse(String status, String message, String result) {
        // On success, the lookup result goes into the draft's billing city and state, because
        // installationPincode feeds the billing side of the draft. A parse failure is only logged,
        // yet the pincode is still marked valid and the fields shown with the old draft values.
        if (status.equalsIgnoreCase("0")) {
            try {
                JSONObject resultObject = new JSONObject(result);
                String city = resultObject.getString("city");
                orderDraft.setBillingCity(resultObject.getString("city"));
                orderDraft.setBillingState(resultObject.getString("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            installationCity.setVisibility(View.VISIBLE);
            installationState.setVisibility(View.VISIBLE);
            billingCityWrapper.setVisibility(View.VISIBLE);
            billingStateWrapper.setVisibility(View.VISIBLE);
            installationCity.setText(orderDraft.getBillingCity());
            installationState.setText(orderDraft.getBillingState());
            UtilityFunctions.makeEditTextReadOnly(installationCity);
            UtilityFunctions.makeEditTextReadOnly(installationState);
            orderDraft.setBillingPincodeValid(true);
            installationVerifyButton.setEnabled(false);
            installationVerifyButton.setText(context.getString(R.string.verfied));
            installationVerifyButton.setTextColor(ContextCompat.getColor(context, R.color.blue_11357f));
            installationVerifyButton.setBackgroundColor(Color.TRANSPARENT);
            // A fresh pincode lookup also clears the static GST flag, so the GST number is
            // verified again on the next save.
            gstVerified = false;
        } else if (message != null && message.equalsIgnoreCase("failed")) {
            Toast.makeText(context, "Record not found", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handle the response from the billing pincode verification service.
     */
    public void onBillingPincodeResponse(String status, String message, String result) {
        // Mirror of onInstallationPincodeResponse for billingPincode, which writes the draft's
        // installation city and state; here the GST flag is left unchanged.
        if (status.equalsIgnoreCase("0")) {
            try {
                JSONObject resultObject = new JSONObject(result);
                String city = resultObject.getString("city");
                orderDraft.setInstallationCity(resultObject.getString("city"));
                orderDraft.setInstallationState(resultObject.getString("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            installationCityWrapper.setVisibility(View.VISIBLE);
            installationStateWrapper.setVisibility(View.VISIBLE);
            billingCity.setText(orderDraft.getInstallationCity());
            billingState.setText(orderDraft.getInstallationState());
            UtilityFunctions.makeEditTextReadOnly(billingCity);
            UtilityFunctions.makeEditTextReadOnly(billingState);
            orderDraft.setInstallationPincodeValid(true);
            billingVerifyButton.setEnabled(false);
            billingVerifyButton.setText(context.getString(R.string.verfied));
            billingVerifyButton.setTextColor(ContextCompat.getColor(context, R.color.blue_11357f));
            billingVerifyButton.setBackgroundColor(Color.TRANSPARENT);
        } else if (message != null && message.equalsIgnoreCase("failed")) {
            Toast.makeText(context, "Record not found", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Update the UI state after the customer verification service returns a success response.
     */
    private void setupVerificationUIState(JSONObject jsonObject) {
        bpCheckButton.setEnabled(false);
        bpCheckButton.setText(context.getString(R.string.verfied));
        bpCheckButton.setTextColor(ContextCompat.getColor(context, R.color.blue_11357f));
        bpCheckButton.setBackgroundColor(Color.TRANSPARENT);
        installationSection.setVisibility(View.VISIBLE);
        billingLayout.setVisibility(View.VISIBLE);
        // Both pincodes are marked valid because the server record already has addresses.
        // getString throws on the first missing key, which leaves the later fields unchanged, and
        // the catch then skips straight to populateFields.
        try {
            orderDraft.setBillingPincodeValid(true);
            orderDraft.setInstallationPincodeValid(true);
            orderDraft.setBpCode(jsonObject.getString("BPCode"));
            orderDraft.setAddressOption(jsonObject.getString("AddressStatus"));
            orderDraft.setInstallationTitle(jsonObject.getString("InstallationTitle"));
            orderDraft.setInstallationCustomerName(jsonObject.getString("InstallationBPName"));
            orderDraft.setInstallationEmail(jsonObject.getString("InstallationEmail"));
            orderDraft.setInstallationAddress1(jsonObject.getString("InstallationAddress1"));
            // The installation area is filled from InstallationAddress1, not InstallationAddress2.
            orderDraft.setInstallationArea(jsonObject.getString("InstallationAddress1"));
            orderDraft.setInstallationPincode(jsonObject.getString("InstallationPincode"));
            orderDraft.setInstallationState(jsonObject.getString("InstallationState"));
            orderDraft.setInstallationCity(jsonObject.getString("InstallationCity"));
            orderDraft.setInstallationTelephone(jsonObject.getString("InstallationTelephone"));
            orderDraft.setInstallationMobile(jsonObject.getString("InstallationMobile"));
            orderDraft.setTitle(jsonObject.getString("BillingTitle"));
            orderDraft.setCustomerName(jsonObject.getString("BillingBPName"));
            orderDraft.setEmail(jsonObject.getString("BillingEmail"));
            orderDraft.setBillingAddress1(jsonObject.getString("BillingAddress1"));
            orderDraft.setBillingArea(jsonObject.getString("BillingAddress2"));
            orderDraft.setBillingPincode(jsonObject.getString("BillingPincode"));
            orderDraft.setBillingState(jsonObject.getString("BillingState"));
            orderDraft.setBillingCity(jsonObject.getString("BillingCity"));
            orderDraft.setBillingTelephone(jsonObject.getString("BillingTelephone"));
            orderDraft.setBillingMobile(jsonObject.getString("BillingMobile"));
            orderDraft.setContactPerson("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        populateFields();
    }

    /**
     * Show the verified state with empty fields when no existing customer is returned.
     */
    private void resetBpVerificationUIState() {
        bpCheckButton.setEnabled(false);
        bpCheckButton.setText(context.getString(R.string.verfied));
        bpCheckButton.setTextColor(ContextCompat.getColor(context, R.color.blue_11357f));
        bpCheckButton.setBackgroundColor(Color.TRANSPARENT);
        installationSection.setVisibility(View.VISIBLE);
        // Unlike the existing-customer path, the separate address layout is shown at once;
        // populateFields then confirms it, since an empty address option maps to "Not same
        // address".
        installationAddressLayout.setVisibility(View.VISIBLE);
        billingLayout.setVisibility(View.VISIBLE);
        try {
            // Validity is cleared so that both pincodes must be verified by hand for a new
            // customer.
            orderDraft.setBillingPincodeValid(false);
            orderDraft.setInstallationPincodeValid(false);
            orderDraft.setBpCode("");
            orderDraft.setAddressOption("");
            orderDraft.setInstallationTitle("");
            orderDraft.setInstallationCustomerName("");
            orderDraft.setInstallationEmail("");
            orderDraft.setInstallationAddress1("");
            orderDraft.setInstallationArea("");
            orderDraft.setInstallationPincode("");
            orderDraft.setInstallationState("");
            orderDraft.setInstallationCity("");
            orderDraft.setInstallationTelephone("");
            orderDraft.setInstallationMobile("");
            orderDraft.setTitle("");
            orderDraft.setCustomerName("");
            orderDraft.setEmail("");
            orderDraft.setBillingAddress1("");
            orderDraft.setBillingArea("");
            orderDraft.setBillingPincode("");
            orderDraft.setBillingState("");
            orderDraft.setBillingCity("");
            orderDraft.setBillingTelephone("");
            orderDraft.setBillingMobile("");
            orderDraft.setContactPerson("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        populateFields();
    }

    /**
     * Populate the UI fields with the data from the current order form.
     */
    private void populateFields() {
        // The title is stored as the position string of titleOptions ("0" to "6"), so it is parsed
        // back into a list index; a non-numeric or out-of-range value throws here. Only this
        // branch uses titleOptions, while the else branch clears the spinner on older SDKs even
        // when a title exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !orderDraft.getTitle().isEmpty()) {
            installationTitleSpinner.setText(titleOptions.get(Integer.parseInt(orderDraft.getTitle())).getTitle(), false);
        } else {
            installationTitleSpinner.setText("");
        }
        installationName.setText(orderDraft.getCustomerName());
        installationEmail.setText(orderDraft.getEmail());
        // A pincode of six or more characters is treated as already verified, so city and state
        // are shown read-only; a shorter one hides them until the pincode is verified again.
        if (orderDraft.getBillingPincode().length() >= 6) {
            installationPincode.setText(orderDraft.getBillingPincode());
            installationState.setText(orderDraft.getBillingState());
            installationCity.setText(orderDraft.getBillingCity());
            installationCity.setVisibility(View.VISIBLE);
            installationState.setVisibility(View.VISIBLE);
            billingCityWrapper.setVisibility(View.VISIBLE);
            billingStateWrapper.setVisibility(View.VISIBLE);
            UtilityFunctions.makeEditTextReadOnly(installationCity);
            UtilityFunctions.makeEditTextReadOnly(installationState);
        } else {
            installationPincode.setText(orderDraft.getBillingPincode());
            installationState.setText(orderDraft.getBillingState());
            installationCity.setText(orderDraft.getBillingCity());
            installationState.setVisibility(View.GONE);
            installationCity.setVisibility(View.GONE);
        }
        installationAddress1.setText(orderDraft.getBillingAddress1());
        installationAddress2.setText(orderDraft.getBillingArea());
        installationTelephone.setText(orderDraft.getBillingTelephone());
        installationMobile.setText(orderDraft.getBillingMobile());
        // titleSpinner shows the draft's installation title, which is only set when the billing
        // title is also non-empty; an empty billing title clears it.
        if (!orderDraft.getTitle().isEmpty()) {
            if (AppUtils.isNotBlank(orderDraft.getInstallationTitle())) {
                titleSpinner.setText(titleOptions.get(Integer.parseInt(orderDraft.getInstallationTitle())).getTitle(), false);
            }
        } else {
            titleSpinner.setText("");
        }
        // The address option decides whether the separate address block is shown. Only "Same
        // Address", "Not same address" and empty are handled, and empty is normalised to "Not same
        // address"; any other value leaves the layout and checkbox as they were.
        if (orderDraft.getAddressOption().equalsIgnoreCase("Same Address")) {
            installationAddressLayout.setVisibility(View.GONE);
            sameAddressCheckBox.setChecked(true);
            orderDraft.setAddressOption("Same Address");
        } else if (orderDraft.getAddressOption().equalsIgnoreCase("Not same address") || orderDraft.getAddressOption().equalsIgnoreCase("")) {
            installationAddressLayout.setVisibility(View.VISIBLE);
            sameAddressCheckBox.setChecked(false);
            orderDraft.setAddressOption("Not same address");
        }
        customerName.setText(orderDraft.getInstallationCustomerName());
        customerEmail.setText(orderDraft.getInstallationEmail());
        // Same six-character rule for the other pincode, with its wrappers shown and city and
        // state locked read-only.
        if (orderDraft.getInstallationPincode().length() >= 6) {
            billingPincode.setText(orderDraft.getInstallationPincode());
            billingState.setText(orderDraft.getInstallationState());
            billingCity.setText(orderDraft.getInstallationCity());
            installationCityWrapper.setVisibility(View.VISIBLE);
            installationStateWrapper.setVisibility(View.VISIBLE);
            UtilityFunctions.makeEditTextReadOnly(billingCity);
            UtilityFunctions.makeEditTextReadOnly(billingState);
        } else {
            billingPincode.setText(orderDraft.getInstallationPincode());
            billingState.setText(orderDraft.getInstallationState());
            billingCity.setText(orderDraft.getInstallationCity());
            installationCityWrapper.setVisibility(View.GONE);
            installationStateWrapper.setVisibility(View.GONE);
        }
        billingAddress1.setText(orderDraft.getInstallationAddress1());
        billingAddress2.setText(orderDraft.getInstallationArea());
        billingTelephone.setText(orderDraft.getInstallationTelephone());
        billingMobile.setText(orderDraft.getInstallationMobile());
    }

    /**
     * Set up the click listener for the save button.
     */
    private void setupSaveClickListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(activity, view);
                // The dummy field takes focus before validation so that no field is still in edit
                // mode while the draft is checked.
                tempEditText.requestFocus();
                // validate returns status 3 for an error that is shown directly. On success, GST
                // is checked first if a number was entered and not yet verified; otherwise the
                // flow moves to the next step.
                StatusResult result = OrderSession.getInstance().getForm().validate(activity, customerFragment);
                if (!result.getSuccess() && result.getStatus() == 3) {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (result.getSuccess()) {
                    // gstVerified is static, so a verification from an earlier instance counts
                    // until a GST edit or a pincode lookup clears it.
                    if (!gstVerified && AppUtils.isNotBlank(gstNo.getText().toString().trim())) {
                        String gstRequest = buildGstRequest();
                        requestGstVerification(gstRequest);
                    } else {
                        notifyOrderCreated();
                    }
                } else {
                    // When validation fails and no site image URL is stored yet, a bitmap already
                    // captured is uploaded with goToNext true; the upload callback then clicks
                    // save again so validation reruns with the image URL in place.
                    if (AppUtils.isBlank(orderDraft.getSiteImagePath())) {
                        if (siteBitmap != null && AppUtils.isBlank(orderDraft.getSiteImagePath())) {
                            uploadSiteImage(siteBitmap, true);
                        } else {
                            // result is never successful in this branch, so only the toast path is
                            // reached.
                            if (result.getSuccess()) {
                                notifyOrderCreated();
                            } else {
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Build the GST verification request JSON object.
     */
    private String buildGstRequest() {
        Authentication authentication = AppUtils.buildAuthRequest(activity, "VerfiyGstNo");
        VerifyGstNoRequest gstRequest = new VerifyGstNoRequest();
        gstRequest.setAuthentication(authentication);
        // The state sent with the GST number is taken from installationState, which the
        // installation pincode lookup fills in.
        gstRequest.setStateName(installationState.getText().toString().trim());
        gstRequest.setGstNo(gstNo.getText().toString().trim());
        // The anonymous subclass captures the generic type so the Gson-style serializer keeps the
        // full VerifyGstNoRequest type.
        Type gstType = new com.google.gson.reflect.TypeToken<VerifyGstNoRequest>() {
        }.getType();
        return AppUtils.getGson().toJson(gstRequest, gstType);
    }

    /**
     * Set up the click listener for the site image capture button.
     */
    private void setupSiteImageCapture(EnterCustomerDetailFragment view) {
        // If the activity is no longer alive, the capture button gets no listener and stays
        // inactive.
        if (!AppUtils.isContextAlive(activity)) return;
        siteImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Capture is blocked when offline, because the result is uploaded straight away.
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 1);
                activity.startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * Upload the site image to AWS.
     *
     * @param siteBitmap the bitmap to upload
     * @param goToNext   true if the user wants to save the order and go to the next step
     */
    private void uploadSiteImage(Bitmap siteBitmap, boolean goToNext) {
        // The description sent with the upload carries the employee code, user name and image
        // type.
        String displayName = UserPreference.getPreference(activity).getUserData().getName();
        AwsUpload.getInstance().uploadImage(activity,
                ImageBase64.encodeToBase64(siteBitmap),
                "UserId: " + UserPreference.getPreference(activity).getUserData().getEmpcode() + " UserName: " + displayName + " ImageType: " + ImageType.LMSCustomerDetails, false, true,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        AppLogger.debug("image", object.toString());
                        JSONObject o;
                        try {
                            o = new JSONObject(object.toString());
                            // Only Status "1" stores the URL in the draft; any other status hides
                            // the preview and resets the button text, without a message.
                            if (o.getString("Status").equals("1")) {
                                String imageUrl = o.getString("Url");
                                orderDraft.setSiteImagePath(imageUrl);
                                siteImageView.setVisibility(View.VISIBLE);
                                siteImageButton.setText(activity.getString(R.string.update_site_image));
                                RequestBuilder<Bitmap> thumbnailBuilder = Glide.with(activity).asBitmap();
                                thumbnailBuilder.load(imageUrl);
                                thumbnailBuilder.into(siteImageView);
                                // goToNext is true only when the upload was started from save, so
                                // the save flow resumes on its own.
                                if (goToNext) {
                                    saveButton.performClick();
                                }
                            } else {
                                siteImageView.setVisibility(View.GONE);
                                siteImageButton.setText(activity.getString(R.string.capture_site_image));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Object object) {
                        UtilityFunctions.showToast(activity, "Unable to upload image");
                    }
                });
    }

    /**
     * Today's date as dd/MM/yyyy.
     */
    private String getTodayDate() {
        // The date uses the device's default locale and time zone, for example "05/03/2024".
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Hide the soft keyboard.
     */
    private void hideSoftInput(Context context, View focused) {
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (focused == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Get the singleton instance of this class.
     */
    public static CustomerDetailController getInstance() {
        // Lazily created without synchronisation, so it must only be called from one thread,
        // normally the main thread.
        if (instance == null) {
            instance = new CustomerDetailController();
        }
        return instance;
    }

    /**
     * Move on to the product step in the host activity.
     */
    void notifyOrderCreated() {
        // Moving to the product step needs both the context to implement CreateOrderHost and the
        // activity to be CreateOrderActivity; otherwise the call does nothing.
        if (context instanceof CreateOrderHost && activity instanceof CreateOrderActivity) {
            ((CreateOrderActivity) activity).showProductTab(null);
        }
    }

    /**
     * Check if the GST number is valid.
     */
    private void requestGstVerification(String gstRequest) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, context.getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, gstRequest, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    // The progress dialog is closed before the result is checked, so it is also
                    // dismissed on empty or unparseable results.
                    AppUtils.showDialog(activity, dialog, false);
                    if (TextUtils.isEmpty(result)) {
                        UtilityFunctions.showShortThrottledToast(activity, context.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    Gson mapper = new Gson();
                    Type userListType = new com.google.gson.reflect.TypeToken<ResponseBase>() {
                    }.getType();
                    ResponseBase responseBase = (ResponseBase) mapper.fromJson(result, userListType);
                    if (responseBase == null) {
                        return;
                    }
                    // The response is only acted on when checkUnauthorized returns true; otherwise
                    // the dialog is closed and nothing else happens. Status "1" marks GST verified
                    // and moves on; any other status shows the server message, or a generic error
                    // when the message is blank.
                    if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        if (AppUtils.isNotBlank(responseBase.getRes().getStatus()) && responseBase.getRes().getStatus().equals("1")) {
                            gstVerified = true;
                            notifyOrderCreated();
                        } else {
                            if (AppUtils.isNotBlank(responseBase.getRes().getMessage())) {
                                gstVerified = false;
                                UtilityFunctions.showShortThrottledToast(activity, responseBase.getRes().getMessage());
                            } else {
                                gstVerified = false;
                                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String message) {
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * Show or hide the separate address section when the checkbox is toggled.
     */
    private void onSameAddressToggled(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            installationAddressLayout.setVisibility(View.GONE);
            orderDraft.setAddressOption("Same Address");
        } else {
            installationAddressLayout.setVisibility(View.VISIBLE);
            orderDraft.setAddressOption("Not same address");
            // Unchecking refills the billing* widgets from the draft's installation fields, so
            // values typed earlier reappear. The title is parsed as a titleOptions index.
            if (!orderDraft.getTitle().isEmpty() && AppUtils.isNotBlank(orderDraft.getInstallationTitle())) {
                titleSpinner.setText(titleOptions.get(Integer.parseInt(orderDraft.getInstallationTitle())).getTitle(), false);
            }
            customerName.setText(orderDraft.getInstallationCustomerName());
            customerEmail.setText(orderDraft.getInstallationEmail());
            billingPincode.setText(orderDraft.getInstallationPincode());
            billingState.setText(orderDraft.getInstallationState());
            billingCity.setText(orderDraft.getInstallationCity());
            billingAddress1.setText(orderDraft.getInstallationAddress1());
            billingAddress2.setText(orderDraft.getInstallationArea());
            billingTelephone.setText(orderDraft.getInstallationTelephone());
            billingMobile.setText(orderDraft.getInstallationMobile());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The BP button sends an OTP request through verifyMobileNumber, not the ERP lookup in
            // verifyBpNumber.
            case R.id.button_check_bp_number:
                verifyMobileNumber(); // Verify the BP mobile number
                return;
            case com.razorpay.R.id.checkbox:
                onSameAddressToggled(sameAddressCheckBox); // Set the visibility of the installation address
                return;
            case R.id.ins_verify:
                // installationPincode is sent with CASE_VERIFY_PINCODE_A; the response is expected
                // in onInstallationPincodeResponse.
                String billingPin = installationPincode.getText().toString(); // Get the installation pincode
                if (TextUtils.isEmpty(billingPin)) {
                    UtilityFunctions.showShortThrottledToast(activity, "Please verify billing pincode"); // Show error message
                } else {
                    JSONObject ins_verify = new JSONObject(); // Create a JSON object to send to the server
                    try {
                        ins_verify.put("pincode", billingPin); // Add the pincode to the JSON object
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestSender.sendRequest(ApiConstants.VERIFY_PINCODE_ENDPOINT, ins_verify.toString(), ApiConstants.CASE_VERIFY_PINCODE_A, ApiConstants.FINDING_MESSAGE); // Send the request to the server
                }
                return;
            case R.id.verify:
                // billingPincode is sent with CASE_VERIFY_PINCODE_B, which pairs with
                // onBillingPincodeResponse.
                String installationPin = billingPincode.getText().toString(); // Get the billing pincode
                if (TextUtils.isEmpty(installationPin)) {
                    UtilityFunctions.showShortThrottledToast(activity, "Please verify installation pincode"); // Show error message
                } else {
                    JSONObject obj = new JSONObject(); // Create a JSON object to send to the server
                    try {
                        obj.put("pincode", installationPin); // Add the pincode to the JSON object
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestSender.sendRequest(ApiConstants.VERIFY_PINCODE_ENDPOINT, obj.toString(), ApiConstants.CASE_VERIFY_PINCODE_B, ApiConstants.FINDING_MESSAGE); // Send the request to the server
                }
                return;
            default:
        }
    }

    /**
     * A text watcher that listens to changes in the text of an EditText.
     */
    class IndexedTextWatcher implements TextWatcher {
        EditText editText;
        int index = -1;

        /**
         * Get the EditText that this text watcher is bound to.
         */
        public EditText getEditText() {
            return editText;
        }

        /**
         * Get the index of the EditText that this text watcher is bound to.
         */
        public int getIndex() {
            return index;
        }

        /**
         * Bind this text watcher to an EditText.
         */
        void bind(int index, EditText editText) {
            this.editText = editText;
            this.index = index;
            editText.addTextChangedListener(this);
        }

        /**
         * Called whenever the text of the EditText changes.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every bound field writes through to orderDraft and then stores it back in
            // OrderSession in the finally block, so the session form is refreshed even when a
            // setter throws. Note the cross mapping: the installation* widgets feed the billing
            // fields of the draft and the billing* widgets feed the installation fields, matching
            // how populateFields reads them back.
            try {
                // The index is fixed by the bind calls in setupListeners; an index outside 0 to 18
                // matches no case and only re-stores the draft.
                switch (getIndex()) {
                    case 0: // The EditText is gstNo
                        orderDraft.setGst(getEditText().getText().toString().toUpperCase());
                        break;
                    case 1: // The EditText is installationName
                        orderDraft.setCustomerName(getEditText().getText().toString());
                        break;
                    case 2: // The EditText is installationEmail
                        orderDraft.setEmail(getEditText().getText().toString());
                        break;
                    case 3: // The EditText is installationPincode
                        orderDraft.setBillingPincode(getEditText().getText().toString());
                        break;
                    case 4: // The EditText is installationState
                        orderDraft.setBillingState(getEditText().getText().toString());
                        break;
                    case 5: // The EditText is installationCity
                        orderDraft.setBillingCity(getEditText().getText().toString());
                        break;
                    case 6: // The EditText is installationAddress1
                        orderDraft.setBillingAddress1(getEditText().getText().toString());
                        break;
                    case 7: // The EditText is installationAddress2
                        orderDraft.setBillingArea(getEditText().getText().toString());
                        break;
                    case 8: // The EditText is installationTelephone
                        orderDraft.setBillingTelephone(getEditText().getText().toString());
                        break;
                    case 9: // The EditText is installationMobile
                        orderDraft.setBillingMobile(getEditText().getText().toString());
                        break;
                    case 10: // The EditText is customerName
                        orderDraft.setInstallationCustomerName(getEditText().getText().toString());
                        break;
                    case 11: // The EditText is customerEmail
                        orderDraft.setInstallationEmail(getEditText().getText().toString());
                        break;
                    case 12: // The EditText is billingPincode
                        orderDraft.setInstallationPincode(getEditText().getText().toString());
                        break;
                    case 13: // The EditText is billingState
                        orderDraft.setInstallationState(getEditText().getText().toString());
                        break;
                    case 14: // The EditText is billingCity
                        orderDraft.setInstallationCity(getEditText().getText().toString());
                        break;
                    case 15: // The EditText is billingAddress1
                        orderDraft.setInstallationAddress1(getEditText().getText().toString());
                        break;
                    case 16: // The EditText is billingAddress2
                        orderDraft.setInstallationArea(getEditText().getText().toString());
                        break;
                    case 17: // The EditText is billingTelephone
                        orderDraft.setInstallationTelephone(getEditText().getText().toString());
                        break;
                    case 18: // The EditText is billingMobile
                        orderDraft.setInstallationMobile(getEditText().getText().toString());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                OrderSession.getInstance().setForm(orderDraft);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Fill the form from an existing prospect.
     */
    public void populateFromProspect(ProspectRetailerRequest prospectRequest) {
        setTextOrEmpty(prospectRequest.getGstNo(), gstNo);
        // Filling bpMobile fires its watcher, which clears the prospect name and the verified
        // state; that is why the verified state and the name are set after this line.
        setTextOrEmpty(prospectRequest.getCommonFields().getMobile(), bpMobile);
        orderDraft.setMobileVerified(true);
        bpCheckButton.setEnabled(false);
        bpCheckButton.setText(context.getString(R.string.verfied));
        bpCheckButton.setTextColor(ContextCompat.getColor(context, R.color.blue_11357f));
        bpCheckButton.setBackgroundColor(Color.TRANSPARENT);
        installationSection.setVisibility(View.VISIBLE);
        billingLayout.setVisibility(View.VISIBLE);
        try {
            ProspectCommonFields commonFields = prospectRequest.getCommonFields();
            if (AppUtils.isBlank(commonFields.getBpName())) {
                prospectNameText.setText(prospectRequest.getProspectName());
            } else {
                // Example: BP name "Alpha" and prospect "Beta" give "Alpha ( Beta )".
                String name = String.format("%s ( %s )", commonFields.getBpName(), prospectRequest.getProspectName());
                prospectNameText.setText(name);
            }
            // Both pincodes are treated as valid because the prospect already carries an address.
            // The installation fields are cleared, and the prospect address fills the billing side
            // of the draft.
            orderDraft.setBillingPincodeValid(true);
            orderDraft.setInstallationPincodeValid(true);
            orderDraft.setBpCode("");
            orderDraft.setAddressOption("");
            orderDraft.setInstallationTitle("");
            orderDraft.setInstallationCustomerName("");
            orderDraft.setInstallationEmail("");
            orderDraft.setInstallationAddress1("");
            orderDraft.setInstallationArea("");
            orderDraft.setInstallationPincode("");
            orderDraft.setInstallationState("");
            orderDraft.setInstallationCity("");
            orderDraft.setInstallationTelephone("");
            orderDraft.setInstallationMobile("");
            orderDraft.setTitle("");
            // For prospect codes PROS0005 and PROS0006 the BP name is used as the customer name;
            // every other code uses the common customer name. A null prospect code throws and
            // skips the rest of the block.
            if (prospectRequest.getProspectCode().equalsIgnoreCase("PROS0005"))
                orderDraft.setCustomerName(commonFields.getBpName());
            else if (prospectRequest.getProspectCode().equalsIgnoreCase("PROS0006"))
                orderDraft.setCustomerName(commonFields.getBpName());
            else
                orderDraft.setCustomerName(commonFields.getCustomerName());
            orderDraft.setEmail("");
            orderDraft.setBillingAddress1(commonFields.getAddress().getAddress1());
            orderDraft.setBillingArea(commonFields.getAddress().getAddress2());
            orderDraft.setBillingPincode(commonFields.getAddress().getPincode());
            orderDraft.setBillingState(commonFields.getAddress().getState());
            orderDraft.setBillingCity(commonFields.getAddress().getCity());
            orderDraft.setBillingTelephone("");
            orderDraft.setBillingMobile(commonFields.getMobile());
            orderDraft.setBpMobile(commonFields.getMobile());
            orderDraft.setContactPerson(prospectRequest.getProspectName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        populateFields();
    }
}
