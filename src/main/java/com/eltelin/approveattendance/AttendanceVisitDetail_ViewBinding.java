/*
 * Connects the fragment's view fields to views found by id under the given root and routes clicks
 * on tvViewMap and cvSubmit to performClick; unbind reverses all of it. Every lookup is required,
 * so a missing id or a view of the wrong type throws, with the description string naming the
 * field. The two clickable views are also kept in fields of this class, so unbind can detach their
 * listeners after the fragment's own fields are cleared.
 */
package com.eltelin.approveattendance;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AttendanceVisitDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AttendanceVisitDetail target;

  /**
   * Kept apart from target.tvViewMap so its listener can still be removed after that field is
   * nulled.
   */
  private View tvViewMapView;

  private View cvSubmitView;

  public AttendanceVisitDetail_ViewBinding(final AttendanceVisitDetail target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEIdAdd = Utils.findRequiredViewAsType(source, R.id.tvEIdAdd, "field 'tvEIdAdd'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalVisits = Utils.findRequiredViewAsType(source, R.id.tvTotalVisits, "field 'tvTotalVisits'", TextView.class);
    target.tvTotalActivity = Utils.findRequiredViewAsType(source, R.id.tvTotalActivity, "field 'tvTotalActivity'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbPresent = Utils.findRequiredViewAsType(source, R.id.rbPresent, "field 'rbPresent'", RadioButton.class);
    target.rbAbsent = Utils.findRequiredViewAsType(source, R.id.rbAbsent, "field 'rbAbsent'", RadioButton.class);
    target.rbHalfDay = Utils.findRequiredViewAsType(source, R.id.rbHalfDay, "field 'rbHalfDay'", RadioButton.class);
    target.rbLeave = Utils.findRequiredViewAsType(source, R.id.rbLeave, "field 'rbLeave'", RadioButton.class);
    target.rbCompOff = Utils.findRequiredViewAsType(source, R.id.rbCompOff, "field 'rbCompOff'", RadioButton.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvNoVisits = Utils.findRequiredViewAsType(source, R.id.tvNoVisits, "field 'tvNoVisits'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both in
    // the thrown message.
    view = Utils.findRequiredView(source, R.id.tvViewMap, "field 'tvViewMap' and method 'performClick'");
    target.tvViewMap = Utils.castView(view, R.id.tvViewMap, "field 'tvViewMap'", TextView.class);
    tvViewMapView = view;
    // The debouncing listener stops quick repeat taps from each reaching performClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performClick(clickedView);
      }
    });
    target.rvVisits = Utils.findRequiredViewAsType(source, R.id.rvVisits, "field 'rvVisits'", RecyclerView.class);
    target.cvMarkAttendance = Utils.findRequiredViewAsType(source, R.id.cvMarkAttendance, "field 'cvMarkAttendance'", CardView.class);
    // The same steps as for tvViewMap, so submit taps also reach performClick.
    view = Utils.findRequiredView(source, R.id.cvSubmit, "field 'cvSubmit' and method 'performClick'");
    target.cvSubmit = Utils.castView(view, R.id.cvSubmit, "field 'cvSubmit'", CardView.class);
    cvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceVisitDetail target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind call fails the check above.
    this.target = null;

    target.tvName = null;
    target.tvEIdAdd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTotalVisits = null;
    target.tvTotalActivity = null;
    target.tvDuration = null;
    target.etRemarks = null;
    target.radioGroup = null;
    target.rbPresent = null;
    target.rbAbsent = null;
    target.rbHalfDay = null;
    target.rbLeave = null;
    target.rbCompOff = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvNoVisits = null;
    target.tvViewMap = null;
    target.rvVisits = null;
    target.cvMarkAttendance = null;
    target.cvSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target
    // after unbinding.
    tvViewMapView.setOnClickListener(null);
    tvViewMapView = null;
    cvSubmitView.setOnClickListener(null);
    cvSubmitView = null;
  }
}
