/*
 * Lists outlets for setting primary targets and lets the user edit per-product target quantities
 * for a tapped outlet. Outlets are fetched page by page from the server using the current search,
 * sort choice and device location. loadPage, onLocationReady and searchRetailers all go through
 * fetchPage, and handleLoadedData parses each reply and appends its rows to targetItems, the same
 * list the adapter shows. The intent action picks the request type, the sort labels and the
 * tutorial text. Tapping an outlet opens a reused dialog whose save button is a SaveClickListener,
 * and a successful save updates the row through replaceItem.
 */
package com.zaltenor.addprimarytarget;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.filter.LeadFilterActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.request.ViewDistributorListRequest;
import com.model.response.BPList;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addprimarytarget.adapter.PrimaryTargetStoreAdapter;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetOutlet;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetResponse;
import com.zaltenor.addsecondarytarget.dealer.DealerBase;
import com.zaltenor.base.BaseAddTargetActivity;
import com.zaltenor.base.TargetDataAdapter;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AddPrimaryTargetActivity extends BaseAddTargetActivity implements TargetDataAdapter.TargetClickListener {

    PrimaryTargetStoreAdapter adapter;
    /**
     * Intent action that chooses the request type, the sort labels, the tutorial message and the
     * dealer label in the title. Only "LB0001" and "LB0004" get their own branches; any other
     * value, null included, falls to the distributor set.
     */
    String actionCode = "";
    /**
     * Where the screen was opened from. Only Constant.FROM_ADD_TARGET changes the title, and
     * FROM_DASHBOARD is the default when the extra is absent.
     */
    int distFrom = 0;
    /**
     * Rows gathered over all loaded pages. The adapter is given this same list, so clearing or
     * replacing entries here changes what it shows after notifyDataSetChanged.
     */
    ArrayList<PrimaryTargetOutlet> targetItems;
    /**
     * Built once by createCategoryDialog and reused for every outlet tap.
     */
    Dialog categoryDialog = null;

    /**
     * Builds the category dialog on the first call and returns the same instance afterwards. The
     * no-title feature is requested before setContentView, as Android requires, and a failure
     * there is only printed so the content is still set. The layout of -1 by -2 is match-parent
     * width and wrap-content height.
     */
    private Dialog createCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new Dialog(this);
            try {
                categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            categoryDialog.setContentView(R.layout.dialog_add_primary_target);
            categoryDialog.getWindow().setLayout(-1, -2);
            categoryDialog.setCancelable(true);
        }

        return categoryDialog;
    }

    /**
     * Returns the index-th label from the list stored under LeadFilterActivity.SORT_KEY in
     * buildSortOptions. For example, with actionCode "LB0004" and index 2 the label is the sf_code
     * string. The index must be within the list: 0 to 2 for the two named action codes, 0 to 5
     * otherwise.
     */
    private String getSortLabel(int index) {
        Set entries = this.buildSortOptions().entrySet();
        ArrayList labels = new ArrayList();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (LeadFilterActivity.SORT_KEY == ((Integer) entry.getKey()).intValue()) {
                try {
                    labels = (ArrayList) entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return (String) labels.get(index);

    }

    /**
     * Builds a one-entry map from LeadFilterActivity.SORT_KEY to the sort labels for the current
     * action code. The map is sent to LeadFilterActivity and also read back by getSortLabel, so
     * each label's position is its sortBy value; reordering the labels changes which sort a stored
     * sortBy selects.
     */
    private LinkedHashMap<Integer, ArrayList<String>> buildSortOptions() {
        LinkedHashMap sortOptions = new LinkedHashMap();
        ArrayList labels = new ArrayList();
        if ("LB0001".equals(this.actionCode)) {
            labels.add(this.getString(R.string.near_me));
            labels.add(this.getString(R.string.alphabetically));
            labels.add(this.getString(R.string.dsd_code));
        } else if ("LB0004".equals(this.actionCode)) {
            labels.add(this.getString(R.string.near_me));
            labels.add(this.getString(R.string.alphabetically));
            labels.add(this.getString(R.string.sf_code));
        } else {
            labels.add(this.getString(R.string.near_me));
            labels.add(this.getString(R.string.alphabetically));
            labels.add(this.getString(R.string.distributor_code));
            labels.add(this.getString(R.string.retail));
            labels.add(this.getString(R.string.retail_plus_direct));
            labels.add(this.getString(R.string.un_entered));

        }

        sortOptions.put(LeadFilterActivity.SORT_KEY, labels);
        return sortOptions;
    }

    @Override
    protected void loadPage(int pageNumber, boolean isSwipeRefresh) {
        if (pageNumber > 0) {
            if (!UtilityFunctions.isInternetConnected(hostActivity)) {
                adapter.removeLastItem();
                return;
            }
        }
        fetchPage(searchQuery, null, false);


    }

    @Override
    protected void showLoadError(String msg, AlertDialog loader) {
        adapter.removeLastItem();
    }


    @Override
    protected void handleLoadedData(String response, AlertDialog dialog) {
        Gson gson = new GsonBuilder().create();
        try {
            Type type = new TypeToken<PrimaryTargetResponse>() {
            }.getType();
            PrimaryTargetResponse responseObj = gson.fromJson(response, type);

            if (responseObj.getRes() == null) {
                return;
            }
            if (AppUtils.checkUnauthorized(responseObj.getRes().getStatus(), hostActivity)) {
                if (AppUtils.isTokenExpiringSoon(hostActivity)) AppUtils.refreshToken(hostActivity);
                if (responseObj.getRes().getStatus() != null && responseObj.getRes().getStatus().equals("1")) {

                    ArrayList<PrimaryTargetOutlet> stores = (ArrayList) responseObj.getOutletList();
                    if (stores != null && stores.size() > 0) {
                        rl_no_data_found.setVisibility(View.GONE);
                        rv_view_retailers.setVisibility(View.VISIBLE);
                        view_total.setVisibility(View.VISIBLE);
                        // Drops the last adapter row, the loading placeholder, before the new rows
                        // are appended behind it.
                        adapter.removeLastItem();
                        // allow further pagination
                        isLoadingMore = false;
                        targetItems.addAll(stores);
                        // Target totals above the list are refreshed from each page's reply.
                        showTargetDetails(responseObj.getTargetDetail(), responseObj.getProductTargetList());
                        adapter.setItems(targetItems);
                        int maxCount = AppUtils.getMaxCount(hostActivity);

                        // If returned rows equal page size, we may have more pages
                        if (stores.size() == maxCount) {
                            adapter.addPlaceholder();

                        } else {
                            // A short page is the last one. With a page size of 20, a reply of 7
                            // rows adds no placeholder and marks the end of the list through
                            // loadFailed.
                            loadFailed = true;
                        }
                        // A search result is shown as a single page without load-more
                        if (!TextUtils.isEmpty(searchQuery) && !loadFailed) {
                            // Only reached when the page was full, so the placeholder just added
                            // is removed again. With a search of "abc" and 20 of 20 rows, the list
                            // stops at those 20 and pageIndex returns to 0.
                            adapter.removeLastItem();
                            loadFailed = true;
                            pageIndex = 0;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (pageIndex == 0) {

                            // First page with no results → show no-data, no placeholder
                            if (stores != null) {
                                stores.clear();
                                adapter.setItems(stores);
                                adapter.notifyDataSetChanged();
                            }
                            rv_view_retailers.removeAllViewsInLayout();
                            // Page 0 with no rows shows the no-data state. The retry button is
                            // hidden because the request itself succeeded.
                            showErrorState(false);
                            btn_retry.setVisibility(View.GONE);
                        } else {
                            //Pagination page returned no items → remove placeholder and stop load-more
                            adapter.removeLastItem();
                            isLoadingMore = false;
                            loadFailed = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // For any status other than "1", page 0 shows the same no-data state. A later
                    // page keeps its rows, ends paging and shows a throttled error toast.
                    if (pageIndex == 0) {
                        rv_view_retailers.removeAllViewsInLayout();
                        showErrorState(false);
                        btn_retry.setVisibility(View.GONE);
                    } else {
                        adapter.removeLastItem();
                        isLoadingMore = false;
                        loadFailed = true;
                        adapter.notifyDataSetChanged();
                        UtilityFunctions.showShortThrottledToast(hostActivity, getString(R.string.some_thing_went_wrong));
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void fetchPage(String search, AlertDialog loader,
                             boolean recreateDb) {
        ViewDistributorListRequest req = new ViewDistributorListRequest();
        req.setType(actionCode);
        // An empty search is passed as it is; other text is trimmed, so "  abc " is sent as "abc".
        if (TextUtils.isEmpty(search)) {
            req.setFilter(search);
        } else {
            req.setFilter(search.trim());
        }
        req.setUserId(UserPreference.getInstance(hostActivity).getUserData().getUserId());
        // Latitude and longitude are sent as text built by string concatenation.
        req.setLat("" + latitude);
        req.setLng("" + longitude);
        req.setPageIndex(pageIndex);
        // sortBy -1 means no sort. Otherwise the chosen label is mapped to an id and the filter is
        // blanked, so a sorted request never carries search text. For example, sortBy 1 looks up
        // the alphabetically label.
        if (sortBy != -1) {
            req.setSortBy(getSortTypeId(getSortLabel(sortBy)));
            req.setFilter("");
        }
        req.setAuthentication(AppUtils.buildAuthRequest(hostActivity, ApiEndpoints.ViewDistributorListNew));
        String requestJson = AppUtils.getGson().toJson(req, new TypeToken<ViewDistributorListRequest>() {
        }.getType());
        if (recreateDb) {
            rv_view_retailers.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            view_total.setVisibility(View.GONE);
        }
        requestData(requestJson, loader, recreateDb);
    }

    @Override
    protected void showErrorMessage(String errorMsg, AlertDialog loader) {
    }

    @Override
    public void onLocationReady(AlertDialog loader) {
        fetchPage(searchQuery, loader, true);
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("visitOf"))) {
                    AppUtils.returnResult(data.getStringExtra("visitOf"),
                            data.getParcelableExtra(Constant.EXTRA_DATA), this);
                }
            }

            if (requestCode == Constant.SORT_FILTER_REQUEST) {
                // A new sort choice starts over: rows are cleared and the list is scrolled to the
                // top before readIntentExtras reads the returned extras.
                resetList();
                rv_view_retailers.setScrollY(0);
                readIntentExtras(data);
            }
            if (requestCode == Constant.IntentConstant) {
                // Passes success on to the caller of this screen and closes it.
                setResult(RESULT_OK);
                finish();
            }

            if (Constant.EDIT_CODE_FOR_EXTRA == requestCode) {
                searchView.closeSearch();

                try {
                    BPList mDealer = data.getParcelableExtra("mDealer");
                    int position = data.getIntExtra("position", -1);

                    // replaceItem only acts on a PrimaryTargetOutlet, so a returned object of
                    // another type leaves the list unchanged. Position -1 is the default when no
                    // position was sent.
                    if (mDealer != null && position != -1) {

                        replaceItem(mDealer, position);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }


        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1112) {


                if (adapter == null) {
                    loadWithLocation();
                } else if (adapter.getItemCount() <= 0) {
                    loadWithLocation();
                }

            }
        }

    }

    @Override
    public void setupViews() {
        initViews();

        distFrom = Constant.FROM_DASHBOARD;

        try {
            actionCode = getIntent().getAction();
            distFrom = getIntent().getIntExtra("dist_extra", Constant.FROM_DASHBOARD);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String msg = "";

        if ("LB0001".equals(actionCode)) {
            msg = getString(R.string.dsd_msg);
        } else if ("LB0004".equals(actionCode)) {
            msg = getString(R.string.service_francisee);
        } else {
            msg = getString(R.string.distributor_msg);
        }
        String title;

        if (distFrom == Constant.FROM_ADD_TARGET) {
            title = getString(R.string.add_primary_targert);
            setTitle(title);
        } else {

            // Outside the add-target flow, the title is "Select " followed by the dealer-type
            // label for the action code.
            setTitle("Select " + AppUtils.getDealerTypeLabel(hostActivity, actionCode));
        }

        showTutorialOnce(msg);


        targetItems = new ArrayList();
        adapter = new PrimaryTargetStoreAdapter(hostActivity, targetItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_view_retailers.setLayoutManager(layoutManager);
        rv_view_retailers.setAdapter(adapter);
        setupScrollListener();
    }

    @Override
    public void searchRetailers(AlertDialog loader) {
        resetFilters();
        resetList();

        if (searchQuery.length() > 0) {
            searchQuery = searchQuery.trim();
        }

        fetchPage(searchQuery, loader, true);
    }


    @Override
    public void onTargetClicked(DealerBase dealer, int position) {
        try {
            PrimaryTargetOutlet target = (PrimaryTargetOutlet) dealer;
            Dialog dialog = createCategoryDialog();
            RecyclerView selectCat = (RecyclerView) dialog.findViewById(R.id.rv_product_category);
            selectCat.setLayoutManager(new LinearLayoutManager(this));
            ArrayList originalProductTargetList = new ArrayList();
            ArrayList modifiableProductTargetList = new ArrayList();

            // Safe deep-ish copy of original
            if (target != null) {
                for (ProductTotaltargetList prod : target.getProductTargetList()) {
                    originalProductTargetList.add(prod.clone());
                }
            }


            if (target != null) {
                for (ProductTotaltargetList prod : target.getProductTargetList()) {
                    modifiableProductTargetList.add(prod.clone());
                }
            }

            CategoryAdapter categoryAdapter = new CategoryAdapter(this, modifiableProductTargetList, false);
            selectCat.setLayoutManager(new LinearLayoutManager(this));
            selectCat.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
            RelativeLayout rl_cancel = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
            // Both listeners are set again on every tap because the dialog is shared, so the save
            // button always acts on the latest outlet and position.
            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            RelativeLayout rl_save = (RelativeLayout) dialog.findViewById(R.id.rl_save);

            rl_save.setOnClickListener(new SaveClickListener(this, categoryAdapter, originalProductTargetList, dialog, target, position));
            dialog.show();
        } catch (Exception e) {
            AppLogger.info("test", e.getLocalizedMessage() + "Error while adding  primary target");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!UtilityFunctions.isInternetConnected(hostActivity)) {
            UtilityFunctions.showErrorToast(hostActivity, getString(R.string.network_error_1));
            return false;
        }
        boolean retValue = super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.sort) {
            if (item.getItemId() == R.id.sort) {
                Intent intent = new Intent(this, LeadFilterActivity.class);
                intent.putExtra("map", buildSortOptions());
                if (sortBy >= 0) {
                    intent.putExtra("sortBy", sortBy);
                }
                startActivityForResult(intent, Constant.SORT_FILTER_REQUEST);
            }
        }

        return retValue;
    }


    /**
     * Puts an updated outlet at the given position in targetItems and redraws. Items that are not
     * a PrimaryTargetOutlet, and position -1, are ignored; any other position must lie within
     * targetItems.
     */
    public void replaceItem(Object item, int position) {


        if (item instanceof PrimaryTargetOutlet && position != -1) {
            targetItems.set(position, (PrimaryTargetOutlet) item);
            adapter.setItems(targetItems);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Empties the rows and clears loadFailed so paging can run again on the next load.
     */
    void resetList() {
        targetItems.clear();
        adapter.setItems(targetItems);
        adapter.notifyDataSetChanged();
        rv_view_retailers.removeAllViewsInLayout();
        loadFailed = false;

    }


}
