/*
 * Connects a VCProductDealingAdapter.CustomViewHolder to its row. The constructor finds five views
 * by id and stores them in the holder; unbind later clears them. The holder's constructor creates
 * this object through ButterKnife.bind.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class VCProductDealingAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private VCProductDealingAdapter.CustomViewHolder target;

  public VCProductDealingAdapter$CustomViewHolder_ViewBinding(
      VCProductDealingAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent from the row or the view has another type,
    // so the layout must contain all five views.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvAvgSale = Utils.findRequiredViewAsType(source, R.id.tvAvgSale, "field 'tvAvgSale'", EditText.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvAvgPrice, "field 'tvAvgPrice'", EditText.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", EditText.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VCProductDealingAdapter.CustomViewHolder target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvAvgSale = null;
    target.tvAvgPrice = null;
    target.tvBrand = null;
    target.rl_parent = null;
  }
}
