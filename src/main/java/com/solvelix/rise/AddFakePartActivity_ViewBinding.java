/*
 * ButterKnife view binding for AddFakePartActivity. The constructor looks up each required view in
 * source, casts it and stores it in the target's fields, and sends btn_add clicks through a
 * DebouncingOnClickListener to callAdd. unbind clears those fields and the click listener, and
 * throws if the bindings were already cleared.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddFakePartActivity_ViewBinding implements Unbinder {
  private AddFakePartActivity target;

  private View viewBtnAdd;

  public AddFakePartActivity_ViewBinding(final AddFakePartActivity target, View source) {
    this.target = target;

    View view;
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'callAdd'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    viewBtnAdd = view;
    // The debouncing listener lets a quick double tap reach callAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callAdd();
      }
    });
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.btn_capture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btn_capture'", Button.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFakePartActivity target = this.target;
    // target is nulled right after, so a second unbind call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.et_remarks = null;
    target.btn_add = null;
    target.img_pic = null;
    target.btn_capture = null;
    target.tvProductCode = null;
    target.tvProductName = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
