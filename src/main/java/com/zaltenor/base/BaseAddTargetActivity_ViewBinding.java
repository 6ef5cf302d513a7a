/*
 * Finds each view field of a BaseAddTargetActivity by id inside the given root view and assigns
 * it, after the parent binding has filled the BaseListActivity fields. findRequiredViewAsType
 * throws an IllegalStateException naming the field when a view is missing or has the wrong type,
 * so a layout without one of these ids fails at bind time rather than later. unbind works in
 * reverse order: it drops its own fields first and then lets the parent drop the inherited ones.
 */
package com.zaltenor.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.solvelix.rise.R;

public class BaseAddTargetActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BaseAddTargetActivity target;

  public BaseAddTargetActivity_ViewBinding(BaseAddTargetActivity target, View source) {
    // The parent binding runs first, so fields such as the retailer list and retry views used by
    // this activity are already set.
    super(target, source);
    this.target = target;

    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.txt_retail_plus_direct = Utils.findRequiredViewAsType(source, R.id.txt_retail_plus_direct, "field 'txt_retail_plus_direct'", TextView.class);
    target.tv_color_strip = Utils.findRequiredViewAsType(source, R.id.tv_color_strip, "field 'tv_color_strip'", TextView.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_color_strip = Utils.findRequiredViewAsType(source, R.id.ll_color_strip, "field 'll_color_strip'", LinearLayout.class);
    // view_total is declared as a plain View, so it is found without a type check.
    target.view_total = Utils.findRequiredView(source, R.id.view_total, "field 'view_total'");
    target.top = Utils.findRequiredViewAsType(source, com.razorpay.R.id.top, "field 'top'", CardView.class);
  }

  @Override
  public void unbind() {
    BaseAddTargetActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll = null;
    target.rvCategory = null;
    target.txt_retailer_code = null;
    target.txt_store_name = null;
    target.txt_address_1 = null;
    target.txt_address_2 = null;
    target.txt_city = null;
    target.txt_state = null;
    target.txt_pincode = null;
    target.txt_distance = null;
    target.txt_retail_plus_direct = null;
    target.tv_color_strip = null;
    target.ll_base = null;
    target.ll_color_strip = null;
    target.view_total = null;
    target.top = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
