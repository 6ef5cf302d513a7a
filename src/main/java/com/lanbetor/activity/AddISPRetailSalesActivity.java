/*
 * Provides a form for entering or editing one retail sale: customer name and mobile, invoice
 * number, date and photo, and a list of product rows edited through IspRetailerSalesNewAdapter.
 * Text watchers, the date picker, the image upload and the adapter callbacks all write into one
 * shared RetailerSalesModel, and validateForm checks only that model. Saving runs validateForm,
 * then hasDuplicateSerials, then either sends the serial numbers to the server for validation or
 * returns at once; returnResultAndFinish hands the model and customer index back as the activity
 * result. onCreate binds views before init and setupProductList, and when master data is missing
 * init hands the rest of setup to loadUserData, which calls both again.
 */
package com.lanbetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.insets.BitmapUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbetor.adapters.IspRetailerSalesNewAdapter;
import com.lanbetor.models.RetailerSalesModel;
import com.lanbetor.request.InvalidSerialResult;
import com.lanbetor.request.Product;
import com.lanbetor.request.ProductSerial;
import com.lanbetor.request.ProductValidateRequest;
import com.lanbetor.request.SerialStatus;
import com.solvelix.rise.R;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageCompressUtil;
import com.utils.ImageType;
import com.utils.SingleButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.api.ApiClient.ItemClickListener;
import app.checkin.RequestHelper;
import app.checkin.CheckinFlow;
import app.dialog.ImagePickerDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * The product adapter is given this activity in setupProductList, and each picker dialog is given
 * it as captureListener, so their callbacks arrive in the overrides below.
 */
public class AddISPRetailSalesActivity extends AppCompatActivity implements ItemClickListener, IspRetailerSalesNewAdapter.ProductChangeListener, ImagePickerDialog.PickerListener {

    /**
     * Set to this in init and used as the Context in callbacks and helpers; it stays null until
     * init runs.
     */
    AppCompatActivity activity;

    /**
     * ButterKnife.bind in onCreate binds these views. The TextInputLayouts show the errors set by
     * showFieldError and the text watchers, and the EditTexts hold the typed text.
     */
    @BindView(R.id.input_layout_name)
    TextInputLayout tiInputCustomerName;

    @BindView(R.id.input_layout_mobile)
    TextInputLayout tiInputCustomerMobile;

    @BindView(R.id.input_layout_invoice_no)
    TextInputLayout tiInputInvoiceNo;

    @BindView(R.id.input_layout_invoice_date)
    TextInputLayout tiInvoiceDate;

    @BindView(R.id.cbAcceptTerms)
    AppCompatCheckBox cbAcceptTerms;

    @BindView(R.id.input_name)
    EditText inputCustomerName;
    @BindView(R.id.input_mobile)
    EditText inputCustomerMobile;

    @BindView(R.id.input_invoice_no)
    EditText inputInvoiceNo;

    /**
     * Made read-only in init, so its text only changes through the date picker dialog.
     */
    @BindView(R.id.input_invoice_date)
    EditText inputInvoicDate;


    /**
     * Shows the model's product rows through IspRetailerSalesNewAdapter.
     */
    @BindView(R.id.rv_retailer_sales)
    RecyclerView rv_retailer_sales;

    /**
     * addEmptyProduct scrolls this to the bottom so that a newly added row comes into view.
     */
    @BindView(R.id.nsv_layout)
    NestedScrollView nested_scroll;
    /**
     * validateForm rebuilds this from scratch on every call, with one code and serial pair for
     * each row whose isExtraFlag is true. OnClickSave reads it after validation to check for
     * duplicates and to build the request, so it only reflects the form if validateForm has just
     * run.
     */
    public ArrayList<ProductSerial> serialItems;

    /**
     * Created in setupProductList. validateForm calls notifyDataSetChanged on it before failing,
     * so it must exist before any validation.
     */
    private IspRetailerSalesNewAdapter adapter;

    /**
     * The single record that every input writes to and that validateForm reads. It comes from the
     * isp_sales extra when editing and is created fresh otherwise, and returnResultAndFinish sends
     * it back whole.
     */
    private RetailerSalesModel salesModel;
    /**
     * Taken from the isp_customer_index extra and sent back unchanged with the result. It stays -1
     * when the screen opens without an existing sale.
     */
    private int customerIndex = -1;

    /**
     * Field code that validateForm last passed to showFieldError (1 name, 2 mobile, 3 invoice
     * number, -1 none), with its message. validateForm resets both at the start of each run.
     */
    private int errorField = -1;
    private String errorMessage = "";
    /**
     * Starts true and only changes when the terms checkbox is clicked, so a box that was never
     * touched does not block saving. OnClickSave reads it only while the checkbox is visible.
     */
    private boolean termsAccepted = true;
    /**
     * Replaced with a new picker each time the capture button is clicked.
     */
    private ImagePickerDialog captureDialog;


    /**
     * Invoice photo preview. It stays hidden until Glide shows an uploaded or saved image URL.
     */
    @BindView(R.id.img_pic_invoice)
    ImageView invoiceImage;

    /**
     * The whole invoice photo section. It is shown only when the user's details enable invoice
     * images.
     */
    @BindView(R.id.ll_layout_invoice)
    LinearLayout invoiceImageLayout;

    @BindView(R.id.ll_invoice_capture)
    LinearLayout imageCaptureLayout;
    /**
     * Its label switches between capture and update, depending on whether the model holds an image
     * URL.
     */
    @BindView(R.id.btn_capture_invoice)
    Button invoiceCaptureButton;

    @BindView(R.id.btn_delete_invoice)
    Button btn_delete_invoice;

    /**
     * Set to this in init and handed to each ImagePickerDialog, so that onPickStarted is called
     * back here.
     */
    ImagePickerDialog.PickerListener captureListener;


    /**
     * Read from the editMode extra. When invoice images are enabled, the form fields are filled
     * from the model only if this is true.
     */
    boolean editMode = false;
    /**
     * The last picker type reported through onPickStarted. onActivityResult uploads an image only
     * when this equals the 7 that setupCaptureButton passes to the picker.
     */
    public int requestType = 0;

    /**
     * Refreshes the user data. It finishes the setup and the product list only when the product list has arrived,
     * and otherwise closes the screen with a toast.
     */
    private void loadUserData() {
        // The listener checks the same three conditions that init checks before its early return.
        // init is therefore only called again once the data is present, so init and this method do
        // not keep calling each other.
        CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
            @Override
            public void getResponse() {
                if (UserPreference.getInstance(activity) != null &&
                        UserPreference.getInstance(activity).getMasterData() != null &&
                        UserPreference.getInstance(activity).getMasterData().getProductList() != null) {
                    init();
                    setupProductList();

                } else {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.data_not_available));
                    finish();
                }
            }
        });
    }

    /**
     * Sends the serial validation JSON while a progress dialog shows. A response whose isInValid
     * field is "0" returns the sale to the caller. Any other value lists each rejected serial in
     * an error dialog and keeps the screen open for correction.
     */
    private void submitSerialValidation(String request) {
        AppLogger.debug("kent_rise", "Request" + request);
        RequestHelper.requestWithDialog(AddISPRetailSalesActivity.this, request, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String result, AlertDialog progress) {

                try {
                    AppLogger.debug("kent_rise", "LogRespoance" + result);
                    // The progress dialog is dismissed before parsing, so it does not stay up if
                    // parsing throws.
                    if (progress != null) {
                        progress.dismiss();
                    }
                    Gson gson = new Gson();
                    InvalidSerialResult submitButtonResponse = gson.fromJson(result, new TypeToken<InvalidSerialResult>() {
                    }.getType());

                    if (submitButtonResponse != null) {
                        // Only the exact string "0" means every serial is valid; any other value
                        // takes the error branch.
                        if (submitButtonResponse.getIsInValid().equals("0")) {
                            returnResultAndFinish();
                        } else {
                            StringBuilder builderBad = new StringBuilder();

                            List<SerialStatus> serialStatusList = submitButtonResponse.getInvalidSerialNoList();

                            // Each rejected serial adds one line: the serial number, " : ", its
                            // status, then a newline. Two rejected serials give a two-line
                            // message.
                            for (SerialStatus value : serialStatusList) {
                                builderBad.append(value.getSerialNo() + " : " + value.getStatus() + "\n");
                            }

                            // The dialog's button only closes it. The user corrects the serials
                            // and saves again.
                            SingleButtonDialog.showDialog(AddISPRetailSalesActivity.this, true, getString(R.string.error_msg), builderBad.toString(), getString(android.R.string.ok), new SingleButtonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick() {

                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Uploads the base64 invoice photo with a description made from the user id, the
     * IspRetailerSales image type and this class's simple name. A response with Status "1" stores
     * its Url on the model, where validateForm checks it when invoices are mandatory, and shows
     * the image. Any other Status hides the preview and shows the server's Message.
     */
    private void uploadInvoiceImage(String base64Encoded) {
        AwsUpload.getInstance().uploadImage(activity, base64Encoded, "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId() + " ImageType: " + ImageType.IspRetailerSales + " ISPStatus: " + AddISPRetailSalesActivity.class.getSimpleName() + " ", false, true, new ApiCallback() {
            @Override
            public void onFailure(Object object) {
                UtilityFunctions.showToast(activity, "Unable to upload image");
            }

            @Override
            public void onSuccess(Object object) {
                AppLogger.debug("image", object.toString());
                try {
                    JSONObject jsonResonpnce = new JSONObject(object.toString());

                    if (jsonResonpnce.getString("Status").equals("1")) {
                        final String url = jsonResonpnce.getString("Url");

                        AppLogger.debug("kent_rise", url);
                        // The URL is stored even when it is blank. A blank Url therefore leaves
                        // the mandatory image check in validateForm failing.
                        salesModel.setProductInvoiceImage(url);

                        if (AppUtils.isNotBlank(url)) {
                            invoiceImage.setVisibility(View.VISIBLE);
                            // Glide loads the URL into the preview as a bitmap. The button label
                            // then offers to update the invoice instead of capturing one.
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                            requestBuilder.load(url);
                            requestBuilder.into(invoiceImage);
                            invoiceCaptureButton.setText(activity.getString(R.string.label_update_invoice_retailer_sales));

                        } else {
                            invoiceImage.setVisibility(View.GONE);
                            invoiceCaptureButton.setText(activity.getString(R.string.label_capture_invoice_inside));
                            UtilityFunctions.showShortThrottledToast(activity, jsonResonpnce.getString("Message").toString());

                        }

                    } else {
                        invoiceImage.setVisibility(View.GONE);
                        invoiceCaptureButton.setText(activity.getString(R.string.label_capture_invoice));
                        UtilityFunctions.showShortThrottledToast(activity, jsonResonpnce.getString("Message").toString());

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Callback that shows a short slow-connection toast and changes no state.
     */
    @Override
    public void onSlowConnection() {
        Toast.makeText(activity, activity.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
    }


    // a visit on today's date (UTC) must be at least one hour ahead
    public boolean isVisitTimeValid(String visitTime) {
        // Expects a date and a time separated by the first space, with the time split on ":". For
        // example, "05/03/2024 14:30" gives date "05/03/2024", hour 14 and minute 30.
        String[] dateTime = visitTime.split(" ");
        String[] time = dateTime[1].split(":");

        String date = dateTime[0];
        int selectedHour = Integer.parseInt(time[0]);
        int selectedMinute = Integer.parseInt(time[1]);


        Calendar c = Calendar.getInstance();
        // The clock is read in UTC, so today's date and the current time both come from UTC, not
        // from the device's time zone.
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);


        int currentday = c.get(Calendar.DATE);
        // Calendar.MONTH counts from zero, hence the + 1: March is 2 + 1 = 3.
        int currentmonth = c.get(Calendar.MONTH) + 1;
        int currentyear = c.get(Calendar.YEAR);

        // Builds today's date in UTC as dd/MM/yyyy. For example, 5 March 2024 becomes
        // "05/03/2024". A visit date only counts as today if it matches this string exactly.
        String formatedDate = new DecimalFormat("00").format(currentday) + "/" + new DecimalFormat("00").format(currentmonth) + "/" + currentyear;
        if (date.equals(formatedDate)) {
            // Both times become minutes since midnight. At 10:30 UTC (630), a visit at 11:15 (675)
            // gives 45 and is rejected, while 11:30 (690) gives exactly 60 and passes. A visit
            // earlier today gives a negative difference and is rejected.
            int selectedTime = selectedHour * 60 + selectedMinute;
            int currentTime = currentHour * 60 + currentMinute;
            int difference = selectedTime - currentTime;
            return difference >= 60;
        } else {
            // Date is not the current date, so we assume it's valid.
            return true;
        }
    }

    // show error message
    public void showFieldError(int errorField, String msg) {

        // The three fields are set or cleared in turn, so at most one field shows an error
        // afterwards. A code other than 1, 2 or 3, such as -1, clears all three.
        if (errorField == 1) {
            tiInputCustomerName.setError(msg);
            inputCustomerName.requestFocus();
        } else {
            tiInputCustomerName.setError(null);
            inputCustomerName.clearFocus();
        }

        if (errorField == 2) {
            tiInputCustomerMobile.setError(msg);
            inputCustomerMobile.requestFocus();
            // The mobile field also gets a red background tint. The else branch and
            // MobileTextWatcher remove it.
            inputCustomerMobile.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            tiInputCustomerMobile.setError(null);
            inputCustomerMobile.clearFocus();
            inputCustomerMobile.getBackground().clearColorFilter();
        }

        if (errorField == 3) {
            tiInputInvoiceNo.setError(msg);
            inputInvoiceNo.requestFocus();
        } else {
            tiInputInvoiceNo.setError(null);
            inputInvoiceNo.clearFocus();
        }
    }

    // duplicate serial number
    public boolean hasDuplicateSerials() {
        // Counts the serials in serialItems after upper-casing them, so "ab1234567" and
        // "AB1234567" count as the same serial. validateForm must have filled serialItems first.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (ProductSerial product : serialItems) {
            if (map.containsKey(product.getProductSerialNumber().toUpperCase())) {
                map.put(product.getProductSerialNumber().toUpperCase(), map.get(product.getProductSerialNumber().toUpperCase()) + 1);
            } else {
                map.put(product.getProductSerialNumber().toUpperCase(), 1);
            }
        }

        boolean error = false;
        // log the counts and report the first duplicate
        for (HashMap.Entry<String, Integer> entry : map.entrySet()) {
            AppLogger.debug("kent_rise", entry.getKey() + " = " + entry.getValue());
            // HashMap iteration order is not defined, so when several serials are duplicated,
            // which one the toast names is not fixed.
            if (entry.getValue() > 1) {
                Toast.makeText(activity, (activity.getString(R.string.error_duplicate_serial_found) + entry.getKey()), Toast.LENGTH_SHORT).show();
                error = true;
                break;
            }
        }

        // at least one product is required
        if (salesModel.getProductSalesList().size() == 0) {
            // This check runs after the duplicate scan and returns true on its own, so an empty
            // product list also stops saving. Callers treat true as "do not save".
            Toast.makeText(activity, activity.getString(R.string.error_select_one_product), Toast.LENGTH_SHORT).show();
            return true;
        }

        return error;
    }

    /**
     * Checks the model, never the EditTexts, in a fixed order and stops at the first failure with
     * a toast or field error: name, mobile, invoice fields, then each product row in list order.
     * It also rebuilds serialItems, which OnClickSave relies on. An empty product list passes
     * here; hasDuplicateSerials rejects it.
     */
    public boolean validateForm() {

        try {
            // Reset first so that serials from an earlier, failed run are not carried into this
            // one.
            serialItems = new ArrayList<>();
            errorField = -1;
            errorMessage = "";
            if (AppUtils.isBlank(salesModel.getCustomerName())) {
                errorMessage = activity.getString(R.string.error_custome_name_blank);
                errorField = 1;
                showFieldError(errorField, errorMessage);
                return false;
            }

            if (AppUtils.isBlank(salesModel.getCustomerMobileNumber())) {
                errorMessage = activity.getString(R.string.error_mobile_blank);
                errorField = 2;
                showFieldError(errorField, errorMessage);
                return false;
            }
            // A non-blank number must also pass isValidPhoneWithPrefix. Both mobile failures mark
            // field 2.
            if (!ValidationUtils.isValidPhoneWithPrefix(salesModel.getCustomerMobileNumber())) {
                errorMessage = activity.getString(R.string.error_valid_mobile);
                errorField = 2;
                showFieldError(errorField, errorMessage);
                return false;
            }
            // The user's invoice flag decides which invoice rules apply. The null check protects
            // the unboxing in the == 1 comparison.
            Integer mandatoryCheckFlag = UserPreference.getInstance(activity).getUserDetails().getInvoiceMandatory();
            if (mandatoryCheckFlag != null && mandatoryCheckFlag == 1) {

                // When invoices are mandatory, number, date and image must all be present. For
                // example, a filled number and date with no uploaded image still fails with the
                // image message. Each branch shows its own message for the part that is missing.
                if (AppUtils.isBlank(salesModel.getProductInvoiceNumber()) && AppUtils.isBlank(salesModel.getProductInvoiceDate())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice_date_blank));
                    return false;
                } else if (!AppUtils.isBlank(salesModel.getProductInvoiceNumber()) && AppUtils.isBlank(salesModel.getProductInvoiceDate())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice_blank));
                    return false;
                } else if (AppUtils.isBlank(salesModel.getProductInvoiceNumber()) && !AppUtils.isBlank(salesModel.getProductInvoiceDate())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice));
                    return false;
                } else if (AppUtils.isBlank(salesModel.getProductInvoiceImage())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice_image_copy));
                    return false;
                }
            } else {
                // When invoices are optional, number and date may both be blank, but one without
                // the other is rejected. The image is not checked here.
                if (!AppUtils.isBlank(salesModel.getProductInvoiceNumber()) && AppUtils.isBlank(salesModel.getProductInvoiceDate())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice_blank));
                    return false;
                } else if (AppUtils.isBlank(salesModel.getProductInvoiceNumber()) && !AppUtils.isBlank(salesModel.getProductInvoiceDate())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_invoice_number_blank));
                    return false;
                }
            }

            //validation check for product details UI
            for (int index = 0; index < salesModel.getProductSalesList().size(); index++) {
                Product product = salesModel.getProductSalesList().get(index);
                if (AppUtils.isBlank(product.getProductName())) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_blank_product_detail));
                    return false;
                }
                // Rows whose isExtraFlag is true, whose serials are later sent for validation,
                // need a serial of at least 9 characters. For example, "12345678" is rejected.
                if (product.isExtraFlag() && AppUtils.isBlank(product.getProductSerialNumber())) {
                    errorMessage = activity.getString(R.string.error_serial_no_blank);
                    adapter.notifyDataSetChanged();
                    UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                    return false;
                } else if (product.isExtraFlag() && product.getProductSerialNumber().length() < 9) {
                    errorMessage = activity.getString(R.string.error_serial_no_less_than);
                    UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                    adapter.notifyDataSetChanged();
                    return false;
                } else if (AppUtils.isBlank(product.getProductPrice())) {
                    errorMessage = activity.getString(R.string.error_price_blank);
                    UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                    adapter.notifyDataSetChanged();
                    return false;
                } else if (AppUtils.isNotBlank(product.getProductPrice()) && Integer.parseInt(product.getProductPrice()) <= 0) {
                    errorMessage = activity.getString(R.string.price_greater_than_0);
                    UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                    adapter.notifyDataSetChanged();
                    return false;
                } else if (Integer.valueOf(product.getProductPrice()) > Integer.valueOf(product.getRealProductPrice())) {
                    errorMessage = activity.getString(R.string.error_price_high);
                    UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                    adapter.notifyDataSetChanged();
                    return false;
                } else {
                    // Reached only when the row's price checks have passed. Its serial is
                    // collected before the installation checks, but any later failure returns
                    // false, so OnClickSave only uses serialItems after a full pass.
                    if (product.isExtraFlag()) {
                        serialItems.add(new ProductSerial(product.getProductCode(), product.getProductSerialNumber()));
                    }
                    // Rows needing installation also need: a visit date and time at least an hour
                    // ahead if it is today in UTC, a valid email if one is given, a pincode whose
                    // isTransientFlag was set through setProductVerified, and a city, state and
                    // first address line.
                    if (product.isInstallationReq()) {
                        if (AppUtils.isBlank(product.getVisitDateTime())) {
                            errorMessage = activity.getString(R.string.error_visit_date_time);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (!isVisitTimeValid(product.getVisitDateTime())) {
                            errorMessage = activity.getString(R.string.ins_date_time_error);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();

                            return false;
                        } else if (AppUtils.isNotBlank(product.getEmail()) && !ValidationUtils.isValidEmail(product.getEmail())) {
                            errorMessage = activity.getString(R.string.valid_email_error_msg);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (AppUtils.isBlank(product.getPincode())) {
                            errorMessage = activity.getString(R.string.error_visit_pincode);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (!product.isTransientFlag()) {
                            errorMessage = getString(R.string.error_verify_pincode);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (AppUtils.isBlank(product.getCity())) {
                            errorMessage = activity.getString(R.string.error_visit_city_empty);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (AppUtils.isBlank(product.getState())) {
                            errorMessage = activity.getString(R.string.error_visit_state_empty);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        } else if (AppUtils.isBlank(product.getAddressLine1())) {
                            errorMessage = activity.getString(R.string.error_visit_addressone_empty);
                            UtilityFunctions.showShortThrottledToast(activity, errorMessage);
                            adapter.notifyDataSetChanged();
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.info("test", "" + e.getLocalizedMessage());
        }

        return true;
    }

    /**
     * Shows the terms checkbox only when at least one product row needs installation. A null or
     * empty list hides it.
     */
    public void updateTermsVisibility() {
        if (salesModel != null && salesModel.getProductSalesList() != null && salesModel.getProductSalesList().size() > 0) {
            if (hasInstallationProduct()) {
                cbAcceptTerms.setVisibility(View.VISIBLE);
            } else {
                cbAcceptTerms.setVisibility(View.GONE);
            }
        } else {
            cbAcceptTerms.setVisibility(View.GONE);
        }

    }

    /**
     * Stops at the first row with isInstallationReq set. It expects a non-null product list, which
     * updateTermsVisibility checks before calling it.
     */
    private boolean hasInstallationProduct() {
        boolean hasInstallationNode = false;
        for (int index = 0; index < salesModel.getProductSalesList().size(); index++) {
            if (salesModel.getProductSalesList().get(index).isInstallationReq()) {
                hasInstallationNode = true;
                break;
            }
        }
        return hasInstallationNode;
    }

    /**
     * Runs validateForm first because it fills serialItems. hasDuplicateSerials then checks those
     * serials and also rejects an empty product list.
     */
    @OnClick(R.id.tvSave)
    void OnClickSave() {

        if (validateForm()) {
            if (!hasDuplicateSerials()) {
                // When any row has a serial, the serials go to the server as an ISPSerialValidate
                // request carrying the user id and authentication data. The sale is returned only
                // after that response reports no invalid serials.
                if (serialItems.size() > 0) {
                    ProductValidateRequest apiRequest = new ProductValidateRequest();
                    apiRequest.setUserId(UserPreference.getInstance(this).getUserDetails().getUserId());
                    apiRequest.setProductValidateList(serialItems);
                    apiRequest.setAuthentication(AppUtils.buildAuthRequest(this, "ISPSerialValidate"));

                    Gson gson = AppUtils.getGson();
                    String jsonMessage = gson.toJson(apiRequest, new TypeToken<ProductValidateRequest>() {
                    }.getType());
                    if (UserPreference.getInstance(activity).getUserDetails().isInvoiceImageEnabled()) {
                        submitSerialValidation(jsonMessage);
                    } else {
                        submitSerialValidation(jsonMessage);
                    }

                }
                // if there is no serial items
                else {
                    // Without serials nothing is sent and the sale is returned at once. The
                    // exception is when the terms box is showing and termsAccepted is false; a
                    // dialog then asks the user to accept first.
                    if (cbAcceptTerms.getVisibility() == View.VISIBLE && !termsAccepted) {

                        HorizontalTwoButtonDialog.showOneButtonDialog(activity, "SERVICE", activity.getString(R.string.accept_request_err), "OK", false, false, new HorizontalTwoButtonDialog.OneButtonListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {

                        returnResultAndFinish();

                    }

                }

            } else {
                System.out.print("demo");
            }
        }
    }

    /**
     * Both save paths end here. A blank invoice number also clears the date, so the caller never
     * receives a date without a number. The model goes back as the isp_sales parcelable, with the
     * unchanged customer index, under the added-sale result code.
     */
    private void returnResultAndFinish() {
        if (AppUtils.isBlank(salesModel.getProductInvoiceNumber())) {
            salesModel.setProductInvoiceDate("");
        }
        Intent data = new Intent();
        data.putExtra("isp_sales", salesModel);
        data.putExtra("isp_customer_index", customerIndex);
        setResult(Constant.IIntentRequestResultCode.INTENT_RESPONSE_CODE_ADDED_ISP_RETAIL_SALE, data);
        finish();
    }

    /**
     * A blank row is added only after the whole form, including every existing row, passes
     * validateForm. Since a blank row fails on its empty name, rows are completed one at a time.
     */
    @OnClick(R.id.fabAddProduct)
    public void onAddProduct() {

        if (validateForm()) {
            addEmptyProduct();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every string field starts as "" and every flag as false, so validateForm's isBlank checks
     * apply to the new row and its pincode starts unverified. Quantity starts at "1". The caller
     * refreshes the adapter.
     */
    void addEmptyProduct() {
        Product product = new Product();
        product.setProductCode("");
        product.setProductName("");
        product.setProductPrice("");
        product.setProductQuantity("1");
        product.setIsSerialized(false);
        product.setInstallationReq(false);
        product.setTransientFlag(false);
        product.setVisitDateTime("");
        product.setEmail("");
        product.setPincode("");
        product.setCity("");
        product.setState("");
        product.setAddressLine1("");
        product.setAddressLine2("");
        salesModel.getProductSalesList().add(product);
        nested_scroll.fullScroll(View.FOCUS_DOWN);

    }

    /**
     * Adapter callback that stores the flag validateForm reads through isTransientFlag for the
     * pincode check, then redraws the list.
     */
    @Override
    public void setProductVerified(int position, boolean isApExecCall) {
        salesModel.getProductSalesList().get(position).setTransientFlag(isApExecCall);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback. After updating the row, it recomputes the terms checkbox visibility as
     * updateTermsVisibility does, without the empty-list guard, because the list holds at least
     * the changed row.
     */
    @Override
    public void setInstallationRequested(int position, boolean installationRequested) {
        salesModel.getProductSalesList().get(position).setInstallationReq(installationRequested);
        adapter.notifyDataSetChanged();
        if (hasInstallationProduct()) {
            cbAcceptTerms.setVisibility(View.VISIBLE);
        } else {
            cbAcceptTerms.setVisibility(View.GONE);
        }
    }

    /**
     * Views are bound before init, which reads and fills them. setupProductList runs here even
     * when init handed setup to loadUserData, because salesModel is already set by then; the
     * refresh builds the adapter again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ispretail_sales);


        ButterKnife.bind(this);
        init();
        setupProductList();
    }


    /**
     * Sets up the toolbar, the model and the form. It also runs again from loadUserData's callback
     * when master data had to be fetched first.
     */
    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        activity = this;
        captureListener = this;

        // An isp_sales extra means an existing sale is being edited, and its index is kept for the
        // result. Otherwise the form starts with a fresh model.
        if (getIntent().hasExtra("isp_sales")) {
            salesModel = getIntent().getParcelableExtra("isp_sales");
            customerIndex = getIntent().getIntExtra("isp_customer_index", -1);
            editMode = getIntent().getBooleanExtra("editMode", false);
        } else {
            salesModel = new RetailerSalesModel();
            editMode = getIntent().getBooleanExtra("editMode", false);
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.label_add_isp_retail_sales));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rv_retailer_sales.setLayoutManager(new LinearLayoutManager(this));
        rv_retailer_sales.setItemAnimator(new DefaultItemAnimator());
        rv_retailer_sales.setHasFixedSize(true);

        // If the profile, master data or product list is missing, the user data is refreshed and
        // the rest of setup is skipped. In that case the form fields are filled and the
        // listeners below are attached when the refresh runs init again.
        if (UserPreference.getInstance(this) == null) {
            loadUserData();
            return;
        } else if (UserPreference.getInstance(this).getMasterData() == null) {
            loadUserData();
            return;
        } else if (UserPreference.getInstance(this).getMasterData().getProductList() == null) {
            loadUserData();
            return;
        }

        // With invoice images enabled, the photo section is shown and the fields are filled from
        // the model only in edit mode. Otherwise the fields are always filled from the model.
        if (UserPreference.getInstance(activity).getUserDetails().isInvoiceImageEnabled()) {
            invoiceImageLayout.setVisibility(View.VISIBLE);
            tiInputInvoiceNo.setHint(getString(R.string.invoice_number_sale));
            tiInputInvoiceNo.getEditText().setHintTextColor(getResources().getColor(R.color.colorPrimary));
            if (editMode) {
                populateFields();
            }
            setupCaptureButton();
        } else {
            tiInputInvoiceNo.setHint(getString(R.string.invoice_number_optional));
            tiInputInvoiceNo.getEditText().setHintTextColor(getResources().getColor(R.color.colorPrimary));
            invoiceImageLayout.setVisibility(View.GONE);
            inputCustomerName.setText(salesModel.getCustomerName());
            inputCustomerMobile.setText(salesModel.getCustomerMobileNumber());
            inputInvoiceNo.setText(salesModel.getProductInvoiceNumber());
            inputInvoicDate.setText(salesModel.getProductInvoiceDate());

        }

        // Read-only, so the date can only be set through the picker below, in dd/MM/yyyy.
        UtilityFunctions.makeEditTextReadOnly(inputInvoicDate);

        // The watchers are attached after the fields were filled, so that setText does not pass
        // through them. From here on, every edit is copied to the model that validateForm reads.
        inputCustomerName.addTextChangedListener(new NameTextWatcher(inputCustomerName));
        inputCustomerMobile.addTextChangedListener(new MobileTextWatcher(inputCustomerMobile));
        inputInvoiceNo.addTextChangedListener(new InvoiceNoTextWatcher(inputInvoiceNo));


        inputInvoicDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current date when the field is empty. Clear and Done
                // update the model and the field together, keeping them in step.
                String dateString = inputInvoicDate.getText().toString().trim();
                if (TextUtils.isEmpty(dateString)) {
                    dateString = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
                } else {
                    dateString = dateString.trim();
                }
                DatePickerCustomDialog.showDateWithClearDialog(activity, "dd/MM/yyyy", dateString, DatePickerCustomDialog.DateEnum.TO_CURRENT, 0, new DatePickerCustomDialog.DatePickerListener() {
                    @Override
                    public void onClear(Dialog dialog) {
                        dialog.cancel();
                        salesModel.setProductInvoiceDate("");
                        inputInvoicDate.setText("");
                    }

                    @Override
                    public void onDone(String filterSdate, Dialog dialog) {
                        dialog.cancel();
                        inputInvoicDate.setText(filterSdate);
                        salesModel.setProductInvoiceDate(filterSdate);
                    }
                });
            }
        });

        cbAcceptTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each click, termsAccepted matches the checkbox's checked state.
                CheckBox checkBoxButton = (CheckBox) v;
                if (checkBoxButton.isChecked()) {
                    termsAccepted = true;
                } else {
                    termsAccepted = false;
                }
            }
        });
    }

    /**
     * The adapter is given the model's own product list. addEmptyProduct and the adapter callbacks
     * change that list and then call notifyDataSetChanged. Terms visibility is set from the rows
     * present at the start.
     */
    private void setupProductList() {
        adapter = new IspRetailerSalesNewAdapter(AddISPRetailSalesActivity.this, salesModel.getProductSalesList());
        rv_retailer_sales.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateTermsVisibility();
    }

    /**
     * Fills the four text fields from the model. When the saved invoice image URL is not blank,
     * Glide shows it with disk caching; without a URL the button offers to capture one.
     */
    private void populateFields() {
        inputCustomerName.setText(salesModel.getCustomerName());
        inputCustomerMobile.setText(salesModel.getCustomerMobileNumber());
        inputInvoiceNo.setText(salesModel.getProductInvoiceNumber());
        inputInvoicDate.setText(salesModel.getProductInvoiceDate());

        if (salesModel.getProductInvoiceImage() != null && AppUtils.isNotBlank(salesModel.getProductInvoiceImage())) {
            invoiceCaptureButton.setText(activity.getString(R.string.label_update_invoice_retailer_sales));
            invoiceImage.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(salesModel.getProductInvoiceImage()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            requestBuilder.into(invoiceImage);

        } else {
            invoiceCaptureButton.setText(activity.getString(R.string.label_capture_invoice));
            invoiceImage.setVisibility(View.GONE);
            setupCaptureButton();
        }

    }

    /**
     * The toolbar home button closes the screen without calling setResult, so the caller gets no
     * sale back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requires a network connection because a picked image is uploaded straight away; without one
     * it shows a toast and opens nothing. The picker is opened with type 7 and this activity as
     * its listener.
     */
    private void setupCaptureButton() {
        invoiceCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                captureDialog = new ImagePickerDialog(activity, null, 7, captureListener);
                captureDialog.showPickerDialog(activity);
                captureDialog.applyOptions(AppUtils.isActivity(this));
            }
        });

    }

    /**
     * Records which picker type started, so onActivityResult can ignore results for other types.
     */
    @Override
    public void onPickStarted(int type) {
        requestType = type;
    }

    /**
     * A camera result carries a file path in the EXTRA_DATA extra; a gallery result carries a URI
     * that is first compressed to a file path. Either is decoded to a bitmap, encoded to base64
     * and uploaded only when requestType is 7. A cancelled result and any other result code each
     * show their own toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == Constant.CAMERA_REQUEST) {
                    String select = data.getStringExtra(Constant.EXTRA_DATA);
                    Bitmap bitmap = null;
                    // An empty path leaves bitmap null, so nothing is uploaded.
                    if (!select.isEmpty()) {
                        bitmap = BitmapUtils.utils.decodeBitmap(activity, select);
                    }
                    if (bitmap != null && requestType == 7) {
                        String base64 = ImageBase64.encodeToBase64(bitmap);

                        uploadInvoiceImage(base64);
                    }
                } else if (requestCode == Constant.GALLERY_REQUEST) {
                    Bitmap bitmap = null;
                    File[] image = new File[1];
                    String path = ImageCompressUtil.getCompressedImagePath(data.getData(), activity);
                    image[0] = new File(path);
                    String select = image[0].toString();
                    if (!select.isEmpty()) {
                        bitmap = BitmapUtils.utils.decodeBitmap(activity, select);
                    }
                    if (bitmap != null && requestType == 7) {
                        String base64 = ImageBase64.encodeToBase64(bitmap);

                        uploadInvoiceImage(base64);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(activity, "Capture image request cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "Image Capture failure", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the model's mobile number in step with inputCustomerMobile, since validation reads
     * only the model. It also updates that field's error and red tint.
     */
    private class MobileTextWatcher implements TextWatcher {
        public MobileTextWatcher(EditText mobileEt) {
        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-blank text is written to the model. Clearing the field shows an error and
            // empties the number on the model.
            if (!AppUtils.isBlank(s.toString())) {
                salesModel.setCustomerMobileNumber(s.toString());
                tiInputCustomerMobile.setError(null);
                inputCustomerMobile.getBackground().clearColorFilter();

            } else {
                salesModel.setCustomerMobileNumber("");
                tiInputCustomerMobile.setError(getString(R.string.error_mobile_blank));
                inputCustomerMobile.requestFocus();
                inputCustomerMobile.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Keeps the customer name on the model in step with the name field, and shows the blank-name
     * error as soon as the field is emptied.
     */
    private class NameTextWatcher implements TextWatcher {

        public NameTextWatcher(EditText inputCustomerName) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // As with the mobile number, a cleared name is stored as "" on the model.
            if (!AppUtils.isBlank(s.toString())) {
                salesModel.setCustomerName(s.toString());
                tiInputCustomerName.setError(null);
            } else {
                salesModel.setCustomerName("");
                tiInputCustomerName.setError(getString(R.string.error_custome_name_blank));
                inputCustomerName.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Keeps the invoice number on the model in step with its field. The stored number also decides
     * in returnResultAndFinish whether the invoice date is kept.
     */
    private class InvoiceNoTextWatcher implements TextWatcher {

        public InvoiceNoTextWatcher(EditText inputInvoiceNo) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // As with name and mobile, a blank invoice number is stored as "", so the invoice rules
            // in validateForm see that it was removed.
            if (!AppUtils.isBlank(s.toString())) {
                salesModel.setProductInvoiceNumber(s.toString());
                tiInputInvoiceNo.setError(null);
            } else {
                salesModel.setProductInvoiceNumber("");
                tiInputInvoiceNo.setError(getString(R.string.error_invoice));
                inputInvoiceNo.requestFocus();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
