/*
 * Ties RejectCustomerVisitDialog's eight view fields to its layout, and routes clicks on the
 * appointment field, submit button and close area to performAction. The constructor looks up every
 * view at once and keeps the three clickable views, so unbind can remove their listeners later.
 * unbind clears the fields, detaches the listeners and drops the views. Calling it a second time
 * throws, because target is then null.
 */
package com.drarilia;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class RejectCustomerVisitDialog_ViewBinding implements Unbinder {
  private RejectCustomerVisitDialog target;

  /**
   * Kept, like the two views below, only so unbind can detach its click listener.
   */
  private View btnSubmitView;

  private View rlCloseView;

  private View etAppointmentView;

  public RejectCustomerVisitDialog_ViewBinding(RejectCustomerVisitDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception naming the field, at bind time.
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.etCustomerName, "field 'etCustomerName'", EditText.class);
    target.textInputRejection = Utils.findRequiredViewAsType(source, R.id.ti_rejection_reason, "field 'textInputRejection'", TextInputLayout.class);
    target.textInputAppointment = Utils.findRequiredViewAsType(source, R.id.ti_appointment_date, "field 'textInputAppointment'", TextInputLayout.class);
    target.etRejectionReason = Utils.findRequiredViewAsType(source, R.id.etRejectionReason, "field 'etRejectionReason'", EditText.class);
    // etAppointment is both a field and a click source, so it is found once, cast to EditText and
    // also stored for unbind. The message names both uses for the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.etAppointment, "field 'etAppointment' and method 'performAction'");
    target.etAppointment = Utils.castView(view, R.id.etAppointment, "field 'etAppointment'", EditText.class);
    etAppointmentView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap calls performAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'header_title'", TextView.class);
    // Submit and close have no fields here, only click listeners.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'performAction'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RejectCustomerVisitDialog target = this.target;
    // Clearing target first makes any second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerId = null;
    target.etCustomerName = null;
    target.textInputRejection = null;
    target.textInputAppointment = null;
    target.etRejectionReason = null;
    target.etAppointment = null;
    target.etRemarks = null;
    target.header_title = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the dialog after unbind.
    etAppointmentView.setOnClickListener(null);
    etAppointmentView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
