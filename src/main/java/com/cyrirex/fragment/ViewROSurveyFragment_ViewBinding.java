/*
 * Assigns the four bound view fields of ViewROSurveyFragment from an inflated layout and clears
 * them later. The constructor looks up each id with Utils.findRequiredViewAsType, which fails if
 * the view is missing or has another type. unbind sets the same fields to null and may run only
 * once.
 */
package com.cyrirex.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ViewROSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards means the bindings were already cleared.
   */
  private ViewROSurveyFragment target;

  public ViewROSurveyFragment_ViewBinding(ViewROSurveyFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rvCustomer, "field 'rvCustomer'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewROSurveyFragment target = this.target;
    // A second unbind throws an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views from the old layout.
    target.swipeRefresh = null;
    target.rvCustomer = null;
    target.tvNoData = null;
    target.tv_date = null;
  }
}
