/*
 * Shows one case, read-only, from an ASMModel passed in the launching Intent. It collects remarks
 * plus either an uploaded photo (activity type "1") or a contact date and a met-customer answer
 * (types "2" to "4"), then posts the update. initViews fills the fields before setting their
 * state, since setupFieldState reads caseModel. The capture button opens CameraActivity;
 * onActivityResult loads the bitmap and uploadImage stores the returned URL in imageUrl. Submit
 * validates, builds JSON and sends it through EncryptedRequestSender, and onUploadResponse reports
 * the result and closes the screen on success.
 */
package com.weltadex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltadex.model.ASMModel;
import com.weltadex.model.CaseUpdateRequest;
import com.base.ToolbarBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import app.checkin.ApiEndpoints;
import app.network.EncryptedRequestSender;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.CaptureVerificationPics;
import com.utils.Constant;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ASMCaseDetailActivity extends ToolbarBaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout topLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.et_asm_case_type)
    EditText caseType;
    @BindView(R.id.et_asm_case_id)
    EditText caseId;
    @BindView(R.id.et_asm_customer_name)
    EditText customerName;
    @BindView(R.id.et_asm_phone)
    EditText customerPhone;
    @BindView(R.id.et_asm_serial_no)
    EditText serialNumber;
    @BindView(R.id.et_asm_address)
    EditText soAddress;
    @BindView(R.id.et_asm_service_franchise)
    EditText serviceFranchise;
    @BindView(R.id.et_asm_dealer)
    EditText dealarName;
    @BindView(R.id.img_asm_pic)
    ImageView soImageView;
    @BindView(R.id.btn_asm_capture_img)
    Button captureImage;
    @BindView(R.id.btn_asm_delete_img)
    Button deleteImage;
    @BindView(R.id.et_asm_remarks)
    EditText remarks;
    @BindView(R.id.et_asm_contact_date)
    EditText contactDate;
    @BindView(R.id.radio_yes)
    RadioButton radio_yes;
    @BindView(R.id.radio_no)
    RadioButton radio_no;
    @BindView(R.id.rg_met_mobile_customer)
    RadioGroup rg_met_mobile_customer;
    @BindView(R.id.ll_customer_check)
    LinearLayout ll_customer_check;
    @BindView(R.id.ll_image_layout)
    LinearLayout ll_image_layout;

    @BindView(R.id.btn_submit)
    Button submitButton;

    private String imageUrl;
    private ASMModel caseModel;
    /**
     * Static, so every instance shares one value and it outlives this screen; onActivityResult
     * sets it from the camera reply, and only 1 leads to an upload.
     */
    public static int cameraAction = -1;
    private Activity activity = null;

    /**
     * elapsedRealtime of the last accepted submission, which submitRequest compares against to
     * drop repeats within 1000 ms; it starts at 0, so the first submit passes.
     */
    private long lastClickTime = 0;

    /**
     * Fetches the CaptureVerificationPics singleton as the activity is built, before any view
     * exists; the returned instance is not kept.
     */
    public ASMCaseDetailActivity() {
        CaptureVerificationPics.getInstance();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.asm_case_details);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asm_case_detail;

    }

    @Override
    public void initViews() {
        // Must be set before the calls below, because populateFields and getCaseTypeLabel call
        // activity.getString.
        this.activity = this;
        ButterKnife.bind(this);

        populateFields();
        setupFieldState();
        setupCaptureButton();

    }

    /**
     * Builds a CaseUpdateRequest carrying the user id, auth data for ASM_CASE_UPDATE, the trimmed
     * remarks and case id, and the activity type as case type. Type "1" adds the uploaded image
     * URL. Any other type adds the contact date and a met-customer flag instead: 1 when Yes is
     * checked, else 0. Call it only after validateInputs passes, because the activity type is
     * dereferenced here without a null check.
     */
    private String buildRequestJson() {
        Authentication auth = AppUtils.buildAuthRequest(activity, ApiEndpoints.ASM_CASE_UPDATE);
        CaseUpdateRequest request = new CaseUpdateRequest();

        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setAuthentication(auth);
        request.setRemarks(remarks.getText().toString().trim());
        if (caseModel.getActivityType().equalsIgnoreCase("1")) {
            request.setUrl(imageUrl);
        }
        request.setCaseId(caseId.getText().toString().trim());
        request.setCaseType(caseModel.getActivityType() != null && AppUtils.isNotBlank(caseModel.getActivityType()) ? caseModel.getActivityType() : "");
        if (!caseModel.getActivityType().equalsIgnoreCase("1")) {
            request.setContactDate(contactDate.getText().toString().trim());
            if (radio_yes.isChecked()) {
                request.setMetCustomer(1);
            } else {
                request.setMetCustomer(0);
            }
        }

        return AppUtils.getGson().toJson(request,
                new TypeToken<CaseUpdateRequest>() {
                }.getType());
    }


    /**
     * Maps codes "1" to "4", ignoring case, to string resources. Null, blank or unknown codes give
     * an empty label; for example, code "5" shows an empty case type rather than "NA".
     */
    private String getCaseTypeLabel(String code) {
        if (code == null || AppUtils.isBlank(code)) return "";
        if (code.equalsIgnoreCase("1"))
            return activity.getString(R.string.case_type_one);
        if (code.equalsIgnoreCase("2"))
            return activity.getString(R.string.case_type_two);
        if (code.equalsIgnoreCase("3"))
            return activity.getString(R.string.case_type_three);
        if (code.equalsIgnoreCase("4"))
            return activity.getString(R.string.case_type_four);
        return "";
    }


    /**
     * Sends only when online and at least 1000 ms after the last accepted submit. For example, a
     * second tap 400 ms later returns silently, with no toast. The progress dialog is handed to
     * the callback so onUploadResponse can dismiss it.
     */
    private void submitRequest(String jsonObj) {
        if (!UtilityFunctions.isInternetConnected(ASMCaseDetailActivity.this)) {
            UtilityFunctions.showErrorToast(ASMCaseDetailActivity.this, getString(R.string.network_error_1));
            return;
        }

        // Ignore repeated submissions within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Stamped before the request goes out, so the one-second window counts from this attempt
        // whether or not it succeeds.
        lastClickTime = SystemClock.elapsedRealtime();

        // The reply is parsed as a plain ResponseBase, because only its status and message are
        // read.
        Type resType = new TypeToken<ResponseBase>() {
        }.getType();
        androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        AppUtils.showDialog(activity, progressDialog, true);

        EncryptedRequestSender.getInstance().sendRequest(jsonObj, resType, activity, 0, (response, requestCode) ->
                onUploadResponse(progressDialog, response, requestCode));
    }

    /**
     * Checks run in order, stopping at the first failure with a toast: activity type present, then
     * a photo URL when the type is "1", then non-blank remarks. The contact date is not checked
     * because it is disabled and prefilled.
     */
    private boolean validateInputs() {
        if (caseModel.getActivityType() == null || AppUtils.isBlank(caseModel.getActivityType())) {
            Toast.makeText(activity, "Activity Type Not Mentioned", Toast.LENGTH_LONG).show();
            return false;
        }
        if (caseModel.getActivityType().equalsIgnoreCase("1") && AppUtils.isBlank(imageUrl)) {
            Toast.makeText(activity, "Please capture rating image", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (AppUtils.isBlank(remarks.getText().toString())) {
            Toast.makeText(activity, "Please enter remarks", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Always dismisses the dialog first. It then returns quietly on code 404, a null reply, a
     * missing status, or when checkUnauthorized returns false. Status "0" shows the server message
     * and keeps the screen open; any other status is handled as success. Exceptions are printed
     * and swallowed.
     */
    private void onUploadResponse(androidx.appcompat.app.AlertDialog dialog, Object response, int responseCode) {
        try {
            AppUtils.showDialog(activity, dialog, false);

            if (responseCode == 404) return;

            ResponseBase resBaseResponse = (ResponseBase) response;
            if (resBaseResponse == null || resBaseResponse.getRes() == null)
                return;
            if (resBaseResponse.getRes().getStatus() == null)
                return;

            if (!AppUtils.checkUnauthorized(resBaseResponse.getRes().getStatus(), activity)) {
                return;
            }
            // The token refresh runs after the authorization check passes and before the status is
            // acted on.
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity);
            }
            if (resBaseResponse.getRes().getStatus().equals("0")) {
                Toast.makeText(activity, resBaseResponse.getRes().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                if (AppUtils.isNotBlank(resBaseResponse.getRes().getMessage())) {
                    // The counter drops by one only when a success reply carries a non-blank
                    // message; a blank message shows the default toast and leaves the counter
                    // unchanged.
                    UserPreference.getInstance(activity).setAsmActivityCounter(UserPreference.getInstance(activity).getAsmActivityCounter() - 1);
                    Toast.makeText(activity, resBaseResponse.getRes().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Successfully Updated", Toast.LENGTH_SHORT).show();
                }
                // Returns the launching Intent, so the caller gets back the extras it sent along
                // with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Reads the ASMModel from Constant.EXTRA_DATA and shows each value, using "NA" where it is
     * null or blank. If the extra is absent or null, caseModel stays null and the fields keep
     * their layout text. The contact date is prefilled with today as dd/MM/yyyy.
     */
    private void populateFields() {
        if (getIntent() == null) return;

        if (getIntent().hasExtra("position")) {
            getIntent().getIntExtra("position", -1);
        }

        if (getIntent().hasExtra(Constant.EXTRA_DATA)) {
            caseModel = getIntent().getParcelableExtra(Constant.EXTRA_DATA);

            if (caseModel != null) {
                if (caseModel.getActivityType() != null && AppUtils.isNotBlank(caseModel.getActivityType())) {
                    UtilityFunctions.setTextVisible(caseType, getCaseTypeLabel(caseModel.getActivityType()), true);
                } else {
                    UtilityFunctions.setTextVisible(caseType, "NA", true);
                }
                if (caseModel.getCaseId() != null && AppUtils.isNotBlank(caseModel.getCaseId())) {
                    UtilityFunctions.setTextVisible(caseId, caseModel.getCaseId(), true);
                } else {
                    UtilityFunctions.setTextVisible(caseId, "NA", true);
                }
                if (caseModel.getCustomer() != null && AppUtils.isNotBlank(caseModel.getCustomer())) {
                    UtilityFunctions.setTextVisible(customerName, caseModel.getCustomer(), true);
                } else {
                    UtilityFunctions.setTextVisible(customerName, "NA", true);
                }
                if (caseModel.getPhone() != null && AppUtils.isNotBlank(caseModel.getPhone())) {
                    UtilityFunctions.setTextVisible(customerPhone, caseModel.getPhone(), true);
                } else {
                    UtilityFunctions.setTextVisible(customerPhone, "NA", true);
                }
                if (caseModel.getSerialNumber() != null && AppUtils.isNotBlank(caseModel.getSerialNumber())) {
                    UtilityFunctions.setTextVisible(serialNumber, caseModel.getSerialNumber(), true);
                } else {
                    UtilityFunctions.setTextVisible(serialNumber, "NA", true);
                }
                if (caseModel.getSf() != null && AppUtils.isNotBlank(caseModel.getSf())) {
                    UtilityFunctions.setTextVisible(serviceFranchise, caseModel.getSf(), true);
                } else {
                    UtilityFunctions.setTextVisible(serviceFranchise, "NA", true);
                }
                if (caseModel.getDealer() != null && AppUtils.isNotBlank(caseModel.getDealer())) {
                    UtilityFunctions.setTextVisible(dealarName, caseModel.getDealer(), true);
                } else {
                    UtilityFunctions.setTextVisible(dealarName, "NA", true);
                }
                if (caseModel.getAddress() != null && AppUtils.isNotBlank(caseModel.getAddress())) {
                    UtilityFunctions.setTextVisible(soAddress, caseModel.getAddress(), true);
                } else {
                    UtilityFunctions.setTextVisible(soAddress, "NA", true);
                }
                String currentDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
                UtilityFunctions.setTextVisible(contactDate, currentDate, true);
            }
        }

    }

    /**
     * Requires a connection because the photo is uploaded right after capture; tapping offline
     * shows a throttled toast instead of opening the camera. CameraActivity gets CAMERA_ACTION 1,
     * and onActivityResult uploads only when 1 comes back.
     */
    private void setupCaptureButton() {
        captureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(
                            activity,
                            activity.getString(R.string.network_error_1)
                    );
                    return;
                }
                Intent camera = new Intent(activity, CameraActivity.class);
                camera.putExtra(Constant.CAMERA_ACTION, 1);
                startActivityForResult(camera, Constant.CAMERA_REQUEST);
            }
        });
    }

    /**
     * Switches between the two exclusive input sets. true shows the photo section and hides the
     * met-customer question and the contact date; false does the reverse.
     */
    private void toggleImageSection(boolean show) {
        if (show) {
            ll_image_layout.setVisibility(View.VISIBLE);
            ll_customer_check.setVisibility(View.GONE);
            contactDate.setVisibility(View.GONE);
        } else {
            ll_image_layout.setVisibility(View.GONE);
            ll_customer_check.setVisibility(View.VISIBLE);
            contactDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the case fields and the contact date read-only and defaults the met-customer answer to
     * No. Type "1" shows the photo section and types "2" to "4" the contact section; a missing or
     * other type keeps the layout's default visibility.
     */
    public void setupFieldState() {
        caseType.setEnabled(false);
        caseId.setEnabled(false);
        customerName.setEnabled(false);
        customerPhone.setEnabled(false);
        serialNumber.setEnabled(false);
        serviceFranchise.setEnabled(false);
        dealarName.setEnabled(false);
        soAddress.setEnabled(false);
        contactDate.setEnabled(false);

        radio_no.setChecked(true);

        if (caseModel != null && caseModel.getActivityType() != null && AppUtils.isNotBlank(caseModel.getActivityType())) {
            if (caseModel.getActivityType().equalsIgnoreCase("1")) {
                toggleImageSection(true);
            } else if (caseModel.getActivityType().equalsIgnoreCase("2") ||
                    caseModel.getActivityType().equalsIgnoreCase("3") ||
                    caseModel.getActivityType().equalsIgnoreCase("4")) {
                toggleImageSection(false);
            }

        }
    }

    public void setImageUrl(String newUrl) {
        this.imageUrl = newUrl;
    }

    /**
     * Base64-encodes the bitmap and passes it to AwsUpload with a label made from the user id and
     * image type. When the reply's Status is "1", the returned Url is saved for submission, the
     * button switches to the update text, and Glide loads the image; a blank Url resets the button
     * and hides the image. Any other status shows the reply's Message and hides the image. Parse
     * errors are printed and ignored.
     */
    public void uploadImage(final Bitmap planImageBitmap) {
        String base64Image = ImageBase64.encodeToBase64(planImageBitmap);
        AwsUpload.getInstance().uploadImage(activity, base64Image, "UserID:" + UserPreference.getInstance(activity).getUserData().getUserId() + " ImageType: " + ImageType.SOCaseDetail, false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String Status = jsonObject.getString("Status");
                    if (Status.equals("1")) {
                        String Url = jsonObject.getString("Url");

                        AppLogger.debug("kent_rise", Url);

                        setImageUrl(Url);

                        captureImage.setText(getString(R.string.txt_update_capture_activity));
                        soImageView.setVisibility(View.VISIBLE);

                        if (AppUtils.isNotBlank(Url)) {
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(activity).asBitmap();
                            bitmapRequestBuilder.load(Url);
                            bitmapRequestBuilder
                                    .into(soImageView);
                        } else {
                            captureImage.setText(getString(R.string.txt_capture_activity));
                            soImageView.setVisibility(View.GONE);
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(activity, jsonObject.getString("Message").toString());
                        captureImage.setText(getString(R.string.txt_capture_activity));
                        soImageView.setVisibility(View.GONE);
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {
            }
        });
    }


    /**
     * Acts only on RESULT_OK for Constant.CAMERA_REQUEST. It loads the bitmap from the path in
     * EXTRA_DATA, records the returned CAMERA_ACTION, and uploads when a bitmap loaded and the
     * action is 1. An empty path skips loading. A null intent or path throws, and the exception is
     * printed and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == Constant.CAMERA_REQUEST) {
                    String imagePath = data.getStringExtra(Constant.EXTRA_DATA);
                    Bitmap bitmap = null;
                    if (!imagePath.isEmpty()) {
                        bitmap = BitmapUtils.utils.loadBitmap(activity, imagePath);
                    }
                    cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);

                    if (bitmap != null && cameraAction == 1) {
                        uploadImage(bitmap);
                    }

                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Reached through the generated binding's debouncing listener, on top of the one-second guard
     * in submitRequest. Validation must run first because buildRequestJson relies on a non-null
     * activity type.
     */
    @OnClick(R.id.btn_submit)
    public void submitCaseDetail() {
        if (!validateInputs()) return;
        String json = buildRequestJson();
        if (!AppUtils.isBlank(json)) {
            submitRequest(json);
        }


    }
}
