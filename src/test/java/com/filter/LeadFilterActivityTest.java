/*
 * Drives the prospect list's sort-and-filter screen under Robolectric. choose opens a group row in
 * the group list and then taps one option row. The test uses it to pick a sort and a status,
 * applies them, and reads the ViewProspect request the list sends next. A request count taken
 * before each round lets ProspectTestSupport.received pick out the request that round caused. A
 * second round reopens the screen, checks that the sort was kept and clears everything.
 */
package com.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sort and filter screen as the prospect list opens it. */
@RunWith(RobolectricTestRunner.class)
public class LeadFilterActivityTest {

    /** Opens the group, then taps the option (both lists laid out as shown). */
    public static void choose(LeadFilterActivity filter, String group, String option) {
        RecyclerView groups = filter.findViewById(R.id.rv_filter_group);
        ProspectTestSupport.rowOf(groups, group).findViewById(R.id.rl_row_main).performClick();
        // Idling the main looper runs the click's posted work, so the group's options exist before
        // the list is measured.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Without a measure and layout pass the RecyclerView creates no child views, so rowOf
        // would find no option row to tap.
        groups.measure(0, 0);
        groups.layout(0, 0, 200, 800); // the group list shows the group's options as it binds it
        RecyclerView options = filter.findViewById(R.id.rv_filter_options);
        ProspectTestSupport.rowOf(options, option).findViewById(R.id.rl_row_main).performClick();
    }

    /**
     * Each group keeps its own choice: a sort, then a status, both reach the list's request; the screen opens again with
     * them chosen, and Clear sends the list back to none.
     */
    @Test
    public void groupsKeepTheirOwnChoiceAndClearDropsThem() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        Activity list = com.zalnevan.ProspectListTest.open(home);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);

        // The count taken before the menu tap lets received wait for a request past it, so an
        // earlier ViewProspect cannot satisfy the checks below.
        int asks = ProspectTestSupport.count("ViewProspect");
        shadowOf(list).clickMenuItem(R.id.sort);
        LeadFilterActivity filter = ProspectTestSupport.started(list);
        choose(filter, "Sort By", home.getString(R.string.follow_up_date));
        choose(filter, "Status", home.getString(R.string.pros_hot));
        filter.findViewById(R.id.btn_apply).performClick();
        ProspectTestSupport.returnTo(list, filter);
        JsonObject asked = ProspectTestSupport.received("ViewProspect", asks);
        assertEquals("2", asked.get("sortBy").getAsString());
        assertEquals("1", asked.get("status").getAsString());
        // The wait ends only when one seeded prospect is shown and another is gone, which shows
        // the list redrew from the filtered reply rather than only sending the request.
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.shows(rows, "Joshi Appliances") && !ProspectTestSupport.shows(rows, "Meera Joshi"));

        asks = ProspectTestSupport.count("ViewProspect");
        shadowOf(list).clickMenuItem(R.id.sort);
        filter = ProspectTestSupport.started(list);
        // The default of -1 makes a missing sortBy extra fail the check instead of passing as
        // zero.
        assertEquals(1, filter.getIntent().getIntExtra("sortBy", -1));
        filter.findViewById(R.id.btn_clear).performClick();
        ProspectTestSupport.returnTo(list, filter);
        asked = ProspectTestSupport.received("ViewProspect", asks);
        // After Clear the request still carries sortBy, as an empty string, while status is left
        // out entirely.
        assertEquals("", asked.get("sortBy").getAsString());
        assertEquals(false, asked.has("status"));
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.shows(rows, "Meera Joshi"));
    }
}
