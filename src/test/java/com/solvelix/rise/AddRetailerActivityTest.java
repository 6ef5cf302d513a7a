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

    /** A retailer without its potential (the first required choice) is refused on the device: nothing goes to the server. */
    @Test
    public void refusesARetailerWithoutPotential() throws Exception {
        android.app.Application app = P06Session.signIn();
        com.utils.UserPreference.getInstance(app).saveDropDownData(new com.google.gson.Gson().fromJson(
                "{\"products\":[{\"id\":\"1\",\"name\":\"Water Purifier\"}],\"potentials\":[]}", com.model.DropDownService_data.class), app);
        int before = P06Session.count("AddDealerKent");
        AddRetailerActivity activity = Robolectric.buildActivity(AddRetailerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_owner_name)).setText("Ganesh Rao");
        ((EditText) activity.findViewById(R.id.et_owner_number)).setText("9876500001");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.error_dlr_potential), ShadowToast.getTextOfLatestToast());
        assertEquals(before, P06Session.count("AddDealerKent"));
    }
}
