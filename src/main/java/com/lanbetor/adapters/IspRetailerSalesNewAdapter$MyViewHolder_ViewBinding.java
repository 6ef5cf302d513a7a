/*
 * Connects each field of the adapter's row holder to its view in an inflated row, and later
 * detaches them. The constructor keeps the holder, then looks up every view by resource id inside
 * the given source view, checks its type and assigns it to the matching holder field. unbind
 * releases the holder and sets the same fields back to null. ButterKnife.bind, called from the
 * holder's constructor, is the path into this constructor, so the holder fields can be used only
 * after it returns, and unbind can succeed only once.
 */
package com.lanbetor.adapters;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class IspRetailerSalesNewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. The constructor sets it and unbind clears it, and unbind uses the null value
   * to detect a second call.
   */
  private IspRetailerSalesNewAdapter.MyViewHolder holder;

  public IspRetailerSalesNewAdapter$MyViewHolder_ViewBinding(IspRetailerSalesNewAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife's
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent, so a layout lacking any of these ids fails the whole binding. Several field names
    // differ from their ids, for example productCode comes from input_pro_code and
    // rl_btn_delete_item from btn_delete_item.
    holder.productCode = Utils.findRequiredViewAsType(source, R.id.input_pro_code, "field 'productCode'", EditText.class);
    holder.edit_input_price = Utils.findRequiredViewAsType(source, R.id.edit_input_price, "field 'edit_input_price'", EditText.class);
    holder.input_layout_product_code = Utils.findRequiredViewAsType(source, R.id.input_layout_product_code, "field 'input_layout_product_code'", TextInputLayout.class);
    holder.ti_input_serial = Utils.findRequiredViewAsType(source, R.id.ti_input_serial, "field 'ti_input_serial'", TextInputLayout.class);
    holder.input_layout_quantity = Utils.findRequiredViewAsType(source, R.id.input_layout_quantity, "field 'input_layout_quantity'", TextInputLayout.class);
    holder.ti_input_price = Utils.findRequiredViewAsType(source, R.id.ti_input_price, "field 'ti_input_price'", TextInputLayout.class);
    holder.input_quantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'input_quantity'", TextView.class);
    holder.edit_input_serial = Utils.findRequiredViewAsType(source, R.id.edit_input_serial, "field 'edit_input_serial'", EditText.class);
    holder.installation_layout = Utils.findRequiredViewAsType(source, R.id.ll_product_installation_check, "field 'installation_layout'", LinearLayout.class);
    holder.installation_address_layout = Utils.findRequiredViewAsType(source, R.id.ll_product_installation_address, "field 'installation_address_layout'", LinearLayout.class);
    holder.installation_request_check = Utils.findRequiredViewAsType(source, R.id.cb_product_ins_check, "field 'installation_request_check'", AppCompatCheckBox.class);
    holder.select_date_time = Utils.findRequiredViewAsType(source, R.id.select_date_rl, "field 'select_date_time'", RelativeLayout.class);
    holder.ti_convinent_date_time = Utils.findRequiredViewAsType(source, R.id.ti_convinent_date_time, "field 'ti_convinent_date_time'", TextInputLayout.class);
    holder.edit_convinent_date_time = Utils.findRequiredViewAsType(source, R.id.edit_convinent_date_time, "field 'edit_convinent_date_time'", EditText.class);
    holder.installation_email = Utils.findRequiredViewAsType(source, R.id.edit_installation_email, "field 'installation_email'", EditText.class);
    holder.ti_intallation_pincode = Utils.findRequiredViewAsType(source, R.id.ti_intallation_pincode, "field 'ti_intallation_pincode'", TextInputLayout.class);
    holder.edit_installation_pincode = Utils.findRequiredViewAsType(source, R.id.edit_installation_pincode, "field 'edit_installation_pincode'", EditText.class);
    holder.btn_verify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btn_verify'", Button.class);
    holder.rl_btn_delete_item = Utils.findRequiredViewAsType(source, R.id.btn_delete_item, "field 'rl_btn_delete_item'", Button.class);
    holder.ll_verified_address = Utils.findRequiredViewAsType(source, R.id.ll_verified_address, "field 'll_verified_address'", LinearLayout.class);
    holder.ti_state = Utils.findRequiredViewAsType(source, R.id.ti_state, "field 'ti_state'", TextInputLayout.class);
    holder.edit_state = Utils.findRequiredViewAsType(source, R.id.edit_state, "field 'edit_state'", EditText.class);
    holder.ti_city = Utils.findRequiredViewAsType(source, R.id.ti_city, "field 'ti_city'", TextInputLayout.class);
    holder.edit_city = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'edit_city'", EditText.class);
    holder.edit_address1 = Utils.findRequiredViewAsType(source, R.id.edit_address1, "field 'edit_address1'", EditText.class);
    holder.edit_address2 = Utils.findRequiredViewAsType(source, R.id.edit_address2, "field 'edit_address2'", EditText.class);
    holder.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local before clearing the field, so the field resets below can still
    // reach it.
    IspRetailerSalesNewAdapter.MyViewHolder holder = this.holder;
    // A second unbind finds holder already null and fails here instead of silently doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clearing each field drops the holder's references to the row views, so any later use of
    // these fields through the holder meets null.
    holder.productCode = null;
    holder.edit_input_price = null;
    holder.input_layout_product_code = null;
    holder.ti_input_serial = null;
    holder.input_layout_quantity = null;
    holder.ti_input_price = null;
    holder.input_quantity = null;
    holder.edit_input_serial = null;
    holder.installation_layout = null;
    holder.installation_address_layout = null;
    holder.installation_request_check = null;
    holder.select_date_time = null;
    holder.ti_convinent_date_time = null;
    holder.edit_convinent_date_time = null;
    holder.installation_email = null;
    holder.ti_intallation_pincode = null;
    holder.edit_installation_pincode = null;
    holder.btn_verify = null;
    holder.rl_btn_delete_item = null;
    holder.ll_verified_address = null;
    holder.ti_state = null;
    holder.edit_state = null;
    holder.ti_city = null;
    holder.edit_city = null;
    holder.edit_address1 = null;
    holder.edit_address2 = null;
    holder.autoCompleteTextView = null;
  }
}
