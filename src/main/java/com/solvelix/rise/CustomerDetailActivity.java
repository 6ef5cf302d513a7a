/*
 * Shows one customer's visit record, taken from the launching intent, and fills every survey
 * control from it. The status and product-sticker sections are disabled and the edit icons hidden,
 * so the screen is display-only. The overflow menu offers three actions: request service, save a
 * case id, and create an RO lead; the service request flag, the AMC request flag and the lead flag
 * decide which entries appear. Both server actions build a JSON body and pass it to
 * sendServiceRequest, while lead creation goes through CreateLeadDialog and ends in onLeadSaved.
 * Once both the service-requested and lead checkboxes are ticked, the whole menu is hidden. Back
 * returns a result telling the caller whether a lead was created here.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.drarilia.CreateLeadDialog;
import com.drarilia.SaveCaseIdDialog;
import com.drarilia.model.CustomerCaseRequest;
import com.drarilia.model.CustomerIspRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.Authentication;
import com.model.response.CustomerDetails;
import com.model.service.base.ResponseBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;

/**
 * Implements three listener interfaces; only the case-id and lead callbacks do any work, and
 * radio-group changes are ignored.
 */
public class CustomerDetailActivity extends ToolbarBaseActivity implements
        RadioGroup.OnCheckedChangeListener, SaveCaseIdDialog.CaseIdSaveListener, CreateLeadDialog.LeadListener {

    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_product_sticker)
    LinearLayout ll_product_sticker;
    @BindView(R.id.llReferMaster)
    LinearLayout llReferMaster;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.cardFirst)
    CardView cardFirst;
    @BindView(R.id.cardSecond)
    CardView cardSecond;
    @BindView(R.id.cardThird)
    CardView cardThird;
    @BindView(R.id.ivCancelFirst)
    ImageView ivCancelFirst;
    @BindView(R.id.ivCancelSecond)
    ImageView ivCancelSecond;
    @BindView(R.id.ivCancelThird)
    ImageView ivCancelThird;
    @BindView(R.id.rg_ask_replace)
    RadioGroup rgAskForReplace;
    @BindView(R.id.rb_askReplaceYes)
    RadioButton rbAskForReplaceYes;
    @BindView(R.id.rb_askReplaceNo)
    RadioButton rbAskForReplaceNo;
    @BindView(R.id.rg_happy_service)
    RadioGroup rgHappyService;
    @BindView(R.id.etNameFirst)
    EditText etNameFirst;
    @BindView(R.id.etNameSecond)
    EditText etNameSecond;
    @BindView(R.id.etNameThird)
    EditText etNameThird;
    @BindView(R.id.etMobileFirst)
    EditText etMobileFirst;
    @BindView(R.id.etMobileSecond)
    EditText etMobileSecond;
    @BindView(R.id.etMobileThird)
    EditText etMobileThird;
    @BindView(R.id.tvCustomerId)
    TextView custId;
    @BindView(R.id.tvCaseDate)
    TextView tvCaseDate;
    @BindView(R.id.tvInstallDate)
    TextView tvInstallDate;
    @BindView(R.id.tvProdNameCode)
    TextView custProdCode;
    @BindView(R.id.tvCustomerName)
    TextView custName;
    @BindView(R.id.tvContact)
    TextView custContact;
    @BindView(R.id.tvEmail)
    TextView custEmail;
    @BindView(R.id.tvAddress)
    TextView custAddress;
    @BindView(R.id.img_update_mobile)
    ImageView custUpdateNo;
    @BindView(R.id.img_update_email)
    ImageView custUpdateEmail;
    @BindView(R.id.tvProductCat)
    TextView tvProductCat;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvSerialNo)
    TextView tvSerialNo;
    @BindView(R.id.tvCaseType)
    TextView tvCaseType;
    @BindView(R.id.tvBtnUpdate)
    TextView tvBtnUpdate;
    @BindView(R.id.et_raw_water)
    EditText etRawWater;
    @BindView(R.id.et_ro_water)
    EditText etRoWater;
    @BindView(R.id.ll_serviceAppPhone)
    LinearLayout llServiceAppPhone;
    @BindView(R.id.rg_serviceAppPhone)
    RadioGroup rgServiceAppPhone;
    @BindView(R.id.rg_service)
    RadioGroup rgService;
    @BindView(R.id.rb_serviceApp_yes)
    RadioButton rbServiceAppYes;
    @BindView(R.id.rb_serviceApp_no)
    RadioButton rbServiceAppNo;
    @BindView(R.id.rg_sticker)
    RadioGroup rgNewSticker;
    @BindView(R.id.rb_sticker_yes)
    RadioButton rbNewStickerYes;
    @BindView(R.id.rb_sticker_no)
    RadioButton rbNewStickerNo;
    @BindView(R.id.rg_ws_intro)
    RadioGroup rgWsIntroduced;
    @BindView(R.id.rb_ws_intro_yes)
    RadioButton rbWsIntroYes;
    @BindView(R.id.rb_ws_intro_no)
    RadioButton rbWsIntroNo;
    @BindView(R.id.rb_servicePhone_yes)
    RadioButton rbServicePhoneYes;
    @BindView(R.id.rb_servicePhone_no)
    RadioButton rbServicePhoneNo;
    @BindView(R.id.rg_water_quality)
    RadioGroup rgWaterQuality;
    @BindView(R.id.rbWaterYes)
    RadioButton rbWaterYes;
    @BindView(R.id.rbWaterNo)
    RadioButton rbWaterNo;
    @BindView(R.id.rbHappy)
    RadioButton rbHappy;
    @BindView(R.id.rbHappyOkay)
    RadioButton rbHappyOkay;
    @BindView(R.id.rbNotHappy)
    RadioButton rbNotHappy;
    @BindView(R.id.rg_third_service)
    RadioGroup rgThirdService;
    @BindView(R.id.rb_third_service_yes)
    RadioButton rbThirdServiceYes;
    @BindView(R.id.rb_third_service_no)
    RadioButton rbThirdServiceNo;
    @BindView(R.id.rg_service_provider)
    RadioGroup rgServiceProvider;
    @BindView(R.id.rbSerProviderYes)
    RadioButton rbSerProviderYes;
    @BindView(R.id.rbSerProviderNo)
    RadioButton rbSerProviderNo;
    @BindView(R.id.etSerProviderName)
    EditText etSerProviderName;
    @BindView(R.id.tilSerProvName)
    TextInputLayout tilProviderName;
    @BindView(R.id.ti_reason)
    TextInputLayout tiReason;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.rg_health)
    RadioGroup rgHealth;
    @BindView(R.id.rb_health_yes)
    RadioButton rbHealthYes;
    @BindView(R.id.rb_health_no)
    RadioButton rbHealthNo;
    @BindView(R.id.rb_health_later)
    RadioButton rbHealthLater;
    @BindView(R.id.rg_purifier)
    RadioGroup rgPurifier;
    @BindView(R.id.rb_purifierYes)
    RadioButton rbPurifierYes;
    @BindView(R.id.rb_purifierNo)
    RadioButton rbPurifierNo;
    @BindView(R.id.rb_purifier_later)
    RadioButton rbPurifierLater;
    @BindView(R.id.cb_service_requested)
    CheckBox serviceRequested;
    @BindView(R.id.cb_amc_requested)
    CheckBox amcRequested;
    @BindView(R.id.cb_ro_lead)
    CheckBox roLeadCreated;
    @BindView(R.id.cbInspectionVisit)
    AppCompatCheckBox cbInspectionVisit;

    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;

    /**
     * Parcelable read from the intent under Constant.VISITS_CUST_DATA. The menu setup and both
     * request builders read it without a null check, so the launching screen must supply it.
     */
    CustomerDetails customerDetails;

    /**
     * Set to this in initViews and used as the Context inside the network callback and when
     * showing dialogs.
     */
    Activity activity;
    /**
     * Also set to this in initViews; it is handed to CreateLeadDialog so the dialog's result comes
     * back through onLeadSaved.
     */
    CreateLeadDialog.LeadListener leadListener;
    /**
     * Becomes true only in onLeadSaved, and onBackPressed reports it as "customerRefreshed" so the
     * caller can tell whether the record changed.
     */
    private boolean customerRefreshed = false;
    /**
     * Assigned in onCreateOptionsMenu. sendServiceRequest and onLeadSaved toggle their visibility
     * afterwards, so they depend on the menu having been built.
     */
    private MenuItem reqServiceMenuItem, saveCaseIdMenuItem, createRoLeadMenuItem, moreMenuItem;

    /**
     * Sends a prepared JSON request and updates the screen from the reply. actionType is
     * "reqService" or "saveCaseId"; on success both values have the same effect, and any other
     * value only shows the server's message.
     */
    private void sendServiceRequest(String request, final String actionType) {

        // With no network the request is never sent; an error toast appears and nothing on screen
        // changes.
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        // RequestHelper.requestOnce hands back either the response text together with a dialog, or
        // an error string.
        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, androidx.appcompat.app.AlertDialog dialog) {
                try {
                    // Passes false for the dialog that the helper handed back, before the response
                    // is examined.
                    AppUtils.showDialog(activity, dialog, false);

                    // An empty body counts as a failure: it shows the generic toast and ticks
                    // nothing.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // Only the status block is needed here, so the body is parsed into the base
                    // response type.
                    Gson gson = new Gson();
                    Type type = new TypeToken<ResponseBase>() {
                    }.getType();
                    ResponseBase responseBase = gson.fromJson(response, type);

                    // A null parse result ends silently, with no toast.
                    if (responseBase == null)
                        return;

                    // The rest runs only when AppUtils.checkUnauthorized returns true for the
                    // status code. Pending actions are handled first, before the code is switched
                    // on.
                    if (AppUtils.checkUnauthorized(responseBase.getStatus().getCode(), activity)) {
                        if (AppUtils.hasPendingAction(activity)) {
                            AppUtils.handlePendingAction(activity);
                        }
                        if (AppUtils.isNotEmpty(responseBase.getStatus().getCode())) {
                            // Codes "-1", "0" and any unrecognised value all show the server
                            // message, or the generic text when the message is empty; only "1"
                            // changes state.
                            switch (responseBase.getStatus().getCode()) {
                                case "-1":
                                    if (AppUtils.isNotEmpty(responseBase.getStatus().getMessage())){
                                        UtilityFunctions.showToast(activity, responseBase.getStatus().getMessage());
                                    } else{
                                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                    }
                                    break;
                                case "0":
                                    if (AppUtils.isNotEmpty(responseBase.getStatus().getMessage())){
                                        UtilityFunctions.showToast(activity, responseBase.getStatus().getMessage());
                                    } else{
                                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                    }
                                    break;
                                case "1":
                                    // On success the server message is shown as is, with no
                                    // fallback text.
                                    UtilityFunctions.showToast(activity, responseBase.getStatus().getMessage());
                                    // Either action means a service request now exists, so the
                                    // checkbox is ticked and both request entries are hidden,
                                    // which keeps the same request from being sent twice from this
                                    // screen.
                                    switch (actionType) {
                                        case "reqService":
                                            serviceRequested.setChecked(true);
                                            reqServiceMenuItem.setVisible(false);
                                            saveCaseIdMenuItem.setVisible(false);
                                            break;

                                        case "saveCaseId":
                                            serviceRequested.setChecked(true);
                                            reqServiceMenuItem.setVisible(false);
                                            saveCaseIdMenuItem.setVisible(false);
                                            break;
                                    }
                                    // Applies the same rule as onCreateOptionsMenu. For example, a
                                    // successful "reqService" when the lead box is already ticked
                                    // hides the whole More menu.
                                    if(serviceRequested.isChecked() && roLeadCreated.isChecked()){
                                        moreMenuItem.setVisible(false);
                                    }
                                    break;
                                default:
                                    if (AppUtils.isNotEmpty(responseBase.getStatus().getMessage())){
                                        UtilityFunctions.showToast(activity, responseBase.getStatus().getMessage());
                                    } else{
                                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                    }
                                    break;
                            }
                        } else{
                            // A status with an empty code falls back to the message toast, just
                            // like the non-success codes.
                            if (AppUtils.isNotEmpty(responseBase.getStatus().getMessage())){
                                UtilityFunctions.showToast(activity, responseBase.getStatus().getMessage());
                            } else{
                                UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is printed and dropped, so the screen
                    // keeps whatever changes were made before it was thrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // The error text from the helper is not shown; the user always sees the generic
                // message.
                UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * The views are filled only when the extras hold a customer record; otherwise they keep their
     * layout defaults.
     */
    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();

        if (args != null) {
            customerDetails = args.getParcelable(Constant.VISITS_CUST_DATA);

            if (customerDetails != null) {
                populateCustomerViews();
            }
        }
        if (getIntent().hasExtra("isOpenPending")) {
             getIntent().getStringExtra("isOpenPending");
        }

        if (getIntent().hasExtra("position"))
            getIntent().getIntExtra("position",-1);
    }

    /**
     * Fills every widget from customerDetails. It disables the editable sections and hides edit
     * affordances, so the form only displays data.
     */
    private void populateCustomerViews() {
        // Disabling is recursive, so every radio button, checkbox and field inside these two
        // containers is locked together.
        UtilityFunctions.setViewEnabledRecursive(ll_product_sticker, false);
        UtilityFunctions.setViewEnabledRecursive(ll_status, false);
        // The three reference cards are shown without their cancel icons.
        ivCancelFirst.setVisibility(View.GONE);
        ivCancelSecond.setVisibility(View.GONE);
        ivCancelThird.setVisibility(View.GONE);

        // Text fields show "NA" when the value is null or empty. The null test comes first, so
        // isNotEmpty never receives null.
        if (customerDetails.getCustId() != null && AppUtils.isNotEmpty(customerDetails.getCustId()))
            custId.setText(customerDetails.getCustId());
        else
            custId.setText("NA");

        // The mobile and email update icons are hidden because this screen never edits contact
        // details.
        custUpdateNo.setVisibility(View.GONE);
        custUpdateEmail.setVisibility(View.GONE);

        if (customerDetails.getCustomerName() != null && AppUtils.isNotEmpty(customerDetails.getCustomerName()))
            custName.setText(customerDetails.getCustomerName());
        else
            custName.setText("NA");

        if (customerDetails.getMobileNo() != null && AppUtils.isNotEmpty(customerDetails.getMobileNo()))
            custContact.setText(customerDetails.getMobileNo());
        else
            custContact.setText("NA");

        if (customerDetails.getEmail() != null && AppUtils.isNotEmpty(customerDetails.getEmail()))
            custEmail.setText(customerDetails.getEmail());
        else
            custEmail.setText("NA");

        // The address is built cumulatively, and each part is added only when all earlier parts
        // exist. Example: line1 "A", line2 "B" and no city gives "A\nB", and the state and PIN are
        // then ignored even if set. Full data gives "A\nB\nC,S(P)". With no line1 the text keeps
        // its layout default.
        if (customerDetails.getAddressLine1() != null && AppUtils.isNotEmpty(customerDetails.getAddressLine1())) {
            custAddress.setText(customerDetails.getAddressLine1());
            if (customerDetails.getAddressLine2() != null && AppUtils.isNotEmpty(customerDetails.getAddressLine2())) {
                custAddress.setText(customerDetails.getAddressLine1() + "\n" + customerDetails.getAddressLine2());
                if (customerDetails.getCityName() != null && AppUtils.isNotEmpty(customerDetails.getCityName())) {
                    custAddress.setText(customerDetails.getAddressLine1() + "\n" + customerDetails.getAddressLine2() + "\n" + customerDetails.getCityName());
                    if (customerDetails.getStateName() != null && AppUtils.isNotEmpty(customerDetails.getStateName())) {
                        custAddress.setText(customerDetails.getAddressLine1() + "\n" + customerDetails.getAddressLine2() + "\n" + customerDetails.getCityName() + "," + customerDetails.getStateName());
                        // The PIN code is turned into a string before the emptiness check because
                        // its getter may not return a String.
                        if (customerDetails.getPinCode() != null && AppUtils.isNotEmpty(String.valueOf(customerDetails.getPinCode())))
                            custAddress.setText(customerDetails.getAddressLine1() + "\n" + customerDetails.getAddressLine2() + "\n" + customerDetails.getCityName() + "," + customerDetails.getStateName() +
                                    "(" + customerDetails.getPinCode() + ")");
                    }
                }
            }
        }

        // The date always carries the "Created On : " prefix, with "NA" substituted when missing.
        if (customerDetails.getCreatedOn() != null && AppUtils.isNotEmpty(customerDetails.getCreatedOn()))
            tvCaseDate.setText(String.format("Created On : %s", customerDetails.getCreatedOn()));
        else
            tvCaseDate.setText(String.format("Created On : %s", "NA"));

        // Shows the code alone, or "code - name" when both exist; a name without a code is never
        // shown.
        if (customerDetails.getProdCode() != null && AppUtils.isNotEmpty(customerDetails.getProdCode())) {
            tvProductName.setText(customerDetails.getProdCode());
            if (customerDetails.getProdName() != null && AppUtils.isNotEmpty(customerDetails.getProdName())) {
                tvProductName.setText(String.format("%s - %s", customerDetails.getProdCode(), customerDetails.getProdName()));
            }
        }

        // The serial row is hidden entirely rather than showing "NA".
        if (customerDetails.getSerialNo() != null && AppUtils.isNotEmpty(customerDetails.getSerialNo())) {
            tvSerialNo.setText(String.format("Serial No : %s", customerDetails.getSerialNo()));
            tvSerialNo.setVisibility(View.VISIBLE);
        } else {
            tvSerialNo.setVisibility(View.GONE);
        }

        if (customerDetails.getCrmInstDate() != null && AppUtils.isNotEmpty(customerDetails.getCrmInstDate()))
            tvInstallDate.setText(String.format("Installation On : %s", customerDetails.getCrmInstDate()));
        else
            tvInstallDate.setText(String.format("Installation On : %s", "NA"));

        // The category is set with no fallback. The status row is hidden when the status is null
        // or empty and otherwise shows the status text.
        tvProductCat.setText(customerDetails.getProdCategory());
        if (customerDetails.getProdStatus() == null || AppUtils.isNullOrEmpty(customerDetails.getProdStatus())) {
            tvCaseType.setVisibility(View.GONE);
        } else {
            tvCaseType.setText(customerDetails.getProdStatus());
        }

        // The update button is hidden along with the other edit controls.
        tvBtnUpdate.setVisibility(View.GONE);

        // The TDS edit fields are cleared to an empty string rather than "NA".
        if (customerDetails.getRawTDS() != null && AppUtils.isNotEmpty(customerDetails.getRawTDS()))
            etRawWater.setText(customerDetails.getRawTDS());
        else
            etRawWater.setText("");

        if (customerDetails.getRoTDS() != null && AppUtils.isNotEmpty(customerDetails.getRoTDS()))
            etRoWater.setText(customerDetails.getRoTDS());
        else
            etRoWater.setText("");

        // The question about the service app being on the phone is shown only when the customer is
        // not already using the app.
        if (customerDetails.getUsingSrvApp()) {
            rbServiceAppYes.setChecked(true);
            llServiceAppPhone.setVisibility(View.GONE);
        } else {
            rbServiceAppNo.setChecked(true);
            llServiceAppPhone.setVisibility(View.VISIBLE);
        }

        // Each boolean flag checks exactly one button of its yes/no pair, so every pair ends with
        // one selection.
        if (customerDetails.getSrvAppInstalled()) {
            rbServicePhoneYes.setChecked(true);
        } else {
            rbServicePhoneNo.setChecked(true);
        }

        if (customerDetails.getNewSrvSticker()) {
            rbNewStickerYes.setChecked(true);
        } else {
            rbNewStickerNo.setChecked(true);
        }

        if (customerDetails.getHappyWithWtrQlty()) {
            rbWaterYes.setChecked(true);
        } else {
            rbWaterNo.setChecked(true);
        }

        // Matched case-insensitively against "Happy", "Okay" and "Not Happy"; any other value
        // leaves the group with nothing selected.
        if (customerDetails.getHappyWithSrv() != null && AppUtils.isNotEmpty(customerDetails.getHappyWithSrv())) {
            if (customerDetails.getHappyWithSrv().equalsIgnoreCase("Happy")) {
                rbHappy.setChecked(true);
            } else if (customerDetails.getHappyWithSrv().equalsIgnoreCase("Okay")) {
                rbHappyOkay.setChecked(true);
            } else if (customerDetails.getHappyWithSrv().equalsIgnoreCase("Not Happy")) {
                rbNotHappy.setChecked(true);
            }
        }

        // The reason field is shown and filled only when a third-party service was used; otherwise
        // it is hidden and left as is.
        if (customerDetails.getIsOutsideThirdPartySrv()) {
            rbThirdServiceYes.setChecked(true);
            tiReason.setVisibility(View.VISIBLE);
            etReason.setText(customerDetails.getReasonForThirdPartyService());
        } else {
            rbThirdServiceNo.setChecked(true);
            tiReason.setVisibility(View.GONE);
        }

        // The provider-name field is shown only for "yes", but the name is written below in either
        // case.
        if (customerDetails.getAmcWithLocalSP()) {
            rbSerProviderYes.setChecked(true);
            tilProviderName.setVisibility(View.VISIBLE);
        } else {
            rbSerProviderNo.setChecked(true);
            tilProviderName.setVisibility(View.GONE);
        }

        if (customerDetails.getSPName() != null && AppUtils.isNotEmpty(customerDetails.getSPName()))
            etSerProviderName.setText(customerDetails.getSPName());
        else
            etSerProviderName.setText("");


        // Health-plus and purifier answers use three labels, "Yes", "No" and "Inform Later",
        // matched case-insensitively; an unknown value selects nothing.
        if (customerDetails.getIntroduceHealthPlus() != null && AppUtils.isNotEmpty(customerDetails.getIntroduceHealthPlus())) {
            if (customerDetails.getIntroduceHealthPlus().equalsIgnoreCase("Yes")) {
                rbHealthYes.setChecked(true);
            } else if (customerDetails.getIntroduceHealthPlus().equalsIgnoreCase("No")) {
                rbHealthNo.setChecked(true);
            } else if (customerDetails.getIntroduceHealthPlus().equalsIgnoreCase("Inform Later")) {
                rbHealthLater.setChecked(true);
            }
        }

        if (customerDetails.getIntroduceVegPurifier() != null && AppUtils.isNotEmpty(customerDetails.getIntroduceVegPurifier())) {
            if (customerDetails.getIntroduceVegPurifier().equalsIgnoreCase("Yes")) {
                rbPurifierYes.setChecked(true);
            } else if (customerDetails.getIntroduceVegPurifier().equalsIgnoreCase("No")) {
                rbPurifierNo.setChecked(true);
            } else if (customerDetails.getIntroduceVegPurifier().equalsIgnoreCase("Inform Later")) {
                rbPurifierLater.setChecked(true);
            }
        }

        if (customerDetails.getIsIntroWaterSoftener()) {
            rbWsIntroYes.setChecked(true);
        } else {
            rbWsIntroNo.setChecked(true);
        }

        // Both buttons are set explicitly, so the pair is correct whatever state the layout
        // started in.
        if(customerDetails.getReplaceProduct()) {
            rbAskForReplaceYes.setChecked(true);
            rbAskForReplaceNo.setChecked(false);
        }else {
        rbAskForReplaceYes.setChecked(false);
        rbAskForReplaceNo.setChecked(true);
        }

        // The service and AMC request flags are integers, and only 1 means requested; any other
        // value leaves the box unticked.
        if (customerDetails.getServiceRequest() == 1) {
            serviceRequested.setChecked(true);
        } else {
            serviceRequested.setChecked(false);
        }

        if (customerDetails.getAmcRequest() == 1) {
            amcRequested.setChecked(true);
        } else {
            amcRequested.setChecked(false);
        }

        // The first three references fill the three cards in order, and any further entries are
        // ignored. Example: two references show the first and second cards, and the third card
        // keeps its layout visibility.
        if (customerDetails.getReferenceList() != null
                && customerDetails.getReferenceList().size() > 0) {
            llReferMaster.setVisibility(View.VISIBLE);
            for (int i = 0; i < customerDetails.getReferenceList().size(); i++) {
                if (i == 0) {
                    cardFirst.setVisibility(View.VISIBLE);
                    etNameFirst.setText(customerDetails.getReferenceList().get(i).getCustomerName());
                    etMobileFirst.setText(customerDetails.getReferenceList().get(i).getMobile());
                } else if (i == 1) {
                    cardSecond.setVisibility(View.VISIBLE);
                    etNameSecond.setText(customerDetails.getReferenceList().get(i).getCustomerName());
                    etMobileSecond.setText(customerDetails.getReferenceList().get(i).getMobile());
                } else if (i == 2) {
                    cardThird.setVisibility(View.VISIBLE);
                    etNameThird.setText(customerDetails.getReferenceList().get(i).getCustomerName());
                    etMobileThird.setText(customerDetails.getReferenceList().get(i).getMobile());
                }
            }
        } else {
            llReferMaster.setVisibility(View.GONE);
        }

        // A null lead flag counts as false, which hides the checkbox. onLeadSaved can reveal it
        // later.
        if (customerDetails.getIsRoLeadCreated() != null && customerDetails.getIsRoLeadCreated()) {
            roLeadCreated.setVisibility(View.VISIBLE);
            roLeadCreated.setChecked(true);
        } else {
            roLeadCreated.setVisibility(View.GONE);
            roLeadCreated.setChecked(false);
        }

        // The inspection-visit box follows the same rule: visible and ticked only for an explicit
        // true.
        if (customerDetails.getIsInspectedVisit() != null && customerDetails.getIsInspectedVisit()) {
            cbInspectionVisit.setVisibility(View.VISIBLE);
            cbInspectionVisit.setChecked(true);
        } else {
            cbInspectionVisit.setVisibility(View.GONE);
            cbInspectionVisit.setChecked(false);
        }
    }

    /**
     * Builds the body for saving a case id. Authentication is tied to the saveCaseId endpoint, and
     * the user id comes from the stored user data, so a logged-in user must exist.
     */
    private String buildSaveCaseIdRequest(String caseId) {
        Authentication authentication = AppUtils.getAuthentication(this, ApiEndpoints.saveCaseId);
        CustomerCaseRequest caseRequest = new CustomerCaseRequest();
        caseRequest.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        caseRequest.setCustId(this.customerDetails.getCustId());
        caseRequest.setCaseId(caseId);
        caseRequest.setCustGuid(this.customerDetails.getCustGuid());
        caseRequest.setAuthentication(authentication);
        // Serialised with the app's shared Gson instance and an explicit type token for the
        // request class.
        Gson gson = AppUtils.getGson();
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<CustomerCaseRequest>() {
        }.getType();
        return gson.toJson(caseRequest, type);
    }

    /**
     * Builds the service-request body. The install-product id is sent as the ISP guid next to the
     * customer id and guid.
     */
    private String buildReqServiceRequest() {
        Authentication authentication = AppUtils.getAuthentication(this, ApiEndpoints.serviceReqAfterVisit);
        CustomerIspRequest customerIspRequest = new CustomerIspRequest();
        customerIspRequest.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        customerIspRequest.setCustId(this.customerDetails.getCustId());
        customerIspRequest.setCustGuid(this.customerDetails.getCustGuid());
        customerIspRequest.setIspGuid(this.customerDetails.getInstallProductId());
        customerIspRequest.setAuthentication(authentication);
        Gson gson = AppUtils.getGson();
        java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<CustomerIspRequest>() {
        }.getType();
        return gson.toJson(customerIspRequest, type);
    }

    /**
     * Opens the case-id dialog with the trimmed customer name. The entered id comes back through
     * onCaseIdSaved, and any exception, such as from a missing name, is printed and swallowed.
     */
    private void showSaveCaseIdDialog() {
        try {
            SaveCaseIdDialog dialog = new SaveCaseIdDialog();
            if (!dialog.isVisible()) {
                dialog.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("cust_name", this.customerDetails.getCustomerName().trim());
                dialog.setArguments(bundle);
                // The dialog is not shown if the activity is finishing.
                if (activity.getFragmentManager() != null && !activity.isFinishing()) {
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                            SaveCaseIdDialog.class.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * The entered case id goes straight into a request; on success it marks service as requested,
     * just like a direct request.
     */
    @Override
    public void onCaseIdSaved(String caseId) {
        sendServiceRequest(buildSaveCaseIdRequest(caseId), "saveCaseId");
    }

    /**
     * The base toolbar activity inflates this layout for the screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_custview_visit;
    }

    public void setupActivity() {
        initViews();
    }

    /**
     * ButterKnife.bind must run before readIntentExtras, because populating writes into the bound
     * view fields.
     */
    public void initViews() {
        activity = this;
        leadListener = this;
        ButterKnife.bind(this);
        readIntentExtras();
    }

    /**
     * Replaces the default back behaviour. It always sets a result with the source class name and
     * the refresh flag under Constant.cusResultCode, then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("cusDetailFrom", CustomerDetailActivity.class.getName());
        intent.putExtra("customerIsRefresh", customerRefreshed);
        setResult(Constant.cusResultCode, intent);
        finish();
    }

    /**
     * Caches the More item and its three sub-items, then sets their visibility from the record.
     * Example: service 0, AMC 1 and lead true hides both request entries and the lead entry, and
     * then the whole More menu. Service 0, AMC 0 and lead false shows all three entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer_detail, menu);
        moreMenuItem = menu.findItem(R.id.more);
        reqServiceMenuItem = moreMenuItem.getSubMenu().findItem(R.id.reqService);
        saveCaseIdMenuItem = moreMenuItem.getSubMenu().findItem(R.id.saveCaseId);
        createRoLeadMenuItem = moreMenuItem.getSubMenu().findItem(R.id.createRoLead);

        // The request entries appear only when neither a service request nor an AMC request exists
        // yet.
        if (customerDetails.getServiceRequest() != 1 && customerDetails.getAmcRequest() != 1) {
            reqServiceMenuItem.setVisible(true);
            saveCaseIdMenuItem.setVisible(true);
        } else {
            reqServiceMenuItem.setVisible(false);
            saveCaseIdMenuItem.setVisible(false);
        }

        if (customerDetails.getIsRoLeadCreated() != null && customerDetails.getIsRoLeadCreated()) {
            createRoLeadMenuItem.setVisible(false);
        } else {
            createRoLeadMenuItem.setVisible(true);
        }
        // The whole menu is hidden only when there is both a service or AMC request and a created
        // lead.
        if((customerDetails.getServiceRequest()==1 || customerDetails.getAmcRequest()==1)
            && customerDetails.getIsRoLeadCreated()!=null && customerDetails.getIsRoLeadCreated()){
            moreMenuItem.setVisible(false);
        }

        return true;
    }

    /**
     * A service request is sent at once with no confirmation, while the other two entries open
     * dialogs. The result of the superclass handler is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.reqService) {
            sendServiceRequest(buildReqServiceRequest(), "reqService");
        } else if (id == R.id.saveCaseId) {
            showSaveCaseIdDialog();
        } else if (id == R.id.createRoLead) {
            try {
                // The lead dialog receives the customer's id, name, mobile, product category and
                // guid, and reports back through leadListener.
                CreateLeadDialog dialog = new CreateLeadDialog();
                if (!dialog.isVisible()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customer_id", customerDetails.getCustId());
                    bundle.putString("customer_name", customerDetails.getCustomerName());
                    bundle.putString("customer_mobile", customerDetails.getMobileNo());
                    bundle.putString("cust_prod_category", customerDetails.getProdCategory());
                    bundle.putString("cust_guid", customerDetails.getCustGuid());
                    dialog.setArguments(bundle);
                    dialog.setListener(leadListener);
                    if (activity.getFragmentManager() != null && !activity.isFinishing()) {
                        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                                CreateLeadDialog.class.getName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.customer_detail);
    }

    /**
     * Runs after the lead dialog saves. It reveals and ticks the lead box, flags the record as
     * refreshed for the back result, and hides the lead entry.
     */
    @Override
    public void onLeadSaved() {
        try {
            this.roLeadCreated.setVisibility(View.VISIBLE);
            this.roLeadCreated.setChecked(true);
            this.customerRefreshed = true;
            createRoLeadMenuItem.setVisible(false);
            // If service is also requested, nothing is left in the menu, so the More item is
            // hidden.
            if(serviceRequested.isChecked() && roLeadCreated.isChecked()){
                moreMenuItem.setVisible(false);
            }
        } catch (Exception e) {
            // Exceptions, such as a menu that has not been created yet, are printed and dropped
            // after the earlier steps have already taken effect.
            e.printStackTrace();
        }
    }
}
