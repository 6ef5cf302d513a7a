package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Entering a secondary sale in FragmentBaseActivity (action ADD_SECONDARY_SALES): incomplete forms are not sent. */
@RunWith(RobolectricTestRunner.class)
public class SecondarySalesTest {

    @Test
    public void secondarySaleIsSentWithItsProductLineOnlyWhenComplete() throws Exception {
        P08TestSupport.signIn("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentBaseActivity.class).setAction(FragmentBaseActivity.ADD_SECONDARY_SALES);
        FragmentBaseActivity host = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        ((EditText) host.findViewById(R.id.etInvoiceNumber)).setText("SS-31");
        host.findViewById(R.id.btnSubmit).performClick();
        assertTrue(P08TestSupport.backend.received("AddSecondarySales").isEmpty());
        ((EditText) host.findViewById(R.id.etDealerId)).setText("R3001");
        ((EditText) host.findViewById(R.id.etInvoiceDate)).setText("2026-12-05");
        ((EditText) host.findViewById(R.id.etProductCode)).setText("P100");
        ((EditText) host.findViewById(R.id.etQuantity)).setText("2");
        host.findViewById(R.id.btnSubmit).performClick();
        P08TestSupport.idleUntil(host::isFinishing);
        JsonObject sent = P08TestSupport.backend.received("AddSecondarySales").get(0);
        assertEquals("R3001", sent.get("Dealer_Id").getAsString());
        assertEquals("2", sent.getAsJsonArray("products").get(0).getAsJsonObject().get("ProductQty").getAsString());
    }
}
