/*
 * Connects ApproveLeaveDetailsFragment to its inflated layout. The constructor looks up each view
 * by id, assigns it to the matching fragment field, and wires the authorize and reject buttons to
 * the fragment's methods through debounced click listeners. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.eltelin.approveleave.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ApproveLeaveDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ApproveLeaveDetailsFragment target;

  /**
   * Both buttons are kept so that unbind can remove their listeners.
   */
  private View authorizeButton;

  private View rejectButton;

  public ApproveLeaveDetailsFragment_ViewBinding(final ApproveLeaveDetailsFragment target,
      View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view has another type, and the message names
    // the field that failed.
    target.tvEmploymentUnit = Utils.findRequiredViewAsType(source, R.id.tv_approve_leave_details_employment_unit, "field 'tvEmploymentUnit'", TextView.class);
    target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_approve_leave_details_leave_reason, "field 'tvLeaveReason'", TextView.class);
    target.tvReasonDetails = Utils.findRequiredViewAsType(source, R.id.tv_approve_leave_details_leave_reason_details, "field 'tvReasonDetails'", TextView.class);
    target.tiRejectionReason = Utils.findRequiredViewAsType(source, R.id.ti_approve_leave_details_rejection_reason, "field 'tiRejectionReason'", TextInputLayout.class);
    target.etRejectionReason = Utils.findRequiredViewAsType(source, R.id.et_approve_leave_details_rejection_reason, "field 'etRejectionReason'", EditText.class);
    target.txt_emp_name_code = Utils.findRequiredViewAsType(source, R.id.txt_emp_name_code, "field 'txt_emp_name_code'", TextView.class);
    target.txt_app_id = Utils.findRequiredViewAsType(source, R.id.txt_app_id, "field 'txt_app_id'", TextView.class);
    target.txt_department_1 = Utils.findRequiredViewAsType(source, R.id.txt_department_1, "field 'txt_department_1'", TextView.class);
    target.txt_designation = Utils.findRequiredViewAsType(source, R.id.txt_designation, "field 'txt_designation'", TextView.class);
    target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
    target.txt_noofdays = Utils.findRequiredViewAsType(source, R.id.txt_noofdays, "field 'txt_noofdays'", TextView.class);
    target.txt_leave_type_1 = Utils.findRequiredViewAsType(source, R.id.txt_leave_type_1, "field 'txt_leave_type_1'", TextView.class);
    target.txt_leave_duration_1 = Utils.findRequiredViewAsType(source, R.id.txt_leave_duration_1, "field 'txt_leave_duration_1'", TextView.class);
    target.tiRejectionReasonInsideCard = Utils.findRequiredViewAsType(source, R.id.ti_rejection_reason, "field 'tiRejectionReasonInsideCard'", TextInputLayout.class);
    target.tvEmpWorkLocation = Utils.findRequiredViewAsType(source, R.id.tv_approve_leave_details_emp_work_location, "field 'tvEmpWorkLocation'", TextView.class);
    target.cb_attendance = Utils.findRequiredViewAsType(source, R.id.cb_attendance, "field 'cb_attendance'", AppCompatCheckBox.class);
    target.rl_attachment = Utils.findRequiredViewAsType(source, R.id.rl_leave_attachment, "field 'rl_attachment'", RelativeLayout.class);
    View view;
    // The same local is reused for both buttons; each one is stored in its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "method 'authorize'");
    authorizeButton = view;
    // Rapid repeated taps are collapsed, so one burst of taps cannot submit the same decision
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorize();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'reject'");
    rejectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
  }

  @Override
  public void unbind() {
    ApproveLeaveDetailsFragment target = this.target;
    // A second call fails fast instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not touch its views
    // once unbound.
    target.tvEmploymentUnit = null;
    target.tvLeaveReason = null;
    target.tvReasonDetails = null;
    target.tiRejectionReason = null;
    target.etRejectionReason = null;
    target.txt_emp_name_code = null;
    target.txt_app_id = null;
    target.txt_department_1 = null;
    target.txt_designation = null;
    target.txt_session = null;
    target.txt_noofdays = null;
    target.txt_leave_type_1 = null;
    target.txt_leave_duration_1 = null;
    target.tiRejectionReasonInsideCard = null;
    target.tvEmpWorkLocation = null;
    target.cb_attendance = null;
    target.rl_attachment = null;

    // Removing the listeners drops the buttons' references to the fragment.
    authorizeButton.setOnClickListener(null);
    authorizeButton = null;
    rejectButton.setOnClickListener(null);
    rejectButton = null;
  }
}
