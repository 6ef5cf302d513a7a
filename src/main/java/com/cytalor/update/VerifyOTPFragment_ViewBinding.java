/*
 * Connects a VerifyOTPFragment to the views of its layout and clears that link on unbind. The
 * constructor looks up each required view by id in source, stores it in the fragment's fields, and
 * routes taps on the verify button and the resend text to the fragment's verifyOTP and reSendOTP.
 * unbind must come after the constructor and may run only once.
 */
package com.cytalor.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class VerifyOTPFragment_ViewBinding implements Unbinder {
  private VerifyOTPFragment target;

  /**
   * Kept so unbind can detach the listener: the anonymous listener captures target, so leaving it
   * on the view would keep the fragment reachable.
   */
  private View verifyOtpView;

  private View resendOtpView;

  public VerifyOTPFragment_ViewBinding(final VerifyOTPFragment target, View source) {
    this.target = target;

    View view;
    target.tvDialogHeader = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header, "field 'tvDialogHeader'", TextView.class);
    // One untyped lookup serves both the button field and the click listener; the same view is
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_verify_otp, "field 'btnUpdateMobile' and method 'verifyOTP'");
    target.btnUpdateMobile = Utils.castView(view, R.id.btn_verify_otp, "field 'btnUpdateMobile'", Button.class);
    verifyOtpView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls verifyOTP only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyOTP();
      }
    });
    target.llDigit1 = Utils.findRequiredViewAsType(source, R.id.ll_digit1, "field 'llDigit1'", LinearLayout.class);
    target.etDigit1 = Utils.findRequiredViewAsType(source, R.id.et_digit1, "field 'etDigit1'", EditText.class);
    target.rlVerifyFieldsView = Utils.findRequiredViewAsType(source, R.id.rl_verify_fields_view, "field 'rlVerifyFieldsView'", RelativeLayout.class);
    target.rlVerifyView = Utils.findRequiredViewAsType(source, R.id.rl_verify_view, "field 'rlVerifyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_resend_otp, "field 'tvResendOtp' and method 'reSendOTP'");
    target.tvResendOtp = Utils.castView(view, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reSendOTP();
      }
    });
    target.tv_Timer = Utils.findRequiredViewAsType(source, R.id.tv_Timer, "field 'tv_Timer'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyOTPFragment target = this.target;
    // Clearing this.target before nulling fields makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogHeader = null;
    target.btnUpdateMobile = null;
    target.llDigit1 = null;
    target.etDigit1 = null;
    target.rlVerifyFieldsView = null;
    target.rlVerifyView = null;
    target.tvResendOtp = null;
    target.tv_Timer = null;

    // Removing the listeners breaks the view-to-fragment reference held by the anonymous classes.
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
