/*
 * Connects a BpPerformanceAdapter.CustomViewHolder to the views of its row. The constructor looks
 * up each of the thirteen text views by id inside the given row view and stores it in the matching
 * holder field, and unbind later drops those references. ButterKnife.bind finds this class from
 * the holder's binary name plus "_ViewBinding" and calls its (target, View) constructor, so that
 * name and signature must stay in step with the holder.
 */
package com.veltetra.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class BpPerformanceAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private BpPerformanceAdapter.CustomViewHolder target;

  public BpPerformanceAdapter$CustomViewHolder_ViewBinding(BpPerformanceAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view there is not a TextView,
    // and the quoted text names the field in the message. A layout that loses one of these ids
    // therefore fails when the holder is created, not when a row is bound.
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvPendingPt24hr = Utils.findRequiredViewAsType(source, R.id.tvPendingPt24hr, "field 'tvPendingPt24hr'", TextView.class);
    target.tvCasePending24hr = Utils.findRequiredViewAsType(source, R.id.tvCasePending24hr, "field 'tvCasePending24hr'", TextView.class);
    target.tvPendingPt48hr = Utils.findRequiredViewAsType(source, R.id.tvPendingPt48hr, "field 'tvPendingPt48hr'", TextView.class);
    target.tvCasePending48hr = Utils.findRequiredViewAsType(source, R.id.tvCasePending48hr, "field 'tvCasePending48hr'", TextView.class);
    target.tvPendingGreater48 = Utils.findRequiredViewAsType(source, R.id.tvPendingGreater48, "field 'tvPendingGreater48'", TextView.class);
    target.tvUnAssignCases = Utils.findRequiredViewAsType(source, R.id.tvUnAssignCases, "field 'tvUnAssignCases'", TextView.class);
    target.tvCloseCaseEngg = Utils.findRequiredViewAsType(source, R.id.tvCloseCaseEngg, "field 'tvCloseCaseEngg'", TextView.class);
    target.tvActiveEngg = Utils.findRequiredViewAsType(source, R.id.tvActiveEngg, "field 'tvActiveEngg'", TextView.class);
    target.tvInsCall = Utils.findRequiredViewAsType(source, R.id.tvInsCall, "field 'tvInsCall'", TextView.class);
    target.tvServiceCall = Utils.findRequiredViewAsType(source, R.id.tvServiceCall, "field 'tvServiceCall'", TextView.class);
    target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tvTarget, "field 'tvTarget'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tvAchievement, "field 'tvAchievement'", TextView.class);
  }

  @Override
  public void unbind() {
    BpPerformanceAdapter.CustomViewHolder target = this.target;
    // Unbinding works once only: the target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeName = null;
    target.tvPendingPt24hr = null;
    target.tvCasePending24hr = null;
    target.tvPendingPt48hr = null;
    target.tvCasePending48hr = null;
    target.tvPendingGreater48 = null;
    target.tvUnAssignCases = null;
    target.tvCloseCaseEngg = null;
    target.tvActiveEngg = null;
    target.tvInsCall = null;
    target.tvServiceCall = null;
    target.tvTarget = null;
    target.tvAchievement = null;
  }
}
