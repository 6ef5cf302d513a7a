/*
 * Walks a manager from a customer check-in through the daily visit report into
 * CustomerDetailActivity, then checks three menu actions against the requests BackendCalls
 * records. The check-in comes first because the service request's Cust_id must equal the DealerId
 * sent in AddCheckInOut. dialog finds a dialog fragment by its class-name tag. listed searches the
 * report's view tree for the visit list that actually has rows. The three actions run in order on
 * the same detail screen, and each reads the recorded request of its kind at index 0.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drarilia.CreateLeadDialog;
import com.drarilia.BackendCalls;
import com.drarilia.SaveCaseIdDialog;
import com.google.gson.JsonObject;
import com.reports.dailyreport.DailyVisitReportActivity;
import com.zalnevan.DeviceLocation;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A customer visit's row of the daily report opens its detail: a service request, a case id and an RO lead reach the server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    private static View dialog(CustomerDetailActivity activity, Class<?> type) {
        // Dialog fragments arrive through a pending transaction, and running it first lets
        // findFragmentByTag see the fragment with its view. The dialog must have been shown with
        // its class name as tag; otherwise the lookup yields null and getView throws.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName())).getView();
    }

    /** The day's visit list that shows a visit (the report's pager keeps the pages beside today's too). */
    private static androidx.recyclerview.widget.RecyclerView listed(View view) {
        // A match needs the recyclerView id and an adapter with at least one item. Empty pages
        // built from the same layout are passed over, and the first filled list in depth-first
        // order wins.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.getId() == R.id.recyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount() > 0) return (androidx.recyclerview.widget.RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = listed(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theDailyReportsCustomerVisitOpensItsDetailForAServiceRequestCaseIdAndLead() throws Exception {
        HomeActivity home = DeviceLocation.visits("manager", "manager@123");
        com.base.FragmentBaseActivity list = (com.base.FragmentBaseActivity) Home.open(DeviceLocation.menu(home), home.getString(R.string.customer));
        DeviceLocation.row(list, R.id.rvCustomer, 0).findViewById(R.id.layoutDetail).performClick();
        com.base.FragmentBaseActivity customer = DeviceLocation.next(list);
        customer.findViewById(R.id.cvCheckIn).performClick();
        // A position of 18.52, 73.85 is reported before the AddCheckInOut request is read, so the
        // check-in has its location when it goes out.
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        BackendCalls.received("AddCheckInOut", 0);

        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        // Popping every back-stack entry returns the hub to its home entries so the reports label
        // can be found. Idling then runs the UI work the pops posted.
        ShadowLooper.idleMainLooper();
        Home.open(home, home.getString(R.string.reports));
        // The Daily Report entry appears only once the reports content has loaded, so the test
        // polls for it before tapping.
        BackendCalls.await(() -> Home.find(home.getWindow().getDecorView(), "Daily Report") != null);
        DailyVisitReportActivity report = (DailyVisitReportActivity) Home.open(home, "Daily Report");
        // A non-empty autocomplete shows the report's first data has arrived. The extra 100 ms of
        // looper time runs delayed posts before the visit list is searched.
        BackendCalls.await(() -> ((EditText) report.findViewById(R.id.autocomplete)).length() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A one-element array lets the lambda store the found list, since it can only change the
        // contents of an effectively final variable.
        androidx.recyclerview.widget.RecyclerView[] visits = {null};
        BackendCalls.await(() -> (visits[0] = listed(report.getWindow().getDecorView())) != null);
        // The list is measured and laid out at 1080 by 4000 by hand so that its first row is bound
        // as a child before getChildAt(0) is clicked.
        visits[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        visits[0].layout(0, 0, 1080, 4000);
        visits[0].getChildAt(0).performClick();
        CustomerDetailActivity activity = DeviceLocation.next(report);
        String name = ((TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString();

        shadowOf(activity).clickMenuItem(R.id.reqService);
        JsonObject service = BackendCalls.received("serviceReqAfterVisit", 0);
        // Ties the service request to the check-in: the Cust_id sent must be the DealerId of the
        // first AddCheckInOut attendance entry.
        assertEquals(BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString(),
                service.get("Cust_id").getAsString());

        shadowOf(activity).clickMenuItem(R.id.saveCaseId);
        View caseDialog = dialog(activity, SaveCaseIdDialog.class);
        ((EditText) caseDialog.findViewById(R.id.etCaseId)).setText("CASE778");
        caseDialog.findViewById(R.id.btn_submit).performClick();
        // The case id typed into the dialog must reach the server unchanged.
        assertEquals("CASE778", BackendCalls.received("saveCaseId", 0).get("CaseId").getAsString());

        shadowOf(activity).clickMenuItem(R.id.createRoLead);
        View lead = dialog(activity, CreateLeadDialog.class);
        // A product category is chosen here; the sent ProductId is asserted below to be 1.
        DeviceLocation.choose(lead.findViewById(R.id.etProductCategory));
        ShadowLooper.idleMainLooper();
        lead.findViewById(R.id.et_start_date).performClick();
        // tomorrow, so that 11:30 is more than an hour ahead whenever the test runs
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        ((android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datepicker))
                .updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // Done on the date dialog opens a TimePickerDialog, which getLatestDialog then returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(11, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        lead.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = BackendCalls.received("createROLead", 0);
        // The lead's Name must be the customer name that the detail screen showed.
        assertEquals(name, sent.get("Name").getAsString());
        assertEquals(1, sent.get("ProductId").getAsInt());
    }
}
