/*
 * Connects a CustomerVisitFragment's three view fields to views in an inflated layout, and clears
 * them again on unbind. The constructor does every lookup at once, so the layout must already
 * exist when it runs. unbind may run only once: a second call finds target null and throws.
 */
package com.drarilia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class CustomerVisitFragment_ViewBinding implements Unbinder {
  private CustomerVisitFragment target;

  public CustomerVisitFragment_ViewBinding(CustomerVisitFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rvCustomer, "field 'rvCustomer'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerVisitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.rvCustomer = null;
    target.tvNoData = null;
  }
}
