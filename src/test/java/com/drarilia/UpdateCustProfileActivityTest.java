package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.drarilia.model.Customervisit;
import com.google.gson.Gson;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit a customer's contact details: the edited address comes back to the calling screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCustProfileActivityTest {

    @Test
    public void editedAddressIsReturned() throws Exception {
        Customervisit customer = new Gson().fromJson("{\"Cust_id\":\"C1001\",\"CustomerName\":\"Anil Mehta\",\"MobileNo\":\"9810000001\","
                + "\"AddressLine1\":\"12 Park Street\",\"AddressLine2\":\"Sector 5\",\"PinCode\":110001,\"CityName\":\"New Delhi\",\"StateName\":\"Delhi\"}", Customervisit.class);
        Intent intent = new Intent(P06Session.signIn(), UpdateCustProfileActivity.class).putExtra("CustomerData", customer);
        UpdateCustProfileActivity activity = Robolectric.buildActivity(UpdateCustProfileActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_cust_mobile)).setText("9810000099");
        ((EditText) activity.findViewById(R.id.et_cust_address1)).setText("14 Park Street");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("14 Park Street", result.getStringExtra("address1"));
        assertEquals("9810000099", result.getStringExtra("mobile"));
    }
}
