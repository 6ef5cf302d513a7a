/*
 * Shows a non-cancelable dialog that checks a typed one-time code against the expected value
 * passed to show. On a match it calls CustomerDetailController.verifyBpNumber and closes;
 * otherwise it blinks a red error. A countdown starts with the dialog and keeps the resend button
 * gray and disabled. Resend acts only once the timer text is no longer a positive number, and then
 * it closes the dialog and calls verifyMobileNumber. The context and views are fields because the
 * timer and listeners use them after show returns.
 */
package com.lms.createorder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvelix.rise.R;
import com.lms.createorder.fragment.customerdetail.CustomerDetailController;
import com.utils.AppUtils;

public class OtpDialog {

    Dialog otpDialog;
    Context context;

    Button resendButton ;
    Button continueButton;
    EditText otpInput;
    TextView errorView;

    TextView timerView;

    /**
     * Sets the starting resend state: gray background, disabled, timer visible. Only the
     * countdown's onFinish restores the normal background and hides the timer.
     */
    private void disableResend() {

        Drawable buttonDrawable = ContextCompat.getDrawable(context, R.drawable.button_selector_gray);

        resendButton.setBackground(buttonDrawable);
        resendButton.setEnabled(false);
        timerView.setVisibility(View.VISIBLE);
    }

    private void enableResend() {
        resendButton.setEnabled(true);
    }

    private void startCountdown() {
        // seconds is a separate counter that starts at 59 and is not derived from
        // millisUntilFinished. Each tick shows it padded to two digits (9 shows as "09"), and any
        // value at or below zero shows as "00".
        new CountDownTimer(61000, 1000) { // 61 second countdown ticking every second
            int seconds = 59; // initial seconds

            public void onTick(long millisUntilFinished) {
                timerView.setText(seconds <= 0 ? "00" : seconds <= 9 ? "0" + seconds : String.valueOf(seconds));
                seconds--;
            }

            // At the end, resend is enabled, the timer is hidden and the normal button background
            // returns.
            public void onFinish() {
                enableResend();
                timerView.setVisibility(View.GONE);
                Drawable buttonDrawable = ContextCompat.getDrawable(context, R.drawable.otpdialog_button_selector);
                resendButton.setBackground(buttonDrawable);


            }
        }.start();
    }


    public void show(Context context, String otpVal) {
        this.context = context;
        otpDialog = new Dialog(context);
        try {
            otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        otpDialog.setContentView(R.layout.otp_dailog);

        otpDialog.setCancelable(false);
        resendButton = (Button) otpDialog.findViewById(R.id.btnReSend);
         continueButton = (Button) otpDialog.findViewById(R.id.btnContinue);
        otpInput = otpDialog.findViewById(R.id.txtOtp);
        errorView = otpDialog.findViewById(R.id.txtErrorOtp);
        timerView = otpDialog.findViewById(R.id.tv_Timer);
        ImageView closeButton = otpDialog.findViewById(R.id.img_back);


        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Typing four or more characters enables resend early, but its click still does
                // nothing while the timer shows a positive number.
                if ((charSequence != null) && (charSequence.length() > 3)) {
                    enableResend();
                }


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {



            }
        });






        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resend runs only when the timer text is empty or parses to zero or less, such as
                // "00". With "07", Integer.valueOf gives 7 and the click is ignored.
                if(!(AppUtils.isNotEmpty(timerView.getText().toString()) && Integer.valueOf(timerView.getText().toString()) > 0)){

                    otpDialog.dismiss();
                    CustomerDetailController.getInstance().verifyMobileNumber();
                }

            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String otpString = otpInput.getText().toString();
                boolean isOtpMatched = matchesOtp(otpString, otpVal);
                if (!isOtpMatched) {
                    // On a mismatch, a short fade-in that repeats once in reverse makes the red
                    // error text blink.
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(50); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(1);

                    errorView.setText(R.string.enter_valid_otp);
                    errorView.startAnimation(anim);
                    errorView.setTextColor(context.getResources().getColor(R.color.red));
                    errorView.setVisibility(View.VISIBLE);

                } else {
                    errorView.setText("");
                    errorView.setVisibility(View.GONE);


                    // A match hands off to verifyBpNumber before the dialog closes.
                    CustomerDetailController.getInstance().verifyBpNumber();
                    otpDialog.dismiss();

                }
            }
        });

        try {

            disableResend(); // initially disable the resend button
            startCountdown(); // start the countdown timer
            otpDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Back presses and outside touches are both ignored, so the close image, a correct
            // code or resend are the only ways out.
            otpDialog.setCancelable(false);
            otpDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        otpDialog.show();
    }


    /**
     * Compares the two strings ignoring case. A null typed string throws inside the try and yields
     * false, and a null expected value simply does not match.
     */
    public boolean matchesOtp(String otpString, String otpVal) {
        boolean matches = false;
        try {

            matches = otpString.equalsIgnoreCase(otpVal);

        } catch (Exception ex) {
            return matches;
        }

        return matches;
    }

}
