/*
 * Adds one LeadStatusFragment per entry of STATUSES, in that order, so a tab's index is the key
 * that show, the search listener and TabCounter all use. One request returns all four lead lists,
 * and its reply fills every tab's adapter, while a failed request only stops each tab's refresh
 * spinner. Search text is pushed to every tab at once, and TabCounter turns an index and a count
 * into that tab's title.
 */
package com.lms.dashboard;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.base.ToolbarBaseActivity;
import com.eltelin.viewleavestatus.view.LeaveStatusPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.lms.dashboard.model.ProspectItem;
import com.lms.dashboard.model.ProspectListResponse2;
import com.lms.dashboard.model.StatusRequest;
import com.lms.lmsreport.LmsReportActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.List;

import app.checkin.RequestHelper;

/**
 * The user's leads in four status tabs (new, waiting, follow-up, closed), each titled with its
 * count; the search box filters the tabs' lists.
 */
public class ViewLeadStatusActivity extends ToolbarBaseActivity {

    /**
     * Indices 0 to 3 match the show(0..3) calls in reloadLeads: new, waiting, follow-up, closed.
     * Reordering here without changing those calls puts lists under the wrong tabs.
     */
    private static final int[] STATUSES = {R.string.lead_new, R.string.lead_waiting, R.string.lead_follow_up, R.string.lead_closed};
    ViewPager viewPager;
    TabLayout tabLayout;
    private LeaveStatusPagerAdapter pagerAdapter;
    private final TabCounter tabCounter = new TabCounter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_leave_status;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.lead_status);
    }

    @Override
    public void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new LeaveStatusPagerAdapter(getSupportFragmentManager(), 1);
        for (int status : STATUSES) pagerAdapter.addFragment(new LeadStatusFragment(), getString(status));
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of three keeps every fragment retained, so fragment(i) on a tab
        // not in view still reaches a fragment with its views.
        viewPager.setOffscreenPageLimit(STATUSES.length - 1);
        // The true flag makes the tabs rebuild their titles when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit goes through the change handler, so both filter the same way.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every tab gets the same text, so switching tabs keeps the filter in place.
                for (int i = 0; i < STATUSES.length; i++) fragment(i).applyFilter(newText);
                return true;
            }
        });
        // The first load runs as soon as the views exist.
        reloadLeads(new Intent());
    }

    /** The lead summary report (LmsReportActivity, the LMS kind) of the user's leads. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item carries its own intent, so tapping it starts the report with no
        // onOptionsItemSelected handling.
        menu.add(R.string.lead_summary).setIntent(new Intent(this, LmsReportActivity.class).putExtra(Constant.IS_LMS, true))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    public TabCounter getTabCounter() {
        return tabCounter;
    }

    LeadStatusFragment fragment(int index) {
        // The cast holds because initViews adds only LeadStatusFragment; the index must be 0 to 3.
        return (LeadStatusFragment) pagerAdapter.getFragmentList().get(index);
    }

    /** A lead's status changed in the update dialog: the lists are fetched again. */
    public void onLeadStatusUpdated(Intent data) {
        reloadLeads(data);
    }

    /** Fetches the user's leads of every status and hands each tab its list. */
    public void reloadLeads(Intent data) {
        StatusRequest request = new StatusRequest();
        request.setUserId(UserPreference.getInstance(this).getUserData().getUserId());
        // Authentication is built for the "LMSProspectList" call.
        request.setAuthentication(AppUtils.buildAuthRequest(this, "LMSProspectList"));
        String json = AppUtils.getGson().toJson(request, new TypeToken<StatusRequest>() {}.getType());
        RequestHelper.requestWithDialog(this, json, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog alertDialog) {
                AppUtils.showDialog(ViewLeadStatusActivity.this, alertDialog, false);
                ProspectListResponse2 leads = AppUtils.getGson().fromJson(response, ProspectListResponse2.class);
                // Stops on an empty reply, a missing res, or when checkUnauthorized returns false;
                // in each case the tabs keep their old lists.
                if (leads == null || leads.getRes() == null || !AppUtils.checkUnauthorized(leads.getRes().getStatus(), ViewLeadStatusActivity.this))
                    return;
                // Any status other than "1" still falls through, so the message is shown and the
                // tabs get whatever lists came back.
                if (!"1".equals(leads.getRes().getStatus()))
                    UtilityFunctions.showShortThrottledToast(ViewLeadStatusActivity.this, leads.getRes().getMessage());
                show(0, leads.getNewProspects());
                show(1, leads.getWaitingProspects());
                show(2, leads.getFollowUpProspects());
                show(3, leads.getClosedProspects());
            }

            @Override
            public void onError(String error) {
                // The lists keep their old contents; only the spinners stop.
                for (int i = 0; i < STATUSES.length; i++) fragment(i).stopRefreshing();
            }
        });
    }

    private void show(int index, List<ProspectItem> leads) {
        LeadStatusFragment fragment = fragment(index);
        fragment.stopRefreshing();
        // A tab whose adapter is not yet created has its spinner stopped but gets no list from
        // this reply.
        if (fragment.getAdapter() == null) return;
        fragment.getAdapter().setLeads(leads);
        fragment.updateEmptyView();
        fragment.updateActivityCounts();
    }

    /** Writes each tab's lead count into its title. */
    public class TabCounter {
        public void updateCount(int index, int count) {
            // getTabAt already returns null past the last tab, so with the negative check, any
            // index outside 0 to 3 does nothing.
            TabLayout.Tab tab = index < 0 ? null : tabLayout.getTabAt(index);
            // Built from the page title rather than the tab's current text, so repeated counts
            // replace each other: a title "Waiting" with 5 becomes "Waiting (5)", and a later 4
            // gives "Waiting (4)", not "Waiting (5) (4)".
            if (tab != null) tab.setText(pagerAdapter.getPageTitle(index) + " (" + count + ")");
        }
    }
}
