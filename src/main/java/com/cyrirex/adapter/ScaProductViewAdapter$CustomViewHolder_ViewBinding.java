/*
 * Connects a ScaProductViewAdapter.CustomViewHolder to its row. The constructor finds the checkbox
 * and the text field by id and stores them, failing if either one is missing or of another type.
 * unbind clears both fields and throws on a second call.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ScaProductViewAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private ScaProductViewAdapter.CustomViewHolder target;

  public ScaProductViewAdapter$CustomViewHolder_ViewBinding(
      ScaProductViewAdapter.CustomViewHolder target, View source) {
    this.target = target;

    target.cbProduct = Utils.findRequiredViewAsType(source, R.id.cbProduct, "field 'cbProduct'", CheckBox.class);
    target.etOtherText = Utils.findRequiredViewAsType(source, R.id.etOtherText, "field 'etOtherText'", EditText.class);
  }

  @Override
  public void unbind() {
    ScaProductViewAdapter.CustomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbProduct = null;
    target.etOtherText = null;
  }
}
