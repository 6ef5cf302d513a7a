/*
 * Connects the five TextView fields of an AttendanceVisitAdapter row holder to views looked up by
 * id in the row view, and nulls them on unbind. Construction fills every field. A second unbind
 * throws IllegalStateException, because the first one clears the stored target.
 */
package com.eltelin.approveattendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AttendanceVisitAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private AttendanceVisitAdapter.CustomViewHolder target;

  public AttendanceVisitAdapter$CustomViewHolder_ViewBinding(
      AttendanceVisitAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // Each call throws if the id is absent from the row or the view is not a TextView, and names
    // the field in its message.
    target.tvOfficeDetail = Utils.findRequiredViewAsType(source, R.id.tvOfficeDetail, "field 'tvOfficeDetail'", TextView.class);
    target.tvInOutTime = Utils.findRequiredViewAsType(source, R.id.tvInOutTime, "field 'tvInOutTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tvActivityCount, "field 'tvActivityCount'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceVisitAdapter.CustomViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so this check catches any repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfficeDetail = null;
    target.tvInOutTime = null;
    target.tvDuration = null;
    target.tvActivityCount = null;
    target.tvRemarks = null;
  }
}
