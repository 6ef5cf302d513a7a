/*
 * A Robolectric test that signs in as supervisor, opens the prospect list and picks the report
 * menu item. It checks that the report asks for the user's id and that the user's row lists the
 * user's name and counts. ProspectListTest and ProspectTestSupport open the list, catch the
 * started activity, read the recorded request, wait, and gather a row's texts.
 */
package com.meldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.ProspectListTest;
import com.zalnevan.ProspectTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The prospect status report, opened from the prospect list's menu by a user of category D. */
@RunWith(RobolectricTestRunner.class)
public class ProspectReportAdapterTest {

    /** The report counts the user's prospects by lead status (one allocated, one waiting, one won) and totals them. */
    @Test
    public void reportsTheProspectsByStatus() throws Exception {
        HomeActivity home = Home.signIn("supervisor", "supervisor@123");
        Activity list = ProspectListTest.open(home);
        // The report entry is a menu item of the prospect list.
        shadowOf(list).clickMenuItem(R.id.action_lms_report);
        Activity report = ProspectTestSupport.started(list);
        JsonObject asked = ProspectTestSupport.received("ProspectStatusWiseReport", 0);
        // The report request carries the signed-in user's id, E1500.
        assertEquals("E1500", asked.get("UserId").getAsString());
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        // Two rows are expected; the user's is the first.
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        // Laid out 1000 by 1000 so the row views exist.
        rows.layout(0, 0, 1000, 1000);
        List<String> user = ProspectTestSupport.texts(rows.getChildAt(0), new ArrayList<>());
        assertEquals("supervisor", user.get(0));
        // containsAll ignores order and repeats, so this checks that a 1, a 0 and the total 3
        // appear, not in which columns.
        assertTrue(user.toString(), user.containsAll(List.of("1", "0", "3")));
    }
}
