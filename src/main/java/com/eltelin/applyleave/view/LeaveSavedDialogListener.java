/*
 * Handles OK on the alert that LeaveSubmitCallback shows for status "3". It rebuilds a
 * LeaveStatusModel from the fragment's stored edit values, its last sessions and the additional
 * reason captured at submit time. The model is returned under Constant.EXTRA_DATA with result code
 * 501, and the activity finishes.
 */
package com.eltelin.applyleave.view;

import android.content.Intent;

import com.eltelin.viewleavestatus.model.LeaveStatusModel;
import com.utils.Constant;
import com.utils.SingleButtonDialog;
import com.utils.UtilityFunctions;

class LeaveSavedDialogListener implements SingleButtonDialog.OnButtonClickListener {
  final LeaveSubmitCallback submitCallback;

  LeaveSavedDialogListener(LeaveSubmitCallback submitCallback) {
    this.submitCallback = submitCallback;
  }

  @Override public void onButtonClick() {
    // statusCode is written to the fragment first so that the model built below carries "1".
    submitCallback.fragment.statusCode = "1";
    LeaveStatusModel m = new LeaveStatusModel();
    m.setApplicationNo(submitCallback.fragment.leaveStatusId);
    m.setLeaveId(submitCallback.fragment.leaveRequestId);
    m.setLeaveType(submitCallback.fragment.selectedLeaveType.getFirstValue());
    m.setApplyDate(submitCallback.fragment.applyDate);
    m.setHrmsShrink(submitCallback.fragment.hrmsShrink);
    m.setStatus(submitCallback.fragment.statusCode);
    m.setStatusExplanation(submitCallback.fragment.statusExplanation);
    m.setSession(submitCallback.fragment.sessionFrom + " TO "+ submitCallback.fragment.sessionTo );
    m.setFromDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", submitCallback.fragment.startDateIso));
    m.setToDate(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", submitCallback.fragment.endDateIso));
    m.setRemark(submitCallback.fragment.reason);
    // The additional reason comes from the callback's snapshot, not from the form's current text.
    m.setAddRemark(submitCallback.additionalReason);
    m.setDocument(submitCallback.fragment.documentUrl);
    Intent intent = new Intent();
    intent.putExtra(Constant.EXTRA_DATA, m);
    submitCallback.fragment.getActivity().setResult(501, intent);
    submitCallback.fragment.getActivity().finish();
  }
}
