/*
 * Shows a form for either a GST number or a PAN, chosen by the "GstOrPan" intent extra, and
 * returns the entered number and a photo URL to the caller. The capture button opens a camera
 * activity. onActivityResult loads the returned bitmap, and uploadCapturedImage sends it through
 * AwsUpload, storing the URL from the response in imageUrl. The submit button checks the number's
 * format and that imageUrl is filled, then submitResult passes both back with RESULT_OK. initViews
 * must bind the views before any listener or callback touches them.
 */
package com.cytalor.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.insets.BitmapUtils;
import com.solvelix.rise.R;
import com.utils.ApiCallback;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UpdateProfileActivity extends ToolbarBaseActivity {


    @BindView(R.id.edit_gst)
    public EditText edit_gst;

    @BindView(R.id.btn_gst_capture_img)
    public Button btnGstCapImage;

    @BindView(R.id.img_gst_pic)
    public ImageView imgGstPic;

    @BindView(R.id.edit_pan)
    public EditText edit_pan;

    @BindView(R.id.btn_pan_capture_img)
    public Button btnPanCapImage;

    @BindView(R.id.imgPanPic)
    public ImageView imgPanPic;

    @BindView(R.id.ll_hideShowGSTN)
    public LinearLayout ll_hideShowGSTN;

    @BindView(R.id.ll_hideShowPAN)
    public LinearLayout ll_hideShowPAN;

    @BindView(R.id.btnDetailsSubmit)
    public Button btnDetailsSubmit;

    /**
     * Both fields refer to this activity itself, so the anonymous listeners and callbacks below
     * can pass it without qualifying this.
     */
    private Activity activity = this;
    private Context context = this;
    /**
     * Holds the URL from the last successful upload. It starts empty, so submit is refused until
     * an upload succeeds, and a later upload overwrites it. One field serves both modes because
     * only one section is shown per launch.
     */
    private String imageUrl = "";

    /**
     * Wires the GST capture button. With a connection it opens CameraActivity for a result under
     * Constant.CAMERA_REQUEST, which onActivityResult matches later. Offline it only shows a
     * throttled toast, since the photo is uploaded straight after capture.
     */
    private void setupGstCaptureButton() {
        btnGstCapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent cameraIntent = new Intent(activity, com.zensatra.CameraActivity.class);
                    // camera action code for GST capture
                    cameraIntent.putExtra(Constant.CAMERA_ACTION, 11);
                    startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                }
            }
        });
    }

    /**
     * Works like the GST setup but passes the PAN action code. Both buttons use the same request
     * code, so onActivityResult tells them apart by the "GstOrPan" extra.
     */
    private void setupPanCaptureButton() {
        btnPanCapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent cameraIntent = new Intent(activity, com.zensatra.CameraActivity.class);
                    // camera action code for PAN capture
                    cameraIntent.putExtra(Constant.CAMERA_ACTION, 10);
                    startActivityForResult(cameraIntent, Constant.CAMERA_REQUEST);
                } else {
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                }
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.update_details);
    }


    @Override
    public void initViews() {
        // Binding must come first, because every line below touches a bound view.
        ButterKnife.bind(this);
        // The "GstOrPan" extra selects the mode without regard to case, and only the chosen
        // section is shown and gets a capture listener. If the extra is absent, getStringExtra
        // returns null and this call throws. Any other value leaves both sections at their layout
        // visibility.
        if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("GST")) {
            ll_hideShowGSTN.setVisibility(View.VISIBLE);
            ll_hideShowPAN.setVisibility(View.GONE);
            setupGstCaptureButton();
        } else if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("PAN")) {
            ll_hideShowGSTN.setVisibility(View.GONE);
            ll_hideShowPAN.setVisibility(View.VISIBLE);
            setupPanCaptureButton();
        }

        btnDetailsSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilityFunctions.isInternetConnected(context)) {
                    // Submit branches on which section is visible, which mirrors the mode chosen
                    // above.
                    if (ll_hideShowGSTN.getVisibility() == View.VISIBLE) {
                        try {
                            // Any exception from validation is caught below and only printed, so
                            // the screen stays open with no message.
                            if (!GstValidator.isValidGst(edit_gst.getText().toString().trim())) {
                                UtilityFunctions.showShortThrottledToast(activity, context.getString(R.string.valid_gst));
                            } else if (TextUtils.isEmpty(imageUrl) && imageUrl.trim().equals("")) {
                                UtilityFunctions.showShortThrottledToast(activity, "Please capture GST Image!");
                            } else {
                                submitResult();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (ll_hideShowPAN.getVisibility() == View.VISIBLE) {
                        // A PAN that fails the pattern shows the localized error. This branch has
                        // no try/catch around validation.
                        if (!isValidPan(edit_pan.getText().toString().trim())) {
                            UtilityFunctions.showShortThrottledToast(activity, context.getString(R.string.valid_pan));
                        } else if (TextUtils.isEmpty(imageUrl) && imageUrl.trim().equals("")) {
                            UtilityFunctions.showShortThrottledToast(activity, "Please capture PAN Image!");
                        } else {
                            submitResult();
                        }
                    }
                } else {
                    UtilityFunctions.showErrorToast(context, context.getString(R.string.network_error_1));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_profile_dealer;
    }

    /**
     * Matches the whole string against five uppercase letters, four digits and one uppercase
     * letter. For example, "ABCDE1234F" passes, while "abcde1234f" and "ABCDE1234" fail. The
     * caller trims the text but does not change its case.
     */
    public boolean isValidPan(String pan) {
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(pan);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the trimmed number under "UpdateGSTN" or "UpdatePAN", plus "imageURL", with
     * RESULT_OK and closes the screen. The submit listener calls this only after both checks pass.
     */
    public void submitResult() {
        Intent intent = new Intent();
        if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("GST")) {
            intent.putExtra("UpdateGSTN", edit_gst.getText().toString().trim());
        } else if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("PAN")) {
            intent.putExtra("UpdatePAN", edit_pan.getText().toString().trim());
        }
        intent.putExtra("imageURL", imageUrl);
        setResult(RESULT_OK, intent);
        finish();

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled camera results are ignored, leaving the previous preview and imageUrl
        // untouched.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == Constant.CAMERA_REQUEST) {
                    Bundle extras = new Bundle();
                    Bitmap photo = null;
                    // The check looks at the extras of the intent that launched this screen, while
                    // the file path is read from the result intent under Constant.EXTRA_DATA. A
                    // null path makes isEmpty throw, which lands in the catch and drops the
                    // result.
                    if (this.getIntent().getExtras() != null) {
                        String result = intent.getStringExtra(Constant.EXTRA_DATA);
                        if (!result.isEmpty()) {
                            photo = BitmapUtils.BitmapLoader.loadBitmap(activity, result);
                        }
                        // A path the loader cannot turn into a bitmap gives null, and nothing is
                        // uploaded.
                        if (photo != null) {
                            // The mode decides which preview and button the upload updates and
                            // which ImageType labels it.
                            if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("PAN")) {
                                uploadCapturedImage(ImageType.PAN, imgPanPic, btnPanCapImage, photo);
                            }
                            if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("GST")) {
                                uploadCapturedImage(ImageType.GSTN, imgGstPic, btnGstCapImage, photo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Encodes the bitmap as base64 and hands it to AwsUpload with the description "UserID:" plus
     * the employee code plus " ImageType: " plus the type. The result arrives later through the
     * ApiCallback, so a submit tapped before the upload returns is still refused.
     */
    public void uploadCapturedImage(ImageType type, ImageView view, Button button, Bitmap bimap) {
        AwsUpload.getInstance().uploadImage(activity, ImageBase64.encodeToBase64(bimap), "UserID:"
                        + UserPreference.getInstance(activity).getUserData().getEmpcode() + " ImageType: " + type, false, true,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(obj.toString());

                            // The response text is parsed as JSON. Status "1" means success and
                            // carries "Url"; any other status shows the server's "Message".
                            if (jsonObject.getString("Status").equals("1")) {
                                // Storing the URL here is what unlocks submit.
                                imageUrl = jsonObject.getString("Url");
                                view.setVisibility(View.VISIBLE);
                                if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("GST")) {
                                    button.setText(getString(R.string.txt_gst_update_capture_activity));
                                } else if (getIntent().getStringExtra("GstOrPan").equalsIgnoreCase("PAN")) {
                                    button.setText(getString(R.string.update_pan_capture));
                                }
                                // Glide displays the image fetched from the uploaded URL rather
                                // than the captured bitmap.
                                if (AppUtils.isNotBlank(imageUrl)) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                    requestBuilder.load(imageUrl);
                                    requestBuilder.into(view);
                                }

                            } else {
                                UtilityFunctions.showShortThrottledToast(activity,
                                        jsonObject.getString("Message").toString());
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing key raises an exception that is printed
                            // here, leaving imageUrl unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }


}
