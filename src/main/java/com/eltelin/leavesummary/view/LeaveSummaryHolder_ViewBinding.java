/*
 * ButterKnife binding for LeaveSummaryHolder, created by ButterKnife.bind in the holder's
 * constructor: it resolves the four row text views by id within the row view, and unbind nulls
 * them.
 */
package com.eltelin.leavesummary.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class LeaveSummaryHolder_ViewBinding implements Unbinder {
  private LeaveSummaryHolder target;

  public LeaveSummaryHolder_ViewBinding(LeaveSummaryHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type.
    target.tv_leave_typ = Utils.findRequiredViewAsType(source, R.id.tv_leave_typ, "field 'tv_leave_typ'", TextView.class);
    target.tv_units = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tv_units'", TextView.class);
    target.tv_balance_unit = Utils.findRequiredViewAsType(source, R.id.tv_balance_unit, "field 'tv_balance_unit'", TextView.class);
    target.tv_ent_units = Utils.findRequiredViewAsType(source, R.id.tv_ent_units, "field 'tv_ent_units'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveSummaryHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_leave_typ = null;
    target.tv_units = null;
    target.tv_balance_unit = null;
    target.tv_ent_units = null;
  }
}
