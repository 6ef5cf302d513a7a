/*
 * Lists dealers page by page and lets the user enter a secondary target for each dealer through
 * one reusable dialog. setupViews must run first, because it creates items and adapter, which
 * almost every other method touches. Loading goes through fetchRetailers. It builds either a plain
 * list request (with an optional sort) or a name search request from the inherited searchQuery,
 * sortBy, latitude, longitude and page state, then passes the JSON to requestData.
 * handleLoadedData appends the returned dealers, shows the totals and decides whether another page
 * exists. A save made in the dialog returns through onTargetSaved and replaceRetailerAt.
 */
package com.zaltenor.addsecondarytarget;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.filter.LeadFilterActivity;
import com.solvelix.rise.AddRetailerActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.request.SearchRetailer;
import com.model.request.ViewRetail_Request;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addsecondarytarget.adapter.SecondaryTargetAdapter;
import com.zaltenor.addsecondarytarget.dealer.DealerBase;
import com.zaltenor.addsecondarytarget.dealer.DealerDetail;
import com.zaltenor.addsecondarytarget.dealer.DealerList;
import com.zaltenor.addsecondarytarget.dealer.SecondaryTargetResponse;
import com.zaltenor.base.BaseAddTargetActivity;
import com.zaltenor.base.TargetDataAdapter;
import com.zaltenor.model.ProductTotaltargetList;
import com.zaltenor.model.TargetSummary;
import com.velvilin.core.ResponseStatus;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the adapter's TargetClickListener, so a tap on a row's target control arrives in
 * onTargetClicked.
 */
public class AddSecondaryTargetActivity extends BaseAddTargetActivity implements TargetDataAdapter.TargetClickListener {

    /**
     * Cached by createDialog, so every target tap reuses one dialog and its views; it stays null
     * until the first tap.
     */
    Dialog dialog = null;

    /**
     * Builds the dialog lazily on the first call and returns the same instance afterwards, so any
     * view state left from a previous tap is still there.
     */
    private Dialog createDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
            try {
                // requestWindowFeature has to come before setContentView; if it throws, the
                // exception is only printed and the dialog is still built.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setContentView(R.layout.dialog_add_primary_target);
            // Applied after the content is set: full screen width, with the height fitting the
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    /**
     * Backing list shared with the adapter: pages are appended to it, clearRetailers empties it in
     * place and replaceRetailerAt overwrites entries by position.
     */
    protected ArrayList<DealerDetail> items;
    protected com.zaltenor.addsecondarytarget.adapter.SecondaryTargetAdapter adapter;

    /*--------------------------------- Sort By Starts -------------------------------------*/
    private String getSortLabel(int type) {
        // Rebuilds the option map and takes the label at index type from the SORT_OPTIONS_KEY
        // entry. With the seven labels below, type 3 gives the alphabetically label; any type
        // outside 0–6 makes data.get throw.
        Set<Map.Entry<Integer, ArrayList<String>>> entries = buildSortOptions().entrySet();
        ArrayList<String> data = new ArrayList<>();

        for (Map.Entry<Integer, ArrayList<String>> entry : entries) {
            if (LeadFilterActivity.SORT_OPTIONS_KEY == entry.getKey()) {
                try {
                    data = entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return data.get(type);
    }

    /**
     * The order of labels defines the sort index, because getSortLabel uses sortBy as a position
     * in this list. Reordering or inserting a label changes which label a stored sortBy maps to.
     */
    private LinkedHashMap<Integer, ArrayList<String>> buildSortOptions() {
        LinkedHashMap<Integer, ArrayList<String>> sortMap = new LinkedHashMap<>();

        ArrayList<String> taskTypes = new ArrayList<>();
        taskTypes.add(getString(R.string.my_dealer));
        taskTypes.add(getString(R.string.isp_string));
        taskTypes.add(getString(R.string.near_me));
        taskTypes.add(getString(R.string.alphabetically));
        taskTypes.add(getString(R.string.retailer_code));
        taskTypes.add(getString(R.string.created_date));
        taskTypes.add(getString(R.string.un_entered));

        sortMap.put(LeadFilterActivity.SORT_OPTIONS_KEY, taskTypes);

        return sortMap;
    }
    /*--------------------------------- Sort By Ends ---------------------------------------*/

    // Refreshes the totals after a target has been saved.
    final void onTargetSaved(ArrayList<ProductTotaltargetList> productTargetList, TargetSummary targetSummary) {
        // Invoked by SaveResponseCallback after a save with status 1, just before
        // replaceRetailerAt swaps the dealer's row.
        showTargetDetails(targetSummary, productTargetList);
        adapter.notifyDataSetChanged();
    }

    /*--------------------------- Deal With Dealers Starts ---------------------------------*/
    @Override
    protected void loadPage(int page, boolean fromSearch) {
        // Only later pages are blocked when offline: the trailing progress row is dropped and
        // nothing is sent, while page 0 still goes out.
        if (page > 0 && !UtilityFunctions.isInternetConnected(hostActivity)) {
            adapter.removeLastItem();
            return;
        }
        // Paging requests go without a dialog and with isSearch false, so the list stays visible
        // while the next page loads.
        fetchRetailers(null, searchQuery, page, false);

    }

    @Override
    protected void showLoadError(String errorMessage, androidx.appcompat.app.AlertDialog alertDialog) {
        // On a failed load the trailing progress row is removed, so the list no longer shows a
        // loading footer.
        adapter.removeLastItem();
    }

    @Override
    protected void showErrorMessage(String errorMessage, androidx.appcompat.app.AlertDialog alertDialog) {

    }

    /*-------------------------- Listeners Interface Methods -------------------------------*/

    @Override
    protected void handleLoadedData(String responseStr, androidx.appcompat.app.AlertDialog alertDialog) {
        try {
            // The blocking dialog is closed before any parsing, so every exit path below leaves it
            // dismissed.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // Gson returns null for an empty body, which is handled as an error right below.
            SecondaryTargetResponse mLeadResponse = new Gson().fromJson(responseStr, new TypeToken<SecondaryTargetResponse>() {
            }.getType());
            if (mLeadResponse == null) {
                UtilityFunctions.showShortThrottledToast(hostActivity, getString(R.string.some_thing_went_wrong));
                showErrorState(true);
                return;
            }

            ResponseStatus responseStatus = mLeadResponse.getResponseStatus();
            // A reply without a status block ends processing silently and leaves the list as it
            // was.
            if (responseStatus == null) {
                return;
            }

            if (responseStatus.getStatus() == null) {
                //Error State
                UtilityFunctions.showShortThrottledToast(hostActivity, getString(R.string.some_thing_went_wrong));
                showErrorState(true);
                return;
            }

            // The body runs only when checkUnauthorized returns true, and a token refresh is
            // attempted before the dealers are handled.
            if (AppUtils.checkUnauthorized(responseStatus.getStatus(), hostActivity)) {

                if (AppUtils.isTokenExpiringSoon(hostActivity)) {
                    AppUtils.refreshToken(hostActivity);
                }

                // The status must be exactly "1" here; the comparison is case-sensitive.
                if (responseStatus.getStatus().equals("1")) {
                    DealerList dealerList = null;
                    if (mLeadResponse != null) {
                        dealerList = mLeadResponse.getDealerList();
                    }

                    ArrayList<DealerDetail> dealers = null;
                    if (dealerList != null) {
                        dealers = dealerList.getDealers();
                    }

                    // Missing or empty dealers count as "no data" only on the first page. On later
                    // pages they fall through to the else branch below, which ends paging.
                    if (dealers == null && pageIndex == 0) {
                        showNoDataState();
                        return;
                    }

                    if (dealers != null && dealers.size() == 0 && pageIndex == 0) {
                        showNoDataState();
                        return;
                    }

                    if (dealers != null && dealers.size() > 0) {
                        rl_no_data_found.setVisibility(View.GONE);
                        rv_view_retailers.setVisibility(View.VISIBLE);
                        view_total.setVisibility(View.VISIBLE);
                        //Remove Progress Bar item
                        adapter.removeLastItem();
                        // Cleared so that another page can be requested.
                        isLoadingMore = false;

                        // Appended, not replaced: items holds every page loaded so far.
                        items.addAll(dealers);
                        adapter.setItems(items);

                        // The totals are taken from each page's response, so the last loaded page
                        // decides what is shown.
                        showTargetDetails(mLeadResponse.getTargetDetail(), mLeadResponse.getProductTargetList());

                        //Now, check if more data's available in next page.
                        //If so, show Place holder to load more data.
                        int maxCount = AppUtils.getMaxCount(hostActivity);
                        // A full page means more may follow. With maxCount 20, a reply of 20
                        // dealers adds a placeholder for the next load, while 13 dealers sets
                        // loadFailed and paging stops.
                        if (mLeadResponse.getDealerList().getDealers().size() == maxCount) {
                            adapter.addPlaceholder();
                        } else {
                            loadFailed = true;
                        }

                        // Search results stay on one page. If a placeholder was just added
                        // (loadFailed still false), it is removed, paging is marked done and
                        // pageIndex goes back to 0.
                        if (!TextUtils.isEmpty(searchQuery)) {
                            // In a case of searchView, we must NOT show Place Holder.
                            if (!loadFailed) {
                                adapter.removeLastItem();
                                loadFailed = true;
                                pageIndex = 0;
                            }
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // A later page came back with no dealers: the progress row is dropped and
                        // paging stops.
                        adapter.removeLastItem();
                        isLoadingMore = false;
                        loadFailed = true;
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        } catch (Exception e) {
            // Any parse or UI exception is only printed, so the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * This method will decide, which method to call
     *
     * @param query      Search query - Blank when view all data is called.
     * @param mDialog    To hide dialogue, if needed.
     * @param fromSearch True, if method calling from search panel
     */
    @Override
    protected void fetchPage(String query, androidx.appcompat.app.AlertDialog mDialog, boolean fromSearch) {

        // Assign search query.
        this.searchQuery = query;

        // Fetches at the current pageIndex; this method does not reset it.
        fetchRetailers(mDialog, query, this.pageIndex, fromSearch);
    }

    @Override
    public void onLocationReady(androidx.appcompat.app.AlertDialog mDialog) {
        // isSearch true hides the list, the retry button and the totals until the response
        // arrives.
        fetchRetailers(mDialog, searchQuery, pageIndex, true);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Sort result: the paging state and the list are reset and scrolled to the top, then
            // the returned data goes to readIntentExtras.
            if (requestCode == Constant.SORT_FILTER_REQUEST) {
                //Sort intent result
                this.loadFailed = false;
                clearRetailers();
                rv_view_retailers.setScrollY(0);
                readIntentExtras(data);
            }
            if (Constant.EDIT_CODE_FOR_EXTRA == requestCode) {
                searchView.closeSearch();
                try {
                    // -1 is the fallback when no position extra was returned. replaceRetailerAt
                    // changes the row only when the parcel is a DealerDetail.
                    Dealer mDealer = data.getParcelableExtra("mDealer");
                    int positionEdit = data.getIntExtra("position", -1);
                    if (mDealer != null && positionEdit != -1) {
                        replaceRetailerAt(mDealer, positionEdit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // When request 1112 is cancelled, a location-based load starts only if nothing is
            // shown yet (no adapter, or an empty list).
            if (requestCode == 1112) {
                if (adapter == null) {
                    loadWithLocation();
                } else if (adapter.getItems().size() <= 0) {
                    loadWithLocation();
                }
            }
        }
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    /*-------------------------- Setup Views -----------------------------------------------*/
    @Override
    public void setupViews() {
        initViews();

        setTitle(getString(R.string.add_secondary_targert));
        // items is created here, so every method that uses items or adapter depends on setupViews
        // having run.
        items = new ArrayList<>();
        //Set Adapter
        adapter = new SecondaryTargetAdapter(hostActivity, (items), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(linearLayoutManager);
        rv_view_retailers.setAdapter(adapter);

        setupScrollListener();
    }

    @Override
    public void searchRetailers(androidx.appcompat.app.AlertDialog mDialog) {
        //Reset Filter map, if any.
        resetFilters();

        clearRetailers();
        // A non-empty query is trimmed and paging is reopened. An empty query leaves loadFailed
        // unchanged and fetchRetailers sends the plain list request.
        if (searchQuery.length() > 0) {
            searchQuery = searchQuery.trim();

            //Reset failed state
            loadFailed = false;
        }
        fetchRetailers(mDialog, searchQuery, pageIndex, true);
    }

    @OnClick({R.id.btn_add_dealer, R.id.add_prospect})
    public void addRetailerBtn() {
        // requestStoragePermissions returns true when it has just asked for permissions. In that
        // case nothing opens, and the user taps again after answering. When offline, an error
        // toast is shown instead of the add screen.
        if (!requestStoragePermissions()) {
            if (!UtilityFunctions.isInternetConnected(hostActivity)) {
                UtilityFunctions.showErrorToast(hostActivity, getString(R.string.network_error_1));
                return;
            }
            Intent intent_for_extra = new Intent(hostActivity, AddRetailerActivity.class);
            startActivityForResult(intent_for_extra, Constant.ADD_RETAILER);
        }
    }

    /*------------------------ Click event for clicking on Target Button ------------------------*/
    @Override
    public void onTargetClicked(DealerBase dealer, int position) {
        try {
            // dealer must be a DealerDetail. Any other type throws ClassCastException, which the
            // catch below only logs, so no dialog opens.
            DealerDetail dealerDetail = (DealerDetail) dealer;
            // This is the cached dialog, so its views, adapter and listeners are set up again on
            // every tap.
            final Dialog dialog = createDialog();
            final RecyclerView categoryListRecyclerView = (RecyclerView) dialog.findViewById(R.id.rv_product_category);
            TextView topTextView = (TextView) dialog.findViewById(R.id.top);
            topTextView.setText(getString(R.string.title_save_secondary_target));

            categoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Two element-by-element clones are made. quantityListCopy stays untouched as the
            // baseline that SaveClickListener compares against, while primaryTargetList is edited
            // through the CategoryAdapter. The dealer's own list is replaced only after a
            // successful save.
            ArrayList<ProductTotaltargetList> quantityListCopy = new ArrayList<>();
            for (ProductTotaltargetList productTotaltargetList : dealerDetail.getProductTargetList()) {
                quantityListCopy.add(productTotaltargetList.clone());
            }
            ArrayList<ProductTotaltargetList> primaryTargetList = new ArrayList<>();
            for (ProductTotaltargetList productTotaltargetList : dealerDetail.getProductTargetList()) {
                primaryTargetList.add(productTotaltargetList.clone());
            }

            // This local adapter shadows the field and serves only the dialog's category list.
            CategoryAdapter adapter = new CategoryAdapter(this, primaryTargetList, false);
            categoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            categoryListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            final RelativeLayout cancelButton = (RelativeLayout) dialog.findViewById(R.id.rl_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            final RelativeLayout saveButton = (RelativeLayout) dialog.findViewById(R.id.rl_save);
            // setOnClickListener replaces the listener from the previous tap, so each save works
            // on this tap's dealer, row position and copies.
            saveButton.setOnClickListener(new SaveClickListener(this, adapter, quantityListCopy, dialog, dealerDetail, position));
            dialog.show();
        } catch (Exception e) {
            // A failure here is only logged, and the dialog may not appear.
            AppLogger.info("test", e.getLocalizedMessage() + "Error while adding  primary target");
        }
    }

    /* *************************************Menu Starts*********************************************/
    /**
     * We are interested only in SORT menu item.
     *
     * @param item MenuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When offline, every menu item is refused with a toast and false, before super sees it.
        if (!UtilityFunctions.isInternetConnected(hostActivity)) {
            UtilityFunctions.showErrorToast(hostActivity, getString(R.string.network_error_1));
            return false;
        }
        if (item.getItemId() == R.id.sort) {
            // items is null only before setupViews has run.
            if (items == null) {
                UtilityFunctions.showShortThrottledToast(hostActivity, "No Data Found.");
            } else {
                findViewById(R.id.sort);
                int id = item.getItemId();
                if (id == R.id.sort) {
                    //Filter
                    Intent intent = new Intent(hostActivity, LeadFilterActivity.class);
                    // -1 means no sort has been chosen, so sortBy is sent only when it is 0 or
                    // above. The option map goes along so the filter screen lists the same labels
                    // in the same order.
                    if (this.sortBy >= 0)
                        intent.putExtra("sortBy", this.sortBy);

                    intent.putExtra("map", buildSortOptions());
                    // The result arrives in handleActivityResult under SORT_FILTER_REQUEST.
                    startActivityForResult(intent, Constant.SORT_FILTER_REQUEST);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, the first denied permission shows one long toast and stops the loop.
        if (requestCode == 0) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(hostActivity, "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns true only on API 23 and later, when at least one of four permissions (storage read,
     * camera, fine and coarse location) is missing and a request with code 11 has been launched.
     * It returns false when all four are granted, on older APIs, or if a check throws.
     */
    public boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final ArrayList<String> permissionList = new ArrayList<>();


            try {

                if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(hostActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);
                }

                if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }


                if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

                if (permissionList.size() > 0) {
                    // The array is sized to the list, so toArray fills it directly.
                    String[] permissionItem = new String[permissionList.size()];
                    ActivityCompat.requestPermissions(hostActivity, permissionList.toArray(permissionItem), 11);

                    AppLogger.debug("sales_app", "MarshMallow1.0");

                    return true;
                }

            } catch (Exception e) {
                AppLogger.debug("sales_app", "MarshMallow1.1");
                return false;
            }
            AppLogger.debug("sales_app", "MarshMallowNotMarshMallow_open");
            return false;

        } else {
            AppLogger.debug("sales_app", "MarshMallowNotMarshMallow");
            return false;
        }

    }
    /*---------------------------------- End Menu Implementation ---------------------------------*/

    /*-------------------------------- Private Methods -------------------------------------------*/
    void clearRetailers() {
        // items is emptied in place, so the adapter keeps the same list; removeAllViewsInLayout
        // drops the old row views at once.
        items.clear();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        rv_view_retailers.removeAllViewsInLayout();
    }

    public void fetchRetailers(androidx.appcompat.app.AlertDialog mDialog, String searchString, int page, boolean isSearch) {
        // The no-data view is hidden before each request; handleLoadedData or showNoDataState
        // decides what shows afterwards.
        rl_no_data_found.setVisibility(View.GONE);
        String content;

        if (TextUtils.isEmpty(searchString)) {
            ViewRetail_Request viewRetail_request = new ViewRetail_Request();

            // -1 means no sort. Otherwise the index becomes a label through getSortLabel, and
            // getSortTypeId turns that label into the request's sort value.
            if (sortBy != -1) {
                viewRetail_request.setSortBy(getSortTypeId(getSortLabel(sortBy)));
            }


            // Coordinates are sent as strings; a latitude of 12.5 becomes "12.5".
            viewRetail_request.setLatitude(latitude + "");
            viewRetail_request.setLongitude(longitude + "");
            viewRetail_request.setPageNo(page);
            viewRetail_request.setUserId(UserPreference.getInstance(hostActivity).getUserData().getUserId());

            // Authentication is built on each call with the list method name; the search branch
            // uses its own name.
            viewRetail_request.setAuthentication(AppUtils.buildAuthRequest(hostActivity, "ViewDealerListNEW"));
            content = AppUtils.getGson().toJson(viewRetail_request, new TypeToken<ViewRetail_Request>() {
            }.getType());

        } else {
            // A search request carries the name, location, page and user, but no sort.
            SearchRetailer retailersListRequestMessage = new SearchRetailer();
            retailersListRequestMessage.setDealerName(searchString);
            retailersListRequestMessage.setLatitude(latitude + "");
            retailersListRequestMessage.setLongitude(longitude + "");
            retailersListRequestMessage.setPageNo(page);

            retailersListRequestMessage.setUserId(UserPreference.getInstance(hostActivity).getUserData().getUserId());

            retailersListRequestMessage.setAuthentication(AppUtils.buildAuthRequest(hostActivity, "SearchDealerKentNEW"));

            content = AppUtils.getGson().toJson(retailersListRequestMessage, new TypeToken<SearchRetailer>() {
            }.getType());

        }

        // During a search the list, retry button and totals are hidden until a response arrives.
        if (isSearch) {
            rv_view_retailers.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            view_total.setVisibility(View.GONE);
        }

        requestData(content, mDialog, isSearch);
    }

    /**
     * Template method implementation for showing No data found state.
     */
    protected void showNoDataState() {
        // When isEmployeeV is true, a plain message is shown with no add or retry button.
        // Otherwise the inherited error state is used, with the retry button hidden.
        if (AppUtils.isEmployeeV(this)) {
            rl_no_data_found.setVisibility(View.GONE);
            btn_add_dealer.setVisibility(View.GONE); //Do not show add button here.
            btn_retry.setVisibility(View.GONE);
            ll_retry.setVisibility(View.VISIBLE);
            tv_no_data_found.setVisibility(View.VISIBLE);
            tv_no_data_found.setText(getString(R.string.isp_no_data));
        } else {
            showErrorState(false);
            btn_retry.setVisibility(View.GONE);
        }
    }

    /**
     * Replace retailers list item from edit mode.
     *
     * @param dealer   The new data.
     * @param position int  - Position of item.
     */
    public void replaceRetailerAt(Object dealer, int position) {
        // position must lie inside items, or set throws. An object that is not a DealerDetail is
        // ignored.
        if (dealer instanceof DealerDetail && position != -1) {
            this.items.set(position, (DealerDetail) dealer);

            if (this.adapter != null) {
                if (this.items != null) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /*---------------------------- Private Methods Ends ------------------------------------------*/
}
