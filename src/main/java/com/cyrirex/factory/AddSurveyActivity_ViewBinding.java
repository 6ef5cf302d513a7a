/*
 * Looks up every view the survey activity uses under a given root and stores it in the activity's
 * fields, then makes two views call the activity's orderDate on click. The constructor must run
 * after the activity's content view is set, because each lookup fails on a missing id. unbind is
 * the only teardown: it drops the target link and detaches the click listeners, and it may run
 * once per binding.
 */
package com.cyrirex.factory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

/**
 * ButterKnife binding of AddSurveyActivity (the processor output the sources lack): its fields, and
 * the order date row and field opening the date picker.
 */
public class AddSurveyActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, which uses null to mark that teardown
   * already ran.
   */
  private AddSurveyActivity target;

  /**
   * Both views that open the date picker are kept so unbind can remove exactly the listeners this
   * binding set.
   */
  private View[] clickViews;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's layout are found.
   */
  public AddSurveyActivity_ViewBinding(AddSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id, and target is final so the click listeners below can
   * capture it.
   */
  public AddSurveyActivity_ViewBinding(final AddSurveyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.outsideImageBtn = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop, "field 'outsideImageBtn'", Button.class);
    target.outsideImageView = Utils.findRequiredViewAsType(source, R.id.img_outside_pic, "field 'outsideImageView'", ImageView.class);
    target.insideImageBtn = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop_inside, "field 'insideImageBtn'", Button.class);
    target.insideImageView = Utils.findRequiredViewAsType(source, R.id.img_inside_pic, "field 'insideImageView'", ImageView.class);
    // This id is read from com.razorpay.R instead of the app's R class, and the search still runs
    // under source.
    target.bottom = Utils.findRequiredViewAsType(source, com.razorpay.R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etStreetAdd = Utils.findRequiredViewAsType(source, R.id.etStreetAdd, "field 'etStreetAdd'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.etMarketName = Utils.findRequiredViewAsType(source, R.id.etMarketName, "field 'etMarketName'", EditText.class);
    target.etDealerName = Utils.findRequiredViewAsType(source, R.id.etDealerName, "field 'etDealerName'", EditText.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", EditText.class);
    target.etOfficePhone = Utils.findRequiredViewAsType(source, R.id.etOfficePhone, "field 'etOfficePhone'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.etContactPerson, "field 'etContactPerson'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.etPersonPhone, "field 'etPersonPhone'", EditText.class);
    target.etPersonMobile = Utils.findRequiredViewAsType(source, R.id.etPersonMobile, "field 'etPersonMobile'", EditText.class);
    target.llOutsideImage = Utils.findRequiredViewAsType(source, R.id.llOutsideImage, "field 'llOutsideImage'", LinearLayout.class);
    target.llInsideImage = Utils.findRequiredViewAsType(source, R.id.llInsideImage, "field 'llInsideImage'", LinearLayout.class);
    // The order-date row is bound here as a field and again below as a click source; the two
    // lookups are independent.
    target.rlOrderTaken = Utils.findRequiredViewAsType(source, R.id.rl_order_taken_date, "field 'rlOrderTaken'", RelativeLayout.class);
    target.llTakeOrder = Utils.findRequiredViewAsType(source, R.id.ll_take_order, "field 'llTakeOrder'", LinearLayout.class);
    // Each radio group and each of its buttons is bound by its own id, so a missing button fails
    // binding even if its group exists.
    target.rgOrderDate = Utils.findRequiredViewAsType(source, R.id.rg_order_date, "field 'rgOrderDate'", RadioGroup.class);
    target.etOrderDate = Utils.findRequiredViewAsType(source, R.id.et_order_date, "field 'etOrderDate'", EditText.class);
    target.llInterested = Utils.findRequiredViewAsType(source, R.id.ll_interested, "field 'llInterested'", LinearLayout.class);
    target.rgInterested = Utils.findRequiredViewAsType(source, R.id.rg_interest, "field 'rgInterested'", RadioGroup.class);
    target.rb_interest_no = Utils.findRequiredViewAsType(source, R.id.rb_interest_no, "field 'rb_interest_no'", RadioButton.class);
    target.rb_interest_yes = Utils.findRequiredViewAsType(source, R.id.rb_interest_yes, "field 'rb_interest_yes'", RadioButton.class);
    target.rgSellAppliance = Utils.findRequiredViewAsType(source, R.id.rgSellAppliance, "field 'rgSellAppliance'", RadioGroup.class);
    target.rbSellApplianceNo = Utils.findRequiredViewAsType(source, R.id.rbSellApplianceNo, "field 'rbSellApplianceNo'", RadioButton.class);
    target.rbSellApplianceYes = Utils.findRequiredViewAsType(source, R.id.rbSellApplianceYes, "field 'rbSellApplianceYes'", RadioButton.class);
    target.llAppliance = Utils.findRequiredViewAsType(source, R.id.llAppliance, "field 'llAppliance'", LinearLayout.class);
    target.rgSelling = Utils.findRequiredViewAsType(source, R.id.rg_selling, "field 'rgSelling'", RadioGroup.class);
    target.rb_selling_no = Utils.findRequiredViewAsType(source, R.id.rb_selling_no, "field 'rb_selling_no'", RadioButton.class);
    target.rb_selling_yes = Utils.findRequiredViewAsType(source, R.id.rb_selling_yes, "field 'rb_selling_yes'", RadioButton.class);
    target.llPurifier = Utils.findRequiredViewAsType(source, R.id.llPurifier, "field 'llPurifier'", LinearLayout.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tvBrandTitle, "field 'tvBrandTitle'", TextView.class);
    target.llBrandDealing = Utils.findRequiredViewAsType(source, R.id.llBrandDealing, "field 'llBrandDealing'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    // The four lists are bound only as views; no adapter or layout manager is attached here.
    target.rvDealingWith = Utils.findRequiredViewAsType(source, R.id.rv_dealing_with, "field 'rvDealingWith'", RecyclerView.class);
    target.rvPurifier = Utils.findRequiredViewAsType(source, R.id.rv_purifier, "field 'rvPurifier'", RecyclerView.class);
    target.rvAppliance = Utils.findRequiredViewAsType(source, R.id.rv_appliance, "field 'rvAppliance'", RecyclerView.class);
    target.rvInterested = Utils.findRequiredViewAsType(source, R.id.rv_interested, "field 'rvInterested'", RecyclerView.class);
    // findRequiredView checks only that the view is present, not its type, since only a click
    // listener is set on it.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.rl_order_taken_date, "method 'orderDate'"),
        Utils.findRequiredView(source, R.id.et_order_date, "method 'orderDate'")};
    for (View view : clickViews) {
      // DebouncingOnClickListener shares one flag across all such listeners and resets it on the
      // next main-thread post, so tapping the row and field together calls orderDate once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every click source reaches the same method, and the clicked view p0 is not passed on.
          target.orderDate();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View view : clickViews) {
      // The anonymous listener captured the target parameter rather than this field, so removing
      // it is what stops a later tap from reaching the activity.
      view.setOnClickListener(null);
    }
  }
}
