/*
 * Connects the five button fields of AddTargetsBtnFragment to views in the inflated layout and
 * clears them again on unbind; the constructor and unbind must cover the same fields.
 */
package com.zaltenor;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AddTargetsBtnFragment_ViewBinding implements Unbinder {
  private AddTargetsBtnFragment target;

  public AddTargetsBtnFragment_ViewBinding(AddTargetsBtnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Button, with the quoted field name in the message.
    target.btn_new_retailer_target = Utils.findRequiredViewAsType(source, R.id.btn_new_retailer_target, "field 'btn_new_retailer_target'", Button.class);
    target.btn_add_primary = Utils.findRequiredViewAsType(source, R.id.btn_add_primary, "field 'btn_add_primary'", Button.class);
    target.btn_view_primary = Utils.findRequiredViewAsType(source, R.id.btn_view_primary, "field 'btn_view_primary'", Button.class);
    target.btn_add_secondary = Utils.findRequiredViewAsType(source, R.id.btn_add_secondary, "field 'btn_add_secondary'", Button.class);
    target.btn_view_secondary = Utils.findRequiredViewAsType(source, R.id.btn_view_secondary, "field 'btn_view_secondary'", Button.class);
  }

  @Override
  public void unbind() {
    AddTargetsBtnFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_new_retailer_target = null;
    target.btn_add_primary = null;
    target.btn_view_primary = null;
    target.btn_add_secondary = null;
    target.btn_view_secondary = null;
  }
}
