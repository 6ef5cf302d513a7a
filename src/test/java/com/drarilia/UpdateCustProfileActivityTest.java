/*
 * One test drives the profile edit end to end, from a checked-in customer's check-out screen. It
 * reaches that screen by chaining helpers from the visit, check-in and check-out tests, then
 * builds the profile activity from the intent the address tap records. It reads the code out of
 * the backend's stored records, waits on the asynchronous calls through BackendCalls, and hands
 * the profile's result back to check-out itself. The steps must run in order: the OTP dialog
 * exists only after the send request, and the result exists only once the profile finishes.
 */
package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** At a customer's check-out, the address opens the profile: saving asks for the OTP sent to the mobile, and the edited address shows. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCustProfileActivityTest {

    @Test
    public void savingAfterTheMobilesOtpShowsTheEditedAddress() throws Exception {
        // Each helper feeds the next: the demo login's visits give the customer list, one customer
        // is picked by name, and checking that customer in yields the check-out activity.
        CustomerCheckoutActivity checkout = CustomerCheckoutActivityTest.checkIn(CustomerCheckInFragmentTest.customer(
                CustomerVisitFragmentTest.customers(DeviceLocation.visits("demo", "demo@123")), "Anil Mehta"));
        // The address label is the entry point; the tap only records an intent, which the next
        // line reads back.
        checkout.findViewById(R.id.tvAddress).performClick();
        Intent opened = shadowOf(checkout).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the profile is built
        // from that same intent to receive its extras.
        UpdateCustProfileActivity activity = Robolectric.buildActivity(UpdateCustProfileActivity.class, opened).setup().get();
        assertEquals("12 Park Street", ((EditText) activity.findViewById(R.id.et_cust_address1)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_cust_address1)).setText("14 Park Street");
        activity.findViewById(R.id.btn_save).performClick();
        // The first recorded request under that name must carry the customer's mobile, which shows
        // the save sent an OTP before writing anything.
        JsonObject sent = BackendCalls.received("RisesendOTP", 0);
        assertEquals("9810000001", sent.get("mobile").getAsString());
        BackendCalls.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null); // not the progress dialog
        Dialog otp = ShadowDialog.getLatestDialog();
        // The newest record is used because earlier requests may have left older codes behind;
        // only the last matches the dialog now open.
        List<JsonObject> codes = BackendCalls.stub().records("customerOtps"); // the SMS the customer reads out
        ((EditText) otp.findViewById(R.id.txtOtp)).setText(codes.get(codes.size() - 1).get("otp").getAsString());
        otp.findViewById(R.id.btnContinue).performClick();
        // The save runs off the main thread, so the test polls until the activity finishes before
        // reading its result.
        BackendCalls.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Robolectric does not route results between activities, so the profile's result intent is
        // handed back to check-out by hand; only then does the label refresh.
        shadowOf(checkout).receiveResult(opened, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("14 Park Street", ((TextView) checkout.findViewById(R.id.tvAddress)).getText().toString());
    }
}
