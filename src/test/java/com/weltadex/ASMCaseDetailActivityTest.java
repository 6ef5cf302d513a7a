package com.weltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.utils.Constant;
import com.weltadex.model.ASMModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Update an ASM case: remarks and whether the customer was met reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ASMCaseDetailActivityTest {

    private ASMCaseDetailActivity open(String activityType) throws Exception {
        ASMModel model = new Gson().fromJson("{\"caseID\":\"CS-501\",\"customer\":\"Anil Mehta\",\"phone\":\"9810000001\",\"activityType\":\""
                + activityType + "\"}", ASMModel.class);
        Intent intent = new Intent(P06Session.signIn(), ASMCaseDetailActivity.class).putExtra(Constant.EXTRA_DATA, model);
        return Robolectric.buildActivity(ASMCaseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void contactCaseUpdateSendsRemarksAndTheMeeting() throws Exception {
        ASMCaseDetailActivity activity = open("2");
        assertEquals("CS-501", ((EditText) activity.findViewById(R.id.et_asm_case_id)).getText().toString());
        activity.findViewById(R.id.radio_yes).performClick();
        ((EditText) activity.findViewById(R.id.et_asm_remarks)).setText("Filter replaced");
        int before = P06Session.count("ASMCaseUpdate");
        // the screen drops a tap within a second of the clock's start (Robolectric's starts at 0.1 s, a device's at boot)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("ASMCaseUpdate", before);
        assertEquals("CS-501", sent.get("caseID").getAsString());
        assertEquals("Filter replaced", sent.get("remarks").getAsString());
        assertEquals(1, sent.get("metCustomer").getAsInt());
        P06Session.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageCaseIsNotSentWithoutItsPhoto() throws Exception {
        ASMCaseDetailActivity activity = open("1");
        ((EditText) activity.findViewById(R.id.et_asm_remarks)).setText("Sticker checked");
        int before = P06Session.count("ASMCaseUpdate");
        activity.findViewById(R.id.btn_submit).performClick();
        P06Session.await(() -> false);
        assertEquals(before, P06Session.count("ASMCaseUpdate"));
    }
}
