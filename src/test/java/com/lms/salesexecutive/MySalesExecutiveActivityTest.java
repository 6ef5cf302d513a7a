/*
 * Robolectric tests of the sales executive list a signed-in dealer opens from home. The add and
 * edit buttons start an activity whose intent is used to build the form by hand. The stub records
 * the OTP, add and update requests, and the form's result is passed back to the list by hand,
 * after which the rows reload. The add form only enables submit once the mobile is verified
 * through the OTP dialog, and the tests check this through the button and through keyboard done.
 */
package com.lms.salesexecutive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.PushTestSupport;
import com.google.gson.JsonObject;
import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

/** A manager adds a sales executive (mobile verified by OTP first); the list then shows it. */
@RunWith(RobolectricTestRunner.class)
public class MySalesExecutiveActivityTest {

    @Test
    public void executiveIsAddedAfterItsMobileIsVerified() throws Exception {
        // The stub is taken after opening, so only requests from the form on are of interest.
        MySalesExecutiveActivity list = openFromHome();
        BackendStub backend = Wait.stub();
        list.findViewById(R.id.add_prospect).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // Adding uses the FragmentBaseActivity host with action ADD_EDIT_LEADS.
        assertEquals(FragmentBaseActivity.ADD_EDIT_LEADS, add.getAction());
        FragmentBaseActivity host = Robolectric.buildActivity(FragmentBaseActivity.class, add).setup().get();

        ((EditText) host.findViewById(R.id.mobile)).setText("9812345678");
        host.findViewById(R.id.tv_verify).performClick();
        // Verifying opens a dialog asynchronously; the wait is for one holding the OTP field.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP is read back from the stub's stored records. The last record is taken so that
        // the newest OTP is typed if there are several.
        List<JsonObject> sent = backend.records("lmsOtps");
        ((EditText) otp.findViewById(R.id.txtOtp)).setText(sent.get(sent.size() - 1).get("otp").getAsString());
        otp.findViewById(R.id.btnContinue).performClick();
        // verified: the mobile says so and the form may be sent
        Wait.until(() -> !host.findViewById(R.id.tv_verify).isEnabled());
        assertTrue(host.findViewById(R.id.lms_view_submit_btn).isEnabled());
        ((EditText) host.findViewById(R.id.name)).setText("Kiran Rao");
        ((EditText) host.findViewById(R.id.email)).setText("kiran@example.com");
        ((EditText) host.findViewById(R.id.password)).setText("kiran1");
        ((EditText) host.findViewById(R.id.confirm_pasword)).setText("kiran1");
        host.findViewById(R.id.lms_view_submit_btn).performClick();
        // Success is seen as the form finishing.
        Wait.until(host::isFinishing);

        JsonObject added = backend.received("AddLMSExecutive").get(0);
        assertEquals("Kiran Rao", added.get("name").getAsString());
        // The manager id is the signed-in dealer's, W3001.
        assertEquals("W3001", added.get("managerUserId").getAsString());
        // the verified mobile is the new executive's code
        assertEquals("9812345678", added.get("employeecode").getAsString());
        // The result is handed back by hand, and the list reloads to its two executives plus the
        // new one.
        shadowOf(list).receiveResult(add, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    /** The edit button of an executive's row opens it for update; the new name goes to the server and replaces the row's. */
    @Test
    public void executiveIsEditedFromItsRow() throws Exception {
        MySalesExecutiveActivity list = openFromHome();
        BackendStub backend = Wait.stub();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // Two executives are listed before editing.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        // 1600 tall so both rows get laid out as child views.
        rows.layout(0, 0, 480, 1600);
        // The edit button of the first row starts the same form host in update mode.
        rows.getChildAt(0).findViewById(R.id.p_quote).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        FragmentBaseActivity host = Robolectric.buildActivity(FragmentBaseActivity.class, edit).setup().get();

        ((EditText) host.findViewById(R.id.name)).setText("Sunil Rao");
        host.findViewById(R.id.lms_view_submit_btn).performClick();
        Wait.until(host::isFinishing);

        // The edit goes out as UpdateLMSExecutive, carrying the new name.
        assertEquals("Sunil Rao", backend.received("UpdateLMSExecutive").get(0).get("name").getAsString());
        // After the result comes back the row is laid out again to read the updated name.
        shadowOf(list).receiveResult(edit, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("Sunil Rao", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** Done on the confirm-password keyboard sends nothing while the mobile is not yet verified. */
    @Test
    public void keyboardDoneSendsNoExecutiveWithAnUnverifiedMobile() throws Exception {
        MySalesExecutiveActivity list = openFromHome();
        BackendStub backend = Wait.stub();
        list.findViewById(R.id.add_prospect).performClick();
        FragmentBaseActivity host = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        ((EditText) host.findViewById(R.id.mobile)).setText("9812345678");
        ((EditText) host.findViewById(R.id.name)).setText("Kiran Rao");
        ((EditText) host.findViewById(R.id.email)).setText("kiran@example.com");
        ((EditText) host.findViewById(R.id.password)).setText("kiran1");
        EditText confirm = host.findViewById(R.id.confirm_pasword);
        confirm.setText("kiran1");
        // With the mobile unverified the submit button stays disabled.
        assertFalse(host.findViewById(R.id.lms_view_submit_btn).isEnabled());
        // The keyboard done action is a second way to submit that does not go through the disabled
        // button.
        confirm.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Gives the form time to finish if it would. The assertions below then show it stayed open
        // and sent nothing.
        PushTestSupport.await(host::isFinishing);

        assertFalse(host.isFinishing());
        assertEquals(0, backend.received("AddLMSExecutive").size());
    }

    /** The dealer signed in opens the list from the home entry. */
    private static MySalesExecutiveActivity openFromHome() throws Exception {
        // Signs in as the dealer, whose id appears as managerUserId.
        HomeActivity home = Home.signIn("dealer", "dealer@123");
        return (MySalesExecutiveActivity) Home.open(home, home.getString(R.string.action_my_sales_executive_txt));
    }
}
