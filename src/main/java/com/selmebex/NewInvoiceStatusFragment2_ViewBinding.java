/*
 * Fills NewInvoiceStatusFragment2's swipe container, list and no-data label from the inflated
 * layout. It throws if any of them is missing. unbind sets all three fields back to null and may
 * run only once.
 */
package com.selmebex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class NewInvoiceStatusFragment2_ViewBinding implements Unbinder {
  private NewInvoiceStatusFragment2 target;

  public NewInvoiceStatusFragment2_ViewBinding(NewInvoiceStatusFragment2 target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvInvoiceList, "field 'recyclerView'", RecyclerView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInvoiceStatusFragment2 target = this.target;
    // Fails on a second unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.recyclerView = null;
    target.tvNoDataFound = null;
  }
}
