/*
 * Binds the row views of the product-dealing list into a ProductDealingAdapter.CustomViewHolder
 * when built, and clears them again in unbind.
 */
package com.cyrirex;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ProductDealingAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null on the first unbind, which is how a second unbind is
   * detected.
   */
  private ProductDealingAdapter.CustomViewHolder holder;

  public ProductDealingAdapter$CustomViewHolder_ViewBinding(
      ProductDealingAdapter.CustomViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup finds the view by its id and casts it. The "field '…'" text names the holder
    // field in the error raised when the view is missing or has the wrong type.
    holder.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    holder.tvAvgSale = Utils.findRequiredViewAsType(source, R.id.tvAvgSale, "field 'tvAvgSale'", EditText.class);
    holder.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvAvgPrice, "field 'tvAvgPrice'", EditText.class);
    holder.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductDealingAdapter.CustomViewHolder holder = this.holder;
    // A second unbind throws rather than silently clearing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCategory = null;
    holder.tvAvgSale = null;
    holder.tvAvgPrice = null;
    holder.tvBrand = null;
  }
}
