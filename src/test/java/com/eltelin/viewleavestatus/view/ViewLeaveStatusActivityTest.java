/*
 * One test on the leave status screen, whose tabs are fragments told apart by their type argument.
 * It waits until each tab has sent its status request, lays out the Pending and Authorized lists,
 * and checks what a row of each shows. It then edits the seeded pending leave through the form,
 * which is built from the recorded intent, and cancels the same leave. The pending row view is
 * reused after the edit, so the cancel tap reaches the same leave.
 */
package com.eltelin.viewleavestatus.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ViewLeaveStatusActivityTest {

    /**
     * Returns a tab's list by scanning fragments for the matching type; a missing tab fails with
     * its type as the message.
     */
    private static RecyclerView tab(ViewLeaveStatusActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.leave_status_recycler_view);
        }
        throw new AssertionError(type);
    }

    @Test
    public void showsLeavesByStatusEditsAndCancelsAPendingOne() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        ViewLeaveStatusActivity activity = (ViewLeaveStatusActivity) Home.open(home, home.getString(R.string.view_leave_status));
        // At least three status requests, one per tab, must have reached the backend.
        PushTestSupport.await(() -> backend.received("LeaveStatusRequest").size() >= 3);
        PushTestSupport.await(() -> tab(activity, "Pending").getAdapter().getItemCount() > 0);
        RecyclerView pending = tab(activity, "Pending"), authorized = tab(activity, "Authorized");
        for (RecyclerView list : new RecyclerView[]{pending, authorized}) {
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
        }
        // The last row of each tab is the one checked.
        View authorizedRow = authorized.getChildAt(authorized.getChildCount() - 1);
        // An authorized leave hides the edit and cancel options.
        assertEquals(View.GONE, authorizedRow.findViewById(R.id.rl_status_with_options).getVisibility());
        View pendingRow = pending.getChildAt(pending.getChildCount() - 1);
        assertEquals("Whole day", ((TextView) pendingRow.findViewById(R.id.tv_session)).getText().toString());
        // the seeded pending leave: 12 and 11 days ago
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The duration runs from start to end in day/month/year form, 12 then 11 days back.
        assertEquals("Duration: " + LocalDate.now().minusDays(12).format(shown) + " - " + LocalDate.now().minusDays(11).format(shown), ((TextView) pendingRow.findViewById(R.id.tv_from_date)).getText().toString());

        pendingRow.findViewById(R.id.rl_edit_option).performClick();
        // The edit form opens for a result and is built from its intent.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        FragmentBaseActivity form = Robolectric.buildActivity(FragmentBaseActivity.class, edit).setup().get();
        // The form comes prefilled from the leave.
        assertEquals("Family function", ((EditText) form.findViewById(R.id.et_reason)).getText().toString());
        ((EditText) form.findViewById(R.id.et_additional_reason)).setText("Cousin's wedding");
        PushTestSupport.await(() -> true); // ButterKnife drops a second tap in the same frame
        form.findViewById(R.id.submit).performClick();
        PushTestSupport.await(form::isFinishing);
        // The form finishes with result code 910, which the test checks as it is.
        assertEquals(910, shadowOf(form).getResultCode());
        assertEquals("Cousin's wedding", backend.received("UpdateLeaveRequest").get(0).get("additionalReason").getAsString());

        // The count is taken before cancelling, to measure a drop of one.
        int before = pending.getAdapter().getItemCount();
        pendingRow.findViewById(R.id.rl_cancel_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel runs off the main thread; the list shrinks by one once it completes.
        PushTestSupport.await(() -> pending.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, pending.getAdapter().getItemCount());
        // The cancel request names the seeded leave's id.
        assertEquals("901", backend.received("RemoveLeaveRequest").get(0).get("leaveid").getAsString());
    }
}
