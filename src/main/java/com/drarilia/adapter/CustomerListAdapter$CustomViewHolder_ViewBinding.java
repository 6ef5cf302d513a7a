/*
 * Connects the twelve view fields of the customer row holder to the views inside an inflated row,
 * and later clears them. The constructor looks up each id under the given root view and casts it
 * to the field's type. unbind drops every reference and the stored target, so a holder can be
 * unbound only once.
 */
package com.drarilia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class CustomerListAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private CustomerListAdapter.CustomViewHolder target;

  public CustomerListAdapter$CustomViewHolder_ViewBinding(
      CustomerListAdapter.CustomViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the quoted field if the
    // id is absent from the layout or has another view type, so a layout change surfaces here
    // rather than later as a null field.
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
    target.ivRejected = Utils.findRequiredViewAsType(source, R.id.ivRejected, "field 'ivRejected'", ImageView.class);
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvProdNameCode = Utils.findRequiredViewAsType(source, R.id.tvProdNameCode, "field 'tvProdNameCode'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tvProductType, "field 'tvProductType'", TextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tvProductStatus, "field 'tvProductStatus'", TextView.class);
    target.tvReschedule = Utils.findRequiredViewAsType(source, R.id.tvReschedule, "field 'tvReschedule'", TextView.class);
    target.ivAddFavourite = Utils.findRequiredViewAsType(source, R.id.ivAddFavourite, "field 'ivAddFavourite'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerListAdapter.CustomViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field keeps the holder from holding on to the row's views after unbinding.
    target.layoutDetail = null;
    target.ivRejected = null;
    target.tvCustomerId = null;
    target.tvCustomerName = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvCreatedOn = null;
    target.tvProdNameCode = null;
    target.tvProductType = null;
    target.tvProductStatus = null;
    target.tvReschedule = null;
    target.ivAddFavourite = null;
  }
}
