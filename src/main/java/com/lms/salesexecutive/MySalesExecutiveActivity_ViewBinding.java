/*
 * Adds the binding for the floating add button on top of the base list activity's bindings. On
 * unbind it clears that field first and then lets the base class clear its own, and a second
 * unbind throws.
 */
package com.lms.salesexecutive;

import android.view.View;

import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvelix.rise.R;

public class MySalesExecutiveActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MySalesExecutiveActivity target;

  public MySalesExecutiveActivity_ViewBinding(MySalesExecutiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.add_sales_executive = Utils.findRequiredViewAsType(source, R.id.add_prospect, "field 'add_sales_executive'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MySalesExecutiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_sales_executive = null;

    super.unbind();
  }
}
