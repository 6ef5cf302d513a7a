/*
 * Binds the four views that VisitedSurveyListFragment uses by id and expected type, and sets those
 * fields back to null on unbind. The constructor fails if a view is missing from the layout, so
 * the fragment layout must contain all four ids.
 */
package com.cyrirex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class VisitedSurveyListFragment_ViewBinding implements Unbinder {
  private VisitedSurveyListFragment target;

  public VisitedSurveyListFragment_ViewBinding(VisitedSurveyListFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rvCustomer, "field 'rvCustomer'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitedSurveyListFragment target = this.target;
    // Bindings can be cleared once; a second unbind call throws because the target was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rvCustomer = null;
    target.tvNoData = null;
    target.tv_date = null;
  }
}
