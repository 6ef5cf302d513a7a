/*
 * Shows three LeaveStatusFragment pages in a ViewPager linked to a TabLayout, titled for the
 * Authorized, Rejected and Pending statuses. initViews binds the views and calls init, which
 * builds the pager and then styles the tabs. Every fragment reports back through this activity as
 * its ViewLeaveStatusView, and both callbacks bump one shared counter, so only the third report of
 * either kind acts: an error toast, or showing or hiding each page's no-data view.
 */
package com.eltelin.viewleavestatus.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.eltelin.viewleavestatus.model.LeaveApprovalStatus;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

public class ViewLeaveStatusActivity extends ToolbarBaseActivity implements ViewLeaveStatusView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private LeaveStatusPagerAdapter pagerAdapter;
    /**
     * Counts callbacks from the three fragments, errors and completions alike; it is never reset,
     * so an action fires only on exactly the third one.
     */
    private int loadedCount = 0;

    private void init() {
        setTitle(getString(R.string.view_leave_status));
        pagerAdapter = new LeaveStatusPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        LeaveStatusFragment authorizedFragment = new LeaveStatusFragment();
        // Each fragment reports to this activity, so its result feeds the shared counter.
        authorizedFragment.setSummaryListener(this);
        pagerAdapter.addFragment(authorizedFragment, LeaveApprovalStatus.Authorized.toString());
        LeaveStatusFragment rejectFragment = new LeaveStatusFragment();
        rejectFragment.setSummaryListener(this);
        pagerAdapter.addFragment(rejectFragment, "Rejected");
        LeaveStatusFragment pendingFragment = new LeaveStatusFragment();
        pendingFragment.setSummaryListener(this);
        pagerAdapter.addFragment(pendingFragment, LeaveApprovalStatus.Pending.toString());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of two keeps every page alive from either end, so all three
        // fragments are created and can report back.
        viewPager.setOffscreenPageLimit(2);
        // The tabs are created here from the pager, so setupTabs must run after this call to find
        // them.
        tabLayout.setupWithViewPager(viewPager, true);
        setupTabs();
    }

    private void setupTabs() {
        TextView customTabView;
        for (int positon = 0; positon < tabLayout.getTabCount(); positon++) {
            TabLayout.Tab tab = tabLayout.getTabAt(positon);
            if (tab != null) {
                customTabView = new TextView(this);
                customTabView.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The custom TextView replaces the default tab label, so it sets the tab's text
                // and colour itself.
                tab.setCustomView(customTabView);
                ViewGroup.LayoutParams layoutParams = customTabView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                customTabView.setText(tab.getText());
                // Tab 0 starts selected and the listener below is added only after this loop, so
                // its bold style is set here by hand.
                if (positon == 0) {
                    customTabView.setTypeface(null, Typeface.BOLD);
                }
            }

        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                TextView tabCustomView = (TextView) tab.getCustomView();
                if (tabCustomView != null) {
                    tabCustomView.setTextColor(ContextCompat.getColor(ViewLeaveStatusActivity.this, R.color.white));
                    tabCustomView.setTypeface(null, Typeface.BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabCustomView = (TextView) tab.getCustomView();
                if (tabCustomView != null) {
                    tabCustomView.setTextColor(ContextCompat.getColor(ViewLeaveStatusActivity.this, R.color.white));
                    tabCustomView.setTypeface(null, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void showError(String message) {
        // react only once all three tabs have reported back
        if (++loadedCount == 3) {
            // Example: two tabs complete and the third fails, making this the third call, so the
            // toast shows; an error arriving first or second is dropped.
            UtilityFunctions.showShortThrottledToast(this, message);
        }
    }

    @Override
    public void onLoadComplete() {
        // Only the third callback sets the no-data views: each is hidden when getSelectedTab() is
        // above zero and shown otherwise.
        if (++loadedCount == 3) {
            for (Fragment fragment : pagerAdapter.getFragmentList()) {
                LeaveStatusFragment leaveStatusFragment = (LeaveStatusFragment) fragment;
                if (leaveStatusFragment.getSelectedTab() > 0) {
                    leaveStatusFragment.getNoDataView().setVisibility(View.GONE);
                } else {
                    leaveStatusFragment.getNoDataView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Binding must precede init, which uses tabLayout and viewPager.
        ButterKnife.bind(this);
        init();
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_leave_status;
    }
}
