/*
 * Sets the four bound view fields of ViewVCSurveyFragment from an inflated layout and clears them
 * again later. Each id is resolved with Utils.findRequiredViewAsType, which fails when the view is
 * missing or has a different type. unbind sets those fields to null and is allowed only once.
 */
package com.cyrirex.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ViewVCSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks that the bindings are cleared.
   */
  private ViewVCSurveyFragment target;

  public ViewVCSurveyFragment_ViewBinding(ViewVCSurveyFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rvCustomer, "field 'rvCustomer'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewVCSurveyFragment target = this.target;
    // Calling unbind a second time throws an exception rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the fragment's references to the old layout's views.
    target.swipeRefresh = null;
    target.rvCustomer = null;
    target.tvNoData = null;
    target.tv_date = null;
  }
}
