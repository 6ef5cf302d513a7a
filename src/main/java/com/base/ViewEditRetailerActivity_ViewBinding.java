/*
 * ButterKnife binding for ViewEditRetailerActivity that extends RetailerBaseActivity_ViewBinding.
 * The superclass binds the shared retailer fields first. This class then fills the activity's own
 * detail, manager and sales views and attaches debounced click handlers for the retailer code,
 * call, email, map and picture buttons. Each clickable view is kept in a private field so unbind
 * can detach its listener. unbind clears this class's fields and listeners before delegating to
 * the superclass.
 */
package com.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ViewEditRetailerActivity_ViewBinding extends RetailerBaseActivity_ViewBinding {
  /**
   * Kept apart from the superclass's target so that this class nulls only its own fields; it is
   * null after unbind.
   */
  private ViewEditRetailerActivity target;

  /**
   * Each of the view fields below is stored only so that unbind can remove its click listener.
   */
  private View viewRetailerCode;

  private View viewCallOwnerLandline;

  private View viewCallToOwner;

  private View viewCallToManager;

  private View viewOwnerEmail;

  private View viewLatLong;

  private View viewManagerEmail;

  private View viewPicShop;

  private View viewPicCard;

  private View viewPicInvoice;

  public ViewEditRetailerActivity_ViewBinding(final ViewEditRetailerActivity target, View source) {
    // The superclass binds first, so its fields are already set before any lookup here runs.
    super(target, source);

    this.target = target;

    // Reused for each click target. The description passed to findRequiredView names the handler
    // method, and it appears in the error when the id is missing.
    View view;
    target.ll_isp_detail = Utils.findRequiredViewAsType(source, R.id.ll_isp_detail, "field 'll_isp_detail'", LinearLayout.class);
    target.txt_isp_code = Utils.findRequiredViewAsType(source, R.id.txt_isp_code, "field 'txt_isp_code'", TextView.class);
    target.txt_isp_name = Utils.findRequiredViewAsType(source, R.id.txt_isp_name, "field 'txt_isp_name'", TextView.class);
    target.txt_isp_phone = Utils.findRequiredViewAsType(source, R.id.txt_isp_phone, "field 'txt_isp_phone'", TextView.class);
    target.txt_isp_deplyed_since = Utils.findRequiredViewAsType(source, R.id.txt_isp_deplyed_since, "field 'txt_isp_deplyed_since'", TextView.class);
    target.ti_mgr_name = Utils.findRequiredViewAsType(source, R.id.ti_mgr_name, "field 'ti_mgr_name'", TextInputLayout.class);
    target.rl_mgr_mobile = Utils.findRequiredViewAsType(source, R.id.rl_mgr_mobile, "field 'rl_mgr_mobile'", RelativeLayout.class);
    target.rl_mgr_email = Utils.findRequiredViewAsType(source, R.id.rl_mgr_email, "field 'rl_mgr_email'", RelativeLayout.class);
    target.txt_last_month = Utils.findRequiredViewAsType(source, R.id.txt_last_month, "field 'txt_last_month'", TextView.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the typed lookups around it.
    target.v_category_sales = Utils.findRequiredView(source, R.id.v_category_sales, "field 'v_category_sales'");
    target.txt_isp_sale = Utils.findRequiredViewAsType(source, R.id.txt_isp_sale, "field 'txt_isp_sale'", TextView.class);
    target.ll_invoice_capture = Utils.findRequiredViewAsType(source, R.id.ll_invoice_capture, "field 'll_invoice_capture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retailer_code, "method 'retailerCodeClick'");
    viewRetailerCode = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been fully
    // processed, so a fast double tap calls retailerCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retailerCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_owner_landline, "method 'callToOwnerLandline'");
    viewCallOwnerLandline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToOwnerLandline();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_lat_long, "method 'viewLatLongOnMap'");
    viewLatLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewLatLongOnMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_to_owner, "method 'callToOwner'");
    viewCallToOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_to_manager, "method 'callToManager'");
    viewCallToManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callToManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager_email, "method 'managerEmail'");
    viewManagerEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managerEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_owner_email, "method 'ownerEmail'");
    viewOwnerEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ownerEmail();
      }
    });
    // The shop, card and invoice image views each route to their own handler on the activity.
    view = Utils.findRequiredView(source, R.id.img_pic_shop, "method 'imageOneClick'");
    viewPicShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic_card, "method 'imageTwoClick'");
    viewPicCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic_invoice, "method 'imageInvoiceClick'");
    viewPicInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageInvoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ViewEditRetailerActivity target = this.target;
    // Throws on a second unbind, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_isp_detail = null;
    target.txt_isp_code = null;
    target.txt_isp_name = null;
    target.txt_isp_phone = null;
    target.txt_isp_deplyed_since = null;
    target.ti_mgr_name = null;
    target.rl_mgr_mobile = null;
    target.rl_mgr_email = null;
    target.txt_last_month = null;
    target.ll_sales = null;
    target.v_category_sales = null;
    target.txt_isp_sale = null;
    target.ll_invoice_capture = null;

    // Removing each listener releases the anonymous handler, which holds the activity, before the
    // stored view reference is dropped.
    viewRetailerCode.setOnClickListener(null);
    viewRetailerCode = null;
    viewCallOwnerLandline.setOnClickListener(null);
    viewCallOwnerLandline = null;
    viewLatLong.setOnClickListener(null);
    viewLatLong = null;
    viewCallToOwner.setOnClickListener(null);
    viewCallToOwner = null;
    viewCallToManager.setOnClickListener(null);
    viewCallToManager = null;
    viewManagerEmail.setOnClickListener(null);
    viewManagerEmail = null;
    viewOwnerEmail.setOnClickListener(null);
    viewOwnerEmail = null;
    viewPicShop.setOnClickListener(null);
    viewPicShop = null;
    viewPicCard.setOnClickListener(null);
    viewPicCard = null;
    viewPicInvoice.setOnClickListener(null);
    viewPicInvoice = null;

    // The superclass unbind runs last, after this class's fields are cleared, which reverses the
    // constructor's order.
    super.unbind();
  }
}
