/*
 * Binds DailyReportActivity's views. The constructor looks up each required view in source and
 * casts it to its field type. It also routes submit-button clicks through a debouncing listener to
 * performAction. unbind clears those fields and the click listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.mitadex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class DailyReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private DailyReportActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View submitView;

  public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
    this.target = target;

    View view;
    target.etDay = Utils.findRequiredViewAsType(source, R.id.etDay, "field 'etDay'", EditText.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tvVisitCount, "field 'tvVisitCount'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_no_data_found = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tv_no_data_found'", TextView.class);
    target.tv_work_done = Utils.findRequiredViewAsType(source, R.id.tv_work_done, "field 'tv_work_done'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'performAction'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls performAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performAction();
      }
    });
  }

  @Override
  public void unbind() {
    DailyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released from this point.
    this.target = null;

    target.etDay = null;
    target.tvVisitCount = null;
    target.et_remarks = null;
    target.recycler = null;
    target.tv_no_data_found = null;
    target.tv_work_done = null;
    target.btn_submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
