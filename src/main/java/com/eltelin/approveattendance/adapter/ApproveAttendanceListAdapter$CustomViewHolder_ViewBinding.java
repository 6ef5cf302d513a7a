/*
 * Connects the nine TextView fields of an ApproveAttendanceListAdapter row holder to views found
 * by id in the inflated row, and releases them again on unbind. The constructor does every lookup
 * up front. unbind can run only once, because it clears the stored target and a second call
 * throws.
 */
package com.eltelin.approveattendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ApproveAttendanceListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ApproveAttendanceListAdapter.CustomViewHolder target;

  public ApproveAttendanceListAdapter$CustomViewHolder_ViewBinding(
      ApproveAttendanceListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row, or the view is not a TextView,
    // Utils throws and names the quoted field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEIdAdd = Utils.findRequiredViewAsType(source, R.id.tvEIdAdd, "field 'tvEIdAdd'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalVisits = Utils.findRequiredViewAsType(source, R.id.tvTotalVisits, "field 'tvTotalVisits'", TextView.class);
    target.tvTotalActivity = Utils.findRequiredViewAsType(source, R.id.tvTotalActivity, "field 'tvTotalActivity'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.tvViewMap, "field 'tvViewMap'", TextView.class);
    target.tvVisitDetails = Utils.findRequiredViewAsType(source, R.id.tvVisitDetails, "field 'tvVisitDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    ApproveAttendanceListAdapter.CustomViewHolder target = this.target;
    // A second unbind fails fast here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its views without keeping the row hierarchy
    // reachable.
    target.tvName = null;
    target.tvEIdAdd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTotalVisits = null;
    target.tvTotalActivity = null;
    target.tvDuration = null;
    target.tvViewMap = null;
    target.tvVisitDetails = null;
  }
}
