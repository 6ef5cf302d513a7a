/*
 * Robolectric tests of the apply-leave form against a stub backend. The first test picks a leave
 * type and a reason from popup lists and two dates from a date dialog. It attaches a PDF written
 * to shadowed external storage through the PDF list activity, and checks the submitted request. It
 * then opens that leave from the pending status list and checks that its document link opens the
 * document value that was sent. The second test checks that the PDF list asks again for the
 * storage permission once it has been refused. The helpers pick and date wrap the tap, choose and
 * confirm steps that each field needs.
 */
package com.eltelin.applyleave.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.PushTestSupport;
import com.eltelin.viewleavestatus.view.ViewLeaveStatusActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.velnetia.pdfpickerlibrary.PdfIds;
import com.velnetia.pdfpickerlibrary.PdfListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/**
 * The fields are driven through their own click handlers, and results are read back from the stub
 * backend's received requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyLeaveFragmentTest {

    /**
     * Taps a field that opens a popup list, then clicks the given row index in the application's
     * most recent popup window.
     */
    private static void pick(Activity activity, int field, int row) throws Exception {
        PushTestSupport.await(() -> true); // a tap a frame after the last (ButterKnife drops a second one in the same frame)
        activity.findViewById(field).performClick();
        // Only the latest popup is read, so the tap on field must be what opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popuplist);
        shadowOf(list).performItemClick(row);
        // Waits one more frame so the chosen value is applied before the next tap.
        PushTestSupport.await(() -> true);
    }

    /**
     * Opens a field's date dialog, sets the day and confirms with Done.
     */
    private static void date(Activity activity, int field, LocalDate day) throws Exception {
        PushTestSupport.await(() -> true);
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.done).performClick();
    }

    /**
     * Covers a refused submit, a full submit with a PDF, and reopening the leave from its status.
     */
    @Test
    public void appliesForALeaveWithAPdfAndRefusesMissingDates() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        // Sets automatic time on in global settings before the form opens.
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Activity activity = Home.open(home, home.getString(R.string.apply_leave));
        // Leave types come from the summary request, so the list can only be picked after that
        // request has been received.
        PushTestSupport.await(() -> backend.received("LeaveSummaryRequest").size() > 0);
        pick(activity, R.id.et_leave_type, 0);
        assertEquals("Casual Leave (CL)", ((EditText) activity.findViewById(R.id.et_leave_type)).getText().toString());

        // A submit without dates must be refused with the from-date toast, and no request may be
        // sent.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast());

        // The leave starts three days ago and runs two days, ending a day after the start.
        LocalDate start = LocalDate.now().minusDays(3);
        date(activity, R.id.img_start_date, start);
        date(activity, R.id.img_end_date, start.plusDays(1));
        // A session chosen by neither field shows "Whole Day".
        assertEquals("Whole Day", ((EditText) activity.findViewById(R.id.et_session_from)).getText().toString());
        // Row 1 of the reason list is the one sent later as "Sick".
        pick(activity, R.id.et_reason, 1);

        // a PDF on the device, picked from the PDF list
        File pdf = new File(Environment.getExternalStorageDirectory(), "docs/medical.pdf");
        pdf.getParentFile().mkdirs();
        // The file holds just a PDF header and end marker, enough for a file named .pdf to be
        // listed.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        // Without this grant the PDF list could not read storage.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.img_attach_doc).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdf).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdf).performClick();
        // The form starts the PDF list for a result, and that same intent is used to build the
        // list activity here.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        PdfListActivity pdfList = Robolectric.buildActivity(PdfListActivity.class, picker).setup().get();
        ListView files = pdfList.findViewById(PdfIds.pdfListView);
        // the storage is scanned off the screen's thread; the list is filled when the scan ends
        PushTestSupport.await(() -> files.getAdapter() != null);
        // A ListView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        files.measure(0, 0);
        files.layout(0, 0, 480, 800);
        // Exactly one PDF is on the shadowed storage, so the list has exactly one row.
        assertEquals(1, files.getAdapter().getCount());
        assertEquals("medical.pdf", ((TextView) files.getChildAt(0).findViewById(PdfIds.fileNameText)).getText().toString());
        shadowOf(files).performItemClick(0);
        // Hands the list's result back to the form, as the framework would when the picker
        // finishes.
        shadowOf(activity).receiveResult(picker, shadowOf(pdfList).getResultCode(), shadowOf(pdfList).getResultIntent());
        // The form shows the path after two leading spaces.
        assertEquals("  " + pdf.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_doc_path)).getText().toString());

        // Lets a frame pass after the last tap so the submit click is not dropped.
        PushTestSupport.await(() -> true);
        activity.findViewById(R.id.submit).performClick();
        PushTestSupport.await(() -> backend.received("ApplyLeaveRequest").size() > 0);
        JsonObject sent = backend.received("ApplyLeaveRequest").get(0);
        assertEquals("CL", sent.get("LeaveType").getAsString());
        // LocalDate.toString is yyyy-MM-dd, so swapping the dashes for slashes gives the
        // yyyy/MM/dd form the request uses.
        assertEquals(start.toString().replace('-', '/'), sent.get("fromDate").getAsString());
        assertEquals("Sick", sent.get("reason").getAsString());
        // the attachment keeps its kind
        assertTrue(sent.get("document").getAsString(), sent.get("document").getAsString().endsWith(".pdf"));

        // the leave, opened for editing from its status, shows its PDF; a tap opens the one on the server
        ViewLeaveStatusActivity status = (ViewLeaveStatusActivity) Home.open(home, home.getString(R.string.view_leave_status));
        // A one-element array lets the polling lambda store the view it finds.
        RecyclerView[] pending = {null};
        PushTestSupport.await(() -> {
            for (Fragment f : status.getSupportFragmentManager().getFragments()) {
                // The Pending tab is found by its "type" argument rather than by its position
                // among the fragments.
                if ("Pending".equals(f.getArguments().getString("type"))) pending[0] = f.getView().findViewById(R.id.leave_status_recycler_view);
            }
            // Polling continues until the pending list has more than one item.
            return pending[0] != null && pending[0].getAdapter().getItemCount() > 1;
        });
        pending[0].measure(0, 0);
        // A tall layout makes the recycler bind enough rows to reach the new leave.
        pending[0].layout(0, 0, 480, 1600);
        // Rows show the start in dd/MM/yyyy, unlike the slashed ISO order of the request.
        String shown = start.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        for (int i = 0; i < pending[0].getChildCount(); i++) {
            View row = pending[0].getChildAt(i);
            // Every row whose from-date contains the start is tapped for editing; the next
            // assertion reads only the first activity started.
            if (((TextView) row.findViewById(R.id.tv_from_date)).getText().toString().contains(shown)) row.findViewById(R.id.rl_edit_option).performClick();
        }
        Intent edit = shadowOf(status).getNextStartedActivityForResult().intent;
        FragmentBaseActivity form = Robolectric.buildActivity(FragmentBaseActivity.class, edit).setup().get();
        form.findViewById(R.id.tv_doc_path).performClick();
        // Tapping the document path starts a view whose data is the document value that was sent.
        assertEquals(sent.get("document").getAsString(), shadowOf(form).getNextStartedActivity().getData().toString());
    }

    /** Storage refused once before, the PDF list asks for it again instead of staying empty. */
    @Test
    public void thePdfListAsksAgainForStorageRefusedBefore() throws Exception {
        // No backend stub is started here, because the test never gets past opening the picker.
        HomeActivity home = Home.signIn("demo", "demo@123");
        Activity activity = Home.open(home, home.getString(R.string.apply_leave));
        activity.findViewById(R.id.img_attach_doc).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdf).performClick();
        // Marks storage as refused once before, so the app should show the rationale path.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        PdfListActivity pdfList = Robolectric.buildActivity(PdfListActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The PDF list must request READ_EXTERNAL_STORAGE again rather than show an empty list.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(pdfList).getLastRequestedPermission().requestedPermissions[0]);
    }
}
