/*
 * A Robolectric test of the lead status screen. It signs in as demo, opens the list, waits until
 * the closed tab has loaded, checks that the tab titles carry their lead counts and that the
 * search box filters the New tab down to nothing and back.
 */
package com.lms.dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leads by status: each tab counts its leads, the search box narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ViewLeadStatusActivityTest {

    @Test
    public void leadsAreSortedIntoStatusTabsAndFilteredBySearch() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        ViewLeadStatusActivity leads = (ViewLeadStatusActivity) Home.open(home, home.getString(R.string.lead_status));
        // Waits until the Closed tab (index 3) has an adapter with rows before reading the titles.
        Wait.until(() -> leads.fragment(3).getAdapter() != null && leads.fragment(3).getAdapter().getItemCount() > 0);

        // Each title is the status followed by its count in parentheses.
        assertEquals("New (1)", leads.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Closed (1)", leads.tabLayout.getTabAt(3).getText().toString());
        ((EditText) leads.searchView.getChildAt(0)).setText("Nobody");
        // A search matching no lead empties the tab; clearing the search below restores its one
        // lead.
        Wait.until(() -> leads.fragment(0).getAdapter().getItemCount() == 0);
        ((EditText) leads.searchView.getChildAt(0)).setText("");
        Wait.until(() -> leads.fragment(0).getAdapter().getItemCount() == 1);
    }
}
