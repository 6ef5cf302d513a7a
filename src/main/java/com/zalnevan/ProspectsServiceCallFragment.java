/*
 * Drives a form for recording a service-call prospect on top of ProspectiveBaseFragment. initViews
 * finds the views, and for a new prospect it attaches a watcher that formats the CRM id and clears
 * stale details. The fetch button checks for a 12-character id and calls fetchServiceCrmData,
 * whose response is passed to showServiceDetails to fill and lock the fields. For a prospect
 * passed in through newInstance, refreshViews fills the form from extra_data instead and makes it
 * read-only. radio_status and the fake-parts views are shared between the radio listener,
 * buildRequest and validateForm; buildRequest collects the form into a ProspectRetailerRequest.
 */
package com.zalnevan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.base.ProspectiveBaseFragment;
import com.torvenex.NonFocusingScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.request.ProspectRetailerRequest;
import com.model.request.Request_ServiceCRMdata;
import com.model.response.GetServiceCRMRespoance;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

public class ProspectsServiceCallFragment extends ProspectiveBaseFragment {
    public static final int PERMISSIONS = 0;

    /*Service Call*/
    public EditText et_crm_id, et_CONTACTPERSON_1, et_CONTACTPERSON_MOBILE_1, et_product_name,
            et_serial_number, et_reported_problem;
    public LinearLayout service_layout;
    FragmentActivity activity;
    NonFocusingScrollView scroll;
    public boolean isScrollRuns = false;
    public Button btn_getcrmdata;
    Button btn_capture_fake_parts, btn_delete_card;
    LinearLayout ll_fake_layout;
    public EditText fake_parts_discripation, et_crm_id2, et_crm_id3;
    RadioGroup rg_fake;
    /**
     * Lengths of the CRM id text after the latest edit and after the edit before it;
     * afterTextChanged compares them to decide when to add the dash.
     */
    int lastState, previousState;
    public LinearLayout ll_prospects_details;
    /**
     * Holds "Yes" or "No" and starts at "No". The radio listener sets it, and buildRequest sends
     * it and uses it to decide whether fakeImageUrl is sent.
     */
    public String radio_status = "No";

    ImageView img_pic_fakecard;
    public LinearLayout ll_image_fake_parts;

    /**
     * Set by newInstance to the most recently created fragment.
     */
    public static ProspectsServiceCallFragment instance;

    /**
     * Builds a request with authentication for the getServiceCRMData endpoint and the given id,
     * serializes it with Gson and sends it once through RequestHelper; the reply is parsed into
     * GetServiceCRMRespoance.
     */
    private void fetchServiceCrmData(String crmId) {
        Request_ServiceCRMdata requestServiceCRMdata = new Request_ServiceCRMdata();
        requestServiceCRMdata.setAuthentication(
                AppUtils.buildAuthRequest(getActivity(), ApiEndpoints.getServiceCRMData));
        requestServiceCRMdata.setCrmid(crmId);
        Type typeDelivery = new TypeToken<Request_ServiceCRMdata>() {
        }.getType();
        String prospect = AppUtils.getGson().toJson(requestServiceCRMdata, typeDelivery);
        RequestHelper.requestOnce(getActivity(), prospect, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, androidx.appcompat.app.AlertDialog dialog) {
                Type getSCRMType = new TypeToken<GetServiceCRMRespoance>() {
                }.getType();
                GetServiceCRMRespoance getServiceCRMRespoance = new Gson().fromJson(response, getSCRMType);

                // Fields are touched only when checkUnauthorized returns true for the status code.
                // Code "1" fills the form. Any other code hides the service section, and only "0"
                // also shows the server message, so a code such as "2" hides it silently.
                if (AppUtils.checkUnauthorized(getServiceCRMRespoance.getStatus().getCode(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }
                    if (getServiceCRMRespoance.getStatus().getCode().equalsIgnoreCase("1"))
                        showServiceDetails(true, getServiceCRMRespoance);
                    else {
                        showServiceDetails(false, null);
                        if (getServiceCRMRespoance.getStatus().getCode().equalsIgnoreCase("0"))
                            UtilityFunctions.showErrorToast(getContext(), getServiceCRMRespoance.getStatus().getMessage());
                    }
                }

            }

            // Errors are ignored, so the form keeps whatever state it had before the fetch.
            @Override
            public void onError(String message) {

            }
        });
    }

    private void initServiceCallViews(View view) {
        activity = getActivity();

        et_crm_id = (EditText) view.findViewById(R.id.et_crm_id);
        // Only a new prospect, with no extra_data, gets the id watcher and has the lat/long button
        // hidden.
        if (extra_data == null) {
            attachCrmIdWatcher(et_crm_id);
            btn_view_lat_long.setVisibility(View.GONE);
        }

        ll_image_fake_parts = (LinearLayout) view.findViewById(R.id.ll_image_fake_parts);

        ll_prospects_details = (LinearLayout) view.findViewById(R.id.ll_prospects_details);

        btn_capture_fake_parts = (Button) view.findViewById(R.id.btn_capture_fake_parts);
        btn_delete_card = (Button) view.findViewById(R.id.btn_delete_card);
        img_pic_fakecard = (ImageView) view.findViewById(R.id.img_pic_fakecard);

        service_layout = (LinearLayout) view.findViewById(R.id.service_layout);
        fake_parts_discripation = (EditText) view.findViewById(R.id.fake_parts_discripation);
        btn_getcrmdata = (Button) view.findViewById(R.id.btn_getcrmdata);

        // Must run after ll_image_fake_parts, img_pic_fakecard and both fake-part buttons are
        // found above, because setupFakePartsImage passes those views to showFakePartsSection.
        initFakePartsViews(view);

        et_CONTACTPERSON_1 = (EditText) view.findViewById(R.id.et_contactperson_servicecall);
        et_CONTACTPERSON_MOBILE_1 = (EditText) view.findViewById(R.id.et_contactperson_mobile_servicecall);
        et_product_name = (EditText) view.findViewById(R.id.et_product_name);
        et_serial_number = (EditText) view.findViewById(R.id.et_serial_number);
        et_reported_problem = (EditText) view.findViewById(R.id.et_reported_problem);

        ll_followup.setVisibility(View.GONE);
        ll_prospects_details.setVisibility(View.GONE);

        // The service section stays hidden until a fetch succeeds or refreshViews shows it.
        showServiceDetails(false, null);
        btn_getcrmdata.setOnClickListener(this);
    }


    public static ProspectsServiceCallFragment newInstance(ProspectRetailerRequest prospectRetailerRequest) {
        ProspectsServiceCallFragment fragment = new ProspectsServiceCallFragment();
        Bundle args = new Bundle();
        // The prospect travels in the fragment arguments under Constant.EXTRA_DATA.
        args.putParcelable(Constant.EXTRA_DATA, prospectRetailerRequest);
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prospect_servicecall_fragment;
    }

    /**
     * A non-empty value is written and the field is locked through setFieldEditable. A null or
     * empty value clears the field and leaves its editability unchanged, so the user can type what
     * the server did not supply.
     */
    private void setTextOrEmpty(String text, EditText editText) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            setFieldEditable(editText, false, null);
        } else {
            editText.setText("");
        }
    }

    private void initFakePartsViews(View view) {
        ll_fake_layout = (LinearLayout) view.findViewById(R.id.ll_fake_parts);
        rg_fake = (RadioGroup) view.findViewById(R.id.radio_fake_status);

        setupFakePartsImage();

        rg_fake.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice keeps radio_status and both fake-parts layouts in step. Any other
                // id, such as -1 from clearCheck, changes nothing.
                switch (checkedId) {
                    case R.id.rb_fakeyes:
                        radio_status = "Yes";
                        setFakePartsVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_fakeno:
                        setFakePartsVisibility(View.GONE);
                        radio_status = "No";
                        break;
                }
            }

        });
    }

    @Override
    public void refreshViews() {

        // The listener is detached first, so the clearCheck and setChecked calls below leave
        // radio_status unchanged and do not toggle the fake-parts views. Visibility is set
        // directly instead.
        rg_fake.setOnCheckedChangeListener(null);
        rg_fake.clearCheck();
        rg_fake.setEnabled(false);

        if (extra_data != null) {
            if (extra_data.isLatLongHidden()) {
                btn_view_lat_long.setVisibility(View.GONE);
            } else {
                btn_view_lat_long.setVisibility(View.VISIBLE);
            }
            et_CONTACTPERSON_1.setText(extra_data.getContact().getName());
            et_CONTACTPERSON_MOBILE_1.setText(extra_data.getContact().getMobile());
        } else {
            btn_view_lat_long.setVisibility(View.GONE);
            attachCrmIdWatcher(et_crm_id);
        }

        et_crm_id.setText(extra_data.getCrmId());

        et_product_name.setText(extra_data.getProductName());
        et_reported_problem.setText(extra_data.getReportedProblem());
        et_serial_number.setText(extra_data.getSerialNumber());

        try {
            RadioButton rb_yes = (RadioButton) rg_fake.findViewById(R.id.rb_fakeyes);
            RadioButton rb_No = (RadioButton) rg_fake.findViewById(R.id.rb_fakeno);

            // The stored status is trimmed and compared ignoring case. "Yes" shows the fake-parts
            // section, hides the No button and fills the description. "No" hides the section and
            // the Yes button. Any other value leaves both buttons visible and unchecked. An
            // exception thrown here is printed, and the rest of the refresh still runs.
            if (!TextUtils.isEmpty(extra_data.getFakePartsStatus().trim()) && extra_data.getFakePartsStatus().trim().equalsIgnoreCase("Yes")) {
                setFakePartsVisibility(View.VISIBLE);
                rb_No.setVisibility(View.GONE);
                rb_yes.setChecked(true);
                rb_yes.setVisibility(View.VISIBLE);
                fake_parts_discripation.setText(extra_data.getFakePartsDescription());
            } else if (!TextUtils.isEmpty(extra_data.getFakePartsStatus().trim()) && extra_data.getFakePartsStatus().trim().equalsIgnoreCase("No")) {
                setFakePartsVisibility(View.GONE);
                rb_yes.setVisibility(View.GONE);
                rb_No.setChecked(true);
                rb_No.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The record is shown read-only: the listed fields are disabled and the fetch button is
        // hidden. showServiceDetails gets no response, so it only makes the section visible and
        // overwrites no values.
        UtilityFunctions.setEditTextsEnabled(new EditText[]{et_crm_id, et_CONTACTPERSON_MOBILE_1, et_CONTACTPERSON_1, fake_parts_discripation, et_followup_date, et_expected_closure_date, et_product_name, et_reported_problem, et_serial_number}, false);
        btn_getcrmdata.setVisibility(View.GONE);
        showServiceDetails(true, null);
        btn_view_lat_long.setEnabled(true);

    }

    /**
     * Any edit of the id makes fetched details stale. The watcher clears the five detail fields,
     * re-enables the contact fields and restores the fetch button's label, colours and enabled
     * state, so a new fetch is needed.
     */
    public void attachCrmIdWatcher(EditText et_crm_id) {
        et_crm_id.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For a non-blank id the service section is hidden. When the text becomes blank,
                // the section keeps its current visibility.
                if (!TextUtils.isEmpty(s.toString().trim()))
                    showServiceDetails(false, null);

                et_CONTACTPERSON_MOBILE_1.setText("");
                et_CONTACTPERSON_1.setText("");
                et_product_name.setText("");
                et_serial_number.setText("");
                et_reported_problem.setText("");

                et_CONTACTPERSON_MOBILE_1.setEnabled(true);
                et_CONTACTPERSON_1.setEnabled(true);
                btn_getcrmdata.setText("Fetch Details");
                btn_getcrmdata.setBackgroundResource(R.drawable.button_selector_blue);
                btn_getcrmdata.setTextColor(getResources().getColorStateList(R.color.white));
                btn_getcrmdata.setEnabled(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keep a dash after the sixth character of the CRM id
                lastState = s.length();
                // The append only happens when typing takes the length from 5 to 6. For example,
                // "ABC123" becomes "ABC123-", and previousState ends at 7. Deleting back from 7 to
                // 6 adds nothing, so the user can erase the dash.
                if (lastState == 6 && previousState == 5) {
                    s.append("-");
                }
                // Covers text that reaches 7 characters without any dash, such as a paste; the
                // dash is inserted at index 6, giving 8 characters.
                if (lastState == 7 && !s.toString().contains("-")) {
                    s.insert(6, "-");
                }
                previousState = s.length();

            }
        });
    }

    /**
     * The description layout and the image layout are always shown or hidden together.
     */
    public void setFakePartsVisibility(int visibility) {
        ll_fake_layout.setVisibility(visibility);
        ll_image_fake_parts.setVisibility(visibility);
    }

    public void setupFakePartsImage() {
        // Hands the base class the fake-part image views and buttons, keyed "FakePart", with the
        // capture and update labels.
        showFakePartsSection(ll_image_fake_parts,
                "FakePart",
                getString(R.string.label_capture_fake_part),
                getString(R.string.label_update_fake_part),
                img_pic_fakecard, btn_capture_fake_parts, btn_delete_card);
    }


    @Override
    public void resetLocationFields() {
        // Writes the formatLatLong result into the lat/long field.
        et_LAT_LONG.setText(formatLatLong());
    }


    /**
     * show false only hides the section and keeps the field values. show true with a null response
     * only makes the section visible, which is what refreshViews relies on. With a response, it
     * fills ten fields and marks the details as verified.
     */
    public void showServiceDetails(boolean show, GetServiceCRMRespoance responce) {

        if (show) {
            service_layout.setVisibility(View.VISIBLE);
            if (responce != null) {
                // Nothing is cleared if no view in the activity has focus. Clearing focus first stops a
                // field that has the cursor from being edited while the values below are written
                // in.
                View focused = activity.getCurrentFocus();
                if (focused != null)
                    focused.clearFocus();
                setTextOrEmpty(responce.getContactName(), et_CONTACTPERSON_1);
                setTextOrEmpty(responce.getMobile(), et_CONTACTPERSON_MOBILE_1);
                setTextOrEmpty(responce.getProductName(), et_product_name);
                setTextOrEmpty(responce.getSerialNumber(), et_serial_number);
                setTextOrEmpty(responce.getReportedProblem(), et_reported_problem);
                setTextOrEmpty(responce.getAddress1(), et_ADDRESS_1);
                setTextOrEmpty(responce.getAddress2(), et_ADDRESS_2);
                setTextOrEmpty(responce.getCity(), et_CITY);
                setTextOrEmpty(responce.getState(), et_STATE);
                setTextOrEmpty(responce.getPincode(), et_PINCODE);
                // The button becomes a disabled "Details Verified" marker until the id watcher
                // resets it. Both fake-parts layouts are hidden whatever the radio state is.
                btn_getcrmdata.setText("Details Verified");
                btn_getcrmdata.setBackgroundResource(R.drawable.button_selector_red);
                btn_getcrmdata.setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                btn_getcrmdata.setEnabled(false);
                setFakePartsVisibility(View.GONE);
            }
        } else
            service_layout.setVisibility(View.GONE);
    }

    @Override
    public void onAfterClick(View v) {
        // Passes every click on to handleNumericOrPickerField with an empty string.
        handleNumericOrPickerField(v, "");
    }

    @Override
    public void initViews(View view) {
        // The scroll view is found before initServiceCallViews.
        scroll = (NonFocusingScrollView) view.findViewById(R.id.scroll);
        setHasOptionsMenu(false);
        initServiceCallViews(view);
    }

    @Override
    public ProspectRetailerRequest buildRequest() {
        // Starts from the base request for code "PROS0006" and the prospectRetailer endpoint, then
        // overwrites the service-call fields.
        ProspectRetailerRequest request = buildRetailerRequest("PROS0006",
                ApiEndpoints.prospectRetailer);

        request.setCrmId(et_crm_id.getText().toString());
        request.getContact().setName((et_CONTACTPERSON_1.getText().toString()));
        request.getContact().setMobile((et_CONTACTPERSON_MOBILE_1.getText().toString()));
        request.setFakePartsStatus((radio_status));
        // The image URL is sent only when radio_status is "Yes" and fakeImageUrl is non-null and
        // passes isValidString; otherwise an empty string is sent. The description is sent
        // whatever the radio state is.
        if (radio_status.equalsIgnoreCase("Yes")) {
            if (fakeImageUrl != null && AppUtils.isValidString(fakeImageUrl)) {
                request.setFakeImageUrl(fakeImageUrl);
            } else
                request.setFakeImageUrl("");
        } else {
            request.setFakeImageUrl("");
        }
        request.setFakePartsDescription((fake_parts_discripation.getText().toString()));

        request.setProductName(et_product_name.getText().toString());
        request.setSerialNumber(et_serial_number.getText().toString());
        request.setReportedProblem(et_reported_problem.getText().toString());

        // The contact address is cleared to null and the remarks to an empty string before the
        // request is returned.
        request.getContact().setAddress(null);
        request.getContact().setRemarks("");

        return request;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own buttons first; this fragment adds only the fetch button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_getcrmdata:
                String crmid = (et_crm_id.getText().toString());
                if (crmid.trim().equals(""))
                    UtilityFunctions.showErrorToast(getContext(), "Please enter CRM id");
                else if (crmid.trim().length() >= 12 && crmid.trim().length() <= 12) {
                    fetchServiceCrmData(crmid);
                } else
                    UtilityFunctions.showErrorToast(getContext(), "Please enter valid CRM id");
                break;
        }
    }

    @Override
    public void setupUi() {
        // Hides five base-form sections that a service call does not use.
        ll_business_detail.setVisibility(View.GONE);
        ll_image_btn.setVisibility(View.GONE);
        ll_shop_outside.setVisibility(View.GONE);
        ll_shop_inside.setVisibility(View.GONE);
        ll_visiting_card.setVisibility(View.GONE);
    }

    @Override
    public boolean validateForm() {
        // Unlike onClick, the length here is not trimmed, so surrounding spaces count toward the
        // 12.
        if (TextUtils.isEmpty(et_crm_id.getText().toString())) {
            UtilityFunctions.showErrorToast(activity, "Please enter crm id");
            return false;
        } else if (et_crm_id.getText().toString().length() >= 12 && et_crm_id.getText().toString().length() <= 12) {
            // Reads the checked radio id rather than radio_status: a "Yes" selection needs a
            // non-blank description, and then validateFields from the base class decides the
            // result.
            if (rg_fake.getCheckedRadioButtonId() == R.id.rb_fakeyes && TextUtils.isEmpty(fake_parts_discripation.getText().toString().trim())) {
                UtilityFunctions.showErrorToast(activity, "Please enter fake part description");
                return false;
            } else {
                if (validateFields()) {
                    return true;
                } else
                    return false;
            }
        } else {
            UtilityFunctions.showErrorToast(activity, "Please enter valid crm id");
            return false;
        }
    }
}
