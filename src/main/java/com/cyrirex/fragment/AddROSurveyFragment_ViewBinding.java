/*
 * Connects a survey fragment to the views under a root it is handed. Each field on the fragment
 * receives its view, and three views are wired to call the fragment's orderDate. unbind reverses
 * all of it: it nulls every bound field on the fragment, detaches the click listeners and drops
 * its own references, so this binding keeps no view reachable afterwards. The constructor runs
 * first and unbind once after it; a second unbind throws.
 */
package com.cyrirex.fragment;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.widget.Button;
import android.widget.EditText;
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
 * ButterKnife binding of AddROSurveyFragment (the processor output the sources lack): its fields,
 * and the date button, date field and from-date label opening the date picker.
 */
public class AddROSurveyFragment_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled by unbind, and the null doubles as the
   * already-unbound flag.
   */
  private AddROSurveyFragment target;

  /**
   * These are the three date-picker triggers; unbind walks this array and then drops it.
   */
  private View[] clickViews;

  /**
   * There is only this constructor, so a root view must always be supplied, and lookups search
   * only beneath it.
   */
  public AddROSurveyFragment_ViewBinding(final AddROSurveyFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing under source or the view has another class; the
    // first failure aborts binding and leaves later fields unset.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.etContactMobile, "field 'etContactMobile'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etStreetAdd = Utils.findRequiredViewAsType(source, R.id.etStreetAdd, "field 'etStreetAdd'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.etCompanyAddress, "field 'etCompanyAddress'", EditText.class);
    target.etPromoterName = Utils.findRequiredViewAsType(source, R.id.etPromoterName, "field 'etPromoterName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etRespondantName = Utils.findRequiredViewAsType(source, R.id.etRespondantName, "field 'etRespondantName'", EditText.class);
    target.etDesignation = Utils.findRequiredViewAsType(source, R.id.etDesignation, "field 'etDesignation'", EditText.class);
    // Option buttons are bound one by one beside their groups, so every option must exist in the
    // layout for binding to succeed.
    target.rbROSales = Utils.findRequiredViewAsType(source, R.id.rbROSales, "field 'rbROSales'", RadioButton.class);
    target.rbROService = Utils.findRequiredViewAsType(source, R.id.rbROService, "field 'rbROService'", RadioButton.class);
    target.rbROOptFirst = Utils.findRequiredViewAsType(source, R.id.rbROOptFirst, "field 'rbROOptFirst'", RadioButton.class);
    target.rbROOptSecond = Utils.findRequiredViewAsType(source, R.id.rbROOptSecond, "field 'rbROOptSecond'", RadioButton.class);
    target.rbROOptThird = Utils.findRequiredViewAsType(source, R.id.rbROOptThird, "field 'rbROOptThird'", RadioButton.class);
    target.rbOptFirst = Utils.findRequiredViewAsType(source, R.id.rbOptFirst, "field 'rbOptFirst'", RadioButton.class);
    target.rbOptSecond = Utils.findRequiredViewAsType(source, R.id.rbOptSecond, "field 'rbOptSecond'", RadioButton.class);
    target.rbOptThird = Utils.findRequiredViewAsType(source, R.id.rbOptThird, "field 'rbOptThird'", RadioButton.class);
    target.rbOptFour = Utils.findRequiredViewAsType(source, R.id.rbOptFour, "field 'rbOptFour'", RadioButton.class);
    target.rbOptFive = Utils.findRequiredViewAsType(source, R.id.rbOptFive, "field 'rbOptFive'", RadioButton.class);
    target.rbOptSix = Utils.findRequiredViewAsType(source, R.id.rbOptSix, "field 'rbOptSix'", RadioButton.class);
    target.etOfficeStaff = Utils.findRequiredViewAsType(source, R.id.etOfficeStaff, "field 'etOfficeStaff'", EditText.class);
    target.etSalesStaff = Utils.findRequiredViewAsType(source, R.id.etSalesStaff, "field 'etSalesStaff'", EditText.class);
    target.etWarehouseSize = Utils.findRequiredViewAsType(source, R.id.etWarehouseSize, "field 'etWarehouseSize'", EditText.class);
    target.etSellingBrand = Utils.findRequiredViewAsType(source, R.id.etSellingBrand, "field 'etSellingBrand'", EditText.class);
    target.etTopProduct = Utils.findRequiredViewAsType(source, R.id.etTopProduct, "field 'etTopProduct'", EditText.class);
    target.tvAddBrands = Utils.findRequiredViewAsType(source, R.id.tvAddBrands, "field 'tvAddBrands'", TextView.class);
    target.llROInterested = Utils.findRequiredViewAsType(source, R.id.llROInterested, "field 'llROInterested'", LinearLayout.class);
    // The scroll container is bound as NestedScrollView, so a view of another class under that id
    // fails binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.rgRoPrimaryBusiness = Utils.findRequiredViewAsType(source, R.id.rgRoPrimaryBusiness, "field 'rgRoPrimaryBusiness'", RadioGroup.class);
    target.rgRoDuration = Utils.findRequiredViewAsType(source, R.id.rgRoDuration, "field 'rgRoDuration'", RadioGroup.class);
    target.rgRoValue = Utils.findRequiredViewAsType(source, R.id.rgRoValue, "field 'rgRoValue'", RadioGroup.class);
    target.rgRoInterested = Utils.findRequiredViewAsType(source, R.id.rgRoInterested, "field 'rgRoInterested'", RadioGroup.class);
    target.rgPlan = Utils.findRequiredViewAsType(source, R.id.rgPlan, "field 'rgPlan'", RadioGroup.class);
    // The product options are bound as AppCompatCheckBox, so a plain CheckBox under those ids
    // would fail the type check.
    target.cbProdOptFirst = Utils.findRequiredViewAsType(source, R.id.cbProdOptFirst, "field 'cbProdOptFirst'", AppCompatCheckBox.class);
    target.cbProdOptSecond = Utils.findRequiredViewAsType(source, R.id.cbProdOptSecond, "field 'cbProdOptSecond'", AppCompatCheckBox.class);
    target.etSpecifyDate = Utils.findRequiredViewAsType(source, R.id.etSpecifyDate, "field 'etSpecifyDate'", EditText.class);
    // This id is read from com.razorpay.R instead of the app's R class.
    target.bottom = Utils.findRequiredViewAsType(source, com.razorpay.R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The brand list is bound as a bare RecyclerView; no adapter is attached here.
    target.rvRepBrands = Utils.findRequiredViewAsType(source, R.id.rvRepBrands, "field 'rvRepBrands'", RecyclerView.class);
    target.llRepBrands = Utils.findRequiredViewAsType(source, R.id.llRepBrands, "field 'llRepBrands'", LinearLayout.class);
    // This field is bound as a RelativeLayout, and the same view is also a click source below,
    // alongside the date field.
    target.btnSpecifyDate = Utils.findRequiredViewAsType(source, R.id.btnSpecifyDate, "field 'btnSpecifyDate'", RelativeLayout.class);
    target.rbInterested = Utils.findRequiredViewAsType(source, R.id.rbInterested, "field 'rbInterested'", RadioButton.class);
    target.rbNotInterested = Utils.findRequiredViewAsType(source, R.id.rbNotInterested, "field 'rbNotInterested'", RadioButton.class);
    target.rbPlanOptSecond = Utils.findRequiredViewAsType(source, R.id.rbPlanOptSecond, "field 'rbPlanOptSecond'", RadioButton.class);
    target.rbPlanOptFirst = Utils.findRequiredViewAsType(source, R.id.rbPlanOptFirst, "field 'rbPlanOptFirst'", RadioButton.class);
    target.rbPlanOptThird = Utils.findRequiredViewAsType(source, R.id.rbPlanOptThird, "field 'rbPlanOptThird'", RadioButton.class);
    // The tvFromDate label opens the picker too but gets no field; findRequiredView checks only
    // that it is present.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.btnSpecifyDate, "method 'orderDate'"), Utils.findRequiredView(source, R.id.etSpecifyDate, "method 'orderDate'"), Utils.findRequiredView(source, R.id.tvFromDate, "method 'orderDate'")};
    for (View view : clickViews) {
      // The debounced listener uses a flag shared by all such listeners and reset on the next
      // main-thread post, so a quick tap on two triggers calls orderDate once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This calls the captured constructor parameter, not the field, so nulling this.target
          // alone would not stop the call.
          target.orderDate();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // The local copy lets the fields still be cleared after this.target is nulled.
    AddROSurveyFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment holds no bound views
    // after unbind; a field added above needs a matching line here.
    target.btnSubmit = null;
    target.etPinCode = null;
    target.etContactMobile = null;
    target.etState = null;
    target.etCity = null;
    target.etStreetAdd = null;
    target.etCompanyName = null;
    target.etCompanyAddress = null;
    target.etPromoterName = null;
    target.etEmail = null;
    target.etRespondantName = null;
    target.etDesignation = null;
    target.rbROSales = null;
    target.rbROService = null;
    target.rbROOptFirst = null;
    target.rbROOptSecond = null;
    target.rbROOptThird = null;
    target.rbOptFirst = null;
    target.rbOptSecond = null;
    target.rbOptThird = null;
    target.rbOptFour = null;
    target.rbOptFive = null;
    target.rbOptSix = null;
    target.etOfficeStaff = null;
    target.etSalesStaff = null;
    target.etWarehouseSize = null;
    target.etSellingBrand = null;
    target.etTopProduct = null;
    target.tvAddBrands = null;
    target.llROInterested = null;
    target.scrollView = null;
    target.rgRoPrimaryBusiness = null;
    target.rgRoDuration = null;
    target.rgRoValue = null;
    target.rgRoInterested = null;
    target.rgPlan = null;
    target.cbProdOptFirst = null;
    target.cbProdOptSecond = null;
    target.etSpecifyDate = null;
    target.bottom = null;
    target.rvRepBrands = null;
    target.llRepBrands = null;
    target.btnSpecifyDate = null;
    target.rbInterested = null;
    target.rbNotInterested = null;
    target.rbPlanOptSecond = null;
    target.rbPlanOptFirst = null;
    target.rbPlanOptThird = null;
    // Removing the listeners matters because each one captured the fragment directly.
    for (View view : clickViews) view.setOnClickListener(null);
    // Dropping the array releases the three views from this binding as well.
    clickViews = null;
  }
}
