/*
 * Confirms an authorize or reject decision for a set of selected leave applications and sends it
 * to the server. showConfirmation refuses an empty selection and otherwise asks for confirmation;
 * OK leads to sendApproval. sendApproval builds one request entry per leave, wraps the entries
 * with authentication, the user's employee code and the status, and posts the JSON. On status "1"
 * it lowers the stored pending count and passes the progress dialog to the listener; the other
 * outcomes close the dialog here. Callers show the dialog before calling and leave its closing to
 * these paths.
 */
package com.eltelin.approveleave;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.eltelin.approveleave.response.ApproveRequest;
import com.eltelin.approveleave.response.ApproveStatusResponse;
import com.solvelix.rise.R;
import com.velvilin.core.BaseResponse;
import com.utils.AppUtils;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.NetworkRequests;

import java.util.ArrayList;

public class LeaveApprovalHelper {

    public static void showConfirmation(Activity activity, final String approveStatus, final AlertDialog pd, final ArrayList<ApproveLeave> selectedleaves, ApproveSuccessListener listener) {
        // An empty selection sends nothing; the message includes the status upper-cased, and the
        // dialog is dismissed only if it is showing.
        if (selectedleaves.size() == 0) {
            UtilityFunctions.showMessage(activity, "Please select at least one leave for " + approveStatus.toUpperCase());
            if (pd.isShowing())
                pd.dismiss();
            return;
        }
        // The prompt is confirm_msg, a space, the status in lower case and a question mark.
        HorizontalTwoButtonDialog.show(activity, "Confirmation", activity.getString(R.string.confirm_msg).concat(" ").concat(approveStatus.toLowerCase()).concat("?"),
                activity.getString(R.string.ok),
                activity.getString(R.string.cancel_caps),
                false,
                true,
                new HorizontalTwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        sendApproval(activity, approveStatus, pd, selectedleaves, listener);
                    }

                    @Override
                    public void onNegativeClick() {
                        // Cancel sends nothing and only closes the progress dialog the caller
                        // opened.
                        pd.dismiss();
                    }
                });
    }

    private static void sendApproval(Activity activity, final String approveStatus, final AlertDialog pd, ArrayList<ApproveLeave> selectedleaves, ApproveSuccessListener listener) {
        ArrayList<ApproveRequest> approveRequests = new ArrayList<>();

        for (ApproveLeave leave : selectedleaves) {
            ApproveRequest approveRequest = new ApproveRequest();
            // Each entry carries the leave's application number and its remark, which is what the
            // reviewer typed for that row.
            approveRequest.setApplicationId(leave.getLeaveApplicationNumber());
            approveRequest.setRemarks(leave.getAdditionalReason());
            approveRequests.add(approveRequest);
        }
        ApproveStatusResponse approveStatusResponse = new ApproveStatusResponse();
        // The authentication tag differs from the one the fragment uses to load the list.
        approveStatusResponse.setAuthentication(AppUtils.buildAuthRequest(activity, "LeaveApproveBySuperwiserRequest"));
        approveStatusResponse.setUserId(UserPreference.getInstance(activity).getUserDetail().getEmployeeCode());

        approveStatusResponse.setStatus(approveStatus);
        approveStatusResponse.setApprovedList(approveRequests);

        String json = AppUtils.getJsonConverter().toJson(approveStatusResponse, new com.google.gson.reflect.TypeToken<ApproveStatusResponse>() {
        }.getType());


        NetworkRequests.performRequest(false, false, false, activity, json, "https://websrv1.hrms-service.example:8896/HrmsService.asmx/", new NetworkRequests.ResponseListener() {
            @Override
            public void onResponse(String response, AlertDialog dialog) {
                try {

                    // An empty body dismisses the dialog directly, while the other failure checks
                    // go through showHideProgressDialog.
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        pd.dismiss();
                        return;
                    }
                    BaseResponse baseResponse = AppUtils.getJsonConverter().fromJson(response, new com.google.gson.reflect.TypeToken<BaseResponse>() {
                    }.getType());

                    if (baseResponse == null) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        AppUtils.showHideProgressDialog(activity, pd, false);
                        return;
                    }
                    if (baseResponse.getRes() == null) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        AppUtils.showHideProgressDialog(activity, pd, false);
                        return;
                    }
                    // A missing message counts as failure even if the status is "1", because the
                    // message is what the toast below shows.
                    if (baseResponse.getRes().getMsg() == null) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        AppUtils.showHideProgressDialog(activity, pd, false);
                        return;
                    }
                    if (baseResponse.getRes().getStatus() != null) {
                        if (baseResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                            // one request less is waiting for approval
                            UserPreference.getInstance(activity).setPendingApprovalCount(UserPreference.getInstance(activity).getPendingApprovalCount() - 1);
                            // On success the dialog is not closed here; the listener receives it
                            // still showing and the fragment's reload hides it.
                            if (listener != null)
                                listener.onApproved(activity, pd);
                        } else {
                            AppUtils.showHideProgressDialog(activity, pd, false);
                        }
                        // The server's message is toasted for success and for any other non-null
                        // status.
                        Toast.makeText(activity, baseResponse.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the response closes the dialog and
                    // shows the generic message.
                    AppUtils.showHideProgressDialog(activity, pd, false);
                    UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, activity.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
                AppUtils.showHideProgressDialog(activity, pd, false);
            }
        });
    }

    /**
     * Gets the activity and the still-showing progress dialog, so the callback can reuse both for
     * its follow-up request.
     */
    public interface ApproveSuccessListener {
        void onApproved(Activity activity, AlertDialog pd);
    }

}
