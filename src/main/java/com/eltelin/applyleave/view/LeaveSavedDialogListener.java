package com.eltelin.applyleave.view;

import android.content.Intent;

import com.eltelin.viewleavestatus.model.LeaveStatusModel;
import com.utils.Constant;
import com.utils.SingleButtonDialog;
import com.utils.UtilityFunctions;

/**
 * Used when the pre-check returns status "3". The OK button closes the screen with result 501 and
 * the leave marked as status "1".
 */
class LeaveSavedDialogListener implements SingleButtonDialog.OnButtonClickListener {
  final LeaveSubmitCallback submitCallback;

  LeaveSavedDialogListener(LeaveSubmitCallback submitCallback) {
    this.submitCallback = submitCallback;
  }

  @Override public void onButtonClick() {
    submitCallback.fragment.statusCode = "1";
    LeaveStatusModel m = new LeaveStatusModel();
    m.setLeaveStatusId(submitCallback.fragment.leaveStatusId);
    m.setLeaveRequestId(submitCallback.fragment.leaveRequestId);
    m.setLeaveType(submitCallback.fragment.selectedLeaveType.getFirstValue());
    m.setEmployeeCode(submitCallback.fragment.employeeCode);
    m.setApproverName(submitCallback.fragment.approverName);
    m.setStatusCode(submitCallback.fragment.statusCode);
    m.setLeaveDaysText(submitCallback.fragment.leaveDaysText);
    m.setSessions(submitCallback.fragment.sessionFrom + " TO "+ submitCallback.fragment.sessionTo );
    // These parse the stored yyyy-MM-dd values with a dd/MM/yyyy pattern; the result depends on
    // how reformatDate handles a mismatched pattern.
    m.setStartDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", submitCallback.fragment.startDateIso));
    m.setEndDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", submitCallback.fragment.endDateIso));
    m.setReason(submitCallback.fragment.reason);
    m.setAdditionalReason(submitCallback.additionalReason);
    m.setDocumentUrl(submitCallback.fragment.documentUrl);
    Intent intent = new Intent();
    intent.putExtra(Constant.EXTRA_DATA, m);
    submitCallback.fragment.getActivity().setResult(501, intent);
    submitCallback.fragment.getActivity().finish();
  }
}
