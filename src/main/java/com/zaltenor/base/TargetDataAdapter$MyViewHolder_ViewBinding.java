/*
 * Fills the view fields of one TargetDataAdapter.MyViewHolder from its inflated row view, and
 * clears them again on unbind. ButterKnife.bind in the MyViewHolder constructor finds this class
 * by the holder's binary class name plus the _ViewBinding suffix. Each lookup throws an
 * IllegalStateException naming the field if the id is missing from item_add_primary_target or the
 * view has another type. categoryAdapter is not touched here; the holder constructor creates it
 * after binding.
 */
package com.zaltenor.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class TargetDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TargetDataAdapter.MyViewHolder holder;

  public TargetDataAdapter$MyViewHolder_ViewBinding(TargetDataAdapter.MyViewHolder holder,
      View source) {
    // The holder reference is kept only so that unbind can clear its fields later.
    this.holder = holder;

    holder.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    holder.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    holder.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    holder.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    holder.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    holder.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    holder.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    holder.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    holder.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    holder.txt_retail_plus_direct = Utils.findRequiredViewAsType(source, R.id.txt_retail_plus_direct, "field 'txt_retail_plus_direct'", TextView.class);
    holder.tv_color_strip = Utils.findRequiredViewAsType(source, R.id.tv_color_strip, "field 'tv_color_strip'", TextView.class);
    holder.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    holder.ll_color_strip = Utils.findRequiredViewAsType(source, R.id.ll_color_strip, "field 'll_color_strip'", LinearLayout.class);
    holder.top = Utils.findRequiredViewAsType(source, com.razorpay.R.id.top, "field 'top'", CardView.class);
  }

  @Override
  public void unbind() {
    TargetDataAdapter.MyViewHolder holder = this.holder;
    // The holder is cleared first, so a second unbind throws instead of running twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // The holder keeps its categoryAdapter. Only the bound views are released.
    holder.rvCategory = null;
    holder.txt_retailer_code = null;
    holder.txt_store_name = null;
    holder.txt_address_1 = null;
    holder.txt_address_2 = null;
    holder.txt_city = null;
    holder.txt_state = null;
    holder.txt_pincode = null;
    holder.txt_distance = null;
    holder.txt_retail_plus_direct = null;
    holder.tv_color_strip = null;
    holder.ll_base = null;
    holder.ll_color_strip = null;
    holder.top = null;
  }
}
