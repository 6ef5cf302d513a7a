/*
 * ButterKnife binding for ProspectDsdDistFragment. After the superclass constructor binds the
 * shared form views, the constructor looks up the fragment's own eleven views by id: eight
 * EditTexts, two TextInputLayouts and one LinearLayout. Each lookup is required and cast to the
 * field's type. unbind reverses this, clearing each of those fields before delegating to the
 * superclass. These fields must exist before the fragment's initViews reads or configures them.
 */
package com.zalnevan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.base.ProspectiveBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ProspectDsdDistFragment_ViewBinding extends ProspectiveBaseFragment_ViewBinding {
  /**
   * Held only so unbind knows which fragment to clear. Set to null on unbind.
   */
  private ProspectDsdDistFragment target;

  public ProspectDsdDistFragment_ViewBinding(ProspectDsdDistFragment target, View source) {
    // The superclass binds the inherited fields such as btn_submit and the address fields, and it
    // must run before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup takes a label naming the target field, used to identify that field when a
    // required view cannot be found.
    target.etBusineessname = Utils.findRequiredViewAsType(source, R.id.et_busineessname, "field 'etBusineessname'", EditText.class);
    target.etExistingBusiness = Utils.findRequiredViewAsType(source, R.id.et_existing_business, "field 'etExistingBusiness'", EditText.class);
    target.etContactperson = Utils.findRequiredViewAsType(source, R.id.et_contactperson, "field 'etContactperson'", EditText.class);
    target.etContactpersonMobile = Utils.findRequiredViewAsType(source, R.id.et_contactperson_mobile, "field 'etContactpersonMobile'", EditText.class);
    target.etBrandsDealingIn = Utils.findRequiredViewAsType(source, R.id.et_brands_dealing_in, "field 'etBrandsDealingIn'", EditText.class);
    target.etMonthTurnover = Utils.findRequiredViewAsType(source, R.id.et_month_turnover, "field 'etMonthTurnover'", EditText.class);
    target.et_upfront_investment = Utils.findRequiredViewAsType(source, R.id.et_upfront_investment, "field 'et_upfront_investment'", EditText.class);
    target.etNoOfPerson = Utils.findRequiredViewAsType(source, R.id.et_no_of_person, "field 'etNoOfPerson'", EditText.class);
    target.ti_busineessname = Utils.findRequiredViewAsType(source, R.id.ti_busineessname, "field 'ti_busineessname'", TextInputLayout.class);
    target.tiNoSalePerson = Utils.findRequiredViewAsType(source, R.id.ti_no_sale_person, "field 'tiNoSalePerson'", TextInputLayout.class);
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProspectDsdDistFragment target = this.target;
    // Guards against a double unbind, which would otherwise clear an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so any later call to unbind fails at the check above.
    this.target = null;

    target.etBusineessname = null;
    target.etExistingBusiness = null;
    target.etContactperson = null;
    target.etContactpersonMobile = null;
    target.etBrandsDealingIn = null;
    target.etMonthTurnover = null;
    target.et_upfront_investment = null;
    target.etNoOfPerson = null;
    target.ti_busineessname = null;
    target.tiNoSalePerson = null;
    target.ll_purifier_company = null;

    // The superclass unbind runs last, after this class's fields are released.
    super.unbind();
  }
}
