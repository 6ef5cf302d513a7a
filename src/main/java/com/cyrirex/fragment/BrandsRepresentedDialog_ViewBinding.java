/*
 * Binds BrandsRepresentedDialog's three view fields from the inflated layout and routes clicks on
 * the submit and close views to its performAction(View). The clicked view is passed along so the
 * dialog can switch on its id. A missing or mistyped view throws at construction, with a message
 * naming the field or method. unbind() nulls the fields, removes both listeners and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.cyrirex.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class BrandsRepresentedDialog_ViewBinding implements Unbinder {
  private BrandsRepresentedDialog target;

  /**
   * Saved only so unbind() can detach the listener; no dialog field holds this view.
   */
  private View submitView;

  private View closeView;

  public BrandsRepresentedDialog_ViewBinding(final BrandsRepresentedDialog target, View source) {
    this.target = target;

    target.tiBrandsRep = Utils.findRequiredViewAsType(source, R.id.tiBrandsRep, "field 'tiBrandsRep'", TextInputLayout.class);
    target.etBrands = Utils.findRequiredViewAsType(source, R.id.etBrands, "field 'etBrands'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'performAction'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandsRepresentedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiBrandsRep = null;
    target.etBrands = null;
    target.etUnit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
