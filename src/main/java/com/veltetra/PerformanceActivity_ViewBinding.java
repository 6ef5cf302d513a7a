/*
 * Butter Knife binding for PerformanceActivity, covering the same five view ids as the BP screen's
 * binding. The constructor assigns each field from findRequiredViewAsType, which fails on a
 * missing id or a wrong view type. unbind clears the stored target first and then nulls the
 * fields, so calling it twice throws IllegalStateException.
 */
package com.veltetra;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class PerformanceActivity_ViewBinding implements Unbinder {
  private PerformanceActivity target;

  /**
   * The lookup order differs from the field order in the activity but has no effect, since each
   * lookup is independent.
   */
  public PerformanceActivity_ViewBinding(PerformanceActivity target, View source) {
    this.target = target;

    target.tvEmpNameCode = Utils.findRequiredViewAsType(source, R.id.tvEmpNameCode, "field 'tvEmpNameCode'", TextView.class);
    target.recyclerPerformance = Utils.findRequiredViewAsType(source, R.id.recycler_performance, "field 'recyclerPerformance'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", HorizontalScrollView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceActivity target = this.target;
    // A null stored target means unbind already ran, so the second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpNameCode = null;
    target.recyclerPerformance = null;
    target.tvName = null;
    target.scrollContainer = null;
    target.tvNoData = null;
  }
}
