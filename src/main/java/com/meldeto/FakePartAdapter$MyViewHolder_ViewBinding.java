/*
 * Connects a FakePartAdapter.MyViewHolder to the views of its row: the constructor finds the three
 * text views and the edit and delete layouts by id and stores them in the holder's fields, and
 * unbind later nulls the same fields.
 */
package com.meldeto;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class FakePartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FakePartAdapter.MyViewHolder target;

  public FakePartAdapter$MyViewHolder_ViewBinding(FakePartAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has another type.
    target.txCode = Utils.findRequiredViewAsType(source, R.id.tx_code, "field 'txCode'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
    target.txRemarks = Utils.findRequiredViewAsType(source, R.id.tx_remarks, "field 'txRemarks'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'btnEdit'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'btnDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FakePartAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCode = null;
    target.txName = null;
    target.txRemarks = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
