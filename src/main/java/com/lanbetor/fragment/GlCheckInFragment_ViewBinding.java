/*
 * Binds the check-in fragment's views by id. The constructor first lets the base binding run, then
 * looks up each required view in source and stores it in a field of target. It also hooks two
 * debounced tap handlers that both call addIspRetailSale. unbind reverses this: it clears every
 * field, detaches both handlers and then clears the base binding. The constructor must run once
 * per view hierarchy and unbind at most once, because a second unbind throws.
 */
package com.lanbetor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.CheckInBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

/**
 * Binds the views of GlCheckInFragment (and so of IspCheckInFragment) and the add-sale taps (the first
 * sale's rl_add_invoice, the next sales' tvAddIspRetailSale2); the
 * check-out and skip buttons are bound by CheckInBaseFragment_ViewBinding.
 */
public class GlCheckInFragment_ViewBinding extends CheckInBaseFragment_ViewBinding {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private GlCheckInFragment target;

  /**
   * Kept only so unbind can remove the tap listener from this view.
   */
  private View addSaleView;

  /**
   * Same role for the first-sale view.
   */
  private View addInvoiceView;

  /**
   * Runs on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public GlCheckInFragment_ViewBinding(final GlCheckInFragment target, View source) {
    // The base binding fills the fields it owns before this class fills the rest, so both sets are
    // ready when the constructor returns.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.recycler_previous_target_view = Utils.findRequiredViewAsType(source, R.id.recycler_previous_target_view, "field 'recycler_previous_target_view'", RecyclerView.class);
    // These two rows stay plain View, so no cast is checked.
    target.row_previous_mtd = Utils.findRequiredView(source, R.id.row_previous_mtd, "field 'row_previous_mtd'");
    target.row_retailer_target = Utils.findRequiredView(source, R.id.row_retailer_target, "field 'row_retailer_target'");
    // The field name differs from the id, recycler_target_view. A layout rename must change the id
    // here, not the field.
    target.recycler_target_estimation = Utils.findRequiredViewAsType(source, R.id.recycler_target_view, "field 'recycler_target_estimation'", RecyclerView.class);
    // Field txt_ISP is bound to id tv_isp.
    target.txt_ISP = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'txt_ISP'", TextView.class);
    target.tv_lead_status = Utils.findRequiredViewAsType(source, R.id.tv_lead_status, "field 'tv_lead_status'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
    // Field color_liner_layout is bound to id lay1.
    target.color_liner_layout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'color_liner_layout'", LinearLayout.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    target.txt_store_dash = Utils.findRequiredViewAsType(source, R.id.txt_store_dash, "field 'txt_store_dash'", TextView.class);
    target.txt_store_location = Utils.findRequiredViewAsType(source, R.id.txt_store_location, "field 'txt_store_location'", TextView.class);
    target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_comma = Utils.findRequiredViewAsType(source, R.id.txt_comma, "field 'txt_comma'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_retailer_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code_1, "field 'txt_retailer_code_1'", TextView.class);
    target.txt_my_dealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txt_my_dealer'", TextView.class);
    target.txt_followup_date = Utils.findRequiredViewAsType(source, R.id.txt_followup_date, "field 'txt_followup_date'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.ti_remarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'ti_remarks'", TextInputLayout.class);
    target.et_no_of_customer = Utils.findRequiredViewAsType(source, R.id.et_no_of_customer, "field 'et_no_of_customer'", EditText.class);
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
    target.ll_product_category = Utils.findRequiredViewAsType(source, R.id.ll_product_category, "field 'll_product_category'", LinearLayout.class);
    target.capture_activity_image = Utils.findRequiredViewAsType(source, R.id.capture_activity_image, "field 'capture_activity_image'", Button.class);
    target.img_pic_shop = Utils.findRequiredViewAsType(source, R.id.img_pic_shop, "field 'img_pic_shop'", ImageView.class);
    target.et_pop_details = Utils.findRequiredViewAsType(source, R.id.et_pop_details, "field 'et_pop_details'", EditText.class);
    target.ti_pop = Utils.findRequiredViewAsType(source, R.id.ti_pop, "field 'ti_pop'", TextInputLayout.class);
    target.rg_pop = Utils.findRequiredViewAsType(source, R.id.rg_pop, "field 'rg_pop'", RadioGroup.class);
    target.radio_pop_yes = Utils.findRequiredViewAsType(source, R.id.radio_pop_yes, "field 'radio_pop_yes'", RadioButton.class);
    target.radio_pop_no = Utils.findRequiredViewAsType(source, R.id.radio_pop_no, "field 'radio_pop_no'", RadioButton.class);
    target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
    target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
    // Looked up and cast in two steps because the same view also gets a listener. The error text
    // names both the field and addIspRetailSale.
    view = Utils.findRequiredView(source, R.id.rl_add_invoice, "field 'rlAddInvoice' and method 'addIspRetailSale'");
    target.rlAddInvoice = Utils.castView(view, R.id.rl_add_invoice, "field 'rlAddInvoice'", FrameLayout.class);
    addInvoiceView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap adds one sale, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIspRetailSale();
      }
    });
    // Bound as a plain View, so no cast is checked.
    target.btn_check_in = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btn_check_in'");
    target.ll_focused = Utils.findRequiredViewAsType(source, R.id.ll_focused, "field 'll_focused'", LinearLayout.class);
    target.ll_img_btn = Utils.findRequiredViewAsType(source, R.id.ll_img_btn, "field 'll_img_btn'", LinearLayout.class);
    // Both layout fields are bound to ids ending in "_1".
    target.ll_check_in_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_in_layout_1, "field 'll_check_in_layout'", LinearLayout.class);
    target.ll_check_out_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_out_layout_1, "field 'll_check_out_layout'", LinearLayout.class);
    target.recycler_activity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recycler_activity'", RecyclerView.class);
    target.rg_activity_done = Utils.findRequiredViewAsType(source, R.id.rg_activity_done, "field 'rg_activity_done'", RadioGroup.class);
    target.rv_retailer_sales = Utils.findRequiredViewAsType(source, R.id.rv_retailer_sales, "field 'rv_retailer_sales'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // A second entry point to the same addIspRetailSale, on the view shown for later sales.
    view = Utils.findRequiredView(source, R.id.tvAddIspRetailSale2, "field 'tvAddIspRetailSale2' and method 'addIspRetailSale'");
    target.tvAddIspRetailSale2 = Utils.castView(view, R.id.tvAddIspRetailSale2, "field 'tvAddIspRetailSale2'", TextView.class);
    addSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIspRetailSale();
      }
    });
  }

  @Override
  public void unbind() {
    GlCheckInFragment target = this.target;
    // Guards against a second unbind. Without it, the clearing below would fail on null listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call reaches the guard above.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment no longer holds views after
    // its view is destroyed.
    target.recycler_previous_target_view = null;
    target.row_previous_mtd = null;
    target.row_retailer_target = null;
    target.recycler_target_estimation = null;
    target.txt_ISP = null;
    target.tv_lead_status = null;
    target.txt_distance = null;
    target.ic_menu = null;
    target.color_liner_layout = null;
    target.txt_category = null;
    target.txt_retailer_code = null;
    target.txt_created_on = null;
    target.txt_store_dash = null;
    target.txt_store_location = null;
    target.txt_address_1 = null;
    target.txt_address_2 = null;
    target.txt_state = null;
    target.txt_pincode = null;
    target.txt_store_name = null;
    target.txt_comma = null;
    target.txt_city = null;
    target.txt_retailer_code_1 = null;
    target.txt_my_dealer = null;
    target.txt_followup_date = null;
    target.et_remarks = null;
    target.ti_remarks = null;
    target.et_no_of_customer = null;
    target.ll_purifier_company = null;
    target.ll_product_category = null;
    target.capture_activity_image = null;
    target.img_pic_shop = null;
    target.et_pop_details = null;
    target.ti_pop = null;
    target.rg_pop = null;
    target.radio_pop_yes = null;
    target.radio_pop_no = null;
    target.radio_yes = null;
    target.radio_no = null;
    target.btn_skip = null;
    target.rlAddInvoice = null;
    target.btn_check_in = null;
    target.ll_focused = null;
    target.ll_img_btn = null;
    target.ll_check_in_layout = null;
    target.ll_check_out_layout = null;
    target.recycler_activity = null;
    target.rg_activity_done = null;
    target.rv_retailer_sales = null;
    target.scroll_view = null;
    target.tvAddIspRetailSale2 = null;

    // Removing the listeners stops the views from holding anonymous listeners that refer to
    // target.
    addSaleView.setOnClickListener(null);
    addSaleView = null;
    addInvoiceView.setOnClickListener(null);
    addInvoiceView = null;

    // Called last, so the base binding clears its own fields only after this class has finished.
    super.unbind();
  }
}
