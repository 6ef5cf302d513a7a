/*
 * Connects an AddVCSurveyFragment instance to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each required view in source by resource id, casts it
 * to the field's declared type and stores it on the fragment. It also wires three clickable views
 * so that a click on any of them calls the fragment's orderDate(). unbind() reverses this: it
 * nulls every fragment field the constructor set, removes the three click listeners and clears its
 * own reference to the fragment, so it can run only once. The fragment's view fields hold views
 * only between construction and unbind().
 */
package com.cyrirex.fragment;

import android.view.View;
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

import com.solvelix.rise.R;

/**
 * One instance binds one fragment to one view hierarchy. Through Unbinder, the holder gets
 * unbind() to release every reference taken here.
 */
public class AddVCSurveyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private AddVCSurveyFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the date field, because the
   * fragment's own etOrderDate field is nulled before that step.
   */
  private View etOrderDateView;

  /**
   * Same purpose as etOrderDateView, for the view with id btnSpecifyDate.
   */
  private View btnSpecifyDateView;

  /**
   * Same purpose as etOrderDateView, for the view with id rlExecutiveIntroDt.
   */
  private View rlOrderTakenView;

  /**
   * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType. A view missing
   * from source, or of the wrong class, therefore throws IllegalStateException here, with a
   * message built from the quoted description. The fragment never gets a null field that would
   * fail later. The quoted strings serve only those messages.
   */
  public AddVCSurveyFragment_ViewBinding(final AddVCSurveyFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    View view;
    // This view needs both a field assignment and a listener. It is fetched as a plain View first
    // and then cast separately; the uncast reference gets the listener and is saved for unbind().
    view = Utils.findRequiredView(source, R.id.etSpecifyDate, "field 'etOrderDate' and method 'orderDate'");
    target.etOrderDate = Utils.castView(view, R.id.etSpecifyDate, "field 'etOrderDate'", EditText.class);
    etOrderDateView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled, until a reset posted to the main thread runs. A fast double tap on the
    // date field therefore calls orderDate() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, so orderDate() cannot tell which of the three
        // views was tapped.
        target.orderDate();
      }
    });
    // The button and the layout bound next route to the same orderDate(). Three touch targets lead
    // to one handler, so changing the date flow only touches the fragment's method.
    view = Utils.findRequiredView(source, R.id.btnSpecifyDate, "field 'btnSpecifyDate' and method 'orderDate'");
    target.btnSpecifyDate = Utils.castView(view, R.id.btnSpecifyDate, "field 'btnSpecifyDate'", RelativeLayout.class);
    btnSpecifyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDate();
      }
    });
    // The view with id rlExecutiveIntroDt is stored in the field rlOrderTaken and, like the two
    // views above, calls orderDate() on click.
    view = Utils.findRequiredView(source, R.id.rlExecutiveIntroDt, "field 'rlOrderTaken' and method 'orderDate'");
    target.rlOrderTaken = Utils.castView(view, R.id.rlExecutiveIntroDt, "field 'rlOrderTaken'", RelativeLayout.class);
    rlOrderTakenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDate();
      }
    });
    // From here on, views get no listener, so each is looked up and cast in one call. No reference
    // to them is kept in this class beyond the fragment field.
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
    target.etMarketName = Utils.findRequiredViewAsType(source, R.id.etMarketName, "field 'etMarketName'", EditText.class);
    target.etDealerName = Utils.findRequiredViewAsType(source, R.id.etDealerName, "field 'etDealerName'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.etOwnerName, "field 'etOwnerName'", EditText.class);
    target.etOfficePhone = Utils.findRequiredViewAsType(source, R.id.etOfficePhone, "field 'etOfficePhone'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.etContactPerson, "field 'etContactPerson'", EditText.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.etPersonPhone, "field 'etPersonPhone'", EditText.class);
    target.etPersonMobile = Utils.findRequiredViewAsType(source, R.id.etPersonMobile, "field 'etPersonMobile'", EditText.class);
    // Each product section is bound as a set: a container LinearLayout, a RecyclerView, a
    // RadioGroup and its yes and no RadioButtons. The same pattern repeats for the WMS, RO and
    // small-appliance sections below.
    target.llVaccumCleaner = Utils.findRequiredViewAsType(source, R.id.llVaccumCleaner, "field 'llVaccumCleaner'", LinearLayout.class);
    target.rvVCList = Utils.findRequiredViewAsType(source, R.id.rv_vc_list, "field 'rvVCList'", RecyclerView.class);
    target.rgVCSell = Utils.findRequiredViewAsType(source, R.id.rgVCSell, "field 'rgVCSell'", RadioGroup.class);
    target.rbVCSellYes = Utils.findRequiredViewAsType(source, R.id.rbVCSellYes, "field 'rbVCSellYes'", RadioButton.class);
    target.rbVCSellNo = Utils.findRequiredViewAsType(source, R.id.rbVCSellNo, "field 'rbVCSellNo'", RadioButton.class);
    target.llWMS = Utils.findRequiredViewAsType(source, R.id.llWMS, "field 'llWMS'", LinearLayout.class);
    target.rvWMSList = Utils.findRequiredViewAsType(source, R.id.rv_wms_list, "field 'rvWMSList'", RecyclerView.class);
    target.rgWMSSell = Utils.findRequiredViewAsType(source, R.id.rgWMSSell, "field 'rgWMSSell'", RadioGroup.class);
    target.rbWMSSellYes = Utils.findRequiredViewAsType(source, R.id.rbWMSSellYes, "field 'rbWMSSellYes'", RadioButton.class);
    target.rbWMSSellNo = Utils.findRequiredViewAsType(source, R.id.rbWMSSellNo, "field 'rbWMSSellNo'", RadioButton.class);
    target.llRO = Utils.findRequiredViewAsType(source, R.id.llRO, "field 'llRO'", LinearLayout.class);
    target.rvROList = Utils.findRequiredViewAsType(source, R.id.rv_ro_list, "field 'rvROList'", RecyclerView.class);
    target.rgROSell = Utils.findRequiredViewAsType(source, R.id.rgROSell, "field 'rgROSell'", RadioGroup.class);
    target.rbROSellYes = Utils.findRequiredViewAsType(source, R.id.rbROSellYes, "field 'rbROSellYes'", RadioButton.class);
    target.rbROSellNo = Utils.findRequiredViewAsType(source, R.id.rbROSellNo, "field 'rbROSellNo'", RadioButton.class);
    target.llSmallAppliances = Utils.findRequiredViewAsType(source, R.id.llSmallAppliances, "field 'llSmallAppliances'", LinearLayout.class);
    target.rvAppliancesList = Utils.findRequiredViewAsType(source, R.id.rv_sa_list, "field 'rvAppliancesList'", RecyclerView.class);
    target.rgAppliancesSell = Utils.findRequiredViewAsType(source, R.id.rgSASell, "field 'rgAppliancesSell'", RadioGroup.class);
    target.rbApplianceSellYes = Utils.findRequiredViewAsType(source, R.id.rbSASellYes, "field 'rbApplianceSellYes'", RadioButton.class);
    target.rbAppliancesNo = Utils.findRequiredViewAsType(source, R.id.rbSASellNo, "field 'rbAppliancesNo'", RadioButton.class);
    // The question sections from here on bind a container, a RadioGroup and its two RadioButtons,
    // with no RecyclerView.
    target.llWMSQuestion = Utils.findRequiredViewAsType(source, R.id.llWMSQuestion, "field 'llWMSQuestion'", LinearLayout.class);
    target.rgWMSQuestion = Utils.findRequiredViewAsType(source, R.id.rgWMSQuestion, "field 'rgWMSQuestion'", RadioGroup.class);
    target.rbWMSQuestionYes = Utils.findRequiredViewAsType(source, R.id.rbWMSQuestionYes, "field 'rbWMSQuestionYes'", RadioButton.class);
    target.rbWMSQuestionNo = Utils.findRequiredViewAsType(source, R.id.rbWMSQuestionNo, "field 'rbWMSQuestionNo'", RadioButton.class);
    target.llWMSInterested = Utils.findRequiredViewAsType(source, R.id.llWMSInterested, "field 'llWMSInterested'", LinearLayout.class);
    target.rgWMSQuestionSell = Utils.findRequiredViewAsType(source, R.id.rgWMSQuestionSell, "field 'rgWMSQuestionSell'", RadioGroup.class);
    target.rbWMSQuestionSellYes = Utils.findRequiredViewAsType(source, R.id.rbWMSQuestionSellYes, "field 'rbWMSQuestionSellYes'", RadioButton.class);
    target.rbWMSQuestionSellNo = Utils.findRequiredViewAsType(source, R.id.rbWMSQuestionSellNo, "field 'rbWMSQuestionSellNo'", RadioButton.class);
    target.llWMSExecutive = Utils.findRequiredViewAsType(source, R.id.llWMSExecutive, "field 'llWMSExecutive'", LinearLayout.class);
    target.rgWMSExecutive = Utils.findRequiredViewAsType(source, R.id.rgWMSExecutive, "field 'rgWMSExecutive'", RadioGroup.class);
    target.rbWMSExecutiveYes = Utils.findRequiredViewAsType(source, R.id.rbWMSExecutiveYes, "field 'rbWMSExecutiveYes'", RadioButton.class);
    target.rbWMSExecutiveNo = Utils.findRequiredViewAsType(source, R.id.rbWMSExecutiveNo, "field 'rbWMSExecutiveNo'", RadioButton.class);
    target.llVCQuestion = Utils.findRequiredViewAsType(source, R.id.llVCQuestion, "field 'llVCQuestion'", LinearLayout.class);
    target.rgVCQuestion = Utils.findRequiredViewAsType(source, R.id.rgVCQuestion, "field 'rgVCQuestion'", RadioGroup.class);
    target.rbVCQuestionYes = Utils.findRequiredViewAsType(source, R.id.rbVCQuestionYes, "field 'rbVCQuestionYes'", RadioButton.class);
    target.rbVCQuestionNo = Utils.findRequiredViewAsType(source, R.id.rbVCQuestionNo, "field 'rbVCQuestionNo'", RadioButton.class);
    target.llVCInterested = Utils.findRequiredViewAsType(source, R.id.llVCInterested, "field 'llVCInterested'", LinearLayout.class);
    target.rgVCInterested = Utils.findRequiredViewAsType(source, R.id.rgVCInterested, "field 'rgVCInterested'", RadioGroup.class);
    target.rbVCInterestedYes = Utils.findRequiredViewAsType(source, R.id.rbVCInterestedYes, "field 'rbVCInterestedYes'", RadioButton.class);
    target.rbVCInterestedNo = Utils.findRequiredViewAsType(source, R.id.rbVCInterestedNo, "field 'rbVCInterestedNo'", RadioButton.class);
    target.llVCExecutive = Utils.findRequiredViewAsType(source, R.id.llVCExecutive, "field 'llVCExecutive'", LinearLayout.class);
    target.rgVCExecutive = Utils.findRequiredViewAsType(source, R.id.rgVCExecutive, "field 'rgVCExecutive'", RadioGroup.class);
    target.rbVCExecutiveYes = Utils.findRequiredViewAsType(source, R.id.rbVCExecutiveYes, "field 'rbVCExecutiveYes'", RadioButton.class);
    target.rbVCExecutiveNo = Utils.findRequiredViewAsType(source, R.id.rbVCExecutiveNo, "field 'rbVCExecutiveNo'", RadioButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etStreetAdd = Utils.findRequiredViewAsType(source, R.id.etStreetAdd, "field 'etStreetAdd'", EditText.class);
    target.llIntroDate = Utils.findRequiredViewAsType(source, R.id.llIntroDate, "field 'llIntroDate'", LinearLayout.class);
    target.llStoreImages = Utils.findRequiredViewAsType(source, R.id.llStoreImages, "field 'llStoreImages'", LinearLayout.class);
    target.llOutsideImage = Utils.findRequiredViewAsType(source, R.id.llOutsideImage, "field 'llOutsideImage'", LinearLayout.class);
    target.llInsideImage = Utils.findRequiredViewAsType(source, R.id.llInsideImage, "field 'llInsideImage'", LinearLayout.class);
    target.outsideImageView = Utils.findRequiredViewAsType(source, R.id.img_outside_pic, "field 'outsideImageView'", ImageView.class);
    target.outsideImageBtn = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop, "field 'outsideImageBtn'", Button.class);
    target.insideImageView = Utils.findRequiredViewAsType(source, R.id.img_inside_pic, "field 'insideImageView'", ImageView.class);
    target.insideImageBtn = Utils.findRequiredViewAsType(source, R.id.btn_capture_shop_inside, "field 'insideImageBtn'", Button.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    // This id constant comes from the com.razorpay R class, not the app's R. The layout must
    // contain a LinearLayout whose id equals that constant, or construction throws.
    target.bottom = Utils.findRequiredViewAsType(source, com.razorpay.R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
  }

  /**
   * Callable at most once. Afterwards, every bound fragment field is null, and dereferencing one
   * throws NullPointerException.
   */
  @Override
  public void unbind() {
    AddVCSurveyFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the instance field first drops this binding's hold on the fragment; the local copy
    // is used for the rest of the method.
    this.target = null;

    // Fields are nulled in the order the constructor set them, one line per assignment there. A
    // field added to the constructor needs a matching line here, or the fragment keeps holding
    // that view.
    target.scrollView = null;
    target.etOrderDate = null;
    target.btnSpecifyDate = null;
    target.rlOrderTaken = null;
    target.etCity = null;
    target.etState = null;
    target.etMarketName = null;
    target.etDealerName = null;
    target.etPinCode = null;
    target.etOwnerName = null;
    target.etOfficePhone = null;
    target.etMobile = null;
    target.etContactPerson = null;
    target.etPersonPhone = null;
    target.etPersonMobile = null;
    target.llVaccumCleaner = null;
    target.rvVCList = null;
    target.rgVCSell = null;
    target.rbVCSellYes = null;
    target.rbVCSellNo = null;
    target.llWMS = null;
    target.rvWMSList = null;
    target.rgWMSSell = null;
    target.rbWMSSellYes = null;
    target.rbWMSSellNo = null;
    target.llRO = null;
    target.rvROList = null;
    target.rgROSell = null;
    target.rbROSellYes = null;
    target.rbROSellNo = null;
    target.llSmallAppliances = null;
    target.rvAppliancesList = null;
    target.rgAppliancesSell = null;
    target.rbApplianceSellYes = null;
    target.rbAppliancesNo = null;
    target.llWMSQuestion = null;
    target.rgWMSQuestion = null;
    target.rbWMSQuestionYes = null;
    target.rbWMSQuestionNo = null;
    target.llWMSInterested = null;
    target.rgWMSQuestionSell = null;
    target.rbWMSQuestionSellYes = null;
    target.rbWMSQuestionSellNo = null;
    target.llWMSExecutive = null;
    target.rgWMSExecutive = null;
    target.rbWMSExecutiveYes = null;
    target.rbWMSExecutiveNo = null;
    target.llVCQuestion = null;
    target.rgVCQuestion = null;
    target.rbVCQuestionYes = null;
    target.rbVCQuestionNo = null;
    target.llVCInterested = null;
    target.rgVCInterested = null;
    target.rbVCInterestedYes = null;
    target.rbVCInterestedNo = null;
    target.llVCExecutive = null;
    target.rgVCExecutive = null;
    target.rbVCExecutiveYes = null;
    target.rbVCExecutiveNo = null;
    target.btnSubmit = null;
    target.etStreetAdd = null;
    target.llIntroDate = null;
    target.llStoreImages = null;
    target.llOutsideImage = null;
    target.llInsideImage = null;
    target.outsideImageView = null;
    target.outsideImageBtn = null;
    target.insideImageView = null;
    target.insideImageBtn = null;
    target.llParent = null;
    target.bottom = null;
    target.tvImageTitle = null;

    // Listeners are removed through the saved views, because the matching fragment fields are
    // already null here. Without this, each view would keep an anonymous listener that holds the
    // fragment through the captured target.
    etOrderDateView.setOnClickListener(null);
    etOrderDateView = null;
    btnSpecifyDateView.setOnClickListener(null);
    btnSpecifyDateView = null;
    rlOrderTakenView.setOnClickListener(null);
    rlOrderTakenView = null;
  }
}
