/*
 * Connects a leave row holder's fields to the views inside its inflated layout, following the
 * ButterKnife Unbinder contract. The constructor looks up each view by id under the source view
 * and assigns it to the matching holder field. unbind later nulls those fields and drops the
 * reference to the holder. Binding must happen before the holder touches any view, and unbind
 * works only once.
 */
package com.eltelin.approveleave;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ApproveLeaveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ApproveLeaveAdapter.MyViewHolder target;

  /**
   * Each lookup throws an exception naming the field when its id is missing or the view has
   * another type, so the layout and the holder must stay in step.
   */
  public ApproveLeaveAdapter$MyViewHolder_ViewBinding(ApproveLeaveAdapter.MyViewHolder target,
                                                      View source) {
    this.target = target;

    target.txt_emp_name_code = Utils.findRequiredViewAsType(source, R.id.txt_emp_name_code, "field 'txt_emp_name_code'", TextView.class);
    target.txt_app_id = Utils.findRequiredViewAsType(source, R.id.txt_app_id, "field 'txt_app_id'", TextView.class);
    target.txt_department_1 = Utils.findRequiredViewAsType(source, R.id.txt_department_1, "field 'txt_department_1'", TextView.class);
    target.txt_designation = Utils.findRequiredViewAsType(source, R.id.txt_designation, "field 'txt_designation'", TextView.class);
    target.txt_session = Utils.findRequiredViewAsType(source, R.id.txt_session, "field 'txt_session'", TextView.class);
    target.txt_noofdays = Utils.findRequiredViewAsType(source, R.id.txt_noofdays, "field 'txt_noofdays'", TextView.class);
    target.txt_leave_type_1 = Utils.findRequiredViewAsType(source, R.id.txt_leave_type_1, "field 'txt_leave_type_1'", TextView.class);
    target.txt_leave_duration_1 = Utils.findRequiredViewAsType(source, R.id.txt_leave_duration_1, "field 'txt_leave_duration_1'", TextView.class);
    target.etRejectionReason = Utils.findRequiredViewAsType(source, R.id.et_rejection_reason, "field 'etRejectionReason'", EditText.class);
    target.tiRejectionReason = Utils.findRequiredViewAsType(source, R.id.ti_rejection_reason, "field 'tiRejectionReason'", TextInputLayout.class);
    target.cb_attendance = Utils.findRequiredViewAsType(source, R.id.cb_attendance, "field 'cb_attendance'", AppCompatCheckBox.class);
    // rl_check is looked up as a LinearLayout, and the attachment field reads id
    // rl_leave_attachment; both must agree with the holder's @BindView declarations and the
    // layout.
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", LinearLayout.class);
    target.cv_attendance = Utils.findRequiredViewAsType(source, R.id.cv_attendance, "field 'cv_attendance'", CardView.class);
    target.rl_attachment = Utils.findRequiredViewAsType(source, R.id.rl_leave_attachment, "field 'rl_attachment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local so the reference can be cleared before the views are; a
    // second call then finds null and throws instead of clearing twice.
    ApproveLeaveAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected while the holder object lives on, so the
    // holder must not use its views after this point.
    target.txt_emp_name_code = null;
    target.txt_app_id = null;
    target.txt_department_1 = null;
    target.txt_designation = null;
    target.txt_session = null;
    target.txt_noofdays = null;
    target.txt_leave_type_1 = null;
    target.txt_leave_duration_1 = null;
    target.etRejectionReason = null;
    target.tiRejectionReason = null;
    target.cb_attendance = null;
    target.rl_check = null;
    target.cv_attendance = null;
    target.rl_attachment = null;
  }
}
