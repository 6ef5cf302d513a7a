/*
 * Shows one lead-status tab of ViewLeadStatusActivity as a list that can be refreshed with a
 * swipe. onCreateView binds the views, reads the tab's status name from the arguments and installs
 * a LeadStatusAdapter. The public methods then let callers filter the list, stop the refresh
 * spinner, push the item count to the activity's tab counter and toggle the empty-state label. A
 * pull to refresh asks the activity to reload leads. A result from an edit screen patches the
 * assignee of one list item in place.
 */
package com.lms.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.lms.dashboard.adapter.LeadStatusAdapter;
import com.lms.dashboard.model.ProspectItem;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

@SuppressLint("ValidFragment")
public class LeadStatusFragment extends Fragment {
    @BindView(R.id.lead_status_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;

    private LeadStatusAdapter adapter = null;
    private ViewLeadStatusActivity activity = null;

    /**
     * Status name taken from the type argument. It stays empty when there are no arguments or the
     * argument is null, and getStatusIndex maps empty to -1.
     */
    private String type = "";

    /**
     * Compares the status name, ignoring case, with string resources: new gives 0, waiting 1,
     * follow-up 2 and closed 3, while empty or unmatched names give -1. For example, the
     * lead_waiting text in upper case still gives 1. The fragment must be attached, because
     * getString reads resources.
     */
    private int getStatusIndex() {
        if (AppUtils.isNullOrEmpty(type))
            return -1;

        if (type.equalsIgnoreCase(getString(R.string.lead_new))) {
            return 0;
        }

        if (type.equalsIgnoreCase(getString(R.string.lead_waiting))) {
            return 1;
        }

        if (type.equalsIgnoreCase(getString(R.string.lead_follow_up))) {
            return 2;
        }

        if (type.equalsIgnoreCase(getString(R.string.lead_closed))) {
            return 3;
        }

        return -1;
    }

    /**
     * Requires activity to be set first, since both the adapter and the layout manager are built
     * from it.
     */
    private void setupRecyclerView() {
        adapter = new LeadStatusAdapter(activity, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    public LeadStatusAdapter getAdapter() {
        return adapter;
    }

    public String getLeadStatus() {
        return type;
    }

    /**
     * Does nothing until setupRecyclerView has created the adapter, or when value is null;
     * otherwise the adapter's filter runs on the text of value.
     */
    protected void applyFilter(CharSequence value) {
        if (adapter == null)
            return;

        if (value == null)
            return;

        adapter.getLeadFilter().filter(value.toString());
    }

    public void stopRefreshing() {
        if (swipeContainer == null)
            return;

        swipeContainer.setRefreshing(false);
    }

    /**
     * Valid only after onCreateView has stored activity, because activity is dereferenced before
     * any check. Sends the adapter's current item count under this tab's index; an unknown status
     * sends -1 as the index.
     */
    void updateActivityCounts() {
        if (activity.getTabCounter() == null)
            return;

        if (adapter == null)
            return;

        activity.getTabCounter().updateCount(getStatusIndex(), adapter.getItemCount());
    }

    /**
     * When the adapter or its list is missing, the label keeps whatever visibility it already had.
     */
    public void updateEmptyView() {
        if (adapter != null && adapter.getLeads() != null) {
            if (adapter.getLeads().size() == 0) {
                tvNoDataFound.setVisibility(View.VISIBLE);
            } else {
                tvNoDataFound.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An explicit IS_RELOAD of false ends handling here; a result without that extra goes on
        // to the checks below.
        if (data != null && data.hasExtra("IS_RELOAD")) {
            if (!data.getBooleanExtra("IS_RELOAD", false)) {
                return;
            }
        }

        if (data == null)
            return;

        if (requestCode == Constant.EDIT_CODE_FOR_EXTRA) {
            if (data.hasExtra(Constant.EXTRA_DATA)) {
                try {
                    String assignedTo = data.getStringExtra(Constant.EXTRA_DATA);

                    // position defaults to -1 when absent. The list item at that index receives
                    // the new assignee; if the lookup or cast throws, the trace is printed and
                    // notifyDataSetChanged is skipped.
                    int index = data.getIntExtra("position", -1);

                    if (adapter.getLeadList() != null && adapter.getLeadList().size() > 0) {
                        ((ProspectItem) adapter.getLeadList().get(index)).setAssignedTo(assignedTo);
                    }

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lead_status, container, false);

        ButterKnife.bind(this, view);

        // The host must be a ViewLeadStatusActivity, otherwise this cast throws
        // ClassCastException.
        activity = (ViewLeadStatusActivity) getActivity();

        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (type == null) {
                type = "";
            }
        }

        // Returning null leaves the fragment without a view, so the adapter and the refresh
        // listener are never set up and adapter stays null.
        if (!AppUtils.isActivityAlive(activity))
            return null;

        setupRecyclerView();

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped here only on the two early exits; on the reload path it
                // keeps spinning until stopRefreshing is called.
                if (!AppUtils.isActivityAlive(activity)) {
                    stopRefreshing();
                    return;
                }

                if (!UtilityFunctions.isNetworkAvailable(activity)) {
                    AppUtils.showMessage(activity, getString(R.string.network_error_2), false);
                    stopRefreshing();
                    return;
                }

                // IS_RELOAD is set to true, the same key onActivityResult checks before handling a
                // result.
                Intent intent = new Intent();

                intent.putExtra("IS_RELOAD", true);

                activity.reloadLeads(intent);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

}
