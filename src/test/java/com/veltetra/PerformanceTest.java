/*
 * Checks the two performance reports reached from the reports menu. ASM performance lists the ASMs
 * under the manager, and a row opens that ASM's BPs. BP performance lists the manager's own BPs.
 * laidOut waits for each list's data and then lays the list out, so rows exist as child views for
 * the text checks and clicks.
 */
package com.veltetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** ASM and BP performance from the manager's reports menu: the ASMs under the user and an ASM's BPs; the user's own BPs. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    /**
     * Polls at most 200 times, idling the main looper and sleeping 25 ms each time, so about five
     * seconds in all. It returns even if the list is still empty and leaves the failure to the
     * count assertion. Measuring with 0 specs (unspecified) and laying out at 480 by 1600 creates
     * children for the visible rows, which getChildAt needs.
     */
    private static RecyclerView laidOut(RecyclerView rows) throws InterruptedException {
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void asmPerformanceListsTheTeamAndARowOpensItsBps() throws Exception {
        HomeActivity home = Home.signIn("manager", "manager@123");
        BackendStub backend = BackendStub.start();
        Home.open(home, home.getString(R.string.reports));
        // The visible BP button shows the reports menu is on screen before the ASM entry is opened
        // by its label.
        com.eltelin.PushTestSupport.await(() -> home.findViewById(R.id.btn_bp_performance).isShown());
        Activity asms = Home.open(home, home.getString(R.string.scheme_asm_performance));
        RecyclerView rows = laidOut(asms.findViewById(R.id.recycler_performance));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Arjun Area", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEmployeeName)).getText().toString());
        // The ASM report must be requested for the manager's user id, read from the recorded
        // request by BackendStub.field.
        assertEquals("E0900", BackendStub.field(backend.received("rmperformance").get(0), "UserId"));

        rows.getChildAt(0).performClick();
        // The BP screen is built from the intent the row tap started, with whatever extras the ASM
        // list put in it.
        BPPerformance bps = Robolectric.buildActivity(BPPerformance.class, shadowOf(asms).getNextStartedActivity()).setup().get();
        RecyclerView bpRows = laidOut(bps.findViewById(R.id.recycler_performance));
        assertEquals(2, bpRows.getAdapter().getItemCount());
        assertEquals("BP Sunil", ((TextView) bpRows.getChildAt(0).findViewById(R.id.tvEmployeeName)).getText().toString());
    }

    @Test
    public void bpPerformanceListsTheUsersOwnBps() throws Exception {
        HomeActivity home = Home.signIn("manager", "manager@123");
        Home.open(home, home.getString(R.string.reports));
        com.eltelin.PushTestSupport.await(() -> home.findViewById(R.id.btn_bp_performance).isShown());
        Activity bps = Home.open(home, home.getString(R.string.scheme_bp_performance));
        RecyclerView rows = laidOut(bps.findViewById(R.id.recycler_performance));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("BP Rohan", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEmployeeName)).getText().toString());
    }
}
