/*
 * Covers the ASM case screens opened from home. cases() signs the ASM in and opens the list, and
 * open() taps a row and builds the detail screen it starts. A contact case submitted with remarks
 * and a yes for the meeting must send ASMCaseUpdate with those values, finish, and leave the list
 * once its result is handed back. An image case submitted without its photo must send nothing and
 * stay open.
 */
package com.weltadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** An ASM's cases from home "ASM Cases": a case updated with remarks and whether the customer was met leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class ASMCaseDetailActivityTest {

    /** The ASM's case list from home, and the case at the position opened from it. */
    private static ASMCaseDetailActivity open(ASMCaseListActivity list, int position) throws Exception {
        // Clicks the row's data container, then builds whichever screen that click started, typed
        // by the caller.
        DeviceLocation.row(list, R.id.scheme_list, position).findViewById(R.id.ll_data_container).performClick();
        return DeviceLocation.next(list);
    }

    private static ASMCaseListActivity cases() throws Exception {
        HomeActivity home = Home.signIn("asm", "asm@123");
        return (ASMCaseListActivity) Home.open(home, home.getString(R.string.asm_cases));
    }

    @Test
    public void aContactCaseUpdateSendsRemarksAndTheMeetingAndLeavesTheList() throws Exception {
        ASMCaseListActivity list = cases();
        ASMCaseDetailActivity activity = open(list, 0);
        assertEquals("CS-501", ((EditText) activity.findViewById(R.id.et_asm_case_id)).getText().toString());
        activity.findViewById(R.id.radio_yes).performClick();
        ((EditText) activity.findViewById(R.id.et_asm_remarks)).setText("Filter replaced");
        // the screen drops a tap within a second of the clock's start (Robolectric's starts at 0.1 s, a device's at boot)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_submit).performClick();
        // Index 0 reads the first recorded ASMCaseUpdate, so the test expects no earlier update in
        // this run.
        JsonObject sent = BackendCalls.received("ASMCaseUpdate", 0);
        assertEquals("CS-501", sent.get("caseID").getAsString());
        assertEquals("Filter replaced", sent.get("remarks").getAsString());
        // The yes radio is sent as 1 in metCustomer.
        assertEquals(1, sent.get("metCustomer").getAsInt());
        BackendCalls.await(activity::isFinishing);
        // Robolectric does not pass a finished activity's result to the activity that started it,
        // so the result is handed over here with the detail's result code and data. Afterwards the
        // list must hold only CS-502, the case not updated.
        shadowOf(list).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.scheme_list);
        BackendCalls.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("CS-502", ((TextView) DeviceLocation.row(list, R.id.scheme_list, 0).findViewById(R.id.tv_case_id)).getText().toString());
    }

    @Test
    public void anImageCaseIsNotSentWithoutItsPhoto() throws Exception {
        ASMCaseDetailActivity activity = open(cases(), 1);
        ((EditText) activity.findViewById(R.id.et_asm_remarks)).setText("Sticker checked");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_submit).performClick();
        // A condition that is never true makes the wait run its full length, giving the screen
        // time to send anything before the count is checked.
        BackendCalls.await(() -> false);
        assertEquals(0, BackendCalls.count("ASMCaseUpdate"));
        // Staying open shows the submit was refused on the screen itself, not finished without a
        // request.
        assertTrue(!activity.isFinishing());
    }
}
