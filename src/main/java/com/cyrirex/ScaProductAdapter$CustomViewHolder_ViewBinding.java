/*
 * Binds the product check box and the "other details" text field of a ScaProductAdapter row into
 * its holder, and clears both fields again when unbound.
 */
package com.cyrirex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ScaProductAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ScaProductAdapter.CustomViewHolder holder;

  public ScaProductAdapter$CustomViewHolder_ViewBinding(ScaProductAdapter.CustomViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing view, or a view of the wrong type, fails here with the named field in the message.
    holder.cbProduct = Utils.findRequiredViewAsType(source, R.id.cbProduct, "field 'cbProduct'", CheckBox.class);
    holder.etOtherText = Utils.findRequiredViewAsType(source, R.id.etOtherText, "field 'etOtherText'", EditText.class);
  }

  @Override
  public void unbind() {
    ScaProductAdapter.CustomViewHolder holder = this.holder;
    // Unbinding twice throws instead of being ignored.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.cbProduct = null;
    holder.etOtherText = null;
  }
}
