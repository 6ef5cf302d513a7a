/*
 * Binds each of the fragment's view fields by its layout id after the base binding has bound its
 * own. A required view that is missing or of the wrong type causes a failure that names the quoted
 * field. unbind reverses this: it clears every field set here, then lets the base class clear its
 * own.
 */
package com.zalnevan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.base.ProspectiveBaseFragment_ViewBinding;
import com.solvelix.rise.R;

public class ProspectRetailerFragment_ViewBinding extends ProspectiveBaseFragment_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ProspectRetailerFragment target;

  public ProspectRetailerFragment_ViewBinding(ProspectRetailerFragment target, View source) {
    // The base constructor runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.et_brands_dealing_in = Utils.findRequiredViewAsType(source, R.id.et_brands_dealing_in, "field 'et_brands_dealing_in'", EditText.class);
    target.et_month_turnover = Utils.findRequiredViewAsType(source, R.id.et_month_turnover, "field 'et_month_turnover'", EditText.class);
    target.rg_potential = Utils.findRequiredViewAsType(source, R.id.rg_potential, "field 'rg_potential'", RadioGroup.class);
    target.rg_purchase_cat = Utils.findRequiredViewAsType(source, R.id.rg_purchase_cat, "field 'rg_purchase_cat'", RadioGroup.class);
    target.rb_stock = Utils.findRequiredViewAsType(source, R.id.rb_stock, "field 'rb_stock'", RadioButton.class);
    target.rb_display = Utils.findRequiredViewAsType(source, R.id.rb_display, "field 'rb_display'", RadioButton.class);
    target.radio_AddSingleRetail = Utils.findRequiredViewAsType(source, R.id.radio_AddSingleRetail, "field 'radio_AddSingleRetail'", RadioButton.class);
    target.rg_retailer_type = Utils.findRequiredViewAsType(source, R.id.rg_retailer_type, "field 'rg_retailer_type'", RadioGroup.class);
    target.radio_AddModernRetail = Utils.findRequiredViewAsType(source, R.id.radio_AddModernRetail, "field 'radio_AddModernRetail'", RadioButton.class);
    target.radio_ChainRetail = Utils.findRequiredViewAsType(source, R.id.radio_ChainRetail, "field 'radio_ChainRetail'", RadioButton.class);
    target.radio_modern_kitchen = Utils.findRequiredViewAsType(source, R.id.radio_modern_kitchen, "field 'radio_modern_kitchen'", RadioButton.class);
    target.radio_sanitary = Utils.findRequiredViewAsType(source, R.id.radio_sanitary, "field 'radio_sanitary'", RadioButton.class);
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProspectRetailerFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference set in the constructor, so the fragment no longer holds those
    // views after unbinding.
    target.et_brands_dealing_in = null;
    target.et_month_turnover = null;
    target.rg_potential = null;
    target.rg_purchase_cat = null;
    target.rb_stock = null;
    target.rb_display = null;
    target.radio_AddSingleRetail = null;
    target.rg_retailer_type = null;
    target.radio_AddModernRetail = null;
    target.radio_ChainRetail = null;
    target.radio_modern_kitchen = null;
    target.radio_sanitary = null;
    target.ll_purifier_company = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
