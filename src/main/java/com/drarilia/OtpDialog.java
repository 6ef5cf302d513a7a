/*
 * Shows a non-cancelable dialog that checks a typed OTP against an expected value held in memory,
 * with a resend button locked behind a one-minute countdown. showOtpDialog builds the dialog,
 * stores the context and views in fields, wires the listeners, and then calls disableResend and
 * startCountdown, so the private helpers depend on those fields being set first. The countdown's
 * onFinish unlocks the resend button and restores its color. On Continue, a matching entry
 * dismisses the dialog and a mismatch shows a blinking error.
 */
package com.drarilia;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvelix.rise.R;
import com.utils.AppUtils;

public class OtpDialog {


    /**
     * Set only by showOtpDialog, and each call replaces these fields with the views of a newly
     * built dialog.
     */
    Context context;
    Button continueButton, resendButton;
    EditText otpInput;
    TextView errorText, timerText;
    Dialog dialog;


    /**
     * Grays out and disables resend and shows the countdown text; the normal background comes back
     * only in the countdown's onFinish.
     */
    private void disableResend(){
        resendButton.setBackground(ContextCompat.getDrawable(context,R.drawable.button_selector_gray));
        resendButton.setEnabled(false);
        timerText.setVisibility(View.VISIBLE);

    }

    /**
     * Only re-enables the button and leaves the gray background from disableResend in place.
     */
    private void enableResend(){
        resendButton.setEnabled(true);
    }

    private void startCountdown(){
        // Runs for 61 seconds with a tick each second, but the number shown comes from its own
        // counter rather than from millisUntilFinished.
        new CountDownTimer(61 * 1000, 1000){
            // Starts at 59 and drops by one per tick, so successive ticks show 59, 58 and so on,
            // whatever time the timer reports.
            int remianingSeconds = 59;

            @Override
            public void onFinish() {
                // Reached after the 61 seconds: resend is unlocked, the timer text is hidden and
                // the regular button background is put back.
                enableResend();
                timerText.setVisibility(View.GONE);
                resendButton.setBackground(ContextCompat.getDrawable(context,R.drawable.otpdialog_button_selector));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Pads single digits so that 7 shows as "07"; values of 10 and above are shown as
                // they are.
                timerText.setText(remianingSeconds<=9?"0"+remianingSeconds:String.valueOf(remianingSeconds));
                remianingSeconds-- ;
            }
        }.start();
    }
    /**
     * Builds a new Dialog on each call and shows it; otp is the value the Continue button compares
     * the input with.
     */
    public void showOtpDialog(Context context,String otp, int status) {

        this.context = context;
        dialog = new Dialog(context);
        // A failure to drop the title bar is only logged, so the dialog is still built.
        try
        {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.otp_dailog);
        dialog.setCancelable(false);
        resendButton = dialog.findViewById(R.id.btnReSend);
        continueButton = dialog.findViewById(R.id.btnContinue);
        otpInput = dialog.findViewById(R.id.txtOtp);
        errorText = dialog.findViewById(R.id.txtErrorOtp);
        timerText = dialog.findViewById(R.id.tv_Timer);
        ImageView ivBackImage = dialog.findViewById(R.id.img_back);

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once more than three characters are typed, for example four digits, resend is
                // enabled even while the countdown runs; the click handler's timer check still
                // blocks it until the count is no longer positive.
                if (s!=null && s.length()>3){
                    enableResend();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The back image closes the dialog without any check.
        ivBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore the tap while the countdown is still running
                if(AppUtils.isNumericString(timerText.getText().toString())){
                    // For example, a timer text of "42" parses to 42 and the tap returns; once the
                    // text is no longer a number above zero, the tap falls through and closes the
                    // dialog.
                    if (Integer.valueOf(timerText.getText().toString())>0){
                        return;
                    }
                }

                dialog.dismiss();
            }
        });

        // Compare the entered OTP with the expected one
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation shake;
                String otp1=otpInput.getText().toString();
                // The comparison ignores case and goes through matchesOtp.
                if(! matchesOtp(otp1,otp))
                {
                    // A 50 ms fade-in played once forward and once in reverse after a 20 ms
                    // offset, so the error text blinks and then stays visible.
                    shake= new AlphaAnimation(0f, 1f);
                    shake.setDuration(50);
                    shake.setStartOffset(20);
                    shake.setRepeatMode(Animation.REVERSE);
                    shake.setRepeatCount(1);
                    errorText.setText(R.string.enter_valid_otp);

                    errorText.startAnimation(shake);
                    errorText.setTextColor(context.getResources().getColor(R.color.red));
                    errorText.setVisibility(View.VISIBLE);
                }
                else {

                    // The error is cleared before the dialog is dismissed.
                    errorText.setText("");
                    errorText.setVisibility(View.GONE);
                    dialog.dismiss();

                }
            }
        });

        // disableResend runs before startCountdown so the button is already locked when the first
        // tick writes the timer text; an exception here is logged and the dialog is still shown.
        try {
            disableResend();
            startCountdown();
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        } catch (Exception error) {
            error.printStackTrace();
        }

        try
        {
            // Repeats the non-cancelable setting and also blocks outside touches, so only the back
            // image, resend or a matching OTP closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Case-insensitive comparison. A null ip makes equalsIgnoreCase throw, which is caught and
     * reported as no match, and a null op simply compares unequal.
     */
    public boolean matchesOtp(String ip,String op){
        try {
            return ip.equalsIgnoreCase(op);
        }catch (Exception ex){
            return false;
        }
    }
}
