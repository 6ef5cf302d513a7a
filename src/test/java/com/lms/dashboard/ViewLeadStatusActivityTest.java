package com.lms.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.eltelin.P07TestSupport;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leads by status: each tab counts its leads, the search box narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ViewLeadStatusActivityTest {

    @Test
    public void leadsAreSortedIntoStatusTabsAndFilteredBySearch() throws Exception {
        P07TestSupport.signIn("demo", "demo@123");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.lead_status)));
        ViewLeadStatusActivity leads = Robolectric.buildActivity(ViewLeadStatusActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        P07TestSupport.await(() -> leads.fragment(3).getAdapter() != null && leads.fragment(3).getAdapter().getItemCount() > 0);

        assertEquals("New (1)", leads.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Closed (1)", leads.tabLayout.getTabAt(3).getText().toString());
        ((EditText) leads.searchView.getChildAt(0)).setText("Nobody");
        P07TestSupport.await(() -> leads.fragment(0).getAdapter().getItemCount() == 0);
        ((EditText) leads.searchView.getChildAt(0)).setText("");
        P07TestSupport.await(() -> leads.fragment(0).getAdapter().getItemCount() == 1);
    }
}
