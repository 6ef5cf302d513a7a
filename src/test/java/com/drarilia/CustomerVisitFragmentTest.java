/*
 * Tests the customer visit list: that it shows the open visits, and that the filter narrowed to
 * rescheduled visits drops the others. It also checks that reschedule and reject from a row send
 * their requests and that the rejected visit leaves the list. Its helpers are shared with the
 * other visit tests. customers opens the list and waits for rows, while names and row read the
 * rows by customer name. layout forces a measure and layout so the RecyclerView has child views to
 * read, and dialogView finds a shown DialogFragment by using its class name as the tag.
 */
package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer visit list from home "Visit": the open visits, the filter, and reject/reschedule from a row. */
@RunWith(RobolectricTestRunner.class)
public class CustomerVisitFragmentTest {

    /** The customer visits, opened from the visit menu once it shows. */
    static FragmentBaseActivity customers(HomeActivity home) throws Exception {
        // menu waits for the visit menu before its Customer entry is opened.
        FragmentBaseActivity list = (FragmentBaseActivity) Home.open(DeviceLocation.menu(home), home.getString(R.string.customer));
        BackendCalls.await(() -> names(list).size() > 0);
        return list;
    }

    static List<String> names(FragmentBaseActivity activity) {
        RecyclerView list = layout(activity);
        List<String> names = new ArrayList<>();
        // A missing list gives an empty result instead of an exception, so the wait in customers
        // can poll before the list exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvCustomerName)).getText().toString());
        }
        return names;
    }

    static View row(FragmentBaseActivity activity, String name) {
        RecyclerView list = layout(activity);
        // Only laid-out children are searched, so a row below the 4000 px height is not found and
        // fails as not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tvCustomerName)).getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not listed");
    }

    /** The list laid out on a phone-sized screen, so that its rows exist. */
    private static RecyclerView layout(FragmentBaseActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvCustomer);
        if (list != null) {
            // Forces an exact 1080 by 4000 px size so the short test lists get a child view for
            // each row; a RecyclerView that has not been measured creates no children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list;
    }

    static View dialogView(FragmentBaseActivity activity, Class<?> type) {
        // Pending transactions are run first so that a dialog shown just before can be found by
        // its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName())).getView();
    }

    @Test
    public void listShowsTheOpenVisitsAndTheFilterKeepsTheRescheduledOnes() throws Exception {
        FragmentBaseActivity activity = customers(DeviceLocation.visits("demo", "demo@123"));
        // The list request carries the signed-in user's id.
        assertEquals("E1001", BackendCalls.received("getcustomervisitlist", 0).get("UserId").getAsString());
        assertTrue(names(activity).contains("Anil Mehta"));
        assertTrue(names(activity).contains("Sunita Rao"));

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        View filter = dialogView(activity, CustomerVisitFilterDialog.class);
        ((CheckBox) filter.findViewById(R.id.chkAll)).performClick();
        ((CheckBox) filter.findViewById(R.id.chkRescheduled)).performClick();
        filter.findViewById(R.id.btn_submit).performClick();
        // Waits until a visit that is not rescheduled drops out, then checks that a rescheduled
        // one stays.
        BackendCalls.await(() -> !names(activity).contains("Anil Mehta"));
        assertTrue(names(activity).contains("Sunita Rao"));
        assertFalse(names(activity).contains("Anil Mehta"));
    }

    @Test
    public void rescheduleAndRejectFromARowReachTheServerAndTheVisitLeavesTheList() throws Exception {
        FragmentBaseActivity activity = customers(DeviceLocation.visits("demo", "demo@123"));
        row(activity, "Ravi Kumar").findViewById(R.id.tvReschedule).performClick();
        View schedule = dialogView(activity, RejectCustomerVisitDialog.class);
        ((EditText) schedule.findViewById(R.id.etAppointment)).setText("2026-12-24");
        ((EditText) schedule.findViewById(R.id.etRemarks)).setText("Customer away");
        schedule.findViewById(R.id.btn_submit).performClick();
        // The reschedule request must name the row's customer and the date typed into the dialog.
        JsonObject sent = BackendCalls.received("customerrescheduledcase", 0);
        assertEquals("C1003", sent.get("Cust_id").getAsString());
        assertEquals("2026-12-24", sent.get("RescheduledDate").getAsString());

        // The reject dialog uses the same class and tag, so the test waits for the reschedule
        // dialog to go first; otherwise dialogView could return the old view.
        BackendCalls.await(() -> activity.getSupportFragmentManager().findFragmentByTag(RejectCustomerVisitDialog.class.getName()) == null);
        row(activity, "Ravi Kumar").findViewById(R.id.ivRejected).performClick();
        View reject = dialogView(activity, RejectCustomerVisitDialog.class);
        // choose fills the reason field from its choices, and the request must carry that reason.
        DeviceLocation.choose(reject.findViewById(R.id.etRejectionReason));
        ((EditText) reject.findViewById(R.id.etRemarks)).setText("Not interested");
        reject.findViewById(R.id.btn_submit).performClick();
        JsonObject rejected = BackendCalls.received("customerrejectedcase", 0);
        assertEquals("C1003", rejected.get("Cust_id").getAsString());
        assertEquals("Customer not available", rejected.get("RjtdReason").getAsString());
        // The reschedule did not remove the row, because it was still there to reject; only the
        // rejection takes it off, while the other visits stay.
        BackendCalls.await(() -> !names(activity).contains("Ravi Kumar"));
        assertFalse(names(activity).contains("Ravi Kumar"));
        assertTrue(names(activity).contains("Anil Mehta"));
    }
}
