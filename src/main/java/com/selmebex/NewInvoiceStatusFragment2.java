/*
 * Shows a pull-to-refresh list of invoices inside InvoiceListActivity2, using an adapter that
 * starts empty and is reached from outside through getInvoiceAdapter. onCreateView binds the
 * views, reads the optional "type" argument, builds the list and attaches the swipe handler. A
 * swipe asks the host activity to reload by passing it an intent with IS_RELOAD set to true.
 * stopRefresh and updateEmptyState end the refresh spinner and switch the no-data label.
 */
package com.selmebex;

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

import com.selmebex.adapter.InvoiceAdapter;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

public class NewInvoiceStatusFragment2 extends Fragment {

    @BindView(R.id.rvInvoiceList)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout swipeContainer;
    @BindView(R.id.tvNoDataFound)
    public TextView tvNoDataFound;
    private InvoiceAdapter invoiceAdapter = null;
    /**
     * Assigned by a cast in onCreateView, so any other host activity throws ClassCastException.
     */
    private InvoiceListActivity2 hostActivity = null;
    /**
     * Stays "" when the arguments are missing or have no "type" entry.
     */
    private String listType = "";

    private void setupList() {
        invoiceAdapter = new InvoiceAdapter(hostActivity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
    }

    public InvoiceAdapter getInvoiceAdapter() {
        return invoiceAdapter;
    }

    public void stopRefresh() {
        // swipeContainer is null before ButterKnife binds it, so this call is safe to make at that
        // point.
        if (swipeContainer == null) {
            return;
        }
        swipeContainer.setRefreshing(false);
    }

    public void updateEmptyState() {
        // Does nothing while the adapter or its list is null. Otherwise it shows the label only
        // for an empty list.
        if (invoiceAdapter != null && invoiceAdapter.getInvoices() != null) {
            if (invoiceAdapter.getInvoices().size() == 0) {
                tvNoDataFound.setVisibility(View.VISIBLE);
            } else {
                tvNoDataFound.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invoice_approve_status, container, false);
        hostActivity = (InvoiceListActivity2) getActivity();

        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            String type = getArguments().getString("type");
            if (type != null) {
                listType = type;
            } else {
                listType = "";
            }
        }

        // If the host is no longer alive, no view is returned, even though the layout was already
        // inflated and bound.
        if (!AppUtils.isContextAlive(hostActivity)) {
            return null;
        }

        setupList();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both early exits call stopRefresh, so the spinner never keeps running after a
                // refresh that did not start.
                if (!AppUtils.isContextAlive(hostActivity)) {
                    stopRefresh();
                    return;
                }

                if (!UtilityFunctions.isNetworkAvailable(hostActivity)) {
                    AppUtils.showErrorAndFinish(hostActivity, getString(R.string.network_error_2), false);
                    stopRefresh();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("IS_RELOAD", true);
                hostActivity.reloadIfRequested(data);
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return rootView;
    }
}
