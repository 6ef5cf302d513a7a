package com.solvelix.rise;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.drarilia.P06Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddRetailerActivityTest {

    /** A retailer without its name is refused on the device: nothing goes to the server. */
    @Test
    public void refusesARetailerWithoutName() throws Exception {
        P06Session.signIn();
        int before = P06Session.count("AddDealerKent");
        AddRetailerActivity activity = Robolectric.buildActivity(AddRetailerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_owner_name)).setText("Ganesh Rao");
        ((EditText) activity.findViewById(R.id.et_owner_number)).setText("9876500001");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter retailer name", ShadowToast.getTextOfLatestToast());
        assertEquals(before, P06Session.count("AddDealerKent"));
    }
}
