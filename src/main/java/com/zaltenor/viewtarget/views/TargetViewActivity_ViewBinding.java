/*
 * Assigns TargetViewActivity's nine view fields from the content view by id, and clears them again
 * on unbind.
 */
package com.zaltenor.viewtarget.views;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class TargetViewActivity_ViewBinding implements Unbinder {
  private TargetViewActivity target;

  /**
   * Each typed lookup throws if the id is missing or the view has the wrong class.
   */
  public TargetViewActivity_ViewBinding(TargetViewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sales_view, "field 'recyclerView'", RecyclerView.class);
    target.sp_product = Utils.findRequiredViewAsType(source, R.id.sp_product, "field 'sp_product'", Spinner.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.tv_dealer_code = Utils.findRequiredViewAsType(source, R.id.tv_dealer_code, "field 'tv_dealer_code'", TextView.class);
    // The field tv_dealer_nam is filled from R.id.tv_dealer_name.
    target.tv_dealer_nam = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_nam'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_achievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tv_achievement'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Looked up without a type check, because the field is a plain View.
    target.vsTargetHeaderView = Utils.findRequiredView(source, R.id.vs_target_header_view, "field 'vsTargetHeaderView'");
  }

  @Override
  public void unbind() {
    TargetViewActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sp_product = null;
    target.card_view = null;
    target.tv_dealer_code = null;
    target.tv_dealer_nam = null;
    target.tv_target = null;
    target.tv_achievement = null;
    target.tv_status = null;
    target.vsTargetHeaderView = null;
  }
}
