/*
 * Shows a paged, searchable and sortable list of dealers in a RecyclerView, and lets the user edit
 * each dealer's secondary targets in a dialog. loadPage, fetchPage and searchRetailers all lead to
 * loadRetailers, which builds either a list request or a search request and passes it to
 * requestData. The reply comes back through handleLoadedData, which appends rows to the dealers
 * list and decides whether another page may be requested. The dealers list, searchQuery,
 * pageIndex, sortBy and loadFailed are read and written by several of these steps, so
 * setupRecycler must run before any load. Results from the sort, edit and sales screens come back
 * through handleActivityResult, which clears and reloads the list or patches a single row.
 */
package com.base;

import android.Manifest;
import android.app.Activity;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddTargetListener;
import butterknife.OnClick;

import com.meldeto.RetailerListAdapter;
import com.filter.LeadFilterActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.AddRetailerActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.request.SearchRetailer;
import com.model.request.ViewRetail_Request;
import com.model.response.Res;
import com.model.response.ViewRetailerResponse;
import com.model.service.base.UserBaseRequest;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.model.ProductTotaltargetList;
import com.velvilin.entersecondary.model.SecondarySalesProducts;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RetailerListBaseActivity extends ViewRetailersBaseActivity
        implements AddTargetListener, RetailerListAdapter.RetailerActionListener {

    protected RetailerListAdapter adapter;
    protected Activity activity;

    protected boolean loading = false;
    /**
     * Holds every loaded row. Pages are appended to it and single rows are replaced in place, and
     * after each change it is passed back to the adapter with setDealers. It is null until
     * setupRecycler runs.
     */
    protected ArrayList<Dealer> dealers;
    /**
     * The last parsed list response, kept after handleLoadedData returns.
     */
    protected ViewRetailerResponse viewRetailerResponse;
    /**
     * Created lazily by getDialog and then reused for every add-target dialog, so its views keep
     * the previous listeners until showAddTargetDialog sets new ones.
     */
    Dialog dialog = null;

    /**
     * Builds the add-target dialog on first use and returns the same instance after that. The
     * no-title feature is requested before setContentView because Android rejects window feature
     * requests once content has been added; a failure there is only logged. The window is made
     * full width after its content is set.
     */
    private Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
            try {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setContentView(R.layout.dialog_add_primary_target);
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
        }

        return dialog;
    }

    /**
     * Returns the label at index i of the list stored under SORT_KEY. The options are rebuilt on
     * each call, so the index is read against the current intent action. Example: with action
     * UPDATE_RETAILER the list is my_dealer, near_me, alphabetically, created_date, so i = 1 gives
     * near_me; with any other action i = 1 gives the ISP label. An index past the end throws.
     */
    private String getSortLabel(int i) {
        Set<Map.Entry<Integer, ArrayList<String>>> entrySet = buildSortOptions().entrySet();

        ArrayList<String> strings = new ArrayList<>();
        for (Map.Entry<Integer, ArrayList<String>> entry : entrySet) {

            if (LeadFilterActivity.SORT_KEY == entry.getKey()) {
                try {
                    strings = entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strings.get(i);
    }

    /**
     * Builds the sort choices that are sent to LeadFilterActivity and later read back by
     * getSortLabel. The map has a single key, SORT_KEY, and its list order defines the index the
     * filter screen returns.
     */
    private LinkedHashMap<Integer, ArrayList<String>> buildSortOptions() {

        LinkedHashMap<Integer, ArrayList<String>> map = new LinkedHashMap<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.my_dealer));
        // A missing or blank action is treated like any action other than UPDATE_RETAILER, so the
        // ISP option is kept.
        if (!AppUtils.isNotBlank(activity.getIntent().getAction())) {
            strings.add(getString(R.string.isp_string));
        } else {
            if (!activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                strings.add(getString(R.string.isp_string));
            }
        }
        strings.add(getString(R.string.near_me));
        strings.add(getString(R.string.alphabetically));
        // The same rule applies to the retailer code option. Both entries drop out together under
        // UPDATE_RETAILER, so created_date moves from index 5 to index 3.
        if (!AppUtils.isNotBlank(activity.getIntent().getAction())) {
            strings.add(getString(R.string.retailer_code));
        } else {
            if (!activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                strings.add(getString(R.string.retailer_code));
            }
        }
        strings.add(getString(R.string.created_date));
        map.put(LeadFilterActivity.SORT_KEY, strings);
        return map;
    }

    /**
     * Page 0 always loads. A later page loads only when the device is online; when it is offline,
     * removeNewDealer is called and no request is made. Pages never clear the list and carry no
     * progress dialog.
     */
    @Override
    protected void loadPage(int pageIndex, boolean newPage) {

        if (pageIndex > 0) {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                adapter.removeNewDealer();
                return;
            }
        }

        loadRetailers(null, searchQuery, pageIndex, false);
    }

    /**
     * A failed load only calls removeNewDealer. Rows that are already loaded stay on screen.
     */
    @Override
    protected void showLoadError(String errorMessage, androidx.appcompat.app.AlertDialog pd) {

        adapter.removeNewDealer();
    }

    /**
     * Parses the list reply and updates the screen. Processing continues only when
     * AppUtils.checkUnauthorized returns true for the status. Status "1" with rows appends them;
     * an empty first page shows the empty state; any other status shows the error state.
     */
    @Override
    protected void handleLoadedData(String resString, androidx.appcompat.app.AlertDialog pd) {

        if (loading) {
            loading = false;
        }

        try {
            viewRetailerResponse = new Gson().fromJson(resString,
                    new TypeToken<ViewRetailerResponse>() {
                    }.getType());
            // A null parse or a null status shows a generic toast and the error state, without
            // calling hideProgress.
            if (viewRetailerResponse == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                showErrorState(true);
                return;
            }

            Res resp = viewRetailerResponse.getRes();
            if (resp.getStatus() == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                showErrorState(true);
                return;
            }
            // When the token is close to expiry it is refreshed before the data is used.
            if (AppUtils.checkUnauthorized(resp.getStatus(), activity)) {
                if (AppUtils.isTokenExpiringSoon(activity))
                    AppUtils.refreshToken(activity);
                if (resp.getStatus().equals("1")) {
                    hideProgress(pd);
                    ArrayList<Dealer> data = null;
                    if (viewRetailerResponse != null
                            && viewRetailerResponse.getDealerList() != null) {
                        data = (ArrayList<Dealer>) viewRetailerResponse.getDealerList().getDealers();

                    }

                    // Only the first page switches to the empty state. An empty later page falls
                    // through to the else branch below, which stops paging.
                    if (data == null && pageIndex == 0) {
                        showNoData();
                        return;
                    }
                    if (data != null && data.size() == 0 &&  pageIndex == 0) {
                        showNoData();
                        return;
                    }
                    if (data != null && data.size() > 0) {
                        rl_no_data_found.setVisibility(View.GONE);
                        rv_view_retailers.setVisibility(View.VISIBLE);
                        adapter.removeNewDealer();
                        isLoadingMore = false;
                        // New rows are appended to the rows already held, so earlier pages stay
                        // visible above them.
                        dealers.addAll(data);
                        adapter.setDealers(dealers);

                        // A full page means more rows may follow. Example: with a max count of 20,
                        // a page of 20 rows calls addNewDealer so another page can be asked for,
                        // while a page of 13 rows sets loadFailed.
                        int maxcount = AppUtils.getMaxCount(activity);
                        if (viewRetailerResponse.getDealerList().getDealers().size() == maxcount) {
                            adapter.addNewDealer();
                        } else {
                            loadFailed = true;
                        }
                        // A search shows only one page. Even when the page is full, the next-page
                        // entry is removed, loadFailed is set and pageIndex is reset to 0.
                        if (!TextUtils.isEmpty(searchQuery) && !loadFailed) {
                            adapter.removeNewDealer();
                            loadFailed = true;
                            pageIndex = 0;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.removeNewDealer();
                        isLoadingMore = false;
                        loadFailed = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // For a status other than "1", the toast appears only on later pages, but the
                    // error state is always shown. The server message is used when there is one.
                    if (resp.getMsg() == null) {
                        if (pageIndex != 0)
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        showErrorState(true);

                    } else {
                        if (pageIndex != 0)
                            UtilityFunctions.showShortThrottledToast(activity, resp.getMsg());
                        showErrorState(true);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or runtime failure hides the progress dialog and shows the error state. A
            // specific toast is added when the raw reply carries the server's search-limit text.
            if (resString != null && resString.contains("Maximum limit is exceeded")) {
                UtilityFunctions.showShortThrottledToast(activity, "Your maximum search limit has been reached");
            }
            hideProgress(pd);
            showErrorState(true);
        }
    }

    @Override
    protected void showErrorMessage(String errorMessage, androidx.appcompat.app.AlertDialog pd) {

    }

    /**
     * Stores the query in the field first, so handleLoadedData and showNoData see the same text,
     * then loads the current page.
     */
    @Override
    protected void fetchPage(String searchQuery, androidx.appcompat.app.AlertDialog pd, boolean clearList) {
        this.searchQuery = searchQuery;
        loadRetailers(pd, searchQuery, this.pageIndex, clearList);
    }

    public abstract void hideProgress(androidx.appcompat.app.AlertDialog pd);

    /**
     * Passes every result to the subclass hook before handling the shared request codes. The sort
     * and update codes are independent checks, so each of them clears the list and scrolls to the
     * top on its own path.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult2(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After a new sort choice, paging is re-enabled and the list is emptied before
            // readIntentExtras applies the result.
            if (requestCode == Constant.SORT_FILTER_REQUEST) {
                loadFailed = false;
                clearList();
                rv_view_retailers.setScrollY(0);
                readIntentExtras(data);
            }
            // After a dealer update, the whole list is reloaded around the current location, not
            // patched in place.
            if (requestCode == Constant.UPDATE_DLR) {
                clearList();
                rv_view_retailers.setScrollY(0);

                loadWithLocation();
            }
            // After an edit, the search view is closed and only the edited row is replaced. A
            // missing dealer or position -1 is ignored, and errors are only logged.
            if (Constant.EDIT_CODE_FOR_EXTRA == requestCode) {
                searchView.closeSearch();
                try {
                    Dealer data1 = data.getParcelableExtra("mDealer");
                    int position = data.getIntExtra("position", -1);
                    if (data1 != null && position != -1) {
                        updateDealerAt(data1, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 1212) {
                // Sales products returned for one dealer row are handed to the adapter using the
                // position sent back with them.
                ArrayList<SecondarySalesProducts> list = data.getParcelableArrayListExtra("productsData");
                int dealerPostion = data.getIntExtra("position",-1);
                adapter.applySecondarySales(list,dealerPostion);
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // When request 1112 is cancelled, a load starts only if the adapter does not exist yet
            // or holds no dealers, so an existing list is not reloaded.
            if (requestCode == 1112) {
                if (adapter == null) {
                    loadWithLocation();
                } else if (adapter.getDealers().size() <= 0) {
                    loadWithLocation();
                }
            }

        }

    }

    public abstract void handleActivityResult2(int requestCode, int resultCode, Intent data);

    /**
     * Starts a fresh search. Filters are reset and the list is cleared before the request, which
     * is sent with clearList true.
     */
    @Override
    public void


    searchRetailers(androidx.appcompat.app.AlertDialog pd) {
        resetFilters();
        clearList();
        // Surrounding spaces are trimmed and paging is re-enabled only when the query is not
        // empty.
        if (searchQuery.length() > 0) {
            searchQuery = searchQuery.trim();
            loadFailed = false;
        }
        loadRetailers(pd, searchQuery, this.pageIndex, true);
    }

    /**
     * Returns true only when at least one of storage, camera, fine location or coarse location is
     * missing and a request was started. It returns false below Android M, when all four are
     * granted, or when a check throws.
     */
    public boolean checkPermissions() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            List<String> required_permissions = new ArrayList<String>();
            try {
                int READ_EXTERNAL_STORAGE_PERMISSION = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);

                if (READ_EXTERNAL_STORAGE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
                    // The rationale result is not used; the permission is added to the request
                    // either way.
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    required_permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                int CAMERA = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CAMERA);

                if (CAMERA != PackageManager.PERMISSION_GRANTED) {
                    required_permissions.add(Manifest.permission.CAMERA);

                }

                int LOCATION = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (LOCATION != PackageManager.PERMISSION_GRANTED) {
                    required_permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

                }
                int LOCATION1 = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

                if (LOCATION1 != PackageManager.PERMISSION_GRANTED) {
                    required_permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                }


                // All missing permissions are requested together with request code 11. Returning
                // true tells the caller to hold its action until the user answers.
                if (required_permissions.size() > 0) {
                    String[] permissions = new String[required_permissions.size()];
                    ActivityCompat.requestPermissions(activity,
                            required_permissions.toArray(permissions),
                            11);
                    AppLogger.debug("kent_rise", " MarshMallow1.0");

                    return true;
                }
            }

            catch(Exception e)
            {
                AppLogger.debug("kent_rise", "MarshMallow1.1");

                return false;
            }

            AppLogger.debug("kent_rise", " MarshMallowNotMarshMallow_open");

            return false;
        }
        else {

            AppLogger.debug("kent_rise", " MarshMallowNotMarshMallow");
            return false;
        }

    }

    /**
     * For request code 0, shows a long toast at the first denied entry and stops. Other codes go
     * only to super.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == 0 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity, "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission",
                            Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    /**
     * Empties the rows, tells the adapter, and removes the child views from the layout so old rows
     * are not shown while the next load runs.
     */
    void clearList() {
        dealers.clear();
        adapter.setDealers(dealers);
        adapter.notifyDataSetChanged();
        rv_view_retailers.removeAllViewsInLayout();
    }

    /**
     * Creates the rows list and the adapter for it, registers this class as the adapter's action
     * listener, and wires infinite scroll to the same layout manager. It must run before any load
     * or clearList call, because both use dealers and adapter.
     */
    protected void setupRecycler() {
        dealers = new ArrayList<>();

        adapter = new RetailerListAdapter(activity, dealers);
        adapter.setListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(mLayoutManager);
        rv_view_retailers.setAdapter(adapter);
        setupInfiniteScroll(mLayoutManager);
    }

    /**
     * Both add buttons open the add screen only when checkPermissions started no request and the
     * device is online. The result comes back under ADD_RETAILER.
     */
    @OnClick(value = {R.id.btn_add_dealer, R.id.add_prospect})
    public void addRetailerBtn() {
        if (!checkPermissions()) {
            if (!UtilityFunctions.isInternetConnected(activity)) {
                UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            } else {
                Intent intent = new Intent(activity, AddRetailerActivity.class);
                startActivityForResult(intent, Constant.ADD_RETAILER);
            }
        }
    }

    /**
     * Builds one request and sends it. An empty query gives a sorted list request; otherwise it
     * gives a search by dealer name. Both carry the location, page index and user id. The
     * authentication tag depends on the intent action: UPDATE_RETAILER selects non-verified
     * dealers, VIEW_EDIT_RETAILER selects verified ones, and anything else, including a blank
     * action, selects the general list.
     */
    public void loadRetailers(androidx.appcompat.app.AlertDialog pd, String searchQuery, int pageIndex, boolean clearList) {

        rl_no_data_found.setVisibility(View.GONE);
        String payload;
        if (TextUtils.isEmpty(searchQuery)) {
            ViewRetail_Request viewRetail_request = new ViewRetail_Request();
            // A sortBy of -1 means no sort was chosen. Otherwise the index is turned into a label
            // and then into a type id.
            if (sortBy != -1) {
                viewRetail_request.setSortBy(getSortTypeId(getSortLabel(sortBy)));
            }
            // Coordinates are sent as text by string concatenation, so 12.97 becomes "12.97".
            viewRetail_request.setSlat(latitude + "");
            viewRetail_request.setSlong(longitude + "");
            viewRetail_request.setPageIndex(pageIndex);
            viewRetail_request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());

            if (AppUtils.isNotBlank(getIntent().getAction())) {
                if (getIntent().getAction().equals(Constant.UPDATE_RETAILER))
                    viewRetail_request.setAuthentication(AppUtils.buildAuthRequest(activity, "NonVerifyDealerList"));
                else if (getIntent().getAction().equals(Constant.VIEW_EDIT_RETAILER))
                    viewRetail_request.setAuthentication(AppUtils.buildAuthRequest(activity, "VerifiedDealerList"));
                else
                    viewRetail_request.setAuthentication(AppUtils.buildAuthRequest(activity, "ViewDealerList"));
            } else
                viewRetail_request.setAuthentication(AppUtils.buildAuthRequest(activity, "ViewDealerList"));

            payload = AppUtils.getGson().toJson(viewRetail_request,
                    new TypeToken<ViewRetail_Request>() {
                    }.getType());
        } else {

            SearchRetailer sRequest = new SearchRetailer();
            sRequest.setDealerName(searchQuery);
            sRequest.setSlat(latitude + "");
            sRequest.setSlong(longitude + "");
            sRequest.setPageIndex(pageIndex);
            sRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());

            if (AppUtils.isNotBlank(getIntent().getAction())) {
                if (getIntent().getAction().equals(Constant.UPDATE_RETAILER))
                    sRequest.setAuthentication(AppUtils.buildAuthRequest(activity, "SearchNonVerifiedDealerKent"));
                else if (getIntent().getAction().equals(Constant.VIEW_EDIT_RETAILER))
                    sRequest.setAuthentication(AppUtils.buildAuthRequest(activity, "SearchVerifiedDealer"));
                else
                    sRequest.setAuthentication(AppUtils.buildAuthRequest(activity, "SearchDealerKent"));
            } else
                sRequest.setAuthentication(AppUtils.buildAuthRequest(activity, "SearchDealerKent"));
            payload = AppUtils.getGson().toJson(sRequest,
                    new TypeToken<SearchRetailer>() {
                    }.getType());
        }
        // For a fresh load, the list and the retry button are hidden until the reply arrives.
        if (clearList) {
            rv_view_retailers.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
        }
        requestData(payload, pd, clearList);

    }

    /**
     * Shows the empty state in one of two ways. When AppUtils.isEmployeeV is true, a retry layout
     * with the ISP message is shown and the add button is hidden. Otherwise the no-data panel with
     * the add button is shown.
     */
    protected void showNoData() {


        if (AppUtils.isEmployeeV(RetailerListBaseActivity.this)) {
            rl_no_data_found.setVisibility(View.GONE);
            btn_add_dealer.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            ll_retry.setVisibility(View.VISIBLE);
            tv_no_data_found.setVisibility(View.VISIBLE);
            tv_no_data_found.setText(getString(R.string.isp_no_data));
        } else {
            rl_no_data_found.setVisibility(View.VISIBLE);
            btn_add_dealer.setVisibility(View.VISIBLE);
            // With no query a plain message is shown. With a query the text names it, for example
            // the no-result text, then " shop", then the below-button text.
            if (TextUtils.isEmpty(searchQuery)) {
                no_found_text.setText(
                        getString(R.string.no_data));
            } else {
                no_found_text.setText(
                        getString(R.string.no_result_found)
                                .concat(" ")
                                .concat(searchQuery)
                                .concat(getString(R.string.below_button)));
            }
        }
    }

    /**
     * Replaces one row only when the object is a Dealer and pos is not -1. Other objects are
     * ignored. pos must lie inside the list, or set throws.
     */
    public void updateDealerAt(Object dealer, int pos) {
        if (dealer instanceof Dealer && pos != -1) {
            this.dealers.set(pos, (Dealer) dealer);
            if (this.adapter != null && this.dealers != null) {
                this.adapter.setDealers(this.dealers);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * While offline, every menu item shows a network toast and returns false without reaching
     * super. The sort item opens the filter screen only once the rows list exists.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return false;
        } else {

            if (item.getItemId() == R.id.sort) {

                if (dealers == null) {
                    UtilityFunctions.showShortThrottledToast(activity, "No Data Found.");
                } else {

                    findViewById(R.id.sort);
                    if (item.getItemId() == R.id.sort) {
                        Intent filterIntent = new Intent(this, LeadFilterActivity.class);
                        // The current sort is passed only when one was chosen, so the filter
                        // screen opens with nothing preselected otherwise.
                        if (sortBy >= 0)
                            filterIntent.putExtra("sortBy", sortBy);
                        // The screen gets the same option list that getSortLabel reads, so the
                        // index it returns matches.
                        filterIntent.putExtra("map", buildSortOptions());
                        filterIntent.putExtra("hide", true);
                        startActivityForResult(filterIntent, Constant.SORT_FILTER_REQUEST);
                    }
                }

            }
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Fills and shows the shared dialog for one dealer's secondary targets in the current month.
     */
    @Override
    public void showAddTargetDialog(UserBaseRequest request, int position) {

        try {
            Dialog dialog = getDialog();
            RecyclerView rv = dialog.findViewById(R.id.rv_product_category);
            TextView top =dialog.findViewById(com.razorpay.R.id.top);
            top
                    .setText(getString(R.string.add_secondary_targert) + " (" + UtilityFunctions.getCurrentMonthYear() + ")");
            rv.setLayoutManager(new LinearLayoutManager(this));
            final ArrayList<ProductTotaltargetList> historyList = new ArrayList<>();

            // untouched copy, compared on save to detect changes
            for (ProductTotaltargetList productTotaltargetList:request.getTargetList())
            {
                historyList.add(productTotaltargetList.clone());
            }    ArrayList<ProductTotaltargetList> productTotaltargetLists = new ArrayList<>();
            // The adapter edits a second set of clones, so changes made in the dialog touch
            // neither request's list nor the comparison copy until a save succeeds.
            for (ProductTotaltargetList productTotaltargetList:request.getTargetList())
            {
                productTotaltargetLists.add(productTotaltargetList.clone());
            }

            final CategoryAdapter adapter = new CategoryAdapter(this, productTotaltargetLists, false);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            RelativeLayout btnCancel = dialog.findViewById(R.id.rl_cancel);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RelativeLayout btnSave = dialog.findViewById(R.id.rl_save);
            // Saving is handled by SaveClickListener, which also receives the row position so that
            // only that dealer is refreshed.
            btnSave.setOnClickListener(new SaveClickListener(this,adapter,historyList,dialog,request,position));
            dialog.show();

        } catch (Exception e) {
            // Any failure during setup is only logged, and the dialog is not shown if the failure
            // comes before show.
            AppLogger.info("test", e.getLocalizedMessage() + "Error while adding  primary target");
        }



    }
}
