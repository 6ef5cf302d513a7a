/*
 * Binds the views of the add/edit sales executive form to the fragment's fields and attaches click
 * handlers for mobile verification and submit. The constructor looks up each required view in the
 * source hierarchy by id and keeps the two clickable views so their listeners can be removed
 * later. unbind reverses all of this, and it may run only once: a second call throws because
 * target has already been cleared.
 */
package com.lms.salesexecutive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class AddEditSalesExecutiveFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's view fields; setting it to null marks the binding as
   * spent, which the guard in unbind checks.
   */
  private AddEditSalesExecutiveFragment target;

  /**
   * Kept only so unbind can detach the listener from the verify view after the fragment's own
   * field has been nulled.
   */
  private View viewTvVerify;

  private View viewSubmitBtn;

  public AddEditSalesExecutiveFragment_ViewBinding(final AddEditSalesExecutiveFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in the message, if the id is
    // absent from source or the view is not of the given class.
    target.lay_emp = Utils.findRequiredViewAsType(source, R.id.lay_emp, "field 'lay_emp'", LinearLayout.class);
    target.name_text_input_layout = Utils.findRequiredViewAsType(source, R.id.name_text_input_layout, "field 'name_text_input_layout'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.mobile_text_input_layout = Utils.findRequiredViewAsType(source, R.id.mobile_text_input_layout, "field 'mobile_text_input_layout'", TextInputLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.employee_id = Utils.findRequiredViewAsType(source, R.id.employee_id, "field 'employee_id'", EditText.class);
    target.email_text_input_layout = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'email_text_input_layout'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.username_text_input_layout = Utils.findRequiredViewAsType(source, R.id.username_text_input_layout, "field 'username_text_input_layout'", TextInputLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password_text_input_layout = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'password_text_input_layout'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.confirm_pasword_text_input_layout = Utils.findRequiredViewAsType(source, R.id.confirm_pasword_text_input_layout, "field 'confirm_pasword_text_input_layout'", TextInputLayout.class);
    target.confirm_pasword = Utils.findRequiredViewAsType(source, R.id.confirm_pasword, "field 'confirm_pasword'", EditText.class);
    // One lookup serves two purposes: the view is cast into the mobileVerifiedText field and also
    // becomes the click target for verifyMobile.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mobileVerifiedText' and method 'verifyMobile'");
    target.mobileVerifiedText = Utils.castView(view, R.id.tv_verify, "field 'mobileVerifiedText'", TextView.class);
    viewTvVerify = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not call verifyMobile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.lms_view_submit_btn, "field 'lms_view_submit_btn' and method 'addExecutiveSubmission'");
    target.lms_view_submit_btn = Utils.castView(view, R.id.lms_view_submit_btn, "field 'lms_view_submit_btn'", Button.class);
    viewSubmitBtn = view;
    // Submit taps are debounced the same way, so a double tap does not start
    // addExecutiveSubmission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addExecutiveSubmission();
      }
    });
  }

  @Override
  public void unbind() {
    AddEditSalesExecutiveFragment target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind fails here
    // instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_emp = null;
    target.name_text_input_layout = null;
    target.name = null;
    target.mobile_text_input_layout = null;
    target.mobile = null;
    target.employee_id = null;
    target.email_text_input_layout = null;
    target.email = null;
    target.username_text_input_layout = null;
    target.username = null;
    target.password_text_input_layout = null;
    target.password = null;
    target.confirm_pasword_text_input_layout = null;
    target.confirm_pasword = null;
    target.mobileVerifiedText = null;
    target.lms_view_submit_btn = null;

    // Listeners are removed so the views can no longer call into the fragment once the binding is
    // cleared.
    viewTvVerify.setOnClickListener(null);
    viewTvVerify = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
