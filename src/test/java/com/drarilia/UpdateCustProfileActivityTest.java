package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.drarilia.model.Customervisit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Edit a customer's contact details: saving asks for the OTP sent to the mobile, then hands the edits back. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCustProfileActivityTest {

    @Test
    public void savingAfterTheMobilesOtpReturnsTheEditedAddress() throws Exception {
        Customervisit customer = new Gson().fromJson("{\"Cust_id\":\"C1001\",\"CustomerName\":\"Anil Mehta\",\"MobileNo\":\"9810000001\","
                + "\"AddressLine1\":\"12 Park Street\",\"AddressLine2\":\"Sector 5\",\"PinCode\":110001,\"CityName\":\"New Delhi\",\"StateName\":\"Delhi\"}", Customervisit.class);
        Intent intent = new Intent(P06Session.signIn(), UpdateCustProfileActivity.class).putExtra("CustomerData", customer);
        UpdateCustProfileActivity activity = Robolectric.buildActivity(UpdateCustProfileActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_cust_address1)).setText("14 Park Street");
        int sent = P06Session.count("RisesendOTP");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("9810000001", P06Session.received("RisesendOTP", sent).get("mobile").getAsString());
        P06Session.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null); // not the progress dialog
        Dialog otp = ShadowDialog.getLatestDialog();
        List<JsonObject> codes = P06Session.stub().records("customerOtps");
        ((EditText) otp.findViewById(R.id.txtOtp)).setText(codes.get(codes.size() - 1).get("otp").getAsString());
        otp.findViewById(R.id.btnContinue).performClick();
        P06Session.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("14 Park Street", shadowOf(activity).getResultIntent().getStringExtra("address1"));
    }
}
