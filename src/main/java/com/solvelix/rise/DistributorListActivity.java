/*
 * Shows a paged list of business partners of the type given by the intent action, lets the user
 * sort or search it, and opens a dialog for adding primary targets to a row. setupViews wires the
 * adapter to bpItems. fetchPage builds a ViewDistributorListRequest from the search text,
 * location, page index and sort choice. handleLoadedData appends each returned page to bpItems and
 * uses an empty placeholder item at the end to mark that another page may follow. A sort choice
 * travels as an index into the buildSortOptions list, goes out to LeadFilterActivity and comes
 * back through handleActivityResult.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddTargetListener;
import app.checkin.ApiEndpoints;
import com.meldeto.BpListAdapter;
import com.base.ViewRetailersBaseActivity;
import com.filter.LeadFilterActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.model.request.ViewDistributorListRequest;
import com.model.response.BPList;
import com.model.response.GetListResponse;
import com.model.service.base.UserBaseRequest;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * activity to view or select distributors
 */
public class DistributorListActivity extends ViewRetailersBaseActivity implements AddTargetListener {

    /**
     * Adapter over bpItems; it also carries the load-more placeholder through addEmptyItem and
     * removeEmptyItem.
     */
    BpListAdapter adapter;
    /**
     * Every loaded page is appended here and the adapter is pointed back at this list after each
     * change, so the row positions used by replaceItem index into it.
     */
    ArrayList<BPList> bpItems;
    /**
     * Taken from the intent action in setupViews. It selects the request type, the sort options
     * and the tutorial message, and "LB0001" and "LB0004" each get their own options.
     */
    String distributorType = "";
    /**
     * Set to this at the start of setupViews; the other methods use it as their context.
     */
    Activity activity;
    /**
     * Created once by getAddTargetDialog and reused for every later target dialog.
     */
    Dialog addTargetDialog = null;

    /**
     * Defaults to Constant.FROM_DASHBOARD and may be replaced by the "dist_extra" intent extra. It
     * picks a "View" or "Select" title and is passed on to the adapter.
     */
    int listMode = 0;

    /**
     * The dialog is built on the first call only, so its views persist between openings and
     * showAddTargetDialog sets a new adapter and new listeners each time. The title is removed
     * before setContentView, as Android requires.
     */
    private Dialog getAddTargetDialog() {

            if (addTargetDialog == null) {
                addTargetDialog = new Dialog(activity);
                try {
                    addTargetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addTargetDialog.setContentView(R.layout.dialog_add_primary_target);
                addTargetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addTargetDialog.setCancelable(true);
            }

        return addTargetDialog;
    }

    /*show dialog to add target*/


    @Override
    public void showAddTargetDialog(UserBaseRequest mDealer, int pos) {

        // Reached through AddTargetListener, which setupViews registers on the adapter; it
        // receives a dealer and that dealer's row position.
        try {

            final Dialog myDialog = getAddTargetDialog();

            RecyclerView rv = myDialog.findViewById(R.id.rv_product_category);

            rv.setLayoutManager(new LinearLayoutManager(activity));

            TextView top = myDialog.findViewById(R.id.top);
            top.setText(getString(R.string.add_primary_targert) + " (" + UtilityFunctions.getCurrentMonthYear() + ")");


            final ArrayList<ProductTotaltargetList> items = new ArrayList<>();


            /*make clone else it will update actual object*/

            final ArrayList<ProductTotaltargetList> tempList = new ArrayList<>();

            // tempList stays untouched and is handed to SaveTargetClickListener as the baseline
            // for telling whether anything changed.
            for (ProductTotaltargetList mitem : mDealer.getTargetList()) {
                tempList.add(mitem.clone());
            }

            // items is a second, separate set of clones, and only this set is edited through the
            // CategoryAdapter.
            for (ProductTotaltargetList item : mDealer.getTargetList()) {
                items.add(item.clone());
            }

            final CategoryAdapter adapter = new CategoryAdapter(this, items, false);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            RelativeLayout rl_cancel = myDialog.findViewById(R.id.rl_cancel);


            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            RelativeLayout rl_save = myDialog.findViewById(R.id.rl_save);
            // The position is kept so that AddTargetCallback can replace this row after a
            // successful save.
            rl_save.setOnClickListener(new SaveTargetClickListener(this, adapter, tempList, myDialog, mDealer, pos));
            myDialog.show();
        }  catch (Exception e){
            AppLogger.info("test", e.getLocalizedMessage() + "Error while adding  primary target");
        }
    }

    /**
     * Looks up the option list stored under LeadFilterActivity.sortMapKey and returns entry sel.
     * For example, with distributorType "LB0004" and sel 2 it returns the sf_code string. A sel
     * outside the list, or no matching key (which leaves the list empty), makes get throw
     * IndexOutOfBoundsException.
     */
    private String getSortLabel(int sel) {
        Set<Map.Entry<Integer, ArrayList<String>>> map1 = buildSortOptions().entrySet();

        ArrayList<String> map = new ArrayList<>();

        for (Map.Entry<Integer, ArrayList<String>> entry : map1) {

            if (LeadFilterActivity.sortMapKey == entry.getKey()) {
                try {
                    map = entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return map.get(sel);
    }


     /**
      * Returns one entry keyed by LeadFilterActivity.sortMapKey. The label order matters because
      * sortBy is an index into this list. "LB0001" and "LB0004" get three options ending in their
      * own code label, and every other type gets five. The same map is sent to LeadFilterActivity
      * as the "map" extra.
      */
     private LinkedHashMap<Integer, ArrayList<String>> buildSortOptions() {

        LinkedHashMap<Integer, ArrayList<String>> map = new LinkedHashMap<>();

        ArrayList<String> _sortBy = new ArrayList<>();

         if ("LB0001".equals(distributorType))
         {
             _sortBy.add(getString(R.string.near_me));
             _sortBy.add(getString(R.string.alphabetically));
             _sortBy.add(getString(R.string.dsd_code));
         }
         else if ("LB0004".equals(distributorType))
         {
             _sortBy.add(getString(R.string.near_me));
             _sortBy.add(getString(R.string.alphabetically));
             _sortBy.add(getString(R.string.sf_code));
         }
         else
         {
             _sortBy.add(getString(R.string.near_me));
             _sortBy.add(getString(R.string.alphabetically));
             _sortBy.add(getString(R.string.distributor_code));
             _sortBy.add(getString(R.string.retail));
             _sortBy.add(getString(R.string.retail_plus_direct));
         }



        map.put(LeadFilterActivity.sortMapKey, _sortBy);

        return map;
    }


    @Override
    protected void showErrorMessage(String message, AlertDialog progressDialog) {

    }

    @Override
    protected void loadPage(final int pageIndex, boolean isPullToRefesh) {
        /*if page index is more than 0 then only let the load more progress to be hide after exception, other wise not*/
        if (pageIndex > 0 && !UtilityFunctions.isInternetConnected(activity)) {
            adapter.removeEmptyItem();
        } else {
            // fetchPage reads the page number from the inherited pageIndex field, not from this
            // parameter, and runs without a progress dialog or loader.
            fetchPage(searchQuery, null, false);
        }
    }

    @Override
    protected void showLoadError(String message, AlertDialog progressDialog) {
        // Drops the load-more placeholder left at the end of the list.
        adapter.removeEmptyItem();
    }

    @Override
    protected void handleLoadedData(String response, AlertDialog progressDialog) {
        Gson gson1 = new GsonBuilder().create();

        GetListResponse<BPList> re;
        try {
            // Any exception from here on is printed by the catch below and the rest of the
            // handling is skipped. That includes a NullPointerException when the response parses
            // to null or has no res.
            re =  gson1.fromJson(response, new TypeToken<GetListResponse<BPList>>() {
            }.getType());
            // Everything below runs only when checkUnauthorized returns true for the status.
            if (AppUtils.checkUnauthorized(re.getRes().getStatus(), activity)) {
                // token expiring
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity);
                }
                if (re.getRes().getStatus().equals("1"))  {
                    ArrayList<BPList> mlist = re.getData();

                    if (mlist != null && mlist.size() > 0) {
                        rl_no_data_found.setVisibility(View.GONE);
                        rv_view_retailers.setVisibility(View.VISIBLE);
                        /*Remove loader item*/
                        adapter.removeEmptyItem();
                        isLoadingMore = false;

                        /*First insert them in arraylist*/
                        bpItems.addAll(mlist);
                        adapter.setList(bpItems);

                        /*LOAD MORE*/
                        int max = AppUtils.getMaxCount(activity);

                        /*if the data is same as max, means there is scope to load*/
                        if (re.getData().size() == max) {
                            // With a max count of 20, a page of 20 rows adds the placeholder,
                            // while a page of 7 sets loadFailed.
                            adapter.addEmptyItem();
                        } else {
                            /*block the fetching*/
                            loadFailed = true;
                        }

                        // During a search, a full page does not lead to more pages: the
                        // placeholder is removed, loadFailed is set and pageIndex returns to 0, so
                        // search results are limited to this page.
                        if (!TextUtils.isEmpty(searchQuery)) {
                            if (!loadFailed) {
                                adapter.removeEmptyItem();
                                loadFailed = true;
                                pageIndex = 0;
                            }
                        }
                        adapter.notifyDataSetChanged();

                        /*END*/

                    }
                    else {
                        /*Show empty state*/
                        if (pageIndex == 0) {
                            /*Scenario 1: First page and empty. So large state*/
                            if (mlist != null) {
                                // The adapter is pointed at the empty response list here; the next
                                // non-empty page calls setList(bpItems) again.
                                mlist.clear();
                                adapter.setList(mlist);
                                adapter.notifyDataSetChanged();
                        }
                            rv_view_retailers.removeAllViewsInLayout();
                            showErrorState(false);
                            btn_retry.setVisibility(View.GONE);
                        } else {
                            // An empty later page ends pagination silently, with no message.
                            adapter.removeEmptyItem();
                            isLoadingMore = false;
                            loadFailed = true;
                            adapter.notifyDataSetChanged();

                        }
                    }
                } else {
                    // On a status other than "1", the first page shows the large error state with
                    // the retry button hidden. A later page stops pagination and shows a throttled
                    // toast.
                    if (pageIndex == 0) {
                        /*Scenario 1: First page and empty. So large state*/
                        rv_view_retailers.removeAllViewsInLayout();
                        showErrorState(false);
                        btn_retry.setVisibility(View.GONE);

                    } else {
                        /*Scenario 2. Pagination stop*/
                        adapter.removeEmptyItem();
                        isLoadingMore = false;
                        loadFailed = true;
                        adapter.notifyDataSetChanged();
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void fetchPage(String searchQueryString, androidx.appcompat.app.AlertDialog progressDialog, boolean isShowLoader) {
        // Builds the list request from the type, filter text, user id, location, page index and
        // sort choice, serialises it with Gson and hands it to the inherited requestData.
        ViewDistributorListRequest mRequest = new ViewDistributorListRequest();
        mRequest.setType(distributorType);

        // TextUtils.isEmpty covers null, so null or empty text is passed unchanged and only
        // non-empty text is trimmed.
        if (TextUtils.isEmpty(searchQueryString)) {
            mRequest.setFilter(searchQueryString);
        } else {

            mRequest.setFilter(searchQueryString.trim());
        }

        mRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        // Coordinates come from the inherited latitude and longitude fields and are sent as
        // strings by concatenation.
        mRequest.setLat(latitude + "");
        mRequest.setLng(longitude + "");
        mRequest.setPageIndex(pageIndex);

        // A chosen sort (sortBy not -1) turns the index into a label through getSortLabel and then
        // into an id through getSortTypeId. It also clears the filter, so sorting replaces any
        // search text in this request.
        if (sortBy != -1) {
            mRequest.setSortBy(getSortTypeId(getSortLabel(sortBy)));
            mRequest.setFilter("");
        }
        mRequest.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.viewDistributorList));
        String request = AppUtils.getGson().toJson(mRequest,
                new TypeToken<ViewDistributorListRequest>() {
                }.getType());

        // When the loader is shown, the list and the retry button are hidden before the request
        // runs.
        if (isShowLoader) {
            rv_view_retailers.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
        }
        requestData(request, progressDialog, isShowLoader);
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onLocationReady(AlertDialog progressDialog) {
        // The first load after location becomes available, shown with the loader.
        fetchPage(searchQuery, progressDialog, true);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // The checks below are separate ifs, so one result can trigger both the visitOf forwarding
        // and a request-code branch.
        if (resultCode == Activity.RESULT_OK) {

            if (data != null && !TextUtils.isEmpty(data.getStringExtra("visitOf"))) {
                AppUtils.returnResult(data.getStringExtra("visitOf"), data.getParcelableExtra(Constant.EXTRA_DATA), this);
            }

            // Filter data sorting is done
            if (requestCode == Constant.SORT_FILTER_REQUEST) {
                // After sorting, the list is emptied, loadFailed is reset and the view scrolls to
                // the top before readIntentExtras reads the returned intent.
                clearList();
                rv_view_retailers.setScrollY(0);
                readIntentExtras(data);
            }
            if (requestCode == Constant.IntentConstant) {
                setResult(RESULT_OK);
                // RESULT_OK is passed back to this activity's caller before it finishes.
                finish();
            }

            if (Constant.EDIT_CODE_FOR_EXTRA == requestCode) {
                searchView.closeSearch();
                 try {
                    BPList _mDealer = data.getParcelableExtra("mDealer");
                    // A missing "position" extra gives -1, and then nothing is replaced.
                    int pos = data.getIntExtra("position", -1);
                    if (_mDealer != null && pos != -1) {
                        /*replace object and refresh list*/
                        replaceItem(_mDealer, pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
         else if (resultCode == RESULT_CANCELED && requestCode == 1112) {
        // A cancelled result with request code 1112 reloads through loadWithLocation only when no
        // adapter exists yet or the list is empty.
        if (adapter == null) {
            loadWithLocation();
        } else {
            if (adapter.getItemCount() <= 0) {
                loadWithLocation();
            }
        }
      }
    }

    @Override
    public void onSearchOpened() {
        //nothing to do here
    }

    @Override
    public void onSearchClosed() {
        //nothing to do here
    }

    @Override
    public void setupViews() {
        // Must be set first, because the title, adapter and tutorial calls below use it.
        activity = this;
        listMode = Constant.FROM_DASHBOARD;
        try {
            // getAction may return null; the "LB0001" and "LB0004" checks then fail and the
            // default message and sort options apply.
            distributorType = getIntent().getAction();
            listMode = getIntent().getIntExtra("dist_extra", Constant.FROM_DASHBOARD);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String message = "LB0001".equals(distributorType) ? getString(R.string.dsd_msg) : "LB0004".equals(distributorType) ? getString(R.string.service_francisee) : getString(R.string.distributor_msg);
        if (listMode == Constant.FROM_DASHBOARD) {
            setTitle("View " + AppUtils.getBpTypeName(activity, distributorType));
        } else {
            setTitle("Select " + AppUtils.getBpTypeName(activity, distributorType));
        }

        // A "TITLE" extra overrides the View or Select title.
        if (getIntent().hasExtra("TITLE")) {
            setTitle(getIntent().getStringExtra("TITLE"));
        }

        showTutorialOnce(message);

        bpItems = new ArrayList<>();
        adapter = new BpListAdapter(activity, bpItems);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(manager);
        adapter.setMode(listMode);
        adapter.setFilterCode(distributorType);
        // Registers this activity as the adapter's AddTargetListener, the interface that
        // showAddTargetDialog implements.
        adapter.setTargetListener(this);
        rv_view_retailers.setAdapter(adapter);
        // Infinite scroll uses the same layout manager as the RecyclerView.
        setupInfiniteScroll(manager);

    }

    @Override
    public void searchRetailers(AlertDialog progressDialog) {

        // For when search function is used
        resetFilters();
        // Filters are reset and the list is cleared before fetching, so a search starts from an
        // empty list with the loader shown.
        clearList();
        if (searchQuery.length() > 0) {
            searchQuery = searchQuery.trim();
        }
        fetchPage(searchQuery, progressDialog, true);
    }

    /*REPLACE ITEM*/

    public void replaceItem(Object obj, int position) {
        // Objects other than BPList are ignored, and a position beyond bpItems makes set throw
        // IndexOutOfBoundsException.
        if (obj instanceof BPList && position != -1) {
            bpItems.set(position, (BPList) obj);
            adapter.setList(bpItems);
            adapter.notifyDataSetChanged();
        }
    }

    void clearList() {
        bpItems.clear();
        adapter.setList(bpItems);
        adapter.notifyDataSetChanged();
        rv_view_retailers.removeAllViewsInLayout();
        // Resetting loadFailed lets pagination start again after a sort or a search.
        loadFailed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // When offline, the action is refused with a toast before super runs, so no menu item,
        // sort included, does anything.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return false;
        }
        boolean stateResult = super.onOptionsItemSelected(item);

        // Triggering the action for sort button
        if (item.getItemId() == R.id.sort) {
            if (item.getItemId() == R.id.sort) {
                Intent refreshIntent = new Intent(this,
                        LeadFilterActivity.class);
                // The sort screen receives the option map, the current sort index when one is
                // chosen, and "hide" set to true. Its result comes back under SORT_FILTER_REQUEST.
                refreshIntent.putExtra("map", buildSortOptions());
                if (sortBy >= 0) {
                    refreshIntent.putExtra("sortBy", sortBy);
                }
                refreshIntent.putExtra("hide", true);
                startActivityForResult(refreshIntent, Constant.SORT_FILTER_REQUEST);
            }
        }
        return stateResult;
    }

}
