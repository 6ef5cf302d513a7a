/*
 * Connects the views of an inflated layout to fields of a RetailerBaseActivity, and later releases
 * them. The constructor finds each view by its resource ID under the given source view and stores
 * it in the matching activity field, so it must run after the layout exists and before the
 * activity reads those fields. unbind sets each field the constructor filled back to null and
 * drops the activity reference. The target field is the only state the two methods share: non-null
 * means bound, null means cleared, so a binding can be cleared only once.
 */
package com.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.utils.TouchImageView;

/**
 * Implements ButterKnife's Unbinder, so an owner can hold this object by that interface alone and
 * call unbind without knowing the activity type. The activity fields it writes must not be
 * private, because they are assigned from this class.
 */
public class RetailerBaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind sets it to null and uses that null
   * as the sign that clearing already happened.
   */
  private RetailerBaseActivity target;

  /**
   * The source view is the root searched for every ID, so each view must sit inside it. Lookups
   * run top to bottom. The first view that is missing or has the wrong type throws
   * IllegalStateException and ends the constructor, and every field assigned above that point
   * stays filled.
   */
  public RetailerBaseActivity_ViewBinding(RetailerBaseActivity target, View source) {
    // Stored before any lookup, so even a constructor that fails partway has already recorded its
    // target.
    this.target = target;

    // findRequiredView throws IllegalStateException if no view with this ID exists under source,
    // and the quoted description appears in that message. It returns a plain View, so the activity
    // field must be declared as View or a supertype for this to compile.
    target.ti_state = Utils.findRequiredView(source, R.id.ti_state, "field 'ti_state'");
    target.v_owner_email = Utils.findRequiredView(source, R.id.v_owner_email, "field 'v_owner_email'");
    target.ti_owner_name = Utils.findRequiredView(source, R.id.ti_owner_name, "field 'ti_owner_name'");
    target.ti_address_2 = Utils.findRequiredView(source, R.id.ti_address_2, "field 'ti_address_2'");
    // findRequiredViewAsType does the same lookup and then casts to the given class. It throws
    // IllegalStateException if the view found has another type, for example if the layout element
    // with this ID became an EditText instead of a TextView.
    target.txt_product_deals_in = Utils.findRequiredViewAsType(source, R.id.txt_product_deals_in, "field 'txt_product_deals_in'", TextView.class);
    // A RelativeLayout is expected here even though the name suggests a text field, so the layout
    // element with this ID must be a RelativeLayout or one of its subclasses.
    target.tl_retailer_code = Utils.findRequiredViewAsType(source, R.id.tl_retailer_code, "field 'tl_retailer_code'", RelativeLayout.class);
    target.et_retailer_code = Utils.findRequiredViewAsType(source, R.id.et_retailer_code, "field 'et_retailer_code'", EditText.class);
    target.et_retailer_name = Utils.findRequiredViewAsType(source, R.id.et_retailer_name, "field 'et_retailer_name'", EditText.class);
    // TextInputLayout comes from the Material Components library, so the layout must use that
    // widget class for this cast to succeed.
    target.ti_store_loc = Utils.findRequiredViewAsType(source, R.id.ti_store_loc, "field 'ti_store_loc'", TextInputLayout.class);
    target.et_retailer_location = Utils.findRequiredViewAsType(source, R.id.et_retailer_location, "field 'et_retailer_location'", EditText.class);
    target.et_address_1 = Utils.findRequiredViewAsType(source, R.id.et_address_1, "field 'et_address_1'", EditText.class);
    target.et_address_2 = Utils.findRequiredViewAsType(source, R.id.et_address_2, "field 'et_address_2'", EditText.class);
    // The call and email buttons are bound as RelativeLayout containers, not Button, so any click
    // handling set on them works on the whole container.
    target.btn_call_to_owner = Utils.findRequiredViewAsType(source, R.id.btn_call_to_owner, "field 'btn_call_to_owner'", RelativeLayout.class);
    target.btn_call_owner_landline = Utils.findRequiredViewAsType(source, R.id.btn_call_owner_landline, "field 'btn_call_owner_landline'", RelativeLayout.class);
    target.btn_call_to_manager = Utils.findRequiredViewAsType(source, R.id.btn_call_to_manager, "field 'btn_call_to_manager'", RelativeLayout.class);
    target.et_owner_email = Utils.findRequiredViewAsType(source, R.id.et_owner_email, "field 'et_owner_email'", EditText.class);
    target.et_owner_name = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'et_owner_name'", EditText.class);
    target.et_owner_number = Utils.findRequiredViewAsType(source, R.id.et_owner_number, "field 'et_owner_number'", EditText.class);
    target.rl_landline = Utils.findRequiredViewAsType(source, R.id.rl_landline, "field 'rl_landline'", RelativeLayout.class);
    target.et_owner_landline = Utils.findRequiredViewAsType(source, R.id.et_owner_landline, "field 'et_owner_landline'", EditText.class);
    target.et_manager_name = Utils.findRequiredViewAsType(source, R.id.et_manager_name, "field 'et_manager_name'", EditText.class);
    target.et_manager_email = Utils.findRequiredViewAsType(source, R.id.et_manager_email, "field 'et_manager_email'", EditText.class);
    target.et_manager_number = Utils.findRequiredViewAsType(source, R.id.et_manager_number, "field 'et_manager_number'", EditText.class);
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
    // Bound as a plain View, so the submit control may be any view type in the layout without this
    // line changing.
    target.btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    // RecyclerView is the androidx class, so the layout must use the androidx widget and not
    // another list type.
    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.et_lat_long = Utils.findRequiredViewAsType(source, R.id.et_lat_long, "field 'et_lat_long'", EditText.class);
    target.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", EditText.class);
    target.ti_sp_state_1 = Utils.findRequiredViewAsType(source, R.id.ti_sp_state_1, "field 'ti_sp_state_1'", TextInputLayout.class);
    target.et_state_1 = Utils.findRequiredViewAsType(source, R.id.et_state_1, "field 'et_state_1'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.et_pincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'et_pincode'", EditText.class);
    // Each RadioGroup here is bound together with its RadioButton children on the lines below, so
    // callers can read the checked state from either the group or the single buttons.
    target.rg_potential = Utils.findRequiredViewAsType(source, R.id.rg_potential, "field 'rg_potential'", RadioGroup.class);
    target.rg_retailer_type = Utils.findRequiredViewAsType(source, R.id.rg_retailer_type, "field 'rg_retailer_type'", RadioGroup.class);
    target.radio_AddSingleRetail = Utils.findRequiredViewAsType(source, R.id.radio_AddSingleRetail, "field 'radio_AddSingleRetail'", RadioButton.class);
    target.radio_AddModernRetail = Utils.findRequiredViewAsType(source, R.id.radio_AddModernRetail, "field 'radio_AddModernRetail'", RadioButton.class);
    target.radio_ChainRetail = Utils.findRequiredViewAsType(source, R.id.radio_ChainRetail, "field 'radio_ChainRetail'", RadioButton.class);
    target.radio_modern_kitchen = Utils.findRequiredViewAsType(source, R.id.radio_modern_kitchen, "field 'radio_modern_kitchen'", RadioButton.class);
    target.radio_sanitary = Utils.findRequiredViewAsType(source, R.id.radio_sanitary, "field 'radio_sanitary'", RadioButton.class);
    // Plain View lookup, so the address container may be any layout type.
    target.ll_dealer_address_layout = Utils.findRequiredView(source, R.id.ll_dealer_address_layout, "field 'll_dealer_address_layout'");
    target.btn_fetch = Utils.findRequiredView(source, R.id.btn_fetch, "field 'btn_fetch'");
    target.et_show_retail_type = Utils.findRequiredViewAsType(source, R.id.et_show_retail_type, "field 'et_show_retail_type'", EditText.class);
    target.et_potential = Utils.findRequiredViewAsType(source, R.id.et_potential, "field 'et_potential'", EditText.class);
    target.label_potential = Utils.findRequiredViewAsType(source, R.id.label_potential, "field 'label_potential'", TextView.class);
    target.layout_potential = Utils.findRequiredViewAsType(source, R.id.layout_potential, "field 'layout_potential'", LinearLayout.class);
    target.btn_delete_shop = Utils.findRequiredViewAsType(source, R.id.btn_delete_shop, "field 'btn_delete_shop'", Button.class);
    target.btn_capture_shop = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop, "field 'btn_capture_shop'", Button.class);
    target.img_pic_shop = Utils.findRequiredViewAsType(source, R.id.img_pic_shop, "field 'img_pic_shop'", ImageView.class);
    target.btn_delete_card = Utils.findRequiredViewAsType(source, R.id.btn_delete_card, "field 'btn_delete_card'", Button.class);
    target.btn_capture_shop_inside = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop_inside, "field 'btn_capture_shop_inside'", Button.class);
    target.btn_delete_invoice = Utils.findRequiredViewAsType(source, R.id.btn_delete_invoice, "field 'btn_delete_invoice'", Button.class);
    target.btn_capture_invoice = Utils.findRequiredViewAsType(source, R.id.btn_capture_invoice, "field 'btn_capture_invoice'", Button.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The field is ll_mgr_detaill while the resource ID is ll_mgr_detail. The description string
    // uses the field name, so a lookup failure message names the field, not the ID.
    target.ll_mgr_detaill = Utils.findRequiredViewAsType(source, R.id.ll_mgr_detail, "field 'll_mgr_detaill'", LinearLayout.class);
    target.rl_transparent = Utils.findRequiredViewAsType(source, R.id.rl_transparent, "field 'rl_transparent'", RelativeLayout.class);
    target.img_pic_card = Utils.findRequiredViewAsType(source, R.id.img_pic_card, "field 'img_pic_card'", ImageView.class);
    target.img_pic_invoice = Utils.findRequiredViewAsType(source, R.id.img_pic_invoice, "field 'img_pic_invoice'", ImageView.class);
    target.btn_owner_email = Utils.findRequiredViewAsType(source, R.id.btn_owner_email, "field 'btn_owner_email'", RelativeLayout.class);
    target.btn_manager_email = Utils.findRequiredViewAsType(source, R.id.btn_manager_email, "field 'btn_manager_email'", RelativeLayout.class);
    target.ti_remarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'ti_remarks'", TextInputLayout.class);
    target.btn_view_lat_long = Utils.findRequiredViewAsType(source, R.id.btn_view_lat_long, "field 'btn_view_lat_long'", RelativeLayout.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    // TouchImageView comes from com.utils, so the layout element with this ID must be that class
    // or a subclass for the cast to pass.
    target.img_shop_1 = Utils.findRequiredViewAsType(source, R.id.img_shop_1, "field 'img_shop_1'", TouchImageView.class);
    target.img_shop_2 = Utils.findRequiredViewAsType(source, R.id.img_shop_2, "field 'img_shop_2'", TouchImageView.class);
    // android.widget.Switch is expected here, so a layout that uses a different switch widget
    // class would fail this cast.
    target.switch_focused = Utils.findRequiredViewAsType(source, R.id.switch_focused, "field 'switch_focused'", Switch.class);
    target.ll_prod_stock = Utils.findRequiredViewAsType(source, R.id.ll_prod_stock, "field 'll_prod_stock'", LinearLayout.class);
    target.rg_purchase_cat = Utils.findRequiredViewAsType(source, R.id.rg_purchase_cat, "field 'rg_purchase_cat'", RadioGroup.class);
    target.rb_stock = Utils.findRequiredViewAsType(source, R.id.rb_stock, "field 'rb_stock'", RadioButton.class);
    target.rb_display = Utils.findRequiredViewAsType(source, R.id.rb_display, "field 'rb_display'", RadioButton.class);
    target.layout_dummy = Utils.findRequiredViewAsType(source, R.id.layout_dummy, "field 'layout_dummy'", LinearLayout.class);
    target.rg_dummy = Utils.findRequiredViewAsType(source, R.id.rg_dummy, "field 'rg_dummy'", RadioGroup.class);
    target.rb_dummy_yes = Utils.findRequiredViewAsType(source, R.id.rb_dummy_yes, "field 'rb_dummy_yes'", RadioButton.class);
    target.rb_dummy_no = Utils.findRequiredViewAsType(source, R.id.rb_dummy_no, "field 'rb_dummy_no'", RadioButton.class);
    target.layout_signboard = Utils.findRequiredViewAsType(source, R.id.layout_signboard, "field 'layout_signboard'", LinearLayout.class);
    target.rg_signboard = Utils.findRequiredViewAsType(source, R.id.rg_signboard, "field 'rg_signboard'", RadioGroup.class);
    target.rb_signboard_yes = Utils.findRequiredViewAsType(source, R.id.rb_signboard_yes, "field 'rb_signboard_yes'", RadioButton.class);
    target.rb_signboard_no = Utils.findRequiredViewAsType(source, R.id.rb_signboard_no, "field 'rb_signboard_no'", RadioButton.class);
    target.ll_isp_detail = Utils.findRequiredViewAsType(source, R.id.ll_isp_detail, "field 'll_isp_detail'", LinearLayout.class);
    target.rl_created_on = Utils.findRequiredViewAsType(source, R.id.rl_created_on, "field 'rl_created_on'", RelativeLayout.class);
    target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    // Like the other untyped lookups, this accepts any view class under that ID.
    target.ll_owner = Utils.findRequiredView(source, R.id.ll_owner, "field 'll_owner'");
    target.ti_isp = Utils.findRequiredView(source, R.id.ti_isp, "field 'ti_isp'");
    // The last lookup; once it returns, every field named in this constructor is filled and
    // non-null.
    target.et_isp = Utils.findRequiredViewAsType(source, R.id.et_isp, "field 'et_isp'", EditText.class);
  }

  /**
   * Clears the bindings made by the constructor. It must be called at most once per binding
   * object.
   */
  @Override
  public void unbind() {
    // Copied to a local first, so the method can still reach the activity after the field is
    // cleared just below.
    RetailerBaseActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again, so callers
    // must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields, so the object counts as unbound from here on, even while
    // the activity fields below are still being reset.
    this.target = null;

    // Nulling each field removes the activity's references to the views, so they can be garbage
    // collected once nothing else holds them, even if the activity itself is kept.
    target.ti_state = null;
    target.v_owner_email = null;
    target.ti_owner_name = null;
    target.ti_address_2 = null;
    target.txt_product_deals_in = null;
    target.tl_retailer_code = null;
    target.et_retailer_code = null;
    target.et_retailer_name = null;
    target.ti_store_loc = null;
    target.et_retailer_location = null;
    target.et_address_1 = null;
    target.et_address_2 = null;
    target.btn_call_to_owner = null;
    target.btn_call_owner_landline = null;
    target.btn_call_to_manager = null;
    target.et_owner_email = null;
    target.et_owner_name = null;
    target.et_owner_number = null;
    target.rl_landline = null;
    target.et_owner_landline = null;
    target.et_manager_name = null;
    target.et_manager_email = null;
    target.et_manager_number = null;
    target.ll_purifier_company = null;
    target.btn_submit = null;
    target.rv_products = null;
    target.et_lat_long = null;
    target.et_state = null;
    target.ti_sp_state_1 = null;
    target.et_state_1 = null;
    target.et_city = null;
    target.et_pincode = null;
    target.rg_potential = null;
    target.rg_retailer_type = null;
    target.radio_AddSingleRetail = null;
    target.radio_AddModernRetail = null;
    target.radio_ChainRetail = null;
    target.radio_modern_kitchen = null;
    target.radio_sanitary = null;
    target.ll_dealer_address_layout = null;
    target.btn_fetch = null;
    target.et_show_retail_type = null;
    target.et_potential = null;
    target.label_potential = null;
    target.layout_potential = null;
    target.btn_delete_shop = null;
    target.btn_capture_shop = null;
    target.img_pic_shop = null;
    target.btn_delete_card = null;
    target.btn_capture_shop_inside = null;
    target.btn_delete_invoice = null;
    target.btn_capture_invoice = null;
    target.scroll = null;
    target.ll_mgr_detaill = null;
    target.rl_transparent = null;
    target.img_pic_card = null;
    target.img_pic_invoice = null;
    target.btn_owner_email = null;
    target.btn_manager_email = null;
    target.ti_remarks = null;
    target.btn_view_lat_long = null;
    target.et_remarks = null;
    target.rl_image = null;
    target.img_shop_1 = null;
    target.img_shop_2 = null;
    target.switch_focused = null;
    target.ll_prod_stock = null;
    target.rg_purchase_cat = null;
    target.rb_stock = null;
    target.rb_display = null;
    target.layout_dummy = null;
    target.rg_dummy = null;
    target.rb_dummy_yes = null;
    target.rb_dummy_no = null;
    target.layout_signboard = null;
    target.rg_signboard = null;
    target.rb_signboard_yes = null;
    target.rb_signboard_no = null;
    target.ll_isp_detail = null;
    target.rl_created_on = null;
    target.txt_created_on = null;
    target.ll_owner = null;
    target.ti_isp = null;
    // After this line, any activity code that reads these fields sees null, so such code must not
    // run after unbind.
    target.et_isp = null;
  }
}
