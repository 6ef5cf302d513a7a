/*
 * Connects the fragment's bound fields and click methods to views in the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type, stores it on the target and,
 * for clickable views, attaches a DebouncingOnClickListener. Both fields of each date pair call
 * the same handler, and both submit buttons call submitClick. unbind clears the fields and
 * listeners and may run only once.
 */
package com.reports.asmreport;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class AsmReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against clearing twice.
   */
  private AsmReportFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewEndDate1;

  private View viewStartDate1;

  private View viewEndDate2;

  private View viewStartDate2;

  private View viewSubmit1;

  private View viewSubmit2;

  /**
   * findRequiredView and findRequiredViewAsType throw if the layout lacks the id; the quoted field
   * and method names are used only in that error message.
   */
  public AsmReportFragment_ViewBinding(final AsmReportFragment target, View source) {
    this.target = target;

    View view;
    target.sp_asm_list_1 = Utils.findRequiredViewAsType(source, R.id.sp_asm_list_1, "field 'sp_asm_list_1'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.et_end_date_1, "field 'et_end_date_1' and method 'endDateClick'");
    target.et_end_date_1 = Utils.castView(view, R.id.et_end_date_1, "field 'et_end_date_1'", EditText.class);
    viewEndDate1 = view;
    // The debouncing listener ignores further clicks that arrive before the current click has been
    // handled, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_date_1, "field 'et_start_date_1' and method 'startDateClick'");
    target.et_start_date_1 = Utils.castView(view, R.id.et_start_date_1, "field 'et_start_date_1'", EditText.class);
    viewStartDate1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClick();
      }
    });
    target.ti_asm_name_1 = Utils.findRequiredViewAsType(source, R.id.ti_asm_name_1, "field 'ti_asm_name_1'", TextInputLayout.class);
    target.et_asm_name_1 = Utils.findRequiredViewAsType(source, R.id.et_asm_name_1, "field 'et_asm_name_1'", EditText.class);
    target.ll_sp_asm_list_1 = Utils.findRequiredViewAsType(source, R.id.ll_sp_asm_list_1, "field 'll_sp_asm_list_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_end_date_2, "field 'et_end_date_2' and method 'endDateClick'");
    target.et_end_date_2 = Utils.castView(view, R.id.et_end_date_2, "field 'et_end_date_2'", EditText.class);
    viewEndDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_date_2, "field 'et_start_date_2' and method 'startDateClick'");
    target.et_start_date_2 = Utils.castView(view, R.id.et_start_date_2, "field 'et_start_date_2'", EditText.class);
    viewStartDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClick();
      }
    });
    target.ll_protrait = Utils.findRequiredViewAsType(source, R.id.ll_protrait, "field 'll_protrait'", LinearLayout.class);
    target.ll_landscape = Utils.findRequiredViewAsType(source, R.id.ll_landscape, "field 'll_landscape'", LinearLayout.class);
    // The submit buttons have no field on the target; only their listeners are kept.
    view = Utils.findRequiredView(source, R.id.btn_submit_1, "method 'submitClick'");
    viewSubmit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_2, "method 'submitClick'");
    viewSubmit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it nulls the target reference and
   * each bound field, then detaches every listener.
   */
  @Override
  public void unbind() {
    AsmReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_asm_list_1 = null;
    target.et_end_date_1 = null;
    target.et_start_date_1 = null;
    target.ti_asm_name_1 = null;
    target.et_asm_name_1 = null;
    target.ll_sp_asm_list_1 = null;
    target.et_end_date_2 = null;
    target.et_start_date_2 = null;
    target.ll_protrait = null;
    target.ll_landscape = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // click handlers.
    viewEndDate1.setOnClickListener(null);
    viewEndDate1 = null;
    viewStartDate1.setOnClickListener(null);
    viewStartDate1 = null;
    viewEndDate2.setOnClickListener(null);
    viewEndDate2 = null;
    viewStartDate2.setOnClickListener(null);
    viewStartDate2 = null;
    viewSubmit1.setOnClickListener(null);
    viewSubmit1 = null;
    viewSubmit2.setOnClickListener(null);
    viewSubmit2 = null;
  }
}
