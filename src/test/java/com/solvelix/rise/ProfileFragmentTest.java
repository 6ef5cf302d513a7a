package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import com.cytalor.update.VerifyOTPFragment;
import com.cytalor.view.ProfileFragment;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.utils.UserPreference;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile shows the stored user; a new mobile, confirmed by the OTP sent to it, is saved to the server; nothing less is. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void aNewMobileConfirmedByOtpIsSaved() throws Exception {
        BackendStub stub = BackendStub.start();
        P06Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.profile)));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment);
        JsonObject employee = BackendStub.seed("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata");
        assertEquals(employee.get("name").getAsString(), ((TextView) home.findViewById(R.id.employee_name)).getText().toString());

        home.findViewById(R.id.img_update_mobile).performClick();
        Ui.await(() -> home.findViewById(R.id.btn_send_otp) != null);
        ((EditText) home.findViewById(R.id.et_mobile)).setText("9876543210");
        home.findViewById(R.id.btn_send_otp).performClick();
        Ui.await(() -> home.getCurrentFragment() instanceof VerifyOTPFragment && home.findViewById(R.id.et_digit1) != null);
        List<JsonObject> sms = stub.records("sms");
        assertEquals("9876543210", sms.get(sms.size() - 1).get("mobile").getAsString());
        ((EditText) home.findViewById(R.id.et_digit1)).setText(sms.get(sms.size() - 1).get("otp").getAsString());
        home.findViewById(R.id.btn_verify_otp).performClick();
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment
                && ((TextView) home.findViewById(R.id.employee_mobile)).getText().toString().equals("9876543210"));

        int before = stub.received("Updateprofile").size();
        shadowOf(home).clickMenuItem(R.id.itemSave);
        Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Profile updated successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("9876543210", stub.received("Updateprofile").get(before).get("userMob").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aShortNumberGetsNoOtpAndAWrongOtpChangesNothing() throws Exception {
        BackendStub stub = BackendStub.start();
        P06Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.profile)));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment);
        String mobile = ((TextView) home.findViewById(R.id.employee_mobile)).getText().toString();
        home.findViewById(R.id.img_update_mobile).performClick();
        Ui.await(() -> home.findViewById(R.id.btn_send_otp) != null);
        int sent = stub.records("sms").size();
        ((EditText) home.findViewById(R.id.et_mobile)).setText("98765");
        home.findViewById(R.id.btn_send_otp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent, stub.records("sms").size());

        ((EditText) home.findViewById(R.id.et_mobile)).setText("9876500000");
        home.findViewById(R.id.btn_send_otp).performClick();
        Ui.await(() -> home.getCurrentFragment() instanceof VerifyOTPFragment && home.findViewById(R.id.et_digit1) != null);
        ((EditText) home.findViewById(R.id.et_digit1)).setText("000000");
        home.findViewById(R.id.btn_verify_otp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(VerifyOTPFragment.class, home.getCurrentFragment().getClass());
        assertEquals(mobile, UserPreference.getInstance(home).getUserData().getMobile1());
    }
}
