/*
 * Drives the forgot-password flow from the sign-in screen against the backend stub. A shared
 * helper enters the user id and mobile, reads the OTP from the newest SMS record the stub holds,
 * and confirms it, leaving the new-password form on screen. One test sets a matching new password,
 * then checks that the old password is refused at sign-in. The other checks that a difference only
 * in letter case is rejected on the screen, before any reset request reaches the stub.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.BackendStub;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NADPasswordResetActivityTest {

    /** From the sign-in screen's "Forgot password?", demo's user id and mobile and the SMS's OTP: the new-password form. */
    private static NADPasswordResetActivity otpVerified(BackendStub stub) throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The cast holds only when the forgot-password entry leads to the reset screen; any other
        // activity fails here with a ClassCastException.
        NADPasswordResetActivity reset = (NADPasswordResetActivity) Home.open(start, start.getString(R.string.forgot_password));
        ((EditText) reset.findViewById(R.id.et_userid)).setText("demo");
        ((EditText) reset.findViewById(R.id.et_mobile)).setText("9000000001");
        reset.findViewById(R.id.btn_verify_mobile).performClick();

        // The OTP dialog is recognised by its txtOtp field, so a different dialog shown earlier
        // cannot end the wait.
        Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // Only the newest SMS record is read, so older records in the stub are ignored; its otp
        // field is the code a user would type.
        List<JsonObject> sms = stub.records("sms");
        ((EditText) otpDialog.findViewById(R.id.txtOtp)).setText(sms.get(sms.size() - 1).get("otp").getAsString());
        // Advancing the main looper clock by a second runs posted and delayed tasks before
        // Continue is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        otpDialog.findViewById(R.id.btnContinue).performClick();
        // The helper returns only after otp_container becomes visible, which marks the OTP as
        // accepted.
        Ui.await(() -> reset.findViewById(R.id.otp_container).getVisibility() == View.VISIBLE);
        return reset;
    }

    @Test
    public void userIdMobileAndTheSmsOtpSetANewPassword() throws Exception {
        BackendStub stub = BackendStub.start();
        NADPasswordResetActivity reset = otpVerified(stub);

        ((EditText) reset.findViewById(R.id.et_new_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText("newpass1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reset.findViewById(R.id.btnSubmit).performClick();
        // The activity finishing is the success signal; the sign-ins below then check the effect
        // on the server side.
        Ui.await(reset::isFinishing);
        // the new password signs in; the old one no longer does
        Home.signIn("demo", "newpass1");
        // A fresh sign-in screen is built directly so the old password can be tried; the expected
        // result is the invalid-credentials toast, not a home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userid)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo@123");
        login.findViewById(R.id.btn_login).performClick();
        Ui.await(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordsThatDifferOnlyInCaseDoNotMatch() throws Exception {
        BackendStub stub = BackendStub.start();
        NADPasswordResetActivity reset = otpVerified(stub);

        ((EditText) reset.findViewById(R.id.et_new_password)).setText("Newpass1");
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText("newpass1");
        // the "OTP verified" toast holds the toast throttle for 1.2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reset.findViewById(R.id.btnSubmit).performClick();
        // The mismatch toast is shown, the stub received no ResetNADUserPassword call, and the
        // screen stays open, so the comparison is case-sensitive and runs before any request.
        assertEquals(reset.getString(R.string.err_match_password), ShadowToast.getTextOfLatestToast());
        assertTrue(stub.received("ResetNADUserPassword").isEmpty());
        assertFalse(reset.isFinishing());
    }
}
