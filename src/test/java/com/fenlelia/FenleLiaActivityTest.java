/*
 * Robolectric test of the late-arrival remarks screen against a stub backend. It waits for the
 * three seeded late arrivals and checks how the first row shows its date and check-in to check-out
 * span. A submit with no remark must be refused with a toast. After a remark is typed, the submit
 * must finish the screen and send that remark, marked with its source, in the first detail of the
 * first attendance entry.
 */
package com.fenlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FenleLiaActivityTest {

    @Test
    public void givesALateArrivalReason() throws Exception {
        // The stub is started before sign-in, and its received requests are read at the end.
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        FenleLiaActivity activity = (FenleLiaActivity) Home.open(home, home.getString(R.string.late_reason_remarks));
        RecyclerView list = activity.findViewById(R.id.rc_remarks_report_list);
        // Polls until the adapter exists and holds the three seeded rows.
        PushTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // Rows are only created once the recycler is measured and laid out, so getChildAt(0) needs
        // these calls.
        list.layout(0, 0, 480, 1600);
        // the first seeded late arrival: four days ago
        assertEquals(LocalDate.now().minusDays(4).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) list.getChildAt(0).findViewById(R.id.tv_report_date)).getText().toString());
        // its span runs from the check-in (10:42 AM) to the check-out (06:30 PM)
        assertEquals("10:42 AM to", ((TextView) list.getChildAt(0).findViewById(R.id.tv_from_time)).getText().toString());
        // The to-time shows alone, while the from-time label carries the trailing "to".
        assertEquals("06:30 PM", ((TextView) list.getChildAt(0).findViewById(R.id.tv_to_time)).getText().toString());

        activity.findViewById(R.id.btn_pending_remarks).performClick();
        // With every remark empty, the tap only shows a toast and sends nothing.
        assertEquals("Please Fill Remarks", ShadowToast.getTextOfLatestToast());

        ((EditText) list.getChildAt(0).findViewById(R.id.et_late_reason_remarks)).setText("Stuck in traffic");
        // Advances the main looper clock so work posted after the text change runs before the
        // second tap.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_pending_remarks).performClick();
        // A successful save finishes the activity, so the test polls for that instead of a toast.
        PushTestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonObject sent = backend.received("SavePendingAttendanceRemarks").get(0);
        // The request nests details under Attendance[0].AttendanceDetail[0], and the first row's
        // remark lands there.
        JsonObject first = sent.getAsJsonArray("Attendance").get(0).getAsJsonObject().getAsJsonArray("AttendanceDetail").get(0).getAsJsonObject();
        assertEquals("Stuck in traffic", first.get("remarks").getAsString());
        assertEquals("Android", first.get("Source").getAsString());
    }
}
