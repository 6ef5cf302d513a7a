/*
 * Connects the eight view fields of AddVisitBtnFragment_1 to views looked up by id in a root view;
 * unbind sets them back to null.
 */
package com.zalnevan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AddVisitBtnFragment_1_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to clear the fields and then drops it.
   */
  private AddVisitBtnFragment_1 target;

  public AddVisitBtnFragment_1_ViewBinding(AddVisitBtnFragment_1 target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so the
    // inflated layout must contain all eight views with matching types.
    target.btn_office = Utils.findRequiredViewAsType(source, R.id.btn_office, "field 'btn_office'", Button.class);
    target.btn_retailer = Utils.findRequiredViewAsType(source, R.id.btn_retailer, "field 'btn_retailer'", Button.class);
    target.btn_dsd = Utils.findRequiredViewAsType(source, R.id.btn_dsd, "field 'btn_dsd'", Button.class);
    target.btn_distributor = Utils.findRequiredViewAsType(source, R.id.btn_distributor, "field 'btn_distributor'", Button.class);
    target.btn_sf = Utils.findRequiredViewAsType(source, R.id.btn_sf, "field 'btn_sf'", Button.class);
    target.btn_prospect = Utils.findRequiredViewAsType(source, R.id.btn_prospect, "field 'btn_prospect'", Button.class);
    target.btn_customer = Utils.findRequiredViewAsType(source, R.id.btn_customer, "field 'btn_customer'", Button.class);
    target.ll_retailer_layout = Utils.findRequiredViewAsType(source, R.id.ll_retailer_layout, "field 'll_retailer_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddVisitBtnFragment_1 target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_office = null;
    target.btn_retailer = null;
    target.btn_dsd = null;
    target.btn_distributor = null;
    target.btn_sf = null;
    target.btn_prospect = null;
    target.btn_customer = null;
    target.ll_retailer_layout = null;
  }
}
