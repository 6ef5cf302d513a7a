/*
 * Signs in, opens the prospect list, narrows it with the lead filter screen and opens one prospect
 * from the filtered rows. open is shared with other tests: it grants device permissions, walks the
 * two menu levels and then reports a location, because the list loads only after that report.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ProspectFragmentsActivity;
import com.filter.LeadFilterActivity;
import com.filter.LeadFilterActivityTest;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The prospect list from the home screen's prospect menu: filter it, open one. */
@RunWith(RobolectricTestRunner.class)
public class ProspectListTest {

    /** The user's prospects are listed; filtered to customers, the retailer prospect goes; a tap shows the customer. */
    @Test
    public void filtersTheProspectsAndOpensOne() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        Activity list = open(home);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // rowOf throws when no row shows the text, so this line asserts that the retailer prospect
        // is listed before filtering.
        ProspectTestSupport.rowOf(rows, "Joshi Appliances");

        // Counting ViewProspect requests first lets received below return the request sent after
        // the filter is applied, not the one from the initial load.
        int asks = ProspectTestSupport.count("ViewProspect");
        shadowOf(list).clickMenuItem(R.id.sort);
        LeadFilterActivity filter = ProspectTestSupport.started(list);
        LeadFilterActivityTest.choose(filter, "Type", home.getString(R.string.customer));
        filter.findViewById(R.id.btn_apply).performClick();
        // returnTo hands the filter screen's result to the list, which then asks ViewProspect
        // again with the chosen type.
        ProspectTestSupport.returnTo(list, filter);
        JsonObject asked = ProspectTestSupport.received("ViewProspect", asks);
        // Both conditions are waited for together, so a stale list that still holds the retailer
        // row cannot pass.
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.shows(rows, "Meera Joshi") && !ProspectTestSupport.shows(rows, "Joshi Appliances"));
        assertEquals("5", asked.get("type").getAsString());

        ProspectTestSupport.rowOf(rows, "Meera Joshi").performClick();
        ProspectFragmentsActivity prospect = ProspectTestSupport.started(list);
        assertEquals("9002", ((EditText) prospect.findViewById(R.id.et_id)).getText().toString());
    }

    /** Prospects, then View Prospects, as the user; the list loads once the device reports its place. */
    public static Activity open(HomeActivity home) throws Exception {
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.prospects));
        // The submenu entry is found by the view and prospects strings joined by one space.
        Activity list = Home.open(home, home.getString(R.string.view) + " " + home.getString(R.string.prospects));
        ProspectTestSupport.here();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // Waiting for a non-empty adapter means the caller's row lookups see loaded data.
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }
}
