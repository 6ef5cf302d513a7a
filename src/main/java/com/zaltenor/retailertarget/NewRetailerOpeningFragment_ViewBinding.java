/*
 * Assigns the fragment's four annotated view fields from the inflated layout by id, and clears
 * them again on unbind.
 */
package com.zaltenor.retailertarget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class NewRetailerOpeningFragment_ViewBinding implements Unbinder {
  private NewRetailerOpeningFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the expected
   * class; the quoted field name is used in that error.
   */
  public NewRetailerOpeningFragment_ViewBinding(NewRetailerOpeningFragment target, View source) {
    this.target = target;

    target.et_planning_next_month = Utils.findRequiredViewAsType(source, R.id.et_planning_next_month, "field 'et_planning_next_month'", EditText.class);
    target.et_retailer_target = Utils.findRequiredViewAsType(source, R.id.et_retailer_target, "field 'et_retailer_target'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_retailer_layout = Utils.findRequiredViewAsType(source, R.id.ll_retailer_layout, "field 'll_retailer_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRetailerOpeningFragment target = this.target;
    // Unbinding works once: the first call drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_planning_next_month = null;
    target.et_retailer_target = null;
    target.btn_submit = null;
    target.ll_retailer_layout = null;
  }
}
