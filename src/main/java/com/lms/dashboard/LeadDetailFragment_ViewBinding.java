/*
 * Connects a LeadDetailFragment to its inflated layout. The constructor looks up each required
 * view in source by id and stores it in the matching fragment field. It also attaches debounced
 * click listeners that forward taps to the fragment's action methods. Every view that gets a
 * listener is also kept in this object's own fields. That lets unbind, which may run only once
 * after construction, null the fragment's view fields and detach each listener. The fragment holds
 * the views; this object holds only what is needed to undo the listeners.
 */
package com.lms.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvelix.rise.R;

/**
 * As an Unbinder, all of these bindings are released through the single unbind call.
 */
public class LeadDetailFragment_ViewBinding implements Unbinder
{
    /**
     * Becomes null in unbind; the check there relies on this to reject a second call.
     */
    private LeadDetailFragment targetFragment;

    /**
     * Clicked views are held here as well as in the fragment because the call view has no fragment
     * field, and unbind still needs a reference to every clicked view to clear its listener.
     */
    private View fabHistoryView;

    private View rlCallView;

    private View rlCallAlternateView;

    private View imgCallView;

    private View imgCallAlternateView;

    private View assignView;

    private View statusView;

    private View callView;

    /**
     * Each lookup throws an exception quoting the description string if source lacks the id or the
     * view has another type, so a layout missing any of these views cannot leave the fragment half
     * bound. The anonymous listeners capture targetFragment, which is why the parameter is final.
     */
    public LeadDetailFragment_ViewBinding(final LeadDetailFragment targetFragment, View source)
    {
        this.targetFragment = targetFragment;

        targetFragment.et_lead_created = Utils.findRequiredViewAsType(source, R.id.et_lead_created, "field 'et_lead_created'", EditText.class);
        View view;
        // The view is found once as a plain View and then cast, because the same instance must go
        // into both the typed fragment field and the listener field below.
        view = Utils.findRequiredView(source, R.id.fabHistory, "field 'fabHistory' and method 'historyBtn'");
        targetFragment.fabHistory = Utils.castView(view, R.id.fabHistory, "field 'fabHistory'", FloatingActionButton.class);
        fabHistoryView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not run historyBtn twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.historyBtn();
            }
        });
        targetFragment.et_lead_id = Utils.findRequiredViewAsType(source, R.id.et_lead_id, "field 'et_lead_id'", EditText.class);
        targetFragment.et_product_type = Utils.findRequiredViewAsType(source, R.id.et_product_type, "field 'et_product_type'", EditText.class);
        targetFragment.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
        targetFragment.et_appointment_date = Utils.findRequiredViewAsType(source, R.id.et_appointment_date, "field 'et_appointment_date'", EditText.class);
        targetFragment.et_followup_date = Utils.findRequiredViewAsType(source, R.id.et_followup_date, "field 'et_followup_date'", EditText.class);
        targetFragment.et_lead_type = Utils.findRequiredViewAsType(source, R.id.et_lead_type, "field 'et_lead_type'", EditText.class);
        targetFragment.et_lead_source = Utils.findRequiredViewAsType(source, R.id.et_lead_source, "field 'et_lead_source'", EditText.class);
        targetFragment.et_status = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'et_status'", EditText.class);
        targetFragment.et_status_rca = Utils.findRequiredViewAsType(source, R.id.et_status_rca, "field 'et_status_rca'", EditText.class);
        targetFragment.et_lead_quality = Utils.findRequiredViewAsType(source, R.id.et_lead_quality, "field 'et_lead_quality'", EditText.class);
        targetFragment.et_assigned_to = Utils.findRequiredViewAsType(source, R.id.et_assigned_to, "field 'et_assigned_to'", EditText.class);
        targetFragment.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        targetFragment.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        targetFragment.et_alternate = Utils.findRequiredViewAsType(source, R.id.et_alternate, "field 'et_alternate'", EditText.class);
        targetFragment.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        targetFragment.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        targetFragment.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
        targetFragment.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
        targetFragment.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", EditText.class);
        targetFragment.et_pincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'et_pincode'", EditText.class);
        targetFragment.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
        targetFragment.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        targetFragment.btn_header_layout = Utils.findRequiredViewAsType(source, R.id.btn_header_layout, "field 'btn_header_layout'", RelativeLayout.class);
        // The row rlCall and the icon imgCall both route to callMobile, and rlCallAlternate and
        // imgCallAlternate both route to callAlternateMobile, so tapping either the row or its
        // icon starts the same action.
        view = Utils.findRequiredView(source, R.id.rlCall, "field 'rlCall' and method 'callMobile'");
        targetFragment.rlCall = Utils.castView(view, R.id.rlCall, "field 'rlCall'", RelativeLayout.class);
        rlCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.callMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCallAlternate, "field 'rlCallAlternate' and method 'callAlternateMobile'");
        targetFragment.rlCallAlternate = Utils.castView(view, R.id.rlCallAlternate, "field 'rlCallAlternate'", RelativeLayout.class);
        rlCallAlternateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.callAlternateMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'callMobile'");
        targetFragment.imgCall = Utils.castView(view, R.id.imgCall, "field 'imgCall'", ImageView.class);
        imgCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.callMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCallAlternate, "field 'imgCallAlternate' and method 'callAlternateMobile'");
        targetFragment.imgCallAlternate = Utils.castView(view, R.id.imgCallAlternate, "field 'imgCallAlternate'", ImageView.class);
        imgCallAlternateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.callAlternateMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.assign, "field 'assign' and method 'assignBtn'");
        targetFragment.assign = Utils.castView(view, R.id.assign, "field 'assign'", RelativeLayout.class);
        assignView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.assignBtn();
            }
        });
        // The layout id status fills the fragment field rlStatus; the description names the field
        // so that a lookup failure points at the fragment member rather than the id.
        view = Utils.findRequiredView(source, R.id.status, "field 'rlStatus' and method 'statusBtn'");
        targetFragment.rlStatus = Utils.castView(view, R.id.status, "field 'rlStatus'", RelativeLayout.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.statusBtn();
            }
        });
        targetFragment.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        // This view has no fragment field and is looked up only to receive the click that runs
        // callBtn; callView is its only reference for later cleanup.
        view = Utils.findRequiredView(source, R.id.call, "method 'callBtn'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                targetFragment.callBtn();
            }
        });
    }

    /**
     * May be called only once after construction: a second call finds targetFragment null and
     * throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        LeadDetailFragment targetFragment = this.targetFragment;
        if (targetFragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that any later call hits the check above.
        this.targetFragment = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment instance lives on; fragment code that reads these fields afterwards gets null.
        targetFragment.et_lead_created = null;
        targetFragment.fabHistory = null;
        targetFragment.et_lead_id = null;
        targetFragment.et_product_type = null;
        targetFragment.et_product_name = null;
        targetFragment.et_appointment_date = null;
        targetFragment.et_followup_date = null;
        targetFragment.et_lead_type = null;
        targetFragment.et_lead_source = null;
        targetFragment.et_status = null;
        targetFragment.et_status_rca = null;
        targetFragment.et_lead_quality = null;
        targetFragment.et_assigned_to = null;
        targetFragment.et_name = null;
        targetFragment.et_mobile = null;
        targetFragment.et_alternate = null;
        targetFragment.et_email = null;
        targetFragment.et_address = null;
        targetFragment.et_area = null;
        targetFragment.et_city = null;
        targetFragment.et_state = null;
        targetFragment.et_pincode = null;
        targetFragment.et_remarks = null;
        targetFragment.et_phone = null;
        targetFragment.btn_header_layout = null;
        targetFragment.rlCall = null;
        targetFragment.rlCallAlternate = null;
        targetFragment.imgCall = null;
        targetFragment.imgCallAlternate = null;
        targetFragment.assign = null;
        targetFragment.rlStatus = null;
        targetFragment.ll_main_layout = null;

        // Each anonymous listener holds the fragment, so removing it breaks the reference from the
        // view back to the fragment before the local field is dropped.
        fabHistoryView.setOnClickListener(null);
        fabHistoryView = null;
        rlCallView.setOnClickListener(null);
        rlCallView = null;
        rlCallAlternateView.setOnClickListener(null);
        rlCallAlternateView = null;
        imgCallView.setOnClickListener(null);
        imgCallView = null;
        imgCallAlternateView.setOnClickListener(null);
        imgCallAlternateView = null;
        assignView.setOnClickListener(null);
        assignView = null;
        statusView.setOnClickListener(null);
        statusView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
