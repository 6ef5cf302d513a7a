/*
 * Lets the user pick one spare part, add remarks and a photo, and returns the entry to the calling
 * screen as a FakePartInfo in the result intent. initViews reads the entry being edited and the
 * parts already added, then fills the autocomplete with master spare parts whose codes are not yet
 * taken; picking one fills the two labelled text views through selectListener. The capture button
 * opens the camera, onActivityResult decodes the photo and uploadImage uploads it for a preview.
 * callAdd validates the form, uploads capturedImage if there is one, and finishWithResult rebuilds
 * the record from the labels, remarks and image URL before finishing.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.ToolbarBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.solvelix.rise.sparepart.SparePartAdapter;
import com.model.request.FakePartInfo;
import com.model.response.SparePartModel;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddFakePartActivity extends ToolbarBaseActivity {

    @BindView(R.id.autoCompleteTextView)
    protected AutoCompleteTextView autoCompleteTextView;
    @BindView(R.id.et_remarks)
    protected EditText et_remarks;
    @BindView(R.id.btn_add)
    protected Button btn_add;
    AppCompatActivity activity;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.btn_capture)
    Button btn_capture;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * URL that ends up in the result: the existing image when editing, or the Url returned when
     * callAdd uploads capturedImage. When it is set, validateForm accepts the form without a fresh
     * photo.
     */
    private String imageUrl;
    /**
     * Url returned by the upload started from onActivityResult; reset to an empty string when that
     * upload reports a status other than 1.
     */
    private String uploadedImageUrl;
    /**
     * Holds either an empty string or Intent.ACTION_EDIT. finishWithResult calls equals on it, so
     * it must never be null.
     */
    private String action = "";
    private FakePartInfo fakePartInfo;
    /**
     * Position of the edited entry, copied into the result; stays -1 unless the screen was opened
     * with ACTION_EDIT.
     */
    private int fakePartId = -1;
    private SparePartAdapter adapter;
    /**
     * Parts already on the calling screen's list; initViews removes their codes from the dropdown.
     */
    ArrayList<FakePartInfo> existingParts = new ArrayList<>();
    /**
     * Last photo decoded from the camera. When it is non-null, callAdd uploads it before
     * finishing.
     */
    Bitmap capturedImage = null;
    /**
     * Receives the part picked in the dropdown as a SparePartModel and writes it into the two
     * labels; any exception is caught and printed.
     */
    private ResultCallback selectListener = new ResultCallback() {
        @Override
        public void onSuccess(Object object) {
            try {
                SparePartModel model = (SparePartModel) object;
                // Both code and name must be non-blank to fill the labels; otherwise the labels
                // keep their old text, but the dropdown is still dismissed below.
                if (model != null && AppUtils.isNotBlank(model.getCode()) && AppUtils.isNotBlank(model.getName())) {
                    UtilityFunctions.setViewsVisible(new View[]{tvProductCode, tvProductName, btn_capture}, true);
                    // Each label is written as "<label> : <value>". finishWithResult cuts the
                    // label back off by its length plus three, so this format and that offset must
                    // change together.
                    tvProductCode.setText(String.format("%s : %s", getString(R.string.spare_part_code), model.getCode()));
                    tvProductName.setText(String.format("%s : %s", getString(R.string.spare_part_name), model.getName()));

                    // After a pick the search box is cleared, so the chosen part shows only in the
                    // labels that finishWithResult reads.
                    autoCompleteTextView.setText("");
                }
                autoCompleteTextView.dismissDropDown();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(Object anError, AlertDialog dialog) {

        }

        @Override
        public void onFailure(Object anError) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fake_part_info_input;
    }

    @Override
    public void initViews() {
        // Binding must run first, because every later line uses the injected views.
        ButterKnife.bind(this);
        // The labels and capture button stay hidden until a part is picked or an entry is loaded
        // for editing.
        UtilityFunctions.setViewsVisible(new View[]{tvProductCode, tvProductName, btn_capture}, false);
        activity = this;
        try {
            if (getIntent() != null) {
                fakePartInfo = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                existingParts = (ArrayList<FakePartInfo>) getIntent().getSerializableExtra(Constant.EXTRA_LIST);
                setupCaptureButton();
                if (fakePartInfo != null) {
                    // Edit mode needs both a FakePartInfo extra and ACTION_EDIT on the intent; an
                    // entry without that action is treated as an add, and fakePartId stays -1.
                    if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_EDIT)) {
                        action = Intent.ACTION_EDIT;
                        fakePartId = fakePartInfo.getPosition();
                        btn_add.setText(getString(R.string.update));
                    } else {
                        btn_add.setText(getString(R.string.add));
                    }
                    // Either a name or a code is enough to reveal the labels here, while
                    // selectListener needs both.
                    if (AppUtils.isNotBlank(fakePartInfo.getName()) || AppUtils.isNotBlank(fakePartInfo.getCode())) {
                        UtilityFunctions.setViewsVisible(new View[]{tvProductCode, tvProductName, btn_capture}, true);
                    }
                    tvProductCode.setText(String.format("%s : %s", getString(R.string.spare_part_code), fakePartInfo.getCode()));
                    tvProductName.setText(String.format("%s : %s", getString(R.string.spare_part_name), fakePartInfo.getName()));
                    et_remarks.setText(fakePartInfo.getRemarks());
                    // imageUrl is set before the image loads, so validateForm accepts an edit
                    // without a new photo even if this preview never appears.
                    if (AppUtils.isNotBlank(fakePartInfo.getImage())) {
                        imageUrl = fakePartInfo.getImage();
                        RequestBuilder<Bitmap> bitmap = Glide.with(this)
                                .asBitmap();
                        bitmap.load(fakePartInfo.getImage());
                        bitmap.dontAnimate().placeholder(R.drawable.place_holder)
                                .into(new CustomTarget<Bitmap>() {

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable placeholder) {
                                        super.onLoadFailed(placeholder);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        // Glide calls this when the request is cleared; showing
                                        // the placeholder stops img_pic from holding a bitmap
                                        // Glide may reuse.
                                        img_pic.setImageDrawable(placeholder);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // On success the preview is shown and the button text
                                        // switches from capture to update.
                                        img_pic.setImageBitmap(resource);
                                        img_pic.setVisibility(View.VISIBLE);
                                        btn_capture.setText(getString(R.string.label_update_fake_part));
                                    }
                                });
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Suggestions appear after one typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Each touch-down clears the box and opens the whole list. Returning false lets
                // the view still handle the touch itself, such as focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    autoCompleteTextView.setText("");
                    autoCompleteTextView.showDropDown();
                }
                return false;
            }
        });
        List<SparePartModel> list = UserPreference.getInstance(this).getSpareMasterList();
        List<SparePartModel> list1 = new ArrayList<>();
        // Collects master parts whose trimmed code matches an existing entry. Example: master A,
        // B, C, existing A, B, editing B gives list1 = [A], so the dropdown offers B and C.
        for (SparePartModel model : list) {
            for (FakePartInfo fakeModel : existingParts) {
                if (model.getCode().trim().equals(fakeModel.getCode().trim())) {
                    if (fakePartInfo != null) {
                        // When editing, the entry's own code is kept, so the same part can be
                        // picked again.
                        if (!model.getCode().trim().equals(fakePartInfo.getCode().trim())) {
                            list1.add(model);
                        }
                    } else {
                        list1.add(model);
                    }
                }
            }
        }
        // list1 holds the very objects taken from list, so removeAll drops those entries; repeated
        // matches in list1 do no harm.
        list.removeAll(list1);
        // selectListener goes to the adapter; it is the callback above that turns a SparePartModel
        // into label text.
        adapter = new SparePartAdapter(this, R.layout.dialog_engineer_info_input, R.id.text, list, selectListener);
        autoCompleteTextView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the result record and closes the screen. Name and code are read back from the
     * labelled text views by skipping "<label> : ". For a label "Code", that means skipping 4 + 3
     * characters to reach the value.
     */
    private void finishWithResult() {
        Intent mIntent = new Intent();
        // A fresh object replaces the one passed in, so any field not set below starts at its
        // default.
        fakePartInfo = new FakePartInfo();
        // Both lengths come from the same string resources used to write the labels, so the offset
        // matches whichever language is active.
        int len1 = getString(R.string.spare_part_name).length();
        int len2 = getString(R.string.spare_part_code).length();
        if (uploadedImageUrl != null || AppUtils.isNotBlank(uploadedImageUrl))
            fakePartInfo.setImage(uploadedImageUrl);
        fakePartInfo.setRemarks(et_remarks.getText().toString());
        fakePartInfo.setPosition(fakePartId);
        // The shown texts start with their label, which is cut off here
        if (AppUtils.isNotBlank(tvProductName.getText().toString()))
            fakePartInfo.setName(tvProductName.getText().toString().substring(len1 + 3));
        if (AppUtils.isNotBlank(tvProductCode.getText().toString()))
            fakePartInfo.setCode(tvProductCode.getText().toString().substring(len2 + 3));
        // This runs after the uploadedImageUrl assignment, so a non-blank imageUrl takes
        // precedence over it.
        if (AppUtils.isNotBlank(imageUrl))
            fakePartInfo.setImage(imageUrl);

        // Every result carries this same fixed public image id string.
        fakePartInfo.setPublicImageId("TAG_SERVICE_CALL_CHECKOUT");
        mIntent.putExtra(Constant.EXTRA_DATA, fakePartInfo);
        setResult(RESULT_OK, mIntent);

        if (action.equals(Intent.ACTION_EDIT)) {
            mIntent.setAction(Intent.ACTION_EDIT);
        } else {
            mIntent.setAction(Intent.ACTION_INSERT);
        }
        // finish hands the result set above back to the activity that started this one for a
        // result.
        finish();
    }

    /**
     * Wired in code rather than through ButterKnife. initViews calls it right after reading the
     * extras.
     */
    private void setupCaptureButton() {
        btn_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the camera is not opened, because onActivityResult uploads
                // the photo as soon as it returns.
                if (!UtilityFunctions.isInternetConnected(activity)) {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                // CAMERA_ACTION 1 is read back in onActivityResult; only a result that carries 1
                // starts the upload.
                intent.putExtra(Constant.CAMERA_ACTION, 1);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
        if (fakePartInfo != null) {
            fakePartInfo.setImage(fakePartInfo.getImage());
        }
    }

    /**
     * Handler for the add/update button, reached through the binding's debounced click listener.
     */
    @OnClick(R.id.btn_add)
    public void callAdd() {
        if (validateForm()) {
            // With a new photo, the screen closes only after an upload response with status 1; any
            // other status keeps it open and shows the server message.
            if(capturedImage != null){
                AwsUpload.getInstance().uploadImage(this, ImageBase64.encodeToBase64(capturedImage), "UserID:" + UserPreference.getInstance(this).getUserData().getUserId() + " ImageType: " + ImageType.SfFakePart + "SF Code: ", false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        try {
                            JSONObject jsonObject = new JSONObject(object.toString());
                            if (jsonObject.getString("Status").equals("1")) {
                                String strimageUrl = jsonObject.getString("Url");
                                AppLogger.debug("field_app", strimageUrl);
                                // The uploaded URL replaces imageUrl, so in finishWithResult it
                                // wins over both the edited entry's image and uploadedImageUrl.
                                imageUrl = strimageUrl;
                                finishWithResult();
                            } else {
                                UtilityFunctions.showShortThrottledToast(AddFakePartActivity.this, jsonObject.getString("Message").toString());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {

                    }
                });

            }else {
                finishWithResult();
            }


        }
    }


    private boolean validateForm() {
        // Checks run in order: a part must be chosen first, then a photo must exist either as
        // imageUrl or as capturedImage.
        if (AppUtils.isBlank(tvProductCode.getText().toString()) || AppUtils.isBlank(tvProductName.getText().toString())) {
            UtilityFunctions.showShortThrottledToast(this, "Please select spare part to continue.");
            return false;
        }
        if (AppUtils.isNotBlank(tvProductCode.getText().toString()) && AppUtils.isNotBlank(tvProductName.getText().toString())) {
            // An existing or uploaded image URL is enough; without one, a captured bitmap is
            // required.
            if (AppUtils.isNotBlank(imageUrl))
                return true;
            else if (capturedImage == null) {
                UtilityFunctions.showFieldError(AddFakePartActivity.this, img_pic, "Please capture fake part image.", false);
                return false;
            }
        }
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "Fake Part Details";
    }

    /**
     * Called from onActivityResult right after a capture. Status 1 with a non-blank Url stores it
     * in uploadedImageUrl and previews it; any other outcome hides img_pic, restores the capture
     * label and empties uploadedImageUrl.
     */
    private void uploadImage(Bitmap bitmap) {
        AwsUpload.getInstance().uploadImage(this, ImageBase64.encodeToBase64(bitmap), "UserID:" + UserPreference.getInstance(this).getUserData().getUserId() + " ImageType: " + ImageType.SFCheckin + " Type:Fake Part Image", false, true, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.getString("Status").equals("1")) {
                        String strimageUrl = jsonObject.getString("Url");
                        AppLogger.debug("field_app", strimageUrl);
                        uploadedImageUrl = strimageUrl;
                        if (AppUtils.isNotBlank(uploadedImageUrl)) {
                            img_pic.setVisibility(View.VISIBLE);
                            btn_capture.setText(getString(R.string.label_update_fake_part));
                            RequestBuilder<Bitmap> bitmapRequest = Glide.with(AddFakePartActivity.this)
                                    .asBitmap();
                            bitmapRequest.load(strimageUrl);
                            bitmapRequest.into(img_pic);
                        } else {
                            img_pic.setVisibility(View.GONE);
                            btn_capture.setText(getString(R.string.label_capture_fake_part));
                            uploadedImageUrl = "";
                        }
                    } else {
                        img_pic.setVisibility(View.GONE);
                        btn_capture.setText(getString(R.string.label_capture_fake_part));
                        uploadedImageUrl = "";
                        UtilityFunctions.showShortThrottledToast(AddFakePartActivity.this, jsonObject.getString("Message").toString());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results that come back with RESULT_OK are handled.
        if (resultCode == RESULT_OK && requestCode == Constant.CAMERA_REQUEST) {
            String imagePathString = data.getStringExtra(Constant.EXTRA_DATA);
            // An empty path leaves capturedImage as it was.
            if (!imagePathString.isEmpty()) {
                capturedImage = BitmapUtils.decodeBitmap(activity, imagePathString);
            }
            int captureType = data.getIntExtra(Constant.CAMERA_ACTION, -1);
            // The upload starts only for a decoded bitmap and a capture type of 1, the value
            // setupCaptureButton sends.
            if (capturedImage != null && captureType == 1) {
                uploadImage(capturedImage);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so it is repeated after returning from the camera.
        UtilityFunctions.checkAutoTimeEnabled(this, true);
    }
}
