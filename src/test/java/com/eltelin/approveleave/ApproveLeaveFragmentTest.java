/*
 * Two ways a supervisor rejects a pending leave, both through BackendStub. In the first, the row
 * opens a details activity that needs a reason, confirms through an alert, and returns RESULT_OK.
 * In the second, ticking a row on the list shows its reason field inline, and the list's own
 * reject button sends the same request. Each test checks the approve-by-supervisor request that
 * was sent and its first approvedList entry.
 */
package com.eltelin.approveleave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.PushTestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ApproveLeaveFragmentTest {

    /** The screen's list of leaves once it has rows, laid out. */
    private static RecyclerView leaves(Activity activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.rv_approve_leave);
        // The await polls until the adapter has rows; it does not fail on a timeout, so a caller
        // that gets no rows fails at getChildAt.
        PushTestSupport.await(() -> rows.getAdapter().getItemCount() > 0);
        // Layout is what makes the rows exist as child views for lookups.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void supervisorRejectsAPendingLeaveWithAReason() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("manager", "manager@123");
        Activity activity = Home.open(home, home.getString(R.string.approve_leave));
        RecyclerView rows = leaves(activity);
        // Tapping the card starts the details activity for a result; the next step builds it from
        // the recorded intent.
        rows.getChildAt(0).findViewById(R.id.cv_attendance).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        FragmentBaseActivity details = Robolectric.buildActivity(FragmentBaseActivity.class, opened).setup().get();
        // The name is shown with the employee code in brackets.
        assertEquals("Demo User (E1001)", ((TextView) details.findViewById(R.id.txt_emp_name_code)).getText().toString());
        // A first reject with an empty reason shows a toast and goes no further.
        details.findViewById(R.id.btn_reject).performClick();
        assertEquals(details.getString(R.string.enter_reject_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_approve_leave_details_rejection_reason)).setText("Month-end closing");
        PushTestSupport.await(() -> true); // ButterKnife drops a second tap in the same frame
        details.findViewById(R.id.btn_reject).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The details activity finishes only after the rejection request completes.
        PushTestSupport.await(details::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        JsonObject sent = backend.received("LeaveApproveBySuperwiserRequest").get(0);
        assertEquals("Reject", sent.get("leavestatus").getAsString());
        // The entry names the application that was tapped.
        assertEquals("LA-0901", sent.getAsJsonArray("approvedList").get(0).getAsJsonObject().get("applicationid").getAsString());
        assertEquals("Month-end closing", sent.getAsJsonArray("approvedList").get(0).getAsJsonObject().get("remarks").getAsString());
    }

    /** On the list, a ticked leave shows its reason field, and the reason typed there goes out with the rejection. */
    @Test
    public void supervisorRejectsATickedLeaveFromTheListWithAReason() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("manager", "manager@123");
        Activity activity = Home.open(home, home.getString(R.string.approve_leave));
        RecyclerView rows = leaves(activity);
        // Ticking the row's check area is what shows its reason field.
        rows.getChildAt(0).findViewById(R.id.rl_check).performClick();
        // Called again to lay out the list anew after the tick, so the row's changed visibility is
        // measured; rows still refers to the same view.
        leaves(activity);

        EditText reason = rows.getChildAt(0).findViewById(R.id.et_rejection_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        reason.setText("Month-end closing");
        // The screen-level reject sends the ticked rows with the reasons typed in them.
        activity.findViewById(R.id.btn_reject).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list reloads: the one leave that waited is no longer waiting
        PushTestSupport.await(() -> activity.findViewById(R.id.no_found_text).getVisibility() == View.VISIBLE);
        // Repeated after the wait because the wait itself never fails.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_found_text).getVisibility());

        JsonObject sent = backend.received("LeaveApproveBySuperwiserRequest").get(0);
        assertEquals("Reject", sent.get("leavestatus").getAsString());
        assertEquals("Month-end closing", sent.getAsJsonArray("approvedList").get(0).getAsJsonObject().get("remarks").getAsString());
    }
}
