/*
 * Binds the unit count, brand name and delete button of one represented-brand row into its holder
 * by id and expected type. unbind sets those three fields back to null. A row layout missing any
 * of these ids makes construction fail.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class BrandsRepresentedAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private BrandsRepresentedAdapter.CustomViewHolder target;

  public BrandsRepresentedAdapter$CustomViewHolder_ViewBinding(
      BrandsRepresentedAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tvUnits, "field 'tvUnits'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ibDelete, "field 'ibDelete'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BrandsRepresentedAdapter.CustomViewHolder target = this.target;
    // Clearing is one-shot; calling unbind again throws because the target reference is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnits = null;
    target.tvBrandName = null;
    target.ibDelete = null;
  }
}
