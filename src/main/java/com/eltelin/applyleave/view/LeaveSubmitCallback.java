/*
 * Handles the answer to the "LeaveValid" request that submitLeave posts. An empty or unparsable
 * reply, or a missing status, shows a generic error. Status "0" or "2" shows the server message,
 * and "3" opens an alert handled by LeaveSavedDialogListener. Status "1" completes the request and
 * sends it, uploading an attachment first when one is pending.
 */
package com.eltelin.applyleave.view;

import android.text.TextUtils;
import android.util.Base64;

import com.eltelin.leave.request.LeaveRequest;
import com.solvelix.rise.R;
import com.model.service.base.ResponseBase;
import com.model.Authentication;
import com.utils.AwsUpload;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.SingleButtonDialog;
import com.utils.UserPreference;

import com.google.gson.Gson;
import app.checkin.NetworkRequests;

import java.io.File;
import java.io.IOException;

import okio.Okio;

import static com.utils.AppUtils.buildUpdateSalesRequest;
import static com.utils.AppUtils.showDialog;
import static com.utils.UtilityFunctions.showShortThrottledToast;

class LeaveSubmitCallback implements NetworkRequests.ResponseListener {
  /**
   * The fragment back-reference and the values below are a snapshot taken at submit time.
   * DocUploadListener and LeaveSavedDialogListener read them through this object.
   */
  final ApplyLeaveFragment fragment;
  final androidx.appcompat.app.AlertDialog progressDialog;
  final LeaveRequest request;
  final String reason, additionalReason, employeeCode, leaveType;

  LeaveSubmitCallback(ApplyLeaveFragment fragment, androidx.appcompat.app.AlertDialog progressDialog,
                      LeaveRequest request, String reason, String additionalReason,
                      String employeeCode, String leaveType) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
    this.request = request;
    this.reason = reason;
    this.additionalReason = additionalReason;
    this.employeeCode = employeeCode;
    this.leaveType = leaveType;
  }

  @Override
  public void onResponse(String responseString, androidx.appcompat.app.AlertDialog progressDia) {
    if (TextUtils.isEmpty(responseString)) {
      showDialog(fragment.activity, progressDialog, false);
      showShortThrottledToast(fragment.activity, fragment.getString(R.string.some_thing_went_wrong));
      return;
    }
    // The dialog is hidden for every parsed reply. The same object is passed on, and later steps
    // hide it again when they finish.
    showDialog(fragment.activity, progressDialog, false);
    ResponseBase response = new Gson().fromJson(responseString,
        new com.google.gson.reflect.TypeToken<ResponseBase>() {
        }.getType());
    if (response == null) {
      showDialog(fragment.activity, progressDialog, false);
      showShortThrottledToast(fragment.activity, fragment.getString(R.string.some_thing_went_wrong));
    } else if (response.getRes() == null) {
      showDialog(fragment.activity, progressDialog, false);
      showShortThrottledToast(fragment.activity, fragment.getString(R.string.some_thing_went_wrong));
    } else if (response.getRes().getStatus() == null) {
      showDialog(fragment.activity, progressDialog, false);
      showShortThrottledToast(fragment.activity, fragment.getString(R.string.some_thing_went_wrong));
    } else if (response.getRes().getStatus().equalsIgnoreCase("0")) {
      showShortThrottledToast(fragment.activity, response.getRes().getMsg());
    } else if (response.getRes().getStatus().equalsIgnoreCase("1")) {
      // Fills in what the validation request left out: the reason, the additional reason and the
      // user id.
      request.setReason(reason);
      request.setAdditionalReason(additionalReason);
      request.setUserId(employeeCode);
      Authentication credentials;
      // A non-empty leave id means an edit, so the credentials use the update label and the id is
      // sent. Otherwise they use the apply label.
      if (!TextUtils.isEmpty(fragment.leaveRequestId)) {
        credentials = buildUpdateSalesRequest(fragment.activity, "UpdateLeaveRequest");
        request.setLeaveId(fragment.leaveRequestId);
      } else {
        credentials = buildUpdateSalesRequest(fragment.activity, "ApplyLeaveRequest");
      }
      request.setAuthentication(credentials);

      // The image branch runs only when a drawable is shown. Without a picker it uploads or reuses
      // documentUrl; with a picker, the shown image is uploaded before the request is sent.
      if (fragment.attachmentType == 11 && fragment.imgLeaveDoc.getDrawable() != null) {
        // All three branches call uploadImageThenSubmit, which reuses documentUrl when it is set
        // and otherwise uploads the picker's bitmap.
        if (fragment.imagePicker == null) {
          // document url case upload bitmap to server
          fragment.uploadImageThenSubmit(request, progressDialog, employeeCode, leaveType, reason);
        } else {
          // click from camera upload bitmap to server
          if (fragment.imagePicker.tempPath.isEmpty() || fragment.imagePicker.getBitmap() == null) {
            // bitmap upload to server case if the path is null
            fragment.uploadImageThenSubmit(request, progressDialog, employeeCode, leaveType, reason);
          } else {
            fragment.uploadImageThenSubmit(request, progressDialog, employeeCode, leaveType, reason);

          }
        }
      } else {
        // PDF case
        if (fragment.attachmentType == 12) {
          // With no stored URL and no local file there is nothing to attach, so the request is
          // sent without a document.
          if (fragment.documentUrl.isEmpty() && TextUtils.isEmpty(fragment.pdfPath)) {
            fragment.sendLeaveRequest(request, progressDialog);
          }else {
            String pdfInString= UserPreference.getInstance(fragment.activity).getUserData().getPdfString();
            TextUtils.isEmpty(pdfInString);
            String currentUrl = fragment.documentUrl;
            // && binds tighter than ||, so this uploads whenever pdfPath is set; the PDF file is
            // what is uploaded.
            if (currentUrl == null && currentUrl.isEmpty() || !fragment.pdfPath.isEmpty()){
              String pdfData = "";
              try {
                // The whole file is read into memory and Base64-encoded. If reading fails, the
                // error is only printed and pdfData stays empty.
                pdfData = Base64.encodeToString(Okio.buffer(Okio.source(new File(fragment.pdfPath))).readByteArray(), Base64.DEFAULT);
              } catch (IOException e) {
                e.printStackTrace();
              }
              // DocUploadListener stores the returned URL and then sends the request.
              AwsUpload.getInstance().uploadImage(fragment.activity, pdfData,
                      "UserID:" + UserPreference.getInstance(fragment.getActivity()).getUserData().getUserId() + " ImageType: " + ImageType.ApplyLeave,
                      false, true, new DocUploadListener(this));
            }else {
              // Reached only when pdfPath is empty, so the outer check guarantees a stored
              // documentUrl, which is reused.
              request.setDocument(fragment.documentUrl);
              fragment.sendLeaveRequest(request, progressDialog);
            }
          }
        } else {
          // No attachment, or an image state without a shown drawable, so the request goes
          // straight out.
          fragment.sendLeaveRequest(request, progressDialog);
        }
      }

    } else if (response.getRes().getStatus().equalsIgnoreCase("2")) {
      showShortThrottledToast(fragment.activity, response.getRes().getMsg());
    } else if (response.getRes().getStatus().equalsIgnoreCase("3")) {
      // The alert's OK button is handled by LeaveSavedDialogListener, which returns the record and
      // finishes the activity.
      SingleButtonDialog.show(fragment.activity, true,
          "Alert",
          false, response.getRes().getMsg(),
          "OK", new LeaveSavedDialogListener(this));
    }

  }

  /**
   * Network failures show a fixed message and hide the dialog.
   */
  @Override
  public void onError(String errorMessage) {
    showShortThrottledToast(fragment.activity, fragment.getString(R.string.network_error_2));
    showDialog(fragment.activity, progressDialog, false);
  }
}
