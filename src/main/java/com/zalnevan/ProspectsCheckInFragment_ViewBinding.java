/*
 * Binds a ProspectsCheckInFragment to the views of its layout and later releases them. The
 * constructor looks up views under a root by resource id and stores them in fields of the
 * fragment. It also wires the check-out and skip buttons to the fragment's checkOut and
 * remarksCheckout methods through debounced click listeners. The binding keeps its own references
 * to those two buttons so that unbind can detach their listeners after it has cleared the
 * fragment's view fields. unbind is meant to run once, and the held target reference is what
 * records whether it already ran.
 */
package com.zalnevan;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object as an Unbinder and call
 * unbind when its views go away, without depending on this concrete class.
 */
public class ProspectsCheckInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, then null; unbind uses that null to reject
   * a second call.
   */
  private ProspectsCheckInFragment target;

  /**
   * Holds the check-out button separately from the fragment's field, because unbind nulls the
   * fragment field before it removes this button's click listener.
   */
  private View btnCheckOutView;

  /**
   * Same role as btnCheckOutView, for the skip button and its remarksCheckout listener.
   */
  private View btnSkipView;

  /**
   * source must be the root that contains every id looked up below. Lookups run in order and a
   * missing or wrongly typed view throws at that point. Fields and listeners set before the throw
   * stay on the fragment, and no binding object is returned, so unbind cannot be called for them.
   */
  public ProspectsCheckInFragment_ViewBinding(final ProspectsCheckInFragment target, View source) {
    this.target = target;

    // Reused scratch reference, so that each clickable button is looked up once and then given to
    // the fragment field, the binding field and setOnClickListener.
    View view;
    // findRequiredView throws with a message built from the description string when the id is
    // absent under source, so this field is never left null by a successful constructor.
    target.btn_check_in = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btn_check_in'");
    // The description names both the field and the method, so a failed lookup message says which
    // click handler could not be wired.
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btn_check_out' and method 'checkOut'");
    target.btn_check_out = view;
    // Kept here as well as on the fragment so unbind can still reach the view after the fragment
    // field has been set to null.
    btnCheckOutView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a fast
    // double tap does not run checkOut twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured constructor parameter, not this.target, so the listener keeps
        // working after this.target is nulled. That is why unbind must also remove the listener.
        target.checkOut();
      }
    });
    // Wired the same way as the check-out button, with the same scratch variable, but for the skip
    // action.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'remarksCheckout'");
    target.btn_skip = view;
    btnSkipView = view;
    // Debounced in the same way, so repeated taps on skip collapse into one remarksCheckout call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Like the check-out listener, this holds the fragment through the captured parameter
        // until unbind clears the listener.
        target.remarksCheckout();
      }
    });
    // findRequiredViewAsType does the same required lookup and also casts to the given class. It
    // throws if the view exists but is not of that type, for example if et_remarks were not an
    // EditText in the layout.
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.ti_remarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'ti_remarks'", TextInputLayout.class);
    target.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
    target.txt_my_dealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txt_my_dealer'", TextView.class);
    target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_store_dash = Utils.findRequiredViewAsType(source, R.id.txt_store_dash, "field 'txt_store_dash'", TextView.class);
    target.txt_comma = Utils.findRequiredViewAsType(source, R.id.txt_comma, "field 'txt_comma'", TextView.class);
    target.txt_store_location = Utils.findRequiredViewAsType(source, R.id.txt_store_location, "field 'txt_store_location'", TextView.class);
    target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    // The resource id tv_isp does not match the field name txt_ISP. The description uses the field
    // name, so a failed lookup reports txt_ISP rather than the id.
    target.txt_ISP = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'txt_ISP'", TextView.class);
    target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    target.txt_created_by = Utils.findRequiredViewAsType(source, R.id.txt_created_by, "field 'txt_created_by'", TextView.class);
    target.tv_lead_status = Utils.findRequiredViewAsType(source, R.id.tv_lead_status, "field 'tv_lead_status'", TextView.class);
    target.txt_followup_date = Utils.findRequiredViewAsType(source, R.id.txt_followup_date, "field 'txt_followup_date'", TextView.class);
    target.ll_focused = Utils.findRequiredViewAsType(source, R.id.ll_focused, "field 'll_focused'", LinearLayout.class);
    target.txt_retailer_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code_1, "field 'txt_retailer_code_1'", TextView.class);
    // Another field whose id differs from its name: color_liner_layout comes from the layout id
    // lay1.
    target.color_liner_layout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'color_liner_layout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under v_checkout is accepted; only
    // its presence is checked.
    target.v_checkout = Utils.findRequiredView(source, R.id.v_checkout, "field 'v_checkout'");
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
    target.rl_followup_date = Utils.findRequiredViewAsType(source, R.id.rl_followup_date, "field 'rl_followup_date'", RelativeLayout.class);
    target.rl_expected_sale_closere_date = Utils.findRequiredViewAsType(source, R.id.rl_expected_sale_closere_date, "field 'rl_expected_sale_closere_date'", RelativeLayout.class);
    target.ti_followup_date = Utils.findRequiredViewAsType(source, R.id.ti_followup_date, "field 'ti_followup_date'", TextInputLayout.class);
    target.et_followup_date = Utils.findRequiredViewAsType(source, R.id.et_followup_date, "field 'et_followup_date'", EditText.class);
    target.ti_expected_closure_date = Utils.findRequiredViewAsType(source, R.id.ti_expected_closure_date, "field 'ti_expected_closure_date'", TextInputLayout.class);
    target.et_expected_closure_date = Utils.findRequiredViewAsType(source, R.id.et_expected_closure_date, "field 'et_expected_closure_date'", EditText.class);
    target.ti_lead_status = Utils.findRequiredViewAsType(source, R.id.ti_lead_status, "field 'ti_lead_status'", TextInputLayout.class);
    target.edt_lead_status = Utils.findRequiredViewAsType(source, R.id.edt_lead_status, "field 'edt_lead_status'", EditText.class);
    target.ll_waiting = Utils.findRequiredViewAsType(source, R.id.ll_waiting, "field 'll_waiting'", LinearLayout.class);
    target.ti_lead_waiting = Utils.findRequiredViewAsType(source, R.id.ti_lead_waiting, "field 'ti_lead_waiting'", TextInputLayout.class);
    target.edt_lead_waiting = Utils.findRequiredViewAsType(source, R.id.edt_lead_waiting, "field 'edt_lead_waiting'", EditText.class);
    target.ll_lost = Utils.findRequiredViewAsType(source, R.id.ll_lost, "field 'll_lost'", LinearLayout.class);
    target.ti_lead_lost = Utils.findRequiredViewAsType(source, R.id.ti_lead_lost, "field 'ti_lead_lost'", TextInputLayout.class);
    target.edt_lead_lost = Utils.findRequiredViewAsType(source, R.id.edt_lead_lost, "field 'edt_lead_lost'", EditText.class);
    target.ll_success = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.rl_invoice_date = Utils.findRequiredViewAsType(source, R.id.rl_invoice_date, "field 'rl_invoice_date'", RelativeLayout.class);
    target.edt_invoice_date = Utils.findRequiredViewAsType(source, R.id.edt_invoice_date, "field 'edt_invoice_date'", EditText.class);
    target.ti_invoice_date = Utils.findRequiredViewAsType(source, R.id.ti_invoice_date, "field 'ti_invoice_date'", TextInputLayout.class);
    target.rl_monthly_turnover = Utils.findRequiredViewAsType(source, R.id.rl_monthly_turnover, "field 'rl_monthly_turnover'", RelativeLayout.class);
    target.et_monthly_target = Utils.findRequiredViewAsType(source, R.id.et_monthly_target, "field 'et_monthly_target'", EditText.class);
    target.ti_monthly_turnover = Utils.findRequiredViewAsType(source, R.id.ti_monthly_turnover, "field 'ti_monthly_turnover'", TextInputLayout.class);
    // AutoCompleteTextView is a subclass of EditText. The declared class here decides which cast
    // is checked, so the field type must match it.
    target.acTv_product_purchased = Utils.findRequiredViewAsType(source, R.id.acTv_product_purchased, "field 'acTv_product_purchased'", AutoCompleteTextView.class);
    target.ti_gstin = Utils.findRequiredViewAsType(source, R.id.ti_gstin, "field 'ti_gstin'", TextInputLayout.class);
    target.edt_gstin = Utils.findRequiredViewAsType(source, R.id.edt_gstin, "field 'edt_gstin'", EditText.class);
    // Another untyped lookup, like v_checkout: ll_image_part only has to exist and is not checked
    // against a container type.
    target.ll_image_part = Utils.findRequiredView(source, R.id.ll_image_part, "field 'll_image_part'");
    target.service_img_pic = Utils.findRequiredViewAsType(source, R.id.service_img_pic, "field 'service_img_pic'", ImageView.class);
    target.btn_capture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btn_capture'", Button.class);
    // NestedScrollView comes from androidx.core. The layout must use that class, or a subclass,
    // for this cast to pass.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_customer_type = Utils.findRequiredViewAsType(source, R.id.ll_customer_type, "field 'll_customer_type'", LinearLayout.class);
    target.radio_product_type = Utils.findRequiredViewAsType(source, R.id.radio_product_type, "field 'radio_product_type'", RadioGroup.class);
    target.rb_by_category = Utils.findRequiredViewAsType(source, R.id.rb_by_category, "field 'rb_by_category'", RadioButton.class);
    target.rb_by_name = Utils.findRequiredViewAsType(source, R.id.rb_by_name, "field 'rb_by_name'", RadioButton.class);
    target.ll_input_layout_product = Utils.findRequiredViewAsType(source, R.id.ll_input_layout_product, "field 'll_input_layout_product'", RelativeLayout.class);
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.txt_product_deals_in = Utils.findRequiredViewAsType(source, R.id.txt_product_deals_in, "field 'txt_product_deals_in'", TextView.class);
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
    target.rl_btn_add = Utils.findRequiredViewAsType(source, R.id.rl_btn_add, "field 'rl_btn_add'", RelativeLayout.class);
    target.rl_img_drop_down_icon = Utils.findRequiredViewAsType(source, R.id.rl_img_drop_down_icon, "field 'rl_img_drop_down_icon'", RelativeLayout.class);
    // RecyclerView from androidx; the check is on type only, and no adapter or layout manager is
    // set here.
    target.rv_product_and_quality = Utils.findRequiredViewAsType(source, R.id.rv_product_and_quality, "field 'rv_product_and_quality'", RecyclerView.class);
    target.edt_product_qty = Utils.findRequiredViewAsType(source, R.id.edt_product_qty, "field 'edt_product_qty'", EditText.class);
    target.edt_invoice_no = Utils.findRequiredViewAsType(source, R.id.edt_invoice_no, "field 'edt_invoice_no'", EditText.class);
    target.edt_invoice_amount = Utils.findRequiredViewAsType(source, R.id.edt_invoice_amount, "field 'edt_invoice_amount'", EditText.class);
    target.rl_invoice_cal = Utils.findRequiredViewAsType(source, R.id.rl_invoice_cal, "field 'rl_invoice_cal'", RelativeLayout.class);
    target.ll_prospect_status = Utils.findRequiredViewAsType(source, R.id.ll_prospect_status, "field 'll_prospect_status'", LinearLayout.class);
    target.ll_prospect_visit_image = Utils.findRequiredViewAsType(source, R.id.ll_prospect_visit_image, "field 'll_prospect_visit_image'", LinearLayout.class);
    target.ll_contact_detail = Utils.findRequiredViewAsType(source, R.id.ll_contact_detail, "field 'll_contact_detail'", LinearLayout.class);
    target.prospect_visit_img = Utils.findRequiredViewAsType(source, R.id.prospect_visit_img, "field 'prospect_visit_img'", ImageView.class);
    target.btn_prospect_visit = Utils.findRequiredViewAsType(source, R.id.btn_prospect_visit, "field 'btn_prospect_visit'", Button.class);
    target.et_contact_person_name = Utils.findRequiredViewAsType(source, R.id.et_contact_person_name, "field 'et_contact_person_name'", EditText.class);
    target.et_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_person_mobile, "field 'et_contact_person_mobile'", EditText.class);
    target.ti_relationship = Utils.findRequiredViewAsType(source, R.id.ti_relationship, "field 'ti_relationship'", TextInputLayout.class);
    // The last required lookup. Reaching the end of the constructor means every view above was
    // found with the right type.
    target.et_relationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'et_relationship'", EditText.class);
  }

  /**
   * Releases the fragment's view references and the two click listeners. Calling it a second time
   * throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local variable so this.target can be cleared at once while the fragment's fields
    // are still nulled through the copy.
    ProspectsCheckInFragment target = this.target;
    // A null target means unbind already ran. The IllegalStateException makes a double release
    // visible instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call fails the check above even though the
    // rest of this method still runs.
    this.target = null;

    // Nulling each view field lets the old view tree be collected even while the fragment object
    // itself lives on, for example across view recreation.
    target.btn_check_in = null;
    target.btn_check_out = null;
    target.btn_skip = null;
    target.et_remarks = null;
    target.ti_remarks = null;
    target.ic_menu = null;
    target.txt_my_dealer = null;
    target.txt_retailer_code = null;
    target.txt_store_name = null;
    target.txt_store_dash = null;
    target.txt_comma = null;
    target.txt_store_location = null;
    target.txt_address_1 = null;
    target.txt_address_2 = null;
    target.txt_category = null;
    target.txt_city = null;
    target.txt_state = null;
    target.txt_pincode = null;
    target.txt_distance = null;
    target.txt_ISP = null;
    target.txt_created_on = null;
    target.txt_created_by = null;
    target.tv_lead_status = null;
    target.txt_followup_date = null;
    target.ll_focused = null;
    target.txt_retailer_code_1 = null;
    target.color_liner_layout = null;
    target.v_checkout = null;
    target.rgStatus = null;
    target.rl_followup_date = null;
    target.rl_expected_sale_closere_date = null;
    target.ti_followup_date = null;
    target.et_followup_date = null;
    target.ti_expected_closure_date = null;
    target.et_expected_closure_date = null;
    target.ti_lead_status = null;
    target.edt_lead_status = null;
    target.ll_waiting = null;
    target.ti_lead_waiting = null;
    target.edt_lead_waiting = null;
    target.ll_lost = null;
    target.ti_lead_lost = null;
    target.edt_lead_lost = null;
    target.ll_success = null;
    target.rl_invoice_date = null;
    target.edt_invoice_date = null;
    target.ti_invoice_date = null;
    target.rl_monthly_turnover = null;
    target.et_monthly_target = null;
    target.ti_monthly_turnover = null;
    target.acTv_product_purchased = null;
    target.ti_gstin = null;
    target.edt_gstin = null;
    target.ll_image_part = null;
    target.service_img_pic = null;
    target.btn_capture = null;
    target.scroll_view = null;
    target.ll_customer_type = null;
    target.radio_product_type = null;
    target.rb_by_category = null;
    target.rb_by_name = null;
    target.ll_input_layout_product = null;
    target.autoCompleteTextView = null;
    target.txt_product_deals_in = null;
    target.ll_purifier_company = null;
    target.rl_btn_add = null;
    target.rl_img_drop_down_icon = null;
    target.rv_product_and_quality = null;
    target.edt_product_qty = null;
    target.edt_invoice_no = null;
    target.edt_invoice_amount = null;
    target.rl_invoice_cal = null;
    target.ll_prospect_status = null;
    target.ll_prospect_visit_image = null;
    target.ll_contact_detail = null;
    target.prospect_visit_img = null;
    target.btn_prospect_visit = null;
    target.et_contact_person_name = null;
    target.et_contact_person_mobile = null;
    target.ti_relationship = null;
    // This is the last fragment field cleared. After it, only the binding's own button references
    // and their listeners remain.
    target.et_relationship = null;

    // Removing the listener drops the anonymous listener and the fragment it captured, so the
    // button no longer keeps the fragment reachable.
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
    // Same for the skip button. Both binding fields are then nulled, leaving this object with no
    // view or fragment references.
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
