/*
 * Shows a dialog that either rejects a customer visit with a reason and remarks, or schedules it
 * for a date, depending on the "actionType" argument. onCreateView reads the arguments, binds the
 * views and calls setupViews. setupViews shows the input for the current mode and, for rejection,
 * loads the stored reasons into a popup list. Clicks reach performAction, which validates the
 * fields for the mode, builds a JSON request with authentication and passes it to
 * submitVisitAction. When a response arrives the dialog closes, and the optional listener is told
 * only on a success status.
 */
package com.drarilia;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldeto.SpinnerRowAdapter;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.DropDownService_data;
import com.model.response.RejectedReasonMaster;
import com.model.service.base.ResponseBase;
import com.model.service.base.VisitRejectedRequest;
import com.model.service.base.VisitScheduleRequest;
import com.utils.AppUtils;
import com.utils.DatePickerCustomDialog;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RejectCustomerVisitDialog extends DialogFragment {
    /**
     * Set from getActivity() in onCreateView and used afterwards for every toast, preference
     * lookup and request, so the methods below depend on onCreateView having run.
     */
    Activity activity;
    private String customerId;
    private String customerName;
    /**
     * Compared with "reject" and "schedule". Any other value takes neither submit branch, so
     * nothing is sent, and the title falls back to the reject text.
     */
    private String actionType;
    @BindView(R.id.txt_title)
    TextView header_title;
    /**
     * Created on the first time the reason list opens and reused after that; each opening gives it
     * new content and size.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;
    @BindView(R.id.etCustomerName)
    EditText etCustomerName;
    @BindView(R.id.etRejectionReason)
    EditText etRejectionReason;
    @BindView(R.id.etAppointment)
    EditText etAppointment;
    @BindView(R.id.ti_appointment_date)
    TextInputLayout textInputAppointment;
    @BindView(R.id.ti_rejection_reason)
    TextInputLayout textInputRejection;
    @BindView(R.id.etRemarks)
    EditText etRemarks;

    /**
     * Reason texts in the same order as rejectionReasons; filled only when the stored drop-down
     * data has at least one reason.
     */
    private String[] reasonItems;
    List<RejectedReasonMaster> rejectionReasons=new ArrayList<>();

    /**
     * Lets the host react after the server accepts a visit action with status "1".
     */
    public interface OnActionSuccessListener {
        void onSuccess();
    }

    /**
     * May stay null; the success path checks for null before calling it.
     */
    OnActionSuccessListener listener;

    public void setListener(OnActionSuccessListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root_view = inflater.inflate(R.layout.fragment_reject_customer_visit, container, false);
        // A window feature must be requested before the dialog window gets its content, so the
        // title bar is removed here while the view is still being created.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Read before setupViews, which uses all three values; without arguments they stay null.
        if (getArguments() != null) {
            customerId = getArguments().getString("customer_id");
            customerName = getArguments().getString("customer_name");
            actionType= getArguments().getString("actionType");

        }
        // Fills the @BindView fields and wires performAction. It must come before setupViews,
        // which touches those views.
        ButterKnife.bind(this, root_view);
        activity = getActivity();
        setupViews();

        // Back press and outside taps do nothing, so the dialog closes only through rl_close or
        // after a server response.
        setCancelable(false);
        return root_view;
    }

    private void setupViews() {
        // All three fields are read-only, so their values come only from the name argument, the
        // reason popup or the date picker.
        UtilityFunctions.makeEditTextReadOnly(etCustomerName);
        UtilityFunctions.makeEditTextReadOnly(etRejectionReason);
        UtilityFunctions.makeEditTextReadOnly(etAppointment);
        // In reject mode only the reason input shows and its popup is wired; in schedule mode only
        // the date input shows.
        if (actionType.equals("reject")) {
            textInputRejection.setVisibility(View.VISIBLE);
            textInputAppointment.setVisibility(View.GONE);
            loadRejectionReasons();

        } else if (actionType.equals("schedule")) {
            textInputRejection.setVisibility(View.GONE);
            textInputAppointment.setVisibility(View.VISIBLE);


        }
        // This check ignores case while the branch above does not. For example, "Schedule" gets
        // the schedule title but shows neither input.
        if(actionType.equalsIgnoreCase("schedule")){
            header_title.setText(getString(R.string.dialog_header_msg));
        }else {
            header_title.setText(getString(R.string.reject_visit));
        }
        // The id sits in a hidden view; the requests read the customerId field instead.
        tvCustomerId.setText(customerId);
        tvCustomerId.setVisibility(View.GONE);
        etCustomerName.setText(customerName);
    }

    @OnClick({R.id.rl_close, R.id.btn_submit,R.id.etAppointment})
    void performAction(View v) {
        // One handler serves three views: close, submit and the appointment field.
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // Nothing is sent unless the field check for the current mode passes.
                if (actionType.equals("reject")) {
                    if (validateRejectInput()) {
                        submitVisitAction(buildRejectRequest());
                    }
                } else if (actionType.equals("schedule")) {
                    if (validateScheduleInput()) {
                        submitVisitAction(buildScheduleRequest());
                    }
                }
                break;
            case R.id.etAppointment:
                // Opens a future-only picker, preset to the field's current text or to today. It
                // uses yyyy-MM-dd, the same text later sent as the appointment date.
                String existingDate = etAppointment.getText().toString();
                // Use current date only if etAppointment is blank
                if (AppUtils.isBlank(existingDate)) {
                    existingDate = UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd");
                }
                DatePickerCustomDialog.showDateDialog(getActivity(),
                        "yyyy-MM-dd", existingDate, DatePickerCustomDialog.DateEnum.FUTURE_ONLY, 30,
                        new DatePickerCustomDialog.DateSelectListener() {
                            @Override
                            public void onDateSelected(String selectedDate, Dialog dialog) {
                                etAppointment.setText(selectedDate);
                                dialog.dismiss();
                            }
                        });
                break;

        }
    }

    /**
     * Serializes a VisitRejectedRequest for the rejected-case endpoint. It carries the stored
     * user's id, the customer id, the trimmed reason and remarks, and authentication built for
     * that same endpoint.
     */
    private String buildRejectRequest() {
        Authentication authentication = AppUtils.buildAuthRequest(activity,
                ApiEndpoints.customerrejectedcase);
        VisitRejectedRequest reject_case_data = new VisitRejectedRequest();
        reject_case_data.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        reject_case_data.setCustId(customerId);
        reject_case_data.setRjtdReason(etRejectionReason.getText().toString().trim());
        reject_case_data.setRjtdRmks(etRemarks.getText().toString().trim());
        reject_case_data.setAuthentication(authentication);
        return AppUtils.getGson().toJson(reject_case_data, new TypeToken<VisitRejectedRequest>() {
        }.getType());
    }

    /**
     * Builds the same kind of request for the reschedule endpoint. The picked date goes into the
     * RjtdDate field, and trimmed remarks go alongside it.
     */
    private String buildScheduleRequest() {
        Authentication authentication = AppUtils.buildAuthRequest(activity,
                ApiEndpoints.customerrescheduledcase);
        VisitScheduleRequest Schedule_case_data = new VisitScheduleRequest();
        Schedule_case_data.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        Schedule_case_data.setCustId(customerId);
        Schedule_case_data.setRjtdDate(etAppointment.getText().toString().trim());
        Schedule_case_data.setRjtdRmks(etRemarks.getText().toString().trim());
        Schedule_case_data.setAuthentication(authentication);
        return AppUtils.getGson().toJson(Schedule_case_data, new TypeToken<VisitScheduleRequest>() {
        }.getType());
    }

    /**
     * Checks the reason before the remarks and shows only the first error. With both blank, only
     * the reason message appears.
     */
    private boolean validateRejectInput() {
        if (AppUtils.isBlank(etRejectionReason.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_rejected_reason));
            return false;
        } else if (AppUtils.isBlank(etRemarks.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_remarks));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same order as the reject check: a blank date is reported first, and the remarks only after a
     * date is set.
     */
    private boolean validateScheduleInput() {
        if (AppUtils.isBlank(etAppointment.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_schedule));
            return false;
        } else if (AppUtils.isBlank(etRemarks.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.err_remarks));
            return false;
        } else {
            return true;
        }
    }

    /**
     * When there is no connection, only an error toast is shown and the dialog stays open, so the
     * user can submit again.
     */
    private void submitVisitAction(String contain_data) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
        } else {
            RequestHelper.requestOnce(activity, contain_data, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String result, AlertDialog progressDialog) {
                    try {
                        // The dialog closes before the body is read, so it closes for every
                        // response, including empty ones and unsuccessful statuses.
                        dismiss();
                        AppUtils.showDialog(activity, progressDialog, false);
                        if (TextUtils.isEmpty(result)) {
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        ResponseBase response = new Gson().fromJson(result, new TypeToken<ResponseBase>() {
                        }.getType());
                        // A body that parses to null ends here without any message.
                        if (response == null) return;

                        // When checkUnauthorized returns false, handling stops before the token
                        // refresh and the status check.
                        if (!AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) return;
                        // Automatically refresh token if it's nearing expiration
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }

                        // Only the exact status "1" counts as success. The listener runs first,
                        // then the server's message is shown; any other status shows the generic
                        // error.
                        if (AppUtils.isNotBlank(response.getRes().getStatus()) && response.getRes().getStatus().equals("1")) {
                            if (listener!=null) {
                                listener.onSuccess();

                            }
                            UtilityFunctions.showShortThrottledToast(activity, response.getRes().getMessage());

                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));

                        }
                    } catch (Exception e) {
                        // Any exception while parsing or handling, such as malformed JSON, is only
                        // printed and no toast follows.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    // On a request error the dialog also closes, and a generic failure toast is
                    // shown.
                    dismiss();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            });
        }
    }

    /**
     * Puts a fresh list view for the adapter into the shared popupWindow. The popup is 70% of the
     * screen width, focusable so it takes touches, and has a white background. Picking a row
     * closes it and copies that row's text into the field passed in, when that field is the reason
     * field.
     */
    private PopupWindow showDropDownPopup(Activity mContext, SpinnerRowAdapter data_adapter, EditText
            edtxt) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popupView = layoutInflater.inflate(R.layout.popup, null);

        Point windowSize = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(windowSize);

        final ListView popuplist = (ListView) popupView.findViewById(R.id.popuplist);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }

        popupWindow.setWindowLayoutMode(edtxt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        int percentage = 70;
        int width = (int) ScreenUtils.percentOfScreenWidth(mContext, percentage);


        popuplist.setAdapter(data_adapter);
        // Elevation is set only above Lollipop; the width is set the same way in both branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0f);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        // Height is the list height measured by the helper plus 30. For example, if the helper
        // returns 240 for the rows, the popup is 270 tall.
        int height = UtilityFunctions.getListViewHeight(popuplist, data_adapter.getItems().size()) + 30;
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popuplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();

                // The id check limits what the popup writes to the reason field.
                if (edtxt.getId() == etRejectionReason.getId())
                    etRejectionReason.setText(data_adapter.getItem(position));
            }
        });

// Set the view
        popupWindow.setContentView(popupView);
        return popupWindow;
    }
    /**
     * Copies the reason texts from stored drop-down data into reasonItems, in list order. If the
     * data is missing, or the list is null or empty, no popup is wired and tapping the reason
     * field opens nothing.
     */
    private void loadRejectionReasons(){
        DropDownService_data data = UserPreference.getInstance(activity).getDropDownServiceData();
        if (data!=null){
           rejectionReasons=data.getRejectedReasonMasterList();
            if (rejectionReasons!=null&&rejectionReasons.size()>0){
                reasonItems = new String[rejectionReasons.size()];
                for (int i = 0; i < rejectionReasons.size(); i++) {
                    reasonItems[i]=rejectionReasons.get(i).getRejectedReason();
                }
                if (reasonItems != null && reasonItems.length > 0) {
                    setupReasonDropdown(reasonItems, etRejectionReason);

                }

            }
        }

    }
    /**
     * The adapter is built once here and shared by every tap; each tap rebuilds the popup around
     * it.
     */
    private void setupReasonDropdown(String[] items, EditText editText) {
        final ArrayList<String> itemList = new ArrayList<>(Arrays.asList(items));
        final SpinnerRowAdapter adapter = new SpinnerRowAdapter(activity,R.layout.spinner_rows,itemList);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops when the activity is no longer alive, so no popup is shown over a finished
                // window.
                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                PopupWindow popupWindow;
                popupWindow = showDropDownPopup(activity, adapter, editText);
                // Anchored directly below the tapped field, with no offset.
                popupWindow.showAsDropDown(v, 0, 0);
            }
        });
    }


}
