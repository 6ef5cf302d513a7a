/*
 * Shows the stored user's customer visits, fetched when the view is created, on swipe, and after a
 * reject dialog succeeds. refreshList posts the lookup, sorts the reply, builds a new
 * CustomerListAdapter and reapplies the current filter. The options-menu filter dialog only
 * refilters the existing adapter. The filter choice lives in a static field, so all instances
 * share it, and it is reset to all visits whenever the view is created.
 */
package com.drarilia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.checkin.RequestHelper;
import app.checkin.VisitType;

import com.drarilia.adapter.CustomerListAdapter;
import com.drarilia.model.CustomerListResponse;
import com.drarilia.model.CustomerLookupRequest;
import com.drarilia.model.Customervisit;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.CustomerVisitDateDescComparator;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the customers assigned for a service visit; a row opens the check-in screen, and the filter
 * shows new, rescheduled or all visits.
 */
public class CustomerVisitFragment extends Fragment implements RejectCustomerVisitDialog.OnActionSuccessListener {
    /**
     * Static, so every instance sees one value. It carries the category chosen in the filter
     * dialog into each rebuilt adapter.
     */
    public static String selectedFilter = "AllVisits";

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvCustomer)
    RecyclerView rvCustomer;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    AppCompatActivity activity;
    CustomerListAdapter adapter;

    public static CustomerVisitFragment newInstance() {
        return new CustomerVisitFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_visit, container, false);
        ButterKnife.bind(this, rootView);
        // The host must be an AppCompatActivity or this cast throws. The field is used later for
        // dialogs, toasts and requests.
        activity = (AppCompatActivity) getActivity();
        activity.setTitle(R.string.customer_visit);
        selectedFilter = "AllVisits";
        rvCustomer.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once rather than when the reply arrives.
                swipeRefresh.setRefreshing(false);
                refreshList();
            }
        });
        refreshList();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_customer_visit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            CustomerVisitFilterDialog dialog = new CustomerVisitFilterDialog();
            dialog.setListener(new CustomerVisitFilterDialog.FilterListener() {
                @Override
                public void onFilterSelected(String cat) {
                    selectedFilter = cat;
                    // Before the first successful load there is no adapter. The choice is still
                    // kept in selectedFilter and applied once the list arrives.
                    if (adapter != null)
                        adapter.getFilter().filter(cat);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), CustomerVisitFilterDialog.class.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the user's customer visits again and shows them under the current filter.
     */
    public void refreshList() {
        // Offline, no request is made and the current list stays as it is.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        CustomerLookupRequest request = new CustomerLookupRequest();
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setAuthentication(AppUtils.buildAuthRequest(activity, VisitType.GET_CUSTOMER_VISIT_LIST));
        String json = AppUtils.getGson().toJson(request, new TypeToken<CustomerLookupRequest>() {
        }.getType());
        RequestHelper.requestWithoutLock(activity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progressDialog) {
                AppUtils.showDialog(activity, progressDialog, false);
                // The progress dialog is handled before the attachment check, so this happens even
                // after the fragment has left its activity. A detached fragment then stops before
                // touching views or resources.
                if (TextUtils.isEmpty(response) || !isAdded()) return;
                CustomerListResponse listResponse = AppUtils.getGson().fromJson(response, new TypeToken<CustomerListResponse>() {
                }.getType());
                if (listResponse == null || listResponse.getRes() == null) return;
                // When checkUnauthorized returns false, the list is left unchanged.
                if (!AppUtils.checkUnauthorized(listResponse.getRes().getStatus(), activity)) return;
                ArrayList<Customervisit> visits = new ArrayList<>();
                if (listResponse.customerVisits != null)
                    visits.addAll(listResponse.customerVisits);
                // The visits are copied into a fresh list and sorted with
                // CustomerVisitDateDescComparator before the adapter sees them. A null visit list
                // yields an empty list.
                Collections.sort(visits, new CustomerVisitDateDescComparator());
                // Visibility follows the unfiltered list, so a filter that matches nothing still
                // leaves the no-data text hidden.
                tvNoData.setVisibility(visits.isEmpty() ? View.VISIBLE : View.GONE);
                // Each refresh builds a new adapter, also given this fragment, so the filter has
                // to be reapplied on the next line.
                adapter = new CustomerListAdapter(activity, CustomerVisitFragment.this, visits);
                rvCustomer.setAdapter(adapter);
                adapter.getFilter().filter(selectedFilter);
            }

            @Override
            public void onError(String error) {
                // getString needs an attached fragment, so an error arriving after detach is
                // ignored.
                if (!isAdded()) return;
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    @Override
    public void onSuccess() {
        refreshList();
    }
}
