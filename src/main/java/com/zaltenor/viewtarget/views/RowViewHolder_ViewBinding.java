/*
 * Assigns RowViewHolder's five TextView fields from the row view by id, and clears them again on
 * unbind.
 */
package com.zaltenor.viewtarget.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class RowViewHolder_ViewBinding implements Unbinder {
  private RowViewHolder target;

  /**
   * Each lookup throws if the id is absent from the row layout or the view is not a TextView.
   */
  public RowViewHolder_ViewBinding(RowViewHolder target, View source) {
    this.target = target;

    target.tv_dealer_code = Utils.findRequiredViewAsType(source, R.id.tv_dealer_code, "field 'tv_dealer_code'", TextView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_achievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tv_achievement'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    RowViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dealer_code = null;
    target.tv_dealer_name = null;
    target.tv_target = null;
    target.tv_achievement = null;
    target.tv_status = null;
  }
}
