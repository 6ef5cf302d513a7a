/*
 * Binds a ProspectiveBaseFragment's view fields to views in an inflated layout and undoes the
 * binding later. The constructor looks up every required view by id in source and assigns it to
 * the matching field on the target. The lat/long button additionally gets a debouncing click
 * listener that calls viewLatLongOnMap. unbind clears those fields and the listener, and works
 * only once per binding.
 */
package com.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ProspectiveBaseFragment_ViewBinding implements Unbinder {
  private ProspectiveBaseFragment target;
  /**
   * Kept separately so unbind can remove the click listener after the target field has been
   * cleared.
   */
  private View viewLatLongButton;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class, so the layout must contain all of these views.
   */
  public ProspectiveBaseFragment_ViewBinding(ProspectiveBaseFragment target, View source) {
    this.target = target;

    target.ll_business_detail = Utils.findRequiredViewAsType(source, R.id.ll_business_detail, "field 'll_business_detail'", LinearLayout.class);
    target.ll_image_btn = Utils.findRequiredViewAsType(source, R.id.ll_image_btn, "field 'll_image_btn'", LinearLayout.class);
    target.ll_visiting_card = Utils.findRequiredViewAsType(source, R.id.ll_visiting_card, "field 'll_visiting_card'", LinearLayout.class);
    target.ll_shop_outside = Utils.findRequiredViewAsType(source, R.id.ll_shop_outside, "field 'll_shop_outside'", LinearLayout.class);
    target.ll_shop_inside = Utils.findRequiredViewAsType(source, R.id.ll_shop_inside, "field 'll_shop_inside'", LinearLayout.class);
    target.btn_call_contact = Utils.findRequiredViewAsType(source, R.id.btn_call_contact, "field 'btn_call_contact'", RelativeLayout.class);
    target.et_expected_closure_date = Utils.findRequiredViewAsType(source, R.id.et_expected_closure_date, "field 'et_expected_closure_date'", EditText.class);
    target.et_followup_date = Utils.findRequiredViewAsType(source, R.id.et_followup_date, "field 'et_followup_date'", EditText.class);
    target.tiExpectedClosureDate = Utils.findRequiredViewAsType(source, R.id.ti_closure_date, "field 'tiExpectedClosureDate'", TextInputLayout.class);
    target.tiFollowupDate = Utils.findRequiredViewAsType(source, R.id.ti_followup_date, "field 'tiFollowupDate'", TextInputLayout.class);
    target.tiAppointmentDate = Utils.findRequiredViewAsType(source, R.id.ti_appointment_date, "field 'tiAppointmentDate'", TextInputLayout.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.v_done = Utils.findRequiredViewAsType(source, R.id.v_done, "field 'v_done'", RelativeLayout.class);
    target.ll_followup = Utils.findRequiredViewAsType(source, R.id.ll_followup, "field 'll_followup'", LinearLayout.class);
    target.ti_sp_state_1 = Utils.findRequiredViewAsType(source, R.id.ti_sp_state_1, "field 'ti_sp_state_1'", TextInputLayout.class);
    target.et_state_1 = Utils.findRequiredViewAsType(source, R.id.et_state_1, "field 'et_state_1'", EditText.class);
    View view;
    // Fetched as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_view_lat_long, "field 'btn_view_lat_long' and method 'viewLatLongOnMap'");
    target.btn_view_lat_long = Utils.castView(view, R.id.btn_view_lat_long, "field 'btn_view_lat_long'", RelativeLayout.class);
    viewLatLongButton = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap opens the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewLatLongOnMap();
      }
    });
  }

  @Override
  public void unbind() {
    ProspectiveBaseFragment target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_business_detail = null;
    target.ll_image_btn = null;
    target.ll_visiting_card = null;
    target.ll_shop_outside = null;
    target.ll_shop_inside = null;
    target.btn_call_contact = null;
    target.et_expected_closure_date = null;
    target.et_followup_date = null;
    target.tiExpectedClosureDate = null;
    target.tiFollowupDate = null;
    target.tiAppointmentDate = null;
    target.et_remarks = null;
    target.btn_submit = null;
    target.v_done = null;
    target.ll_followup = null;
    target.ti_sp_state_1 = null;
    target.et_state_1 = null;
    target.btn_view_lat_long = null;

    // Detaching the listener stops the view from calling back into a fragment that is no longer
    // bound.
    viewLatLongButton.setOnClickListener(null);
    viewLatLongButton = null;
  }
}
