/*
 * Binds the category label, the three sale fields and the container layout of one product-dealing
 * row into its holder by id and expected type. unbind sets all five fields back to null. If any of
 * the ids is missing from the row layout, construction fails.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ProductDealingViewAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ProductDealingViewAdapter.CustomViewHolder target;

  public ProductDealingViewAdapter$CustomViewHolder_ViewBinding(
      ProductDealingViewAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvAvgSale = Utils.findRequiredViewAsType(source, R.id.tvAvgSale, "field 'tvAvgSale'", EditText.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvAvgPrice, "field 'tvAvgPrice'", EditText.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", EditText.class);
    target.llSalesData = Utils.findRequiredViewAsType(source, R.id.llSalesData, "field 'llSalesData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDealingViewAdapter.CustomViewHolder target = this.target;
    // Clearing is one-shot; a repeated unbind throws IllegalStateException because the target was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvAvgSale = null;
    target.tvAvgPrice = null;
    target.tvBrand = null;
    target.llSalesData = null;
  }
}
