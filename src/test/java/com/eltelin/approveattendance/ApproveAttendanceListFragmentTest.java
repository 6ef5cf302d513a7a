/*
 * Two supervisor tests on the attendance approval screen, both signed in as the manager. Each
 * waits for the team list to load, lays it out so rows exist, and advances the clock before
 * tapping a row so the tap is not dropped. The first test opens a member's visits, checks that
 * remarks are required, and marks the member present. The second opens the map fragment and reads
 * the day's route rows by position.
 */
package com.eltelin.approveattendance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ApproveAttendanceListFragmentTest {

    /**
     * Lays out a RecyclerView so its rows exist as child views, and returns it for chaining.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Today's team day only (the stand-in holds yesterday's too); its visits, then the attendance marked. */
    @Test
    public void supervisorReviewsTodayAndMarksAttendance() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("manager", "manager@123");
        Activity activity = Home.open(home, home.getString(R.string.approve_attendance));
        // The list is taken before it has data; the await below polls its adapter.
        RecyclerView team = activity.findViewById(R.id.rvAttendance);
        PushTestSupport.await(() -> team.getAdapter().getItemCount() > 0);
        // Exactly one team member is listed for today.
        assertEquals(1, team.getAdapter().getItemCount());
        laidOut(activity, R.id.rvAttendance);
        assertEquals("Demo User", ((TextView) team.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The clock moves 600 ms on, so the next tap is not taken as coming right after the
        // earlier events.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        team.getChildAt(0).findViewById(R.id.tvVisitDetails).performClick();

        // The detail pane has loaded once the Present button exists and is visible; checking for
        // null first avoids a crash while it is still absent.
        PushTestSupport.await(() -> activity.findViewById(R.id.rbPresent) != null && activity.findViewById(R.id.rbPresent).getVisibility() == View.VISIBLE);
        RecyclerView visits = activity.findViewById(R.id.rvVisits);
        // The day has two visits.
        assertEquals(2, visits.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.cvSubmit).performClick();
        // Submitting with no remarks is refused before anything is sent.
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etRemarks)).setText("Both visits confirmed");
        activity.findViewById(R.id.rbPresent).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife drops a second tap in the same frame
        activity.findViewById(R.id.cvSubmit).performClick();
        // Waiting for exactly one save makes the reads below see a single request.
        PushTestSupport.await(() -> backend.received("SaveAttendence").size() == 1);

        JsonObject sent = backend.received("SaveAttendence").get(0);
        assertEquals("E1001", sent.get("empCode").getAsString());
        // The status goes out as P because Present was picked.
        assertEquals("P", sent.get("attendenceStatus").getAsString());
        assertEquals("Both visits confirmed", sent.get("remarks").getAsString());
    }

    /** The day's route: start, the visits and the end, at their times. */
    @Test
    public void theRouteListsTheDayInTimeOrder() throws Exception {
        // This test starts no BackendStub itself.
        HomeActivity home = Home.signIn("manager", "manager@123");
        Activity activity = Home.open(home, home.getString(R.string.approve_attendance));
        RecyclerView team = activity.findViewById(R.id.rvAttendance);
        PushTestSupport.await(() -> team.getAdapter().getItemCount() > 0);
        laidOut(activity, R.id.rvAttendance);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        team.getChildAt(0).findViewById(R.id.tvViewMap).performClick();
        // Both the fragment tag and the route list must be present before the list is laid out.
        PushTestSupport.await(() -> ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("viewGoogleMapFragment") != null
                && activity.findViewById(R.id.rvActivities) != null);

        RecyclerView route = laidOut(activity, R.id.rvActivities);
        // Four route rows: the start, two visits and the end.
        assertEquals(4, route.getAdapter().getItemCount());
        // Row 0 is skipped; rows 1 to 3 must show ascending times, morning to evening.
        assertEquals("10:05 AM", ((TextView) route.getChildAt(1).findViewById(R.id.tvStartTime)).getText().toString());
        assertEquals("12:30 PM", ((TextView) route.getChildAt(2).findViewById(R.id.tvStartTime)).getText().toString());
        assertEquals("06:40 PM", ((TextView) route.getChildAt(3).findViewById(R.id.tvStartTime)).getText().toString());
    }
}
