/*
 * ButterKnife binding for ProspectCustomerFragment. The superclass constructor binds the shared
 * views first, then three required views are looked up by id and assigned to the target's fields.
 * unbind clears those three fields and then delegates to the superclass.
 */
package com.zalnevan;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.base.ProspectiveBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ProspectCustomerFragment_ViewBinding extends ProspectiveBaseFragment_ViewBinding {
  private ProspectCustomerFragment target;

  public ProspectCustomerFragment_ViewBinding(ProspectCustomerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rl_btn_add = Utils.findRequiredViewAsType(source, R.id.rl_btn_add, "field 'rl_btn_add'", RelativeLayout.class);
    target.et_compnany_name = Utils.findRequiredViewAsType(source, R.id.et_compnany_name, "field 'et_compnany_name'", EditText.class);
    target.ti_company_name = Utils.findRequiredViewAsType(source, R.id.ti_company_name, "field 'ti_company_name'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ProspectCustomerFragment target = this.target;
    // A second unbind call fails here, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rl_btn_add = null;
    target.et_compnany_name = null;
    target.ti_company_name = null;

    // The superclass clears the shared bindings only after this class has cleared its own fields.
    super.unbind();
  }
}
