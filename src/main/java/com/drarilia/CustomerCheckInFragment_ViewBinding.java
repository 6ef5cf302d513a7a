/*
 * Wires CustomerCheckInFragment to its inflated layout: each annotated field is set to the view
 * with the matching id, and clicks on five views are sent to performCheckIn. ButterKnife.bind in
 * onCreateView creates this object. It keeps the five clickable views so that unbind can detach
 * their listeners and clear the fragment's fields.
 */
package com.drarilia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class CustomerCheckInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CustomerCheckInFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View tvAddRemarkView;
  private View ivAddFavouriteView;
  private View cvCheckInView;
  private View ivCallView;
  private View ivShareView;

  /**
   * findRequiredView throws if an id is missing from the layout, so the layout must contain every
   * bound view. Each listener is debouncing, so a rapid second tap is dropped rather than starting
   * a second check-in or request.
   */
  public CustomerCheckInFragment_ViewBinding(final CustomerCheckInFragment target, View source) {
    this.target = target;

    View view;
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCreatedOn = Utils.findRequiredViewAsType(source, R.id.tvCreatedOn, "field 'tvCreatedOn'", TextView.class);
    target.tvProdNameCode = Utils.findRequiredViewAsType(source, R.id.tvProdNameCode, "field 'tvProdNameCode'", TextView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tvProductType, "field 'tvProductType'", TextView.class);
    target.tvProductStatus = Utils.findRequiredViewAsType(source, R.id.tvProductStatus, "field 'tvProductStatus'", TextView.class);
    // tvAddRemark is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvAddRemark, "field 'tvAddRemark' and method 'performCheckIn'");
    target.tvAddRemark = Utils.castView(view, R.id.tvAddRemark, "field 'tvAddRemark'", TextView.class);
    tvAddRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCheckIn(p0);
      }
    });
    target.tiRemarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'tiRemarks'", TextInputLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAddFavourite, "field 'ivAddFavourite' and method 'performCheckIn'");
    target.ivAddFavourite = Utils.castView(view, R.id.ivAddFavourite, "field 'ivAddFavourite'", ImageView.class);
    ivAddFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCheckIn(p0);
      }
    });
    // cvCheckIn, ivCall and ivShare have no field; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cvCheckIn, "method 'performCheckIn'");
    cvCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCheckIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'performCheckIn'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCheckIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'performCheckIn'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performCheckIn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerCheckInFragment target = this.target;
    // A second unbind throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerId = null;
    target.tvCustomerName = null;
    target.tvContact = null;
    target.tvAddress = null;
    target.tvCreatedOn = null;
    target.tvProdNameCode = null;
    target.tvProductType = null;
    target.tvProductStatus = null;
    target.tvAddRemark = null;
    target.tiRemarks = null;
    target.etRemarks = null;
    target.ivAddFavourite = null;

    // Removing the listeners means the views no longer hold this binding's reference to the
    // fragment.
    tvAddRemarkView.setOnClickListener(null);
    tvAddRemarkView = null;
    ivAddFavouriteView.setOnClickListener(null);
    ivAddFavouriteView = null;
    cvCheckInView.setOnClickListener(null);
    cvCheckInView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
