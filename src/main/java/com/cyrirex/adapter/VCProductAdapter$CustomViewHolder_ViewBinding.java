/*
 * Connects a VCProductAdapter.CustomViewHolder to its row. The constructor finds the checkbox, the
 * enclosing LinearLayout and the text field by id, and each lookup fails if the view is missing or
 * of another type. unbind clears all three fields and throws if called again.
 */
package com.cyrirex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class VCProductAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private VCProductAdapter.CustomViewHolder target;

  public VCProductAdapter$CustomViewHolder_ViewBinding(VCProductAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    target.cbProduct = Utils.findRequiredViewAsType(source, R.id.cbProduct, "field 'cbProduct'", CheckBox.class);
    // ll_layout is the group that read-only binding disables as a whole.
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.etOtherText = Utils.findRequiredViewAsType(source, R.id.etOtherText, "field 'etOtherText'", EditText.class);
  }

  @Override
  public void unbind() {
    VCProductAdapter.CustomViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbProduct = null;
    target.ll_layout = null;
    target.etOtherText = null;
  }
}
