/*
 * Drives a service franchisee visit end to end, with DeviceLocation supplying positions, screens
 * and photos and BackendCalls exposing requests. The test checks in on the first partner, resumes
 * the visit, and adds a fake part on its own screen, whose result is handed back by hand. It then
 * rates the engineer rows, adds new engineers and checks out. The sfCheckout request is read at
 * the end to find each entered value under its field.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A service franchisee visit from home "Visit", checked in, left and resumed, then checked out from where the user stands
 * with a fake part (picked, photographed), its engineers rated and two new engineers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFranchiseeVisitTest {

    @Test
    public void aResumedVisitGoesOutWithItsPositionAFakePartAndTheEngineers() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        FragmentBaseActivity first = (FragmentBaseActivity) DeviceLocation.partner(home, R.string.service_franchisee, 0);
        first.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.5074, 73.8077);
        BackendCalls.await(() -> first.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        // From here on the test works on the resumed screen, not on the first one.
        FragmentBaseActivity visit = DeviceLocation.resume(home);

        ((View) Home.find(visit.getWindow().getDecorView(), visit.getString(R.string.add_fake_part)).getParent()).performClick();
        AddFakePartActivity part = DeviceLocation.next(visit);
        AutoCompleteTextView spares = part.findViewById(R.id.autoCompleteTextView);
        // The suggestion view is built straight from the adapter at position 0 instead of opening
        // the dropdown; tapping its text picks that spare.
        View spare = spares.getAdapter().getView(0, null, (android.view.ViewGroup) spares.getParent());
        assertEquals("Sediment Filter (KSP-1001)", ((TextView) spare.findViewById(R.id.text)).getText().toString());
        spare.findViewById(R.id.text).performClick();
        part.findViewById(R.id.btn_capture).performClick();
        DeviceLocation.photo(part, 1);
        // The capture button's label switches to the update-fake-part text once the photo is
        // uploaded, which marks that step done.
        BackendCalls.await(() -> part.getString(R.string.label_update_fake_part).contentEquals(((TextView) part.findViewById(R.id.btn_capture)).getText()));
        ((EditText) part.findViewById(R.id.et_remarks)).setText("Duplicate filter at the counter");
        part.findViewById(R.id.btn_add).performClick();
        BackendCalls.await(part::isFinishing);
        // The part screen's result goes back to the visit by hand, keyed by the part screen's own
        // intent.
        shadowOf(visit).receiveResult(part.getIntent(), shadowOf(part).getResultCode(), shadowOf(part).getResultIntent());

        // Each round rates one existing engineer row and adds one new-engineer row at the same
        // position, so two rounds give two of each.
        for (int position = 0; position < 2; position++) {
            View row = DeviceLocation.row(visit, R.id.recycler_engineer, position);
            DeviceLocation.choose(row.findViewById(R.id.et_knowledge_eng_code));
            // Tapping rl_switch sets the attendance that the request later reports as P.
            row.findViewById(R.id.rl_switch).performClick();
            visit.findViewById(R.id.tvAddNewEngineer).performClick();
            View added = DeviceLocation.row(visit, R.id.rvNewEngineer, position);
            ((EditText) added.findViewById(R.id.etEngineerName)).setText(position == 0 ? "Amit Shinde" : "Kiran More");
            ((EditText) added.findViewById(R.id.etEngineerMobile)).setText(position == 0 ? "9822000001" : "9822000002");
        }

        ((EditText) visit.findViewById(R.id.et_remarks)).setText("Spares audited, one fake part found");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        visit.findViewById(R.id.btn_check_out).performClick();
        // The check-out position differs slightly from the check-in one; slat matching 18.5080
        // shows that the position at check-out is the one sent.
        DeviceLocation.report(home.getApplication(), 18.5080, 73.8070);
        JsonObject sent = BackendCalls.received("sfCheckout", 0);
        assertEquals(18.5080, sent.get("slat").getAsDouble(), 0.0001);
        JsonObject fake = sent.getAsJsonArray("fakePartList").get(0).getAsJsonObject();
        assertEquals("KSP-1001 Duplicate filter at the counter", fake.get("code").getAsString() + " " + fake.get("remarks").getAsString());
        StringBuilder engineers = new StringBuilder();
        for (Object one : sent.getAsJsonArray("engineersList")) {
            JsonObject engineer = (JsonObject) one;
            engineers.append(engineer.get("name").getAsString()).append(' ').append(engineer.get("knowledgeCode").getAsString()).append(' ').append(engineer.get("attendance").getAsString()).append("; ");
        }
        for (Object one : sent.getAsJsonArray("newEngineerList")) {
            JsonObject engineer = (JsonObject) one;
            engineers.append(engineer.get("EngName").getAsString()).append(' ').append(engineer.get("EngMobile").getAsString()).append("; ");
        }
        // Existing engineers come first with knowledge code and attendance, then the new ones with
        // their mobiles, each list in row order.
        assertEquals("Ravi Pawar Good P; Sagar Jadhav Good P; Amit Shinde 9822000001; Kiran More 9822000002; ", engineers.toString());
    }
}
