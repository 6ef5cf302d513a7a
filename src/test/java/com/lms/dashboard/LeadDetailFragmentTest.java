package com.lms.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.eltelin.P07TestSupport;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** A lead opened from its status tab and assigned to one of the manager's executives. */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailFragmentTest {

    @Test
    public void newLeadIsAssignedToAnExecutive() throws Exception {
        BackendStub backend = P07TestSupport.signIn("lmsmanager", "lmsmanager@123");
        backend.add("salesExecutives", JsonParser.parseString("{\"managerUserId\":\"W1300\",\"employeecode\":\"9812345678\",\"name\":\"Kiran Rao\"}").getAsJsonObject());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.lead_status)));
        ViewLeadStatusActivity leads = Robolectric.buildActivity(ViewLeadStatusActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        LeadStatusFragment newLeads = leads.fragment(0);
        P06Session.await(() -> newLeads.getAdapter() != null && newLeads.getAdapter().getItemCount() == 1);
        newLeads.recyclerView.measure(0, 0);
        newLeads.recyclerView.layout(0, 0, 480, 1600);
        newLeads.recyclerView.getChildAt(0).findViewById(R.id.lay_main).performClick();
        Intent open = shadowOf(leads).getNextStartedActivity();
        FragmentBaseActivity detail = Robolectric.buildActivity(FragmentBaseActivity.class, open).setup().get();
        P06Session.await(() -> "LMS-101".equals(((EditText) detail.findViewById(R.id.et_lead_id)).getText().toString()));

        detail.findViewById(R.id.assign).performClick();
        ShadowLooper.idleMainLooper();
        AssignLeadDialogFragment assign = (AssignLeadDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(AssignLeadDialogFragment.class.getName());
        AutoCompleteTextView executive = assign.getView().findViewById(R.id.auto_complete_textview_executive);
        executive.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assign.getView().findViewById(R.id.btn_submit).performClick();
        P06Session.await(() -> !backend.received("AssignLMSToExecutive").isEmpty());

        assertEquals("9812345678", backend.received("AssignLMSToExecutive").get(0).get("UserId").getAsString());
        P06Session.await(() -> backend.received("ViewLMSProspectDetail").size() == 2);
        assertEquals("Kiran Rao", ((EditText) detail.findViewById(R.id.et_assigned_to)).getText().toString());
    }
}
