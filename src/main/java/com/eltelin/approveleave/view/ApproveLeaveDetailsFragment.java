/*
 * Shows one leave application received through the fragment arguments and lets the approver
 * authorize or reject it. onCreateView inflates the layout, binds the views, then calls
 * bindLeaveDetails, which fills the views and stores the application in approveLeave and the host
 * in activity; the button handlers and dialogs read both fields later. Authorize and reject each
 * show a non-cancelable progress dialog and call submitLeaveAction, which copies the typed reason
 * into the application and hands it to LeaveApprovalHelper; on success the host activity finishes
 * with RESULT_OK. Tapping the attachment row opens a PDF in an external viewer and any other file
 * in a full-screen image dialog.
 */
package com.eltelin.approveleave.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.eltelin.approveleave.ApproveLeave;
import com.eltelin.approveleave.LeaveApprovalHelper;
import com.eltelin.viewleavestatus.model.LeaveApprovalStatus;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.TouchImageView;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ApproveLeaveDetailsFragment extends Fragment {

    @BindView(R.id.cb_attendance)
    AppCompatCheckBox cb_attendance;
    @BindView(R.id.et_approve_leave_details_rejection_reason)
    EditText etRejectionReason;
    @BindView(R.id.rl_leave_attachment)
    RelativeLayout rl_attachment;
    @BindView(R.id.ti_approve_leave_details_rejection_reason)
    TextInputLayout tiRejectionReason;
    @BindView(R.id.ti_rejection_reason)
    TextInputLayout tiRejectionReasonInsideCard;
    @BindView(R.id.tv_approve_leave_details_emp_work_location)
    TextView tvEmpWorkLocation;
    @BindView(R.id.tv_approve_leave_details_employment_unit)
    TextView tvEmploymentUnit;
    @BindView(R.id.tv_approve_leave_details_leave_reason)
    TextView tvLeaveReason;
    @BindView(R.id.tv_approve_leave_details_leave_reason_details)
    TextView tvReasonDetails;
    @BindView(R.id.txt_app_id)
    TextView txt_app_id;
    @BindView(R.id.txt_department_1)
    TextView txt_department_1;
    @BindView(R.id.txt_designation)
    TextView txt_designation;
    @BindView(R.id.txt_emp_name_code)
    TextView txt_emp_name_code;
    @BindView(R.id.txt_leave_duration_1)
    TextView txt_leave_duration_1;
    @BindView(R.id.txt_leave_type_1)
    TextView txt_leave_type_1;
    @BindView(R.id.txt_noofdays)
    TextView txt_noofdays;
    @BindView(R.id.txt_session)
    TextView txt_session;
    Activity activity;
    /**
     * Set from the arguments in bindLeaveDetails; when EXTRA_DATA is absent it stays null and the
     * detail views are left as the layout defines them.
     */
    private ApproveLeave approveLeave = null;

    /**
     * Touches bound view fields, so it must run after ButterKnife.bind in onCreateView.
     */
    private void bindLeaveDetails() {
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.leave_application_details));

        if (getArguments() != null && getArguments().get(Constant.EXTRA_DATA) != null) {
            approveLeave = (ApproveLeave) getArguments().get(Constant.EXTRA_DATA);
            getArguments().getInt("type");
        }
        // Captured once here; the dialogs, toasts, the submit flow and the attachment handlers all
        // use this reference instead of calling getActivity again.
        activity = getActivity();
        // The rejection field inside the card is hidden; the reason that reject() checks is read
        // from etRejectionReason instead.
        tiRejectionReasonInsideCard.setVisibility(View.GONE);

        if (approveLeave != null) {
            cb_attendance.setVisibility(View.GONE);
            // Only set when a number exists, so the "App No. " prefix never shows on its own;
            // otherwise the view keeps its layout state.
            if (!TextUtils.isEmpty(approveLeave.getLeaveApplicationNumber())) {
                UtilityFunctions.setTextOrHide(txt_app_id, "App No. " + approveLeave.getLeaveApplicationNumber());
            }
            UtilityFunctions.setTextOrHide(txt_designation, approveLeave.getDesignation());
            // The concatenated string is never empty, because it always contains " (" and ")", so
            // this view stays visible even when name and code are missing; name "A" with code "7"
            // gives "A (7)".
            UtilityFunctions.setTextOrHide(txt_emp_name_code, approveLeave.getEmployeeName() + " (" + approveLeave.getEmployeeCode() + ")");
            UtilityFunctions.setTextOrHide(txt_department_1, approveLeave.getDepartment());
            UtilityFunctions.setTextOrHide(txt_leave_duration_1, approveLeave.getDuration());
            UtilityFunctions.setTextOrHide(txt_leave_type_1, approveLeave.getLeaveType());
            UtilityFunctions.setTextOrHide(txt_session, approveLeave.getSession());
            UtilityFunctions.setTextOrHide(txt_noofdays, approveLeave.getNoOfDays());

            UtilityFunctions.setTextOrHide(tvEmploymentUnit, approveLeave.getEmployeeUnit());
            UtilityFunctions.setTextOrHide(tvEmpWorkLocation, approveLeave.getWorkLocation());
            UtilityFunctions.setTextOrHide(tvLeaveReason, approveLeave.getReason());
            UtilityFunctions.setTextOrHide(tvReasonDetails, approveLeave.getAdditionalReason());

            // The row is shown only when a document path exists; the path is copied into a final
            // local so the click listener can capture it.
            UtilityFunctions.setVisibleOrGone(rl_attachment, AppUtils.isNotEmpty(approveLeave.getDocument()));
            final String document = approveLeave.getDocument();

            rl_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAttachment(document);
                }
            });
        }
    }

    // To Submit Leave Action
    void submitLeaveAction(String action, AlertDialog progressDialog) {

        // The helper works on a list, so a one-element list carrying just this application is
        // built.
        ArrayList<ApproveLeave> selectedGroupList = new ArrayList<>();
        String reason = etRejectionReason.getText().toString();
        if (!TextUtils.isEmpty(reason))
            reason = reason.trim();

        // Overwrites the application's additional reason, the value shown in tvReasonDetails, with
        // the trimmed text typed by the approver; for authorize this may be an empty string.
        approveLeave.setAdditionalReason(reason);
        selectedGroupList.add(approveLeave);

        // The progress dialog is passed along instead of being closed here, so closing it is left
        // to the helper.
        LeaveApprovalHelper.showConfirmation(activity, action, progressDialog, selectedGroupList, new LeaveApprovalHelper.ApproveSuccessListener() {
            @Override
            public void onApproved(Activity activity, AlertDialog progressDialog) {
                // Reports success to the activity that started the host, then closes the host.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    // To Create Progress Dialog
    AlertDialog createProgressDialog() {
        AlertDialog progressDialog = AppUtils.createProgressDialog(activity);
        // Falls back to a plain dialog so callers never get null; it is made non-cancelable so
        // back presses cannot dismiss it while the request runs.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(activity).create();
        }
        progressDialog.setCancelable(false);
        return progressDialog;
    }


    /**
     * Opens a full-screen dialog and loads the image at url asynchronously with Glide into a
     * zoomable TouchImageView; the cancel area hides the dialog.
     */
    public void showImageDialog(String url) {
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme).create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_view_image);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setAttributes(wlp);

        // Setting the status bar color needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.dialog_imageview);

        RelativeLayout dialogCancel = (RelativeLayout) dialog.findViewById(R.id.dialog_cancel);

        // The dialog is shown before the load starts, so the placeholder is visible while the
        // bitmap downloads.
        AppUtils.showDialog(activity, dialog, true);

        RequestBuilder<Bitmap> intermediate = Glide.with(activity).asBitmap();
        intermediate.load(url);
        intermediate.dontAnimate().placeholder(R.drawable.place_holder).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Drawable placeholder) {
                super.onLoadFailed(placeholder);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide calls this when the bitmap is released; switching to the placeholder stops
                // the view from drawing a recycled bitmap.
                imageView.setImageDrawable(placeholder);
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showDialog(activity, dialog, false);
            }
        });
    }

    // PDFs are handed to an external viewer, anything else is shown as an image
    public void openAttachment(String filePath) {
        try {
            // Takes the text after the last dot: "docs/leave.PDF" gives "PDF", which matches
            // case-insensitively; with no dot, lastIndexOf returns -1, so the whole path is used
            // and the file goes to the image dialog.
            String file_extention = filePath.substring(filePath.lastIndexOf(".") + 1);
            if (file_extention.equalsIgnoreCase("pdf")) {
                // Connectivity is checked only on the PDF path; images go straight to Glide.
                if (UtilityFunctions.isInternetConnected(activity)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(filePath));
                    // Throws if no app can handle the URI; the catch below only logs it, so the
                    // tap then has no visible effect.
                    activity.startActivity(i);

                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
                }
            } else {
                showImageDialog(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Authorizing needs no reason, unlike reject(), which refuses an empty one.
     */
    @OnClick(R.id.btn_authorize)
    public void authorize() {
        AlertDialog progressDialog = createProgressDialog();
        AppUtils.showDialog(activity, progressDialog, true);
        submitLeaveAction(LeaveApprovalStatus.Authorized.toString(), progressDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_leave_details, container, false);
        ButterKnife.bind(this, view);
        bindLeaveDetails();
        return view;
    }

    @OnClick(R.id.btn_reject)
    public void reject() {

        // A reason is required to reject; without one only an error toast is shown and nothing is
        // submitted.
        if (etRejectionReason != null && etRejectionReason.getText() != null && AppUtils.isNotEmpty(etRejectionReason.getText().toString())) {
            AlertDialog progressDialog = createProgressDialog();
            AppUtils.showDialog(activity, progressDialog, true);
            submitLeaveAction(LeaveApprovalStatus.Reject.toString(), progressDialog);
        } else {
            UtilityFunctions.showErrorToast(activity, getString(R.string.enter_reject_reason));
        }
    }

}
