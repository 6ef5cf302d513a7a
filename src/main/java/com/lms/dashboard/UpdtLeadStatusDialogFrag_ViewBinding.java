/*
 * Wires UpdtLeadStatusDialogFrag to its layout. The constructor resolves each required view by id
 * into the fragment's fields and attaches debounced click handlers. The four date fields call
 * revisedDate, prospectDate, followUpdDate and invoiceDate, while the submit and close controls
 * run submitBtn and closeBtn. Each clicked view is also kept here, so that unbind, which may run
 * only once, can null the fragment's fields and remove every listener. After that, no path leads
 * from the views back to the fragment.
 */
package com.lms.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class UpdtLeadStatusDialogFrag_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private UpdtLeadStatusDialogFrag targetFragment;

    /**
     * There is one field per clicked view. submitView and closeView have no fragment field, so
     * these fields are the only references unbind can use to detach their listeners.
     */
    private View revisedDateView;

    private View prospectDateView;

    private View followUpDateView;

    private View invoiceDateView;

    private View submitView;

    private View closeView;

    /**
     * Any id missing from source, or bound to a view of the wrong class, makes the lookup throw
     * with the quoted description, so the dialog layout must contain all of these views.
     */
    public UpdtLeadStatusDialogFrag_ViewBinding(final UpdtLeadStatusDialogFrag targetFragment, View source)
    {
        this.targetFragment = targetFragment;

        targetFragment.et_demo_status = Utils.findRequiredViewAsType(source, R.id.et_demo_status, "field 'et_demo_status'", EditText.class);
        targetFragment.ti_rca_selection = Utils.findRequiredViewAsType(source, R.id.ti_rca_selection, "field 'ti_rca_selection'", TextInputLayout.class);
        targetFragment.ti_remarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'ti_remarks'", TextInputLayout.class);
        targetFragment.et_select_rca = Utils.findRequiredViewAsType(source, R.id.et_select_rca, "field 'et_select_rca'", EditText.class);
        targetFragment.rl_followup_date = Utils.findRequiredViewAsType(source, R.id.rl_followup_date, "field 'rl_followup_date'", RelativeLayout.class);
        targetFragment.user_update_status = Utils.findRequiredViewAsType(source, R.id.user_update_status, "field 'user_update_status'", LinearLayout.class);
        targetFragment.success_update_status = Utils.findRequiredViewAsType(source, R.id.success_update_status, "field 'success_update_status'", LinearLayout.class);
        targetFragment.et_lead_status = Utils.findRequiredViewAsType(source, R.id.et_lead_status, "field 'et_lead_status'", EditText.class);
        View view;
        // The id et_revised_date fills the fragment field et_appointment_date, and its clicks run
        // revisedDate. Renaming the id or the field has to keep this pairing.
        view = Utils.findRequiredView(source, R.id.et_revised_date, "field 'et_appointment_date' and method 'revisedDate'");
        targetFragment.et_appointment_date = Utils.castView(view, R.id.et_revised_date, "field 'et_appointment_date'", EditText.class);
        revisedDateView = view;
        // Debouncing drops quick repeat taps, so a double tap on the date field does not run
        // revisedDate twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.revisedDate();
            }
        });
        targetFragment.et_alternate_ct_person = Utils.findRequiredViewAsType(source, R.id.et_alternate_ct_person, "field 'et_alternate_ct_person'", EditText.class);
        targetFragment.et_alternate_ct_mobile = Utils.findRequiredViewAsType(source, R.id.et_alternate_ct_mobile, "field 'et_alternate_ct_mobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_prospective_date, "field 'et_prospective_date' and method 'prospectDate'");
        targetFragment.et_prospective_date = Utils.castView(view, R.id.et_prospective_date, "field 'et_prospective_date'", EditText.class);
        prospectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.prospectDate();
            }
        });
        // The handler is called by the fragment method's exact name, followUpdDate, so this call
        // compiles only while the names match.
        view = Utils.findRequiredView(source, R.id.et_followup_date, "field 'et_followup_date' and method 'followUpdDate'");
        targetFragment.et_followup_date = Utils.castView(view, R.id.et_followup_date, "field 'et_followup_date'", EditText.class);
        followUpDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.followUpdDate();
            }
        });
        targetFragment.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
        targetFragment.et_product_type = Utils.findRequiredViewAsType(source, R.id.et_product_type, "field 'et_product_type'", EditText.class);
        targetFragment.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
        targetFragment.et_product_serial_number = Utils.findRequiredViewAsType(source, R.id.et_product_serial_number, "field 'et_product_serial_number'", EditText.class);
        targetFragment.et_product_invoice_number = Utils.findRequiredViewAsType(source, R.id.et_product_invoice_number, "field 'et_product_invoice_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_invoice_date, "field 'et_invoice_date' and method 'invoiceDate'");
        targetFragment.et_invoice_date = Utils.castView(view, R.id.et_invoice_date, "field 'et_invoice_date'", EditText.class);
        invoiceDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.invoiceDate();
            }
        });
        targetFragment.rl_invoice_date = Utils.findRequiredViewAsType(source, R.id.rl_invoice_date, "field 'rl_invoice_date'", RelativeLayout.class);
        // The submit button is looked up only for its click; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitBtn'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.submitBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'closeBtn'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.closeBtn();
            }
        });
    }

    /**
     * Throws IllegalStateException if called after an earlier unbind.
     */
    @Override
    public void unbind()
    {
        UpdtLeadStatusDialogFrag targetFragment = this.targetFragment;
        if (targetFragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.targetFragment = null;

        // After this, fragment code that reads these fields gets null, so it must not use them
        // once the view is torn down.
        targetFragment.et_demo_status = null;
        targetFragment.ti_rca_selection = null;
        targetFragment.ti_remarks = null;
        targetFragment.et_select_rca = null;
        targetFragment.rl_followup_date = null;
        targetFragment.user_update_status = null;
        targetFragment.success_update_status = null;
        targetFragment.et_lead_status = null;
        targetFragment.et_appointment_date = null;
        targetFragment.et_alternate_ct_person = null;
        targetFragment.et_alternate_ct_mobile = null;
        targetFragment.et_prospective_date = null;
        targetFragment.et_followup_date = null;
        targetFragment.et_remarks = null;
        targetFragment.et_product_type = null;
        targetFragment.et_product_name = null;
        targetFragment.et_product_serial_number = null;
        targetFragment.et_product_invoice_number = null;
        targetFragment.et_invoice_date = null;
        targetFragment.rl_invoice_date = null;

        // Each anonymous listener holds the fragment, so removing it stops the views from keeping
        // the fragment reachable.
        revisedDateView.setOnClickListener(null);
        revisedDateView = null;
        prospectDateView.setOnClickListener(null);
        prospectDateView = null;
        followUpDateView.setOnClickListener(null);
        followUpDateView = null;
        invoiceDateView.setOnClickListener(null);
        invoiceDateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
