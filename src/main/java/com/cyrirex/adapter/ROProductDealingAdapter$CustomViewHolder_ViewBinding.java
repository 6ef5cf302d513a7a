/*
 * Connects a ROProductDealingAdapter.CustomViewHolder to the views of its row. The constructor
 * finds five views by id in the row and stores them in the holder's fields. unbind later clears
 * those fields. ButterKnife.bind(this, itemView) in the holder's constructor creates this object.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ROProductDealingAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is recognised.
   */
  private ROProductDealingAdapter.CustomViewHolder target;

  public ROProductDealingAdapter$CustomViewHolder_ViewBinding(
      ROProductDealingAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with that id or the view is of another
    // type, so the row layout must contain all five.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvAvgSale = Utils.findRequiredViewAsType(source, R.id.tvAvgSale, "field 'tvAvgSale'", EditText.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tvAvgPrice, "field 'tvAvgPrice'", EditText.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", EditText.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ROProductDealingAdapter.CustomViewHolder target = this.target;
    // Unbinding may happen only once: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvAvgSale = null;
    target.tvAvgPrice = null;
    target.tvBrand = null;
    target.rl_parent = null;
  }
}
