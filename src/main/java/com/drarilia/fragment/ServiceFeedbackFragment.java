/*
 * Shows the details of one customer visit, taken from the fragment arguments, and collects
 * feedback on it: whether a sticker is present, whether it was replaced, whether the service
 * centre was contacted, a rating and a product photo. Radio-group listeners keep three boolean
 * fields and the buttons' selected flags in step. validateForm reads those flags, and
 * proceedToCheckout hands the values to the hosting CustomerCheckoutActivity and moves it to page
 * 1. The product photo comes back from CameraActivity through onActivityResult and is uploaded
 * with AwsUpload; the returned URL fills productImageUrl, which validation requires. A local
 * broadcast with action "UiUpdate", registered in onCreate and unregistered in onDestroy, can
 * replace the shown mobile number.
 */
package com.drarilia.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.drarilia.CustomerCheckoutActivity;
import com.drarilia.model.Customervisit;
import com.drarilia.model.VisitRequest;
import com.drarilia.model.VisitResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.response.Res;
import com.cytalor.update.SendOTPFragment;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.CustomRatingBar;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.ValidationUtils;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class ServiceFeedbackFragment extends Fragment {
    @BindView(R.id.tvCustomerId)
    TextView tvCustomerId;

    @BindView(R.id.tvCustomerName)
    TextView tvCustomerName;

    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvCaseDate)
    TextView tvCaseDate;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvSerialNo)
    TextView tvSerialNo;

    @BindView(R.id.tvInstallDate)
    TextView tvInstallDate;

    @BindView(R.id.tvProductCat)
    TextView tvProductCat;

    @BindView(R.id.tvCaseType)
    TextView tvCaseType;

    @BindView(R.id.rb_sticker_yes)
    RadioButton rbStickerYes;

    @BindView(R.id.rb_sticker_no)
    RadioButton rbStickerNo;

    @BindView(R.id.rbRepStickerYes)
    RadioButton rbRepStickerYes;

    @BindView(R.id.rbRepStickerNo)
    RadioButton rbRepStickerNo;

    @BindView(R.id.rbSerContYes)
    RadioButton rbSerContYes;

    @BindView(R.id.rbSerContNo)
    RadioButton rbSerContNo;

    @BindView(R.id.llRepSticker)
    LinearLayout llRepSticker;

    @BindView(R.id.rg_sticker)
    RadioGroup rgSticker;

    @BindView(R.id.rg_rep_sticker)
    RadioGroup rgReplacedSticker;

    @BindView(R.id.rg_service_number)
    RadioGroup rgServiceNumber;

    @BindView(R.id.service_rating)
    CustomRatingBar serviceRating;

    @BindView(R.id.product_img)
    ImageView product_img;

    @BindView(R.id.btn_product)
    Button btn_product;

    /**
     * The visit being shown, read in onCreateView from the arguments as a Parcelable under
     * Constant.EXTRA_DATA; every text field and the checkout hand-off read from it.
     */
    Customervisit customerVisit;
    /**
     * These three flags mirror the last choice in each radio group and start as false, so they
     * cannot tell "no" from "unanswered"; validateForm therefore checks the buttons' selected
     * state instead.
     */
    private boolean stickerAvailable = false;
    private boolean stickerReplaced = false;
    private boolean serviceCenterContacted = false;
    /**
     * Set from the camera result extra; only the value 1 leads to an upload, and a missing extra
     * gives -1.
     */
    private int cameraAction = 0;
    /**
     * Stays empty until an upload returns a URL; validateForm rejects an empty value, so checkout
     * cannot proceed without a photo.
     */
    private String productImageUrl="";
    /**
     * Assigned in onCreateView; the broadcast receiver, dialogs and network callbacks all use it,
     * so they rely on the view having been created first.
     */
    AppCompatActivity activity;
    /**
     * updatedContact holds the last broadcast message of any kind, while updatedMobile is set only
     * when the broadcast is a mobile update; onCreateView prefers updatedMobile, so a recreated
     * view keeps the new number.
     */
    private String updatedContact = "";
    private String updatedMobile = "";

    public ServiceFeedbackFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here rather than with the view, so the receiver lives across view recreation
        // and is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                new IntentFilter("UiUpdate"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_feedback, container, false);
        ButterKnife.bind(this, rootView);
        activity = (AppCompatActivity) getActivity();
        // The arguments must carry the visit; without it the setText calls below fail with a null
        // visit.
        customerVisit = getArguments().getParcelable(Constant.EXTRA_DATA);
        tvCustomerId.setText(customerVisit.getCustId());
        tvCustomerName.setText(customerVisit.getCustomerName());
        // If a mobile update arrived earlier, e.g. updatedMobile "9000000000", that number is
        // shown instead of the visit's stored one.
        tvContact.setText(TextUtils.isEmpty(updatedMobile) ? customerVisit.getMobileNo() : updatedMobile);
        tvEmail.setText(customerVisit.getEmail());
        tvAddress.setText(customerVisit.getAddressLine1());
        tvCaseDate.setText(customerVisit.getCreatedOn());
        tvProductName.setText(customerVisit.getProdName());
        tvSerialNo.setText(customerVisit.getSerialNo());
        tvInstallDate.setText(customerVisit.getCrmInstDate());
        tvProductCat.setText(customerVisit.getProdCategory());
        tvCaseType.setText(customerVisit.getProdStatus());
        // A failure while wiring listeners is only printed, so the view is still returned and
        // shown.
        try{
            setupListeners();
        }catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * onReceive stores the message at once, then posts the view update through the activity so the
     * TextView is touched on the main thread.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            updatedContact = intent.getStringExtra("message");
            AppLogger.debug("receiver", "Got message: " + updatedContact);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String whatUpdate = intent.getStringExtra("whatUpdate");
                    // Matches against the same localized string that performAction puts into the
                    // OTP arguments as "whatUpdate", so only mobile updates change tvContact.
                    if (whatUpdate.equalsIgnoreCase(getString(R.string.update_cust_mobile))) {
                        updatedMobile = updatedContact;
                        tvContact.setText(updatedContact);
                    }
                }
            });
        }
    };

    @OnClick({R.id.img_update_mobile, R.id.img_update_email, R.id.btn_service_next, R.id.btn_service})
    void performAction(View view) {
        switch (view.getId()) {
            case R.id.img_update_mobile: {
                String toMobile = tvContact.getText().toString().trim();
                SendOTPFragment sendOTPFragment = new SendOTPFragment(getActivity());
                Bundle args = new Bundle();

                try {
                    // Only a 10-character number is passed on; a shown value such as "12345" has
                    // length 5 and is sent as an empty string instead.
                    if (toMobile.length() != 10) {
                        toMobile = "";
                    }
                    args.putString("mobile", toMobile);
                    args.putString("whatUpdate", getString(R.string.update_cust_mobile));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The OTP fragment gets the number and the update kind; the result is expected
                // back through the "UiUpdate" broadcast.
                UtilityFunctions.replaceCustomerOtpFragment(activity, sendOTPFragment, args);
            }
            break;

            case R.id.img_update_email: {
                showEmailUpdateDialog();
            }
            break;

            case R.id.btn_service_next: {
                // Checkout is reached only when every required answer and the photo are present.
                if (validateForm()) {
                    proceedToCheckout();
                }
            }
            break;

            case R.id.btn_service: {
                // Posts the JSON built with request type "SERVICE"; no form validation is done on
                // this path.
                submitServiceRequest(buildServiceRequest("SERVICE"));
            }
            break;
        }
    }


    private void setupListeners() {
        // The product button is wired first, then the address tap and the three radio groups.
        setupProductButton();
        // A tap on the address opens the customer's profile for editing; the edited address shows here.
        tvAddress.setOnClickListener(v -> startActivityForResult(new Intent(activity, com.drarilia.UpdateCustProfileActivity.class)
                .putExtra("CustomerData", customerVisit), Constant.EDIT_CODE_FOR_EXTRA));
        // Choosing "no" reveals the replacement question and "yes" hides it; validateForm asks for
        // the replacement answer only while it is visible.
        rgSticker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sticker_yes:
                        llRepSticker.setVisibility(View.GONE);
                        // setSelected is kept in step with the checked button because validateForm
                        // reads isSelected, not the group's checked id.
                        rbStickerYes.setSelected(true);
                        rbStickerNo.setSelected(false);
                        stickerAvailable = true;
                        break;

                    case R.id.rb_sticker_no:
                        llRepSticker.setVisibility(View.VISIBLE);
                        rbStickerYes.setSelected(false);
                        rbStickerNo.setSelected(true);
                        stickerAvailable = false;
                        break;
                }
            }
        });

        // Records whether the missing sticker was replaced; reached only while llRepSticker is
        // visible.
        rgReplacedSticker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRepStickerYes:
                        stickerReplaced = true;
                        rbRepStickerYes.setSelected(true);
                        rbRepStickerNo.setSelected(false);
                        break;

                    case R.id.rbRepStickerNo:
                        stickerReplaced = false;
                        rbRepStickerYes.setSelected(false);
                        rbRepStickerNo.setSelected(true);
                        break;
                }
            }
        });

        // Records whether the service centre was contacted, with the same selected-flag mirroring
        // as the other groups.
        rgServiceNumber.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSerContYes:
                        serviceCenterContacted = true;
                        rbSerContYes.setSelected(true);
                        rbSerContNo.setSelected(false);
                        break;

                    case R.id.rbSerContNo:
                        serviceCenterContacted = false;
                        rbSerContYes.setSelected(false);
                        rbSerContNo.setSelected(true);
                        break;
                }
            }
        });
    }
    private void setupProductButton() {
        btn_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only when online, since the captured photo is uploaded as soon
                // as the result returns.
                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent intent = new Intent(activity, CameraActivity.class);
                    // Action 1 marks a product-photo capture; onActivityResult reads this extra
                    // back and uploads only when it is 1.
                    intent.putExtra(Constant.CAMERA_ACTION, 1);
                    startActivityForResult(intent, Constant.CAMERA_REQUEST);
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                }
            }
        });
    }
    /**
     * Opens a dialog that asks for an email address. Empty input gives email_error_msg and a
     * malformed address gives valid_email_error_msg; a valid address is only echoed in a toast.
     */
    private void showEmailUpdateDialog() {
        if (getActivity() == null)
            return;

        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_emailid_update, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled by back or an outside tap, so the close button is the
        // only way to dismiss it.
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        EditText emailInput = (EditText) dialogView.findViewById(R.id.customer_email);
        Button btnVerify = (Button) dialogView.findViewById(R.id.btn_verify);
        RelativeLayout btnClose = (RelativeLayout) dialogView.findViewById(R.id.btn_close);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    if (ValidationUtils.isValidEmail(emailInput.getText().toString().trim())) {
                        UtilityFunctions.showShortThrottledToast(getActivity(), "" + emailInput.getText().toString().trim());
                    } else {
                        UtilityFunctions.showShortThrottledToast(getActivity(), getString(R.string.valid_email_error_msg));
                    }
                } else {
                    UtilityFunctions.showShortThrottledToast(getActivity(), getString(R.string.email_error_msg));
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs its checks in order and stops at the first failure, showing a single toast and
     * returning false, so the user sees one missing answer at a time.
     */
    public boolean validateForm() {
        if (!rbStickerYes.isSelected() && !rbStickerNo.isSelected()) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_sticker_avail));
            return false;
        }

        // The replacement answer is required only while its row is visible, which is after "no"
        // was chosen for sticker presence.
        if (llRepSticker.getVisibility() == View.VISIBLE && !rbRepStickerYes.isSelected()
                && !rbRepStickerNo.isSelected()) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_sticker_replace));
            return false;
        }

        if (!rbSerContYes.isSelected() && !rbSerContNo.isSelected()) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_service_centerno));
            return false;
        }

        // A rating of 0 counts as unrated.
        if (serviceRating.getRating() == 0) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_rating));
            return false;
        }

        if (productImageUrl == null || productImageUrl.isEmpty()) {
            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.error_product_img));
            return false;
        }

        return true;
    }

    /**
     * Builds the JSON body: a VisitRequest holding the current user's id, an authentication block
     * built for ApiEndpoints.amcGenerate and the given request type, serialised with the app's
     * Gson through an explicit type token.
     */
    public String buildServiceRequest(String requestType) {
        VisitRequest visitRequest=new VisitRequest();
        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.amcGenerate);
        visitRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        visitRequest.setAuthentication(authentication);
        visitRequest.setRequestType(requestType);
        Type type = new TypeToken<VisitRequest>() {}.getType();
        String jsonInString = AppUtils.getGson().toJson(visitRequest, type);
        return jsonInString;
    }

    /**
     * Casts the host activity, so this fragment must sit inside CustomerCheckoutActivity or a
     * ClassCastException follows. The contact and email are read from the screen, so an updated
     * mobile number is what gets passed on.
     */
    public void proceedToCheckout() {
        ((CustomerCheckoutActivity)activity).setVisitInfo(customerVisit.getCustId(), customerVisit.getCustGuid(), stickerAvailable, stickerReplaced, serviceCenterContacted,
                serviceRating.getRating(), productImageUrl, tvContact.getText().toString().trim(), tvEmail.getText().toString().trim());
        ((CustomerCheckoutActivity)activity).setPage(1);
    }

    /**
     * Sends the request once when online, otherwise shows a network error toast; the callback
     * parses the reply into VisitResponse.
     */
    public void submitServiceRequest(String jsonRequest) {
        if (UtilityFunctions.isInternetConnected(activity)) {
            RequestHelper.requestOnce(activity, jsonRequest, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog dialog) {
                    try {
                        AppUtils.showDialog(activity, dialog, false);
                        // An empty body gives a generic error toast and stops there.
                        if (TextUtils.isEmpty(response)) {
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                            return;
                        }

                        Type type = new TypeToken<VisitResponse>() {}.getType();
                        Gson gson = new Gson();
                        VisitResponse serviceResponse = gson.fromJson(response, type);
                        // A reply that does not parse, or that lacks a response block, ends
                        // quietly with no message.
                        if (serviceResponse == null) {
                            return;
                        }

                        if (serviceResponse.getResponse() == null) {
                            return;
                        }

                        Res responseStatus = serviceResponse.getResponse();
                        // The dialog below is shown only when checkUnauthorized returns true for
                        // the status; before it, the token is refreshed if it is about to expire.
                        if (AppUtils.checkUnauthorized(responseStatus.getStatus(), activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity))
                                AppUtils.refreshToken(activity);

                            // A status of "0", "1" or "2" shows the server's message; a blank or
                            // any other status, e.g. "3", shows some_thing_went_wrong.
                            String failureMessages =
                                    (AppUtils.isNotBlank(responseStatus.getStatus()) && responseStatus.getStatus().equals("0")) ?
                                            responseStatus.getMsg() :
                                            (AppUtils.isNotBlank(responseStatus.getStatus()) && responseStatus.getStatus().equals("1")) ?
                                                    responseStatus.getMsg() :
                                                    (AppUtils.isNotBlank(responseStatus.getStatus()) && responseStatus.getStatus().equals("2")) ?
                                                            responseStatus.getMsg() :
                                                            getString(R.string.some_thing_went_wrong);
                            HorizontalTwoButtonDialog.showOneButtonDialog(activity, "SERVICE", failureMessages, "OK", false,
                                    false, new HorizontalTwoButtonDialog.OneButtonListener() {
                                        @Override
                                        public void onConfirm() {

                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String message) {
                    // Any transport error shows a generic toast; the message from the helper is
                    // not shown.
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                }
            });
        } else {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
        }
    }
    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }
    /**
     * Encodes the bitmap as Base64 and uploads it with a label built from the user id and
     * ImageType.CustomerProductImage. A reply with Status "1" stores its Url and shows a preview;
     * any other status shows the server's Message and resets the button.
     */
    public void uploadProductImage(Bitmap alertBitmap) {
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(alertBitmap), "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId() + " ImageType: " + ImageType.CustomerProductImage,
                false, true, new ApiCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj.toString());

                            if (jsonObject.getString("Status").equals("1")) {
                                String handOverImgUrl = jsonObject.getString("Url");
                                AppLogger.debug("kent_rise", handOverImgUrl);
                                setProductImageUrl(handOverImgUrl);

                                // A blank URL counts as no image: the preview is hidden and the
                                // button goes back to its capture label.
                                if(AppUtils.isNotBlank(handOverImgUrl)){
                                    btn_product.setText(getString(R.string.label_update_product_img));
                                    product_img.setVisibility(View.VISIBLE);
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                    requestBuilder.load(handOverImgUrl);
                                    requestBuilder.into(product_img);
                                }
                                else {
                                    product_img.setVisibility(View.GONE);
                                    btn_product.setText(activity.getString(R.string.label_capture_product_img));
                                }

                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message").toString());
                                product_img.setVisibility(View.GONE);
                                btn_product.setText(activity.getString(R.string.label_capture_product_img));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; cancelled edits or captures leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The profile editor returns the new first address line under "address1".
                if (requestCode == Constant.EDIT_CODE_FOR_EXTRA) tvAddress.setText(data.getStringExtra("address1"));
                if (requestCode == Constant.CAMERA_REQUEST) {
                    String imagePath = data.getStringExtra(Constant.EXTRA_DATA);

                    Bitmap alertBitmap = null;
                    // An empty path leaves the bitmap null, so nothing is uploaded.
                    if (!imagePath.isEmpty()) {
                        alertBitmap = BitmapUtils.utils.getBitmapFromPath(activity, imagePath);
                    }
                    cameraAction = data.getIntExtra(Constant.CAMERA_ACTION,-1);

                    if (alertBitmap != null) {
                        if (cameraAction == 1)
                            uploadProductImage(alertBitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a context LocalBroadcastManager cannot be obtained, so the unregister is
        // skipped.
        if (getContext() == null)
            return;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }
}
