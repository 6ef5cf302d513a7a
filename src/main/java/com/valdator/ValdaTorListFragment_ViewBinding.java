/*
 * Assigns ValdaTorListFragment's rvValdaTor from the inflated view and clears it again on unbind.
 */
package com.valdator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ValdaTorListFragment_ViewBinding implements Unbinder {
  private ValdaTorListFragment target;

  public ValdaTorListFragment_ViewBinding(ValdaTorListFragment target, View source) {
    this.target = target;

    // Throws if rvValdaTor is missing from the layout or is not a RecyclerView.
    target.rvValdaTor = Utils.findRequiredViewAsType(source, R.id.rvValdaTor, "field 'rvValdaTor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ValdaTorListFragment target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvValdaTor = null;
  }
}
