/*
 * Shows one row per WeeklyReportModel with two yes/no questions, an optional photo and a stock
 * quantity, and writes the answers back into the same list that getReports returns.
 * onBindViewHolder fills each row by wiring the radio groups, the quantity picker and the capture
 * button. When editable is false the row is read-only and its photo is loaded from the model's
 * display URL instead. A capture tap is passed to the listener with the row position.
 * setCapturedImage stores a bitmap for a row and uploads it, and the upload records the returned
 * URL. validateReports checks that every yes answer has its photo or quantity.
 */
package com.reports.ispweeklyreport.add.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.reports.ispweeklyreport.add.model.WeeklyReportModel;
import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.AwsUpload;
import com.utils.ImageBase64;
import com.utils.ResultCallback;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ISPQuestionsAdapter extends RecyclerView.Adapter<ISPQuestionsAdapter.MyViewHolder> {
    /**
     * Used for strings, toasts, Glide and the picker; the picker casts it to Activity.
     */
    private Context context;
    /**
     * The caller's list itself: getReports returns this same reference, and every edit in a row
     * changes its element in place.
     */
    private ArrayList<WeeklyReportModel> reports;
    /**
     * When false, radios and quantity are disabled and the capture button is hidden.
     */
    private boolean editable = true;
    /**
     * Receives capture taps through onFailure; when null, capture taps do nothing.
     */
    private ResultCallback listener;

    public ISPQuestionsAdapter(Context cntx, ArrayList<WeeklyReportModel> reports, ResultCallback listener, boolean editable) {
        this.reports = reports;
        context = cntx;
        this.listener = listener;
        this.editable = editable;
    }

    /**
     * In read-only mode, Glide loads the display URL as a bitmap into the row's ImageView once it
     * arrives, and a blank URL leaves the image as onBindViewHolder set it. In editable mode the
     * button only forwards its position, and nothing is captured here.
     */
    private void setupCaptureButton(Button cb, ImageView img, int position) {
        if (!editable) {
            // read-only mode: hide the capture button and show the uploaded image instead
            cb.setVisibility(View.GONE);

            if (AppUtils.isNotBlank(reports.get(position).getDisplayUrl())) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(reports.get(position).getDisplayUrl());
                requestBuilder.dontAnimate().into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The image is shown only once a bitmap arrives, because onBindViewHolder
                        // hides it when the model has no picture.
                        if (img != null) {
                            img.setVisibility(View.VISIBLE);
                            img.setImageBitmap(resource);
                        }
                    }
                });
            }


        } else {
            cb.setOnClickListener(view -> {
                if (listener != null) {
                    // onFailure is used here as a capture signal that carries the row position as
                    // a decimal string, e.g. row 2 sends "2".
                    listener.onFailure(String.valueOf(position));
                }
            });

        }
    }

    /**
     * Seeds the picker with the field's current text, or "0" when it is empty. Confirming writes
     * the chosen value to both the field and the model's stock quantity, so validateReports and
     * later binds see it.
     */
    private void showQuantityPicker(EditText etUnit, TextInputLayout tiUnit, int position) {
        String initialValue = "0";
        if (etUnit.getText() != null && AppUtils.isNotBlank(etUnit.getText().toString()))
            initialValue = etUnit.getText().toString();

        // The cast requires context to be an Activity; any other Context type throws
        // ClassCastException here.
        NumberPickerHelper.show((Activity) context, context.getString(R.string.quantity),
                initialValue, 0, 101, 30, 5, new PickerCallback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(NumberPickerDialog dialog, String value) {
                        etUnit.setText(value);
                        reports.get(position).setStockQty(value);
                        dialog.dismiss();
                    }
                });
    }

    private void setImage(ImageView img, Bitmap bitmap) {
        if (img != null && bitmap != null)
            img.setImageBitmap(bitmap);

    }

    /**
     * The first group stores its answer as the localized yes/no string in imageName and toggles
     * ll, the photo section. The second group stores it in imageUrl and toggles ll1, the units
     * section. Listeners are attached before the initial checks, so restoring a selection also
     * updates visibility and the model.
     */
    private void bindRadioGroups(RadioGroup rd1, RadioGroup rd2, LinearLayout ll, LinearLayout ll_buttonview, LinearLayout ll1, RadioButton r1Y, RadioButton r2Y, RadioButton r1N, RadioButton r2N, int position) {
        try {
            rd1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int i) {
                    if (i == r1Y.getId()) {
                        ll.setVisibility(View.VISIBLE);
                        reports.get(position).setImageName(context.getString(R.string.yes));
                    } else {
                        reports.get(position).setImageName(context.getString(R.string.no));
                        ll.setVisibility(View.GONE);
                    }
                }
            });

            rd2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int i) {
                    if (i == r2Y.getId()) {
                        ll1.setVisibility(View.VISIBLE);
                        reports.get(position).setImageUrl(context.getString(R.string.yes));
                    } else {
                        reports.get(position).setImageUrl(context.getString(R.string.no));
                        ll1.setVisibility(View.GONE);
                    }

                }
            });

            // Anything other than the exact yes string, including blank, selects No. For example,
            // a new row with a blank imageName checks r1N; if that changes the selection, the
            // listener stores the no string and hides ll.
            if (AppUtils.isNotBlank(reports.get(position).getImageName()) && reports.get(position).getImageName().equals(context.getString(R.string.yes)))
                r1Y.setChecked(true);
            else
                r1N.setChecked(true);

            if (AppUtils.isNotBlank(reports.get(position).getImageUrl()) && reports.get(position).getImageUrl().equals(context.getString(R.string.yes)))
                r2Y.setChecked(true);
            else
                r2N.setChecked(true);


            // Read-only rows take their answers from displayValue and stockValue instead, compared
            // ignoring case, and overwrite the checks made above. A yes on the first question also
            // hides the button row.
            if (!editable) {
                if (reports.get(position).getDisplayValue().equalsIgnoreCase(context.getString(R.string.yes))) {
                    r1Y.setChecked(true);
                    r1N.setChecked(false);
                    ll.setVisibility(View.VISIBLE);
                    ll_buttonview.setVisibility(View.GONE);
                } else {
                    r1Y.setChecked(false);
                    r1N.setChecked(true);
                    ll.setVisibility(View.GONE);
                }
                if (reports.get(position).getStockValue().equalsIgnoreCase(context.getString(R.string.yes))) {
                    r2Y.setChecked(true);
                    r2N.setChecked(false);

                } else {
                    r2Y.setChecked(false);
                    r2N.setChecked(true);

                }
                // All four buttons are disabled so a read-only answer cannot be changed.
                r1Y.setEnabled(false);
                r1N.setEnabled(false);
                r2Y.setEnabled(false);
                r2N.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception, such as a null read-only value, is printed, and the rest of this
            // method is skipped for the row.
            e.printStackTrace();
        }
    }

    /**
     * The live list, not a copy, with the answers, quantities, pictures and display URLs set by
     * the rows.
     */
    public ArrayList<WeeklyReportModel> getReports() {
        return reports;
    }

    /**
     * Stops at the first failing row and shows a toast naming its category. For example, a row
     * whose first answer is yes with no picture fails, and so does a row whose second answer is
     * yes with a blank stock quantity. A null or empty list passes.
     */
    public boolean validateReports() {
        if (reports != null && reports.size() != 0) {
            for (int i = 0; i < reports.size(); i++) {
                WeeklyReportModel m = reports.get(i);

                if (AppUtils.isNotBlank(m.getImageName()) && m.getImageName().equals(context.getString(R.string.yes))) {
                    if (m.getPicture() == null) {
                        Toast.makeText(context, "Please capture image for " + m.getProductCatg(), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (AppUtils.isNotBlank(m.getImageUrl()) && m.getImageUrl().equals(context.getString(R.string.yes)) && AppUtils.isBlank(m.getStockQty())) {
                    Toast.makeText(context, "Please enter stock quantity for " + m.getProductCatg(), Toast.LENGTH_SHORT).show();
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        WeeklyReportModel report = reports.get(position);


        // The button label and the units hint come from the model for each row.
        holder.buttonCapture.setText(report.getPictureText());
        holder.tiUnits.setHint(report.getStockHint());
        bindRadioGroups(holder.radioGroup1, holder.radioGroup2, holder.llImg, holder.ll_buttonview, holder.llUnits, holder.radioButtonYes, holder.radioButtonYes1, holder.radioButtonNo, holder.radioButtonNo1, position);
        bindRadioGroups(holder.radioGroup1, holder.radioGroup2, holder.llImg, holder.ll_buttonview, holder.llUnits, holder.radioButtonYes, holder.radioButtonYes1, holder.radioButtonNo, holder.radioButtonNo1, position);
        // A captured bitmap in the model is shown directly. Without one the image stays hidden
        // unless the read-only URL load later shows it.
        if (report.getPicture() == null)
            holder.imageView.setVisibility(View.GONE);
        else {
            setImage(holder.imageView, report.getPicture());
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // A question mark is appended to each stored question text.
        UtilityFunctions.setTextOrHide(holder.tvQuestion1, report.getDisplayQ() + "?");
        UtilityFunctions.setTextOrHide(holder.tvQuestion2, report.getStockQ() + "?");
        // Both branches reload the quantity from the model, and only editable rows get click
        // handlers.
        if (!editable) {
            holder.tiUnits.setEnabled(false);
            holder.etUnits.setEnabled(false);
            holder.etUnits.setText(reports.get(position).getStockQty());
        } else {
            holder.etUnits.setText(reports.get(position).getStockQty());
            // A tap on the outer layout is redirected to the field, so both open the same picker.
            holder.tiUnits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.etUnits.performClick();
                }
            });
            holder.etUnits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQuantityPicker(holder.etUnits, holder.tiUnits, position);
                }
            });
        }
        setupCaptureButton(holder.buttonCapture, holder.imageView, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.isp_weekly_report_custom_view, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Ignores positions at or past the end; for example, with 3 rows, position 3 is dropped.
     * Otherwise it stores the bitmap, starts uploading its Base64 form, and refreshes all rows so
     * the picture shows at once.
     */
    public void setCapturedImage(final int position, Bitmap bitmap) {
        if (reports != null && reports.size() > position) {
            reports.get(position).setPicture(bitmap);
            uploadImage(ImageBase64.encodeToBase64(bitmap), position);
            notifyDataSetChanged();
        }
    }

    /**
     * URLs are applied by index only when the array length equals the row count; for example, 3
     * rows with 2 URLs change nothing. Blank entries keep the row's current display URL, and no
     * refresh is triggered.
     */
    public void setImageUrls(String[] urls) {
        if (reports == null || reports.size() != urls.length)
            return;
        for (int i = 0; i < reports.size(); i++) {
            if (AppUtils.isNotBlank(urls[i]))
                reports.get(i).setDisplayUrl(urls[i]);
        }

    }

    /**
     * The upload tag is built from the user id and the row's product category. The row's display
     * URL is updated only when the response parses as JSON with Status "1". A parse error or a
     * missing key is printed and leaves the URL unchanged. No refresh follows, so the new URL
     * appears on the next bind.
     */
    public void uploadImage(String file, int position) {
        AwsUpload.getInstance().uploadImage(context, file, "UserID:" + UserPreference.getInstance(context).getUserData().getUserId() + " ImageType: WeeklyReportActivity ImageTag: WeeklyReportProductCategory:" + reports.get(position).getProductCategory(), false, true, new ApiCallback() {
            @Override
            public void onFailure(Object result) {
                // Failure only shows a toast; the bitmap stays on the model, so validateReports
                // still passes for this row.
                UtilityFunctions.showToast(context, "Unable to upload image");
            }

            @Override
            public void onSuccess(Object result) {
                AppLogger.debug("kent_rise", result.toString());
                if (AppUtils.isNotBlank(result.toString())) {
                    try {
                        JSONObject json = new JSONObject(result.toString());
                        if (json.getString("Status").equals("1")) {
                            String url = json.getString("Url");
                            reports.get(position).setDisplayUrl(url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so changes to it need a notify call to
        // show.
        return reports.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question1)
        TextView tvQuestion1;
        @BindView(R.id.tv_question2)
        TextView tvQuestion2;
        @BindView(R.id.rg_1)
        RadioGroup radioGroup1;
        @BindView(R.id.rg_2)
        RadioGroup radioGroup2;
        @BindView(R.id.rb_yes)
        RadioButton radioButtonYes;
        @BindView(R.id.rb_yes1)
        RadioButton radioButtonYes1;
        @BindView(R.id.rb_no)
        RadioButton radioButtonNo;
        @BindView(R.id.rb_no1)
        RadioButton radioButtonNo1;
        @BindView(R.id.img_isp_weekly)
        ImageView imageView;
        @BindView(R.id.ll_img)
        LinearLayout llImg;
        @BindView(R.id.ll_buttonview)
        LinearLayout ll_buttonview;
        @BindView(R.id.btn_capture)
        Button buttonCapture;
        @BindView(R.id.btn_update)
        Button buttonUpdate;
        @BindView(R.id.et_units)
        EditText etUnits;
        @BindView(R.id.ti_units)
        TextInputLayout tiUnits;
        @BindView(R.id.ll_units)
        LinearLayout llUnits;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
