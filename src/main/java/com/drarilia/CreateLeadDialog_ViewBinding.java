/*
 * Binds CreateLeadDialog's view fields from an inflated layout and sends clicks on the date field,
 * the start-date layout, the submit button and the close button to performAction. Each required
 * lookup fails with an exception naming the field or method when its id is absent. The four
 * clickable views are kept so that unbind can remove their listeners, and unbind may run only
 * once.
 */
package com.drarilia;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class CreateLeadDialog_ViewBinding implements Unbinder {
  private CreateLeadDialog target;

  private View startDateView;

  private View startDateLayoutView;

  private View submitView;

  private View closeView;

  /**
   * Views are looked up in source in a fixed order; the date field and the start-date layout serve
   * as both fields and click sources, so a single lookup feeds both.
   */
  public CreateLeadDialog_ViewBinding(CreateLeadDialog target, View source) {
    this.target = target;

    View view;
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.etCustomerName, "field 'etCustomerName'", EditText.class);
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.etCustomerMobile, "field 'etCustomerMobile'", EditText.class);
    target.etProductCategory = Utils.findRequiredViewAsType(source, R.id.etProductCategory, "field 'etProductCategory'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_start_date, "field 'et_start_date' and method 'performAction'");
    target.et_start_date = Utils.castView(view, R.id.et_start_date, "field 'et_start_date'", EditText.class);
    startDateView = view;
    // The debounced Butter Knife listener forwards the clicked view to performAction, where its id
    // selects the switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_date, "field 'rl_start_date' and method 'performAction'");
    target.rl_start_date = Utils.castView(view, R.id.rl_start_date, "field 'rl_start_date'", RelativeLayout.class);
    startDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
    target.ti_prod_category = Utils.findRequiredViewAsType(source, R.id.ti_prod_category, "field 'ti_prod_category'", TextInputLayout.class);
    target.header_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'header_title'", TextView.class);
    // Submit and close are click-only, so no dialog field is assigned for them.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'performAction'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
  }

  /**
   * Nulls the target first so that a second call throws, then clears the dialog's view fields and
   * detaches all four listeners so the views no longer reference the dialog.
   */
  @Override
  public void unbind() {
    CreateLeadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerId = null;
    target.etCustomerName = null;
    target.etCustomerMobile = null;
    target.etProductCategory = null;
    target.et_start_date = null;
    target.rl_start_date = null;
    target.ti_prod_category = null;
    target.header_title = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    startDateLayoutView.setOnClickListener(null);
    startDateLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
