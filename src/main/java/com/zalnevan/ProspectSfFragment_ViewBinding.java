/*
 * Connects ProspectSfFragment's view fields to the widgets in an inflated layout and later
 * disconnects them. The constructor calls the base binding first, then looks up each required view
 * by id and checks its type. unbind reverses this: it clears this class's fields and then lets the
 * base class clear its own.
 */
package com.zalnevan;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.base.ProspectiveBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ProspectSfFragment_ViewBinding extends ProspectiveBaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, and used to detect a second unbind.
     */
    private ProspectSfFragment target;

    public ProspectSfFragment_ViewBinding(ProspectSfFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or has another widget
        // type. The quoted field name appears in that failure message.
        target.et_brands_dealing_in = Utils.findRequiredViewAsType(source, R.id.et_brands_dealing_in, "field 'et_brands_dealing_in'", EditText.class);
        target.et_month_turnover = Utils.findRequiredViewAsType(source, R.id.et_month_turnover, "field 'et_month_turnover'", EditText.class);
        target.et_existing_business = Utils.findRequiredViewAsType(source, R.id.et_existing_business, "field 'et_existing_business'", EditText.class);
        target.et_office_size = Utils.findRequiredViewAsType(source, R.id.et_office_size, "field 'et_office_size'", EditText.class);
        target.et_busineessname = Utils.findRequiredViewAsType(source, R.id.et_busineessname, "field 'et_busineessname'", EditText.class);
        target.et_contactperson = Utils.findRequiredViewAsType(source, R.id.et_contactperson, "field 'et_contactperson'", EditText.class);
        target.et_contactperson_mobile = Utils.findRequiredViewAsType(source, R.id.et_contactperson_mobile, "field 'et_contactperson_mobile'", EditText.class);
        target.et_upfront_investment = Utils.findRequiredViewAsType(source, R.id.et_upfront_investment, "field 'et_upfront_investment'", EditText.class);
        target.et_no_of_person = Utils.findRequiredViewAsType(source, R.id.et_no_of_person, "field 'et_no_of_person'", EditText.class);
        target.ti_upfront_investment = Utils.findRequiredViewAsType(source, R.id.ti_upfront_investment, "field 'ti_upfront_investment'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field nulled before the views are released, so a repeated
        // call finds null and throws instead of clearing twice.
        ProspectSfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_brands_dealing_in = null;
        target.et_month_turnover = null;
        target.et_existing_business = null;
        target.et_office_size = null;
        target.et_busineessname = null;
        target.et_contactperson = null;
        target.et_contactperson_mobile = null;
        target.et_upfront_investment = null;
        target.et_no_of_person = null;
        target.ti_upfront_investment = null;

        // Called last so the subclass clears its fields before the base class releases its own
        // bindings.
        super.unbind();
    }
}
