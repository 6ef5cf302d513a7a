/*
 * Connects the two add buttons in the layout to addRetailerBtn through debouncing click listeners,
 * on top of the base list bindings. unbind clears both listeners and view references before the
 * parent bindings. A second unbind throws because target2 is already null.
 */
package com.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class RetailerListBaseActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private RetailerListBaseActivity target2;

  private View btn_add_dealer;
  private View add_prospect;

  public RetailerListBaseActivity_ViewBinding(RetailerListBaseActivity target, View source) {
    super(target, source);
    target2 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_dealer, "method 'addRetailerBtn'");
    btn_add_dealer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRetailerBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_prospect, "method 'addRetailerBtn'");
    add_prospect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRetailerBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // target2 doubles as the bound flag, so it is cleared first.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    target2 = null;

    btn_add_dealer.setOnClickListener(null);
    btn_add_dealer = null;
    add_prospect.setOnClickListener(null);
    add_prospect = null;

    super.unbind();
  }
}
