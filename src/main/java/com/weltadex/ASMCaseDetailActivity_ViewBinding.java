/*
 * Connects ASMCaseDetailActivity's annotated fields to views under the given root. The constructor
 * looks up each id, checks its type and assigns it, failing when a required view is missing; it
 * also routes submit clicks to submitCaseDetail through a debouncing listener. The quoted strings
 * only name the field for error messages. unbind clears every field and the listener, and works
 * once: a second call throws IllegalStateException.
 */
package com.weltadex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ASMCaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ASMCaseDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on the submit view.
   */
  private View submitView;

  public ASMCaseDetailActivity_ViewBinding(final ASMCaseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'topLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.caseType = Utils.findRequiredViewAsType(source, R.id.et_asm_case_type, "field 'caseType'", EditText.class);
    target.caseId = Utils.findRequiredViewAsType(source, R.id.et_asm_case_id, "field 'caseId'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.et_asm_customer_name, "field 'customerName'", EditText.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.et_asm_phone, "field 'customerPhone'", EditText.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.et_asm_serial_no, "field 'serialNumber'", EditText.class);
    target.soAddress = Utils.findRequiredViewAsType(source, R.id.et_asm_address, "field 'soAddress'", EditText.class);
    target.serviceFranchise = Utils.findRequiredViewAsType(source, R.id.et_asm_service_franchise, "field 'serviceFranchise'", EditText.class);
    target.dealarName = Utils.findRequiredViewAsType(source, R.id.et_asm_dealer, "field 'dealarName'", EditText.class);
    target.soImageView = Utils.findRequiredViewAsType(source, R.id.img_asm_pic, "field 'soImageView'", ImageView.class);
    target.captureImage = Utils.findRequiredViewAsType(source, R.id.btn_asm_capture_img, "field 'captureImage'", Button.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.btn_asm_delete_img, "field 'deleteImage'", Button.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.et_asm_remarks, "field 'remarks'", EditText.class);
    target.contactDate = Utils.findRequiredViewAsType(source, R.id.et_asm_contact_date, "field 'contactDate'", EditText.class);
    target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
    target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    target.rg_met_mobile_customer = Utils.findRequiredViewAsType(source, R.id.rg_met_mobile_customer, "field 'rg_met_mobile_customer'", RadioGroup.class);
    target.ll_customer_check = Utils.findRequiredViewAsType(source, R.id.ll_customer_check, "field 'll_customer_check'", LinearLayout.class);
    target.ll_image_layout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'll_image_layout'", LinearLayout.class);
    // One lookup serves both roles: the same view is cast into submitButton and given the click
    // listener, so the field and the click target never differ.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitButton' and method 'submitCaseDetail'");
    target.submitButton = Utils.castView(view, R.id.btn_submit, "field 'submitButton'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls submitCaseDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCaseDetail();
      }
    });
  }

  @Override
  public void unbind() {
    // Uses a local copy, because the field is cleared before the view references are released
    // below.
    ASMCaseDetailActivity target = this.target;
    // Guards against a repeat call: the first unbind sets the field to null, so the second one
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference means the activity holds no views after unbinding, which lets
    // the view tree be freed while the activity object lives on.
    target.topLayout = null;
    target.bottomLayout = null;
    target.caseType = null;
    target.caseId = null;
    target.customerName = null;
    target.customerPhone = null;
    target.serialNumber = null;
    target.soAddress = null;
    target.serviceFranchise = null;
    target.dealarName = null;
    target.soImageView = null;
    target.captureImage = null;
    target.deleteImage = null;
    target.remarks = null;
    target.contactDate = null;
    target.radio_yes = null;
    target.radio_no = null;
    target.rg_met_mobile_customer = null;
    target.ll_customer_check = null;
    target.ll_image_layout = null;
    target.submitButton = null;

    // Removing the listener stops the view from calling back into the activity after unbind;
    // submitView is then dropped too, so this binding holds no view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
