/*
 * Robolectric tests that take a lead from the lead status list into its detail screen. They drive
 * the detail's update-status and assign-executive dialogs and check both the screen text and the
 * request bodies recorded by the backend stub. openLead signs in, opens the status list, clicks
 * the single row of a tab and builds the detail activity from the intent that click recorded. It
 * keeps the stub, the list activity, its recycler and that intent in fields, so it must run before
 * anything reads them. dialog, pickToday, popupList and history are the shared steps. Each step
 * idles the main looper so posted work runs before the next click.
 */
package com.lms.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** A dealer opens a lead from the status list, updates its status, assigns it to an executive and sees its history. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailFragmentTest {

    /**
     * Reads the list inside the application's most recently shown popup window, where the dropdown
     * fields put their choices. It is only meaningful right after a click that opened such a
     * popup.
     */
    static ListView popupList() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
    }

    /**
     * Opens the date picker of the field and presses done without touching it, so the field takes
     * whatever date the picker starts on. Idling afterwards lets the selection's posted callbacks
     * land before the next field is clicked.
     */
    static void pickToday(EditText field) {
        field.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Set by openLead and shared with the test body: the stub's recorded requests, the list
     * activity that receives the detail's result, its recycler, and the intent used to hand that
     * result back.
     */
    BackendStub backend;
    ViewLeadStatusActivity leads;
    RecyclerView list;
    Intent open;

    /** Signs the dealer in and opens the lead of a status tab from the lead status list, as the app does. */
    FragmentBaseActivity openLead(int tab, String leadId) throws Exception {
        HomeActivity home = Home.signIn("dealer", "dealer@123");
        // The stub handle is taken after sign-in, and every later request is read from it.
        backend = Wait.stub();
        // Turns the global automatic-time setting on before any screen reads it.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        leads = (ViewLeadStatusActivity) Home.open(home, home.getString(R.string.lead_status));
        // Waits for the tab to hold exactly one lead, because the click below always takes child
        // 0; a tab with any other count never gets past here.
        Wait.until(() -> leads.fragment(tab).getAdapter() != null && leads.fragment(tab).getAdapter().getItemCount() == 1);
        list = leads.fragment(tab).getView().findViewById(R.id.lead_status_recycler_view);
        // A recycler creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.lay_main).performClick();
        // Robolectric only records the started intent; the detail activity is built by hand from
        // it two lines down.
        open = shadowOf(leads).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.VIEW_LEADS_DETAIL, open.getAction());
        FragmentBaseActivity detail = Robolectric.buildActivity(FragmentBaseActivity.class, open).setup().get();
        // The detail fills in asynchronously, so the lead id appearing in its field shows that the
        // server data arrived.
        Wait.until(() -> leadId.equals(((EditText) detail.findViewById(R.id.et_lead_id)).getText().toString()));
        // Advances the main looper clock by 1100 ms so delayed work posted while loading has run
        // before the first click.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return detail;
    }

    /**
     * Clicks the opener, idles so the fragment transaction commits, then finds the fragment by its
     * class's full name used as the tag. A fragment shown under another tag gives a null here and
     * the cast call fails.
     */
    static Dialog dialog(FragmentBaseActivity detail, int button, Class<? extends DialogFragment> type) {
        detail.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(type.getName())).getDialog();
    }

    @Test
    public void leadIsUpdatedAndAssignedFromItsDetail() throws Exception {
        // Tab 1 holds lead LMS-102, whose stored prospect id is L102, as the request checks below
        // show.
        FragmentBaseActivity detail = openLead(1, "LMS-102");
        EditText status = detail.findViewById(R.id.et_status), assignedTo = detail.findViewById(R.id.et_assigned_to);
        assertEquals("Sunil Exec", assignedTo.getText().toString());
        assertEquals("LMS", ((EditText) detail.findViewById(R.id.et_lead_source)).getText().toString());

        Dialog update = dialog(detail, R.id.status, UpdtLeadStatusDialogFrag.class);
        update.findViewById(R.id.et_lead_status).performClick();
        // Takes the first lead status; the request shows it as Follow Up.
        shadowOf(popupList()).performItemClick(0);
        pickToday(update.findViewById(R.id.et_revised_date));
        pickToday(update.findViewById(R.id.et_prospective_date));
        pickToday(update.findViewById(R.id.et_followup_date));
        ((EditText) update.findViewById(R.id.et_remarks)).setText("Demo given, call back");
        // Advances the clock 600 ms so delayed work from the typed entries has run before submit.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        update.findViewById(R.id.btn_submit).performClick();
        // The status field only changes after the update round trip, to Met Customer rather than
        // the picked lead status.
        Wait.until(() -> "Met Customer".equals(status.getText().toString()));

        // The first recorded UpdateLMSProspectDetail body. It names the prospect by its server id,
        // not the displayed LMS-102, and carries Demo completed although no demo status was
        // picked.
        JsonObject sent = backend.received("UpdateLMSProspectDetail").get(0);
        assertEquals("L102", sent.get("prospectid").getAsString());
        assertEquals("Follow Up", sent.get("leadstatus").getAsString());
        assertEquals("Demo completed", sent.get("demostatus").getAsString());
        assertEquals("Demo given, call back", sent.get("remarks").getAsString());
        // its history lists each status it went through, the update's last
        RecyclerView history = history(detail, 2);
        // The prospect id header sits outside the recycler, so it is read through the root view.
        assertEquals("Prospect Id : L102", ((TextView) history.getRootView().findViewById(R.id.tvCustomId)).getText().toString());
        // Row 1 is the second of the two history rows, the one this update added.
        assertEquals("Changed Status : Follow Up", ((TextView) history.getChildAt(1).findViewById(R.id.tvChangedStatus)).getText().toString());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Assigning opens its own dialog fragment from the assign button after the clock has moved
        // on again.
        Dialog assign = dialog(detail, R.id.assign, AssignLeadDialogFragment.class);
        AutoCompleteTextView executive = assign.findViewById(R.id.auto_complete_textview_executive);
        executive.requestFocus();
        // Typing Ne narrows the executive names. After the delay and a click the dropdown shows
        // exactly one match.
        executive.setText("Ne");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        executive.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(executive.isPopupShowing());
        assertEquals(1, executive.getAdapter().getCount());
        executive.setListSelection(0);
        // Completing from entry 0 replaces the typed prefix with the full name.
        executive.performCompletion();
        assertEquals("Neha Exec", executive.getText().toString());
        assign.findViewById(R.id.btn_submit).performClick();
        // Three detail fetches: the first load, one after the status update and one after the
        // assignment.
        Wait.until(() -> backend.received("ViewLMSProspectDetail").size() == 3);

        // The assignment request carries the chosen executive's id, SE302, not the name.
        assertEquals("SE302", backend.received("AssignLMSToExecutive").get(0).get("UserId").getAsString());
        assertEquals("Neha Exec", assignedTo.getText().toString());
        // Back finishes the detail. Robolectric does not route its result to the list, so the
        // result is handed over by hand and the list row then shows the new assignee.
        detail.onBackPressed();
        shadowOf(leads).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("Neha Exec", ((TextView) list.getChildAt(0).findViewById(R.id.tv_assigned_to)).getText().toString());
    }

    /** The history of the lead's detail, once it lists count rows, laid out. */
    static RecyclerView history(FragmentBaseActivity detail, int count) throws Exception {
        // The clock moves 1100 ms first so the history button click follows the previous one after
        // a delay.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        detail.findViewById(R.id.fabHistory).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        com.lms.history.HistoryActivity activity = Robolectric.buildActivity(com.lms.history.HistoryActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        // Waits until a history request has been counted and the list holds exactly count rows.
        // With count 0 this passes as soon as the request is made, since the list stays empty.
        Wait.until(() -> Wait.count("LMSLeadHistory") > 0 && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Customer not met needs a reason from the server's list; assigning needs an executive chosen (a typed name that matches nobody is none). */
    @Test
    public void dialogsAskForWhatTheChosenStatusAndTheAssignmentNeed() throws Exception {
        // Same lead as the first test: tab 1, LMS-102.
        FragmentBaseActivity detail = openLead(1, "LMS-102");
        Dialog update = dialog(detail, R.id.status, UpdtLeadStatusDialogFrag.class);
        // Waits until DashboardListCache holds product data before the demo status is picked.
        Wait.until(() -> DashboardListCache.getProductData() != null);
        update.findViewById(R.id.et_demo_status).performClick();
        // Entry 1 of the demo statuses is Customer Not Met, as the request asserts.
        shadowOf(popupList()).performItemClick(1);
        pickToday(update.findViewById(R.id.et_revised_date));
        ((EditText) update.findViewById(R.id.et_remarks)).setText("Not at home");
        update.findViewById(R.id.btn_submit).performClick();
        // Submitting without an RCA shows an alert instead of sending anything; it is dismissed
        // before going on.
        assertEquals("Please select RCA.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        update.findViewById(R.id.et_select_rca).performClick();
        // The RCA choices come from the server, Customer travelling first; entry 1 is Budget
        // awaited, sent as lmsrcacomments.
        assertEquals("Customer travelling", popupList().getAdapter().getItem(0));
        shadowOf(popupList()).performItemClick(1);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        update.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = Wait.sent("UpdateLMSProspectDetail", 0);
        assertEquals("Customer Not Met", sent.get("demostatus").getAsString());
        assertEquals("Budget awaited", sent.get("lmsrcacomments").getAsString());

        // The second detail fetch follows the update, so the assign button acts on fresh data.
        Wait.until(() -> backend.received("ViewLMSProspectDetail").size() == 2);
        Dialog assign = dialog(detail, R.id.assign, AssignLeadDialogFragment.class);
        AutoCompleteTextView executive = assign.findViewById(R.id.auto_complete_textview_executive);
        executive.requestFocus();
        // Raj matches no executive and nothing is completed, so the typed text alone counts as no
        // choice. Submit sets the field error and sends no assignment.
        executive.setText("Raj");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assign.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select executive first !!!", executive.getError().toString());
        assertTrue(backend.received("AssignLMSToExecutive").isEmpty());
    }

    /** A closed lead offers no update, neither in the list nor in its detail. */
    @Test
    public void closedLeadOffersNoUpdate() throws Exception {
        // Tab 3 holds the closed lead LMS-104.
        FragmentBaseActivity detail = openLead(3, "LMS-104");
        // The update action is hidden both on the list row and in the detail's header.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_update_status).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_header_layout).getVisibility());
        // it has no history: the server says so and the list stays empty
        history(detail, 0);
        Wait.until(() -> "No history found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
