/*
 * Binds the floating add_prospect button of AddVisitViewDealerActivity on top of the views the
 * parent binding already sets up, and clears it again on unbind.
 */
package com.solvelix.rise;

import android.view.View;

import butterknife.internal.Utils;

import com.base.RetailerListBaseActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddVisitViewDealerActivity_ViewBinding extends RetailerListBaseActivity_ViewBinding {
  private AddVisitViewDealerActivity target;

  public AddVisitViewDealerActivity_ViewBinding(AddVisitViewDealerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.add_prospect = Utils.findRequiredViewAsType(source, R.id.add_prospect, "field 'add_prospect'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    AddVisitViewDealerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_prospect = null;

    // The parent's bindings are released after this class's own field, reversing the constructor's
    // order.
    super.unbind();
  }
}
