/*
 * A dialog that collects a lead for an existing customer and posts it to the createROLead
 * endpoint. Its arguments supply the customer id, name, mobile and guid. onCreateView binds the
 * views, and populateFields then fills them and loads product categories from stored drop-down
 * data. The category field opens a popup list, and the date field leads from a date picker into a
 * time picker whose accepted value is kept in selectedDateTime. On submit, validateInputs must
 * pass before buildLeadRequest runs, its JSON goes to submitLead, and a server status of "1"
 * notifies the LeadListener.
 */
package com.drarilia;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.SpinnerRowAdapter;
import com.drarilia.model.CustomerDetails2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.SurveyProductCategory;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CreateLeadDialog extends DialogFragment {
    /**
     * Called only after the server answers a submission with status "1", and before the success
     * toast is shown.
     */
    public interface LeadListener {
        void onLeadSaved();
    }


    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;

    @BindView(R.id.etCustomerName)
    EditText etCustomerName;

    @BindView(R.id.etCustomerMobile)
    EditText etCustomerMobile;

    @BindView(R.id.etProductCategory)
    EditText etProductCategory;

    @BindView(R.id.et_start_date)
    EditText et_start_date;

    @BindView(R.id.rl_start_date)
    RelativeLayout rl_start_date;

    @BindView(R.id.ti_prod_category)
    TextInputLayout ti_prod_category;


    @BindView(R.id.txt_title)
    TextView header_title;

    /**
     * Host activity, assigned in onCreateView before populateFields runs; every helper here uses
     * it as its context.
     */
    Activity activity;
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String custGuid;

    /**
     * Holds the names in the same order as productCategories, so a popup row index is also a
     * category index; it stays null when no categories are stored.
     */
    private String[] categoryNames;
    /**
     * A single popup reused each time the category list opens; createProductPopup gives it fresh
     * content on every call.
     */
    private PopupWindow popupWindow;
    private List<SurveyProductCategory> productCategories = new ArrayList<>();

    /**
     * The date and time sent to the server in the form "yyyy-MM-dd H:m"; it stays empty until
     * onTimeSelected accepts a time.
     */
    private String selectedDateTime = "";
    /**
     * Stays -1 until a popup row is picked; buildLeadRequest then falls back to the first
     * category.
     */
    private int selectedCategoryIndex = -1;
    private LeadListener listener;
    /**
     * Builds the request from the arguments, the trimmed field text, the picked category's id and
     * selectedDateTime, then serialises it with the shared Gson from AppUtils.
     */
    private String buildLeadRequest() {
        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.createROLead);
        CustomerDetails2 request = new CustomerDetails2();
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setAuthentication(authentication);
        request.setCustomerId(customerId);
        request.setCustomerGuid(custGuid);
        request.setName(etCustomerName.getText().toString().trim());
        request.setMobile(etCustomerMobile.getText().toString().trim());
        if (productCategories != null) {
            // With no pick recorded, index 0 is used, so -1 becomes the first category.
            int categoryIndex = selectedCategoryIndex == -1 ? 0 : selectedCategoryIndex;
            request.setProductId(productCategories.get(categoryIndex).getCategoryId());
        }
        request.setConvenientDate(selectedDateTime);

        return AppUtils.getGson().toJson(request, new TypeToken<CustomerDetails2>() {}.getType());
    }

    private void submitLead(String json) {
        // When offline, the request stops here with a toast and the dialog stays open.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(
                activity,
                json,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String result, AlertDialog dialog) {
                        try {
                            // The dialog closes before the reply is read, whatever the outcome.
                            dismiss();
                            AppUtils.showDialog(activity, dialog, false);

                            if (TextUtils.isEmpty(result)) {
                                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                                return;
                            }
                            Gson gson = new Gson();
                            ResponseBase responseBase = gson.fromJson(result, new TypeToken<ResponseBase>() {}.getType());
                            if (responseBase == null) {
                                return;
                            }

                            // Everything below runs only when AppUtils.checkUnauthorized returns
                            // true for the reply status; otherwise the reply is dropped without a
                            // toast.
                            if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                                if (AppUtils.isTokenExpiringSoon(activity)) {
                                    AppUtils.refreshToken(activity);
                                }
                                // Status "1" means success: the listener is called first, then the
                                // server's own message is shown; any other status gets the generic
                                // error toast.
                                if (AppUtils.isNotBlank(responseBase.getRes().getStatus())
                                        && responseBase.getRes().getStatus().equals("1")) {
                                    if (listener != null) {
                                        listener.onLeadSaved();
                                    }
                                    UtilityFunctions.showShortThrottledToast(activity, responseBase.getRes().getMessage());
                                }
                                else
                                {
                                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                }
                            }
                        } catch (Exception e) {
                            // Parsing or view errors are printed and swallowed, and by this point
                            // the dialog is already dismissed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request also closes the dialog, so the user has to reopen it to
                        // try again.
                        dismiss();
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                }
        );
    }

    /**
     * Handles the bound clicks: submit validates and then sends, close dismisses, and the date
     * field opens the date picker.
     */
    @OnClick({R.id.btn_submit,R.id.rl_start_date,R.id.rl_close,R.id.et_start_date})
    void performAction(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:

                // Nothing is sent unless every field passes, and validateInputs has already shown
                // the reason for any failure.
                if (validateInputs()) {
                    String json = buildLeadRequest();
                    submitLead(json);
                }
                break;

            case R.id.rl_close:
                dismiss();
                break;
            case R.id.et_start_date:
                showDatePicker(et_start_date);
                break;
        }
    }

    /**
     * Closes the date dialog before the time picker opens, carrying the picked yyyy-MM-dd date
     * into it.
     */
    private void applyPickedDate(EditText target, String selectedDate, Dialog dialog) {
        dialog.dismiss();
        showTimePicker(target, selectedDate);
    }

    /**
     * Accepts a time only between 10:00 and 19:00 inclusive, and at least an hour ahead when the
     * date is today; a rejected time shows a toast and leaves the earlier values unchanged.
     */
    private void onTimeSelected(
            String selectedDate,
            EditText target,
            TimePicker view,
            int hourOfDay,
            int minute
    ) {
        view.setIs24HourView(true);

        // Hours outside 10 to 19 are rejected, for example 9:45 or 20:00.
        if (hourOfDay < 10 || hourOfDay > 19) {
            Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show();
            return;
        }
        // Within hour 19 only 19:00 passes, so 19:01 is rejected.
        if (hourOfDay == 19 && minute > 0) {
            Toast.makeText(activity, R.string.ins_date_time_error2, Toast.LENGTH_SHORT).show();
            return;
        }

        if (isValidTime(selectedDate, hourOfDay, minute)) {
            // The minute is not zero-padded, so 10:05 is stored as "yyyy-MM-dd 10:5"; the field
            // shows the same time after a dd/MM/yyyy date.
            selectedDateTime = selectedDate + " " + hourOfDay + ":" + minute;
            target.setText(
                    UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", selectedDate)
                            + " " + hourOfDay + ":" + minute
            );
        } else {
            Toast.makeText(activity, R.string.ins_date_time_error, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Both picker-fed fields are made read-only, so their text comes only from the popup or the
     * pickers; the customer id is set but hidden.
     */
    private void populateFields() {
        UtilityFunctions.makeEditTextReadOnly(etProductCategory);
        tvCustomerId.setText(customerId);
        tvCustomerId.setVisibility(View.GONE);
        etCustomerMobile.setText(customerMobile);
        etCustomerName.setText(customerName);
        UtilityFunctions.makeEditTextReadOnly(et_start_date);
        loadProductCategories();
    }

    /**
     * Checks name, mobile presence, mobile format, category and date, in that order; the first
     * failure shows its toast and returns false.
     */
    private boolean validateInputs() {
        if (AppUtils.isBlank(etCustomerName.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_cust_name));
            return false;
        }
        if (AppUtils.isBlank(etCustomerMobile.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.mobile_check_error_msg));
            return false;
        }

        if (ValidationUtils.isValidMobileNumber(etCustomerMobile.getText().toString()) == false) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_cust_mobile));
            return false;
        }
        if (AppUtils.isBlank(etProductCategory.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.error_product_selection));
            return false;
        }

        if (AppUtils.isBlank(et_start_date.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity,  activity.getString(R.string.error_visit_date_time));
            return false;
        }
        return true;
    }

    /**
     * Fills the shared popup with the category list, sized to 70% of the screen width and to the
     * list's measured height plus 30 px, on an opaque white background.
     */
    private PopupWindow createProductPopup(final Activity activity, final SpinnerRowAdapter adapter,
                                           final EditText anchor) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup, null);
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        ListView listView = inflate.findViewById(R.id.popuplist);
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(activity);
        }
        // The -2 is WRAP_CONTENT for the height; the width argument is the anchor's current width.
        this.popupWindow.setWindowLayoutMode(anchor.getWidth(), -2);
        this.popupWindow.setFocusable(true);
        int calculateDeviceWidth = (int) ScreenUtils.percentOfScreenWidth(activity, 70.0f);
        listView.setAdapter(adapter);
        // Elevation is set only above Lollipop; the width is the same on both branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            this.popupWindow.setElevation(19.0f);
            this.popupWindow.setWidth(calculateDeviceWidth);
        } else {
            this.popupWindow.setWidth(calculateDeviceWidth);
        }
        this.popupWindow.setHeight(UtilityFunctions.getListViewHeight(listView, adapter.getItems().size()) + 30);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Row i maps to productCategories.get(i), because categoryNames was built in that
                // order.
                CreateLeadDialog.this.popupWindow.dismiss();
                if (anchor.getId() == etProductCategory.getId()) {
                    etProductCategory.setText(adapter.getItem(i));
                    if (productCategories != null && productCategories.size() > 0) {
                        // The index is recorded only when categories exist, so an empty list
                        // leaves it at -1.
                        selectedCategoryIndex = i;
                    }
                }
            }
        });
        this.popupWindow.setContentView(inflate);
        return this.popupWindow;
    }

    /**
     * Reads categories from cached drop-down data; when none are stored, no popup is wired, the
     * read-only category field stays empty, and submit stops at the category check.
     */
    private void loadProductCategories() {
        productCategories = UserPreference.getInstance(activity).getDropDownServiceData().getProductCategories();
        if (productCategories != null && productCategories.size() > 0) {
            categoryNames = new String[productCategories.size()];
            for (int i = 0; i < productCategories.size(); i++) {
                categoryNames[i] = productCategories.get(i).getProdCategoryName();
            }
        }
        // categoryNames is checked on its own because it stays null when the list is null or
        // empty.
        if (categoryNames != null && categoryNames.length > 0) {
            setupProductSpinner(categoryNames, etProductCategory);
        }
    }

    /**
     * Opens a 24-hour time picker in MyTimePickerDialogTheme, and the chosen time goes to
     * onTimeSelected along with the already picked date.
     */
    private void showTimePicker(EditText target, String selectedDate) {
        // Default the picker to one hour from now
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.MINUTE, 60);
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);

        TimePickerDialog picker = new TimePickerDialog(
                activity, R.style.MyTimePickerDialogTheme,
                (view, hourOfDay, minute1) -> onTimeSelected(
                        selectedDate, target,
                        view, hourOfDay, minute1
                ),
                hour, minute, true
        );

        picker.setTitle("Select Time");
        picker.show();
    }

    /**
     * Returns true for any date other than today; for today, the picked time must be at least 60
     * minutes after now. For example, at 14:20, choosing 15:20 gives 920 − 860 = 60 and passes,
     * while 15:19 fails.
     */
    public boolean isValidTime(String myDate, int hourOfDay, int minute) {

        // The date and time are joined and then split back apart, so myDate must contain no space
        // and must use the same yyyy-MM-dd form as currentDate for the comparison to match.
        String myTIME = myDate + " " + hourOfDay + ":" + minute;
        String[] tokens = myTIME.split(" ");
        String[] time = tokens[1].split(":");
        String date = tokens[0];
        int hour = Integer.parseInt(time[0]);
        int min = Integer.parseInt(time[1]);

        Calendar calendar = Calendar.getInstance();
        // The current time is read in the local time zone, like the picked time.
        calendar.setTimeZone(TimeZone.getDefault());

        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cMin = calendar.get(Calendar.MINUTE);

        // Builds yyyy-MM-dd, for example "2024-03-05" for 5 March 2024.
        String currentDate = calendar.get(Calendar.YEAR) + "-" +
                (new DecimalFormat("00").format(calendar.get(Calendar.MONTH) + 1)) + "-" +
                (new DecimalFormat("00").format(calendar.get(Calendar.DATE)));

        // This is plain string equality; the date picker supplies yyyy-MM-dd, which matches this
        // form.
        if (date.equals(currentDate)) {
            if ((hour * 60 + min) - (cHour * 60 + cMin) >= 60) {
                return true;
            }
        } else {

            return true;
        }
        return false;
    }


    /**
     * A null listener simply skips the success callback.
     */
    public void setListener(LeadListener listener) {
        this.listener = listener;
    }

    /**
     * The earliest selectable date is today in yyyy-MM-dd form; a pick continues to
     * applyPickedDate, and any exception while opening the picker is printed and ignored.
     */
    public void showDatePicker(EditText target) {
        try {
                String minDate = TextUtils.isEmpty("") ? UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd") : "";
                DatePickerCustomDialog.showDateDialog(
                        activity,
                        "yyyy-MM-dd",
                        minDate,
                        DatePickerCustomDialog.DateEnum.DAY_GAP_FROM_CURRENT,
                        30,
                        (selectedDate, dialog) -> applyPickedDate(target, selectedDate, dialog)
                );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the names in an adapter and, on each click, opens the popup under the field, unless
     * AppUtils reports that the activity is no longer alive.
     */
    void setupProductSpinner(String[] nameList, EditText anchor) {
        ArrayList arrayList = new ArrayList(Arrays.asList(nameList));
        final SpinnerRowAdapter adapter =
                new SpinnerRowAdapter(activity, R.layout.spinner_rows, arrayList);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }
                CreateLeadDialog.this.createProductPopup(activity, adapter, anchor).showAsDropDown(view, 0, 0);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: arguments are read, views are bound and the activity is set, and only
     * then does populateFields run, since it uses both the views and the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create_lead, container, false);

        // Hide the dialog title
        if (getDialog().getWindow() != null) {
            // requestFeature has to run before the window gets its content, which is why it is
            // called here.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (getArguments() != null) {
            customerId = getArguments().getString("customer_id");
            customerName = getArguments().getString("customer_name");
            customerMobile = getArguments().getString("customer_mobile");
            getArguments().getString("cust_prod_category");
            custGuid = getArguments().getString("cust_guid");
        }

        ButterKnife.bind(this, root);
        activity = getActivity();
        populateFields();
        // Back presses and outside taps do not dismiss the dialog; only close, a server reply or a
        // request error do.
        setCancelable(false);
        return root;
    }
}
