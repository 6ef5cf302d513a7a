/*
 * ButterKnife binding for LeaveSummaryFragment: the constructor looks up each of the fragment's
 * nine bound views in the inflated layout and stores it in the matching field, and unbind clears
 * them again. ButterKnife.bind in the fragment creates this class, so the ids and field names here
 * must match the @BindView declarations.
 */
package com.eltelin.leavesummary.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class LeaveSummaryFragment_ViewBinding implements Unbinder {
  private LeaveSummaryFragment target;

  public LeaveSummaryFragment_ViewBinding(LeaveSummaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the text passed here.
    target.cv_header = Utils.findRequiredViewAsType(source, R.id.cv_header, "field 'cv_header'", CardView.class);
    target.tv_leave_typ = Utils.findRequiredViewAsType(source, R.id.tv_leave_typ, "field 'tv_leave_typ'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_units = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tv_units'", TextView.class);
    target.tv_balance_unit = Utils.findRequiredViewAsType(source, R.id.tv_balance_unit, "field 'tv_balance_unit'", TextView.class);
    target.tv_ent_units = Utils.findRequiredViewAsType(source, R.id.tv_ent_units, "field 'tv_ent_units'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rlLeaveSummaryMain = Utils.findRequiredViewAsType(source, R.id.rl_leave_summary_main, "field 'rlLeaveSummaryMain'", RelativeLayout.class);
    target.rv_leave_summary = Utils.findRequiredViewAsType(source, R.id.rv_leave_summary, "field 'rv_leave_summary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveSummaryFragment target = this.target;
    // A second unbind is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even though the fragment object itself
    // may live on.
    target.cv_header = null;
    target.tv_leave_typ = null;
    target.tv_duration = null;
    target.tv_units = null;
    target.tv_balance_unit = null;
    target.tv_ent_units = null;
    target.tv_name = null;
    target.rlLeaveSummaryMain = null;
    target.rv_leave_summary = null;
  }
}
