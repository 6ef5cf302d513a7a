/*
 * Shows a paged list of prospects from the server and, when opened with a non-dashboard
 * "dist_extra", lets the user pick one to return to the caller. setupViews wires the adapter to
 * the shared prospects list. onLocationReady and loadPage go through fetchPage, which turns the
 * inherited paging, search, sort, type, status and filter fields into a JSON request for
 * requestData. handleLoadedData appends each parsed page and uses a trailing blank adapter item as
 * the "more to load" marker. Sort and filter choices come back through handleActivityResult, which
 * empties the list before the extras are read again.
 */
package com.solvelix.rise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meldeto.ProspectRetailerAdapter;
import com.base.ProspectFragmentsActivity;
import com.base.ViewRetailersBaseActivity;
import com.filter.LeadFilterActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lms.dashboard.DashboardListCache;
import com.model.request.ProspectListRequest;
import com.model.request.ProspectRetailerRequest;
import com.model.response.ProspectListResponse;
import com.model.response.Res;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ViewProspectListActivity extends ViewRetailersBaseActivity {

    /**
     * Backing list that the adapter is given on every setItems call; pages are appended here and
     * clearProspects empties it in place.
     */
    ArrayList<ProspectRetailerRequest> prospects;
    Activity activity;
    ProspectRetailerAdapter adapter;

    /**
     * Launch mode taken from the "dist_extra" intent extra. It picks the title, whether the add
     * button shows, whether infinite scroll is set up, and the adapter mode.
     */
    int distSource = 0;
    @BindView(R.id.add_prospect)
    FloatingActionButton add_prospect;



    /**
     * Run through menuReadyListener; lmsReportMenuItem can still be null when this runs, so the
     * null check keeps it from failing.
     */
    private void updateMenuVisibility() {
        if (lmsReportMenuItem != null) {
            lmsReportMenuItem.setVisible(AppUtils.isEmployeeFlagD(activity));
        }
    }


    /**
     * Keys are LeadFilterActivity's static section indexes, and LinkedHashMap keeps the insertion
     * order for the filter screen. For a user who is neither employee V nor type id 1, the indexes
     * are set to 0..3, giving the sections sort=0, type=1, status=2 and follow-up=3.
     */
    private LinkedHashMap<Integer, ArrayList<String>> buildFilterMap() {
        LinkedHashMap<Integer, ArrayList<String>> map = new LinkedHashMap<>();

        // Sort By
        ArrayList<String> sortList = new ArrayList<>();
        sortList.add(getString(R.string.created_date));
        sortList.add(getString(R.string.follow_up_date));
        sortList.add(getString(R.string.near_me));
        // The LMS sort option and the whole type section share this condition, so restricted users
        // get neither.
        if (!AppUtils.isEmployeeV(activity) && UserPreference.getInstance(activity).getUserType().getTypeId() != 1) {
            sortList.add(getString(R.string.lms));
        }
        map.put(LeadFilterActivity.sortByIndex, sortList);

        // Type
        if (!AppUtils.isEmployeeV(activity) && UserPreference.getInstance(activity).getUserType().getTypeId() != 1) {
            // These are static fields, so the values written here persist on LeadFilterActivity
            // after this method returns.
            LeadFilterActivity.sortByIndex = 0;
            LeadFilterActivity.typeIndex = 1;
            LeadFilterActivity.statusIndex = 2;
            LeadFilterActivity.followUpIndex = 3;
            ArrayList<String> typeList = new ArrayList<>();
            typeList.add(getString(R.string.retailer));
            typeList.add(getString(R.string.dsd));
            typeList.add(getString(R.string.distributor));
            typeList.add(getString(R.string.service_franchisee));
            typeList.add(getString(R.string.customer));
            typeList.add(getString(R.string.service_call));

            map.put(LeadFilterActivity.typeIndex, typeList);
        }


        // Status
        ArrayList<String> statusList = new ArrayList<>();
        statusList.add(getString(R.string.pros_hot));
        statusList.add(getString(R.string.pros_warm));
        statusList.add(getString(R.string.pros_cold));



        ArrayList<String> followUpList = new ArrayList<>();
        followUpList.add(getString(R.string.followup_date));


        // Restricted users have no type section, so the status list is stored under the typeIndex
        // key instead of statusIndex.
        if (AppUtils.isEmployeeV(activity) || UserPreference.getInstance(activity).getUserType().getTypeId() == 1) {
            map.put(LeadFilterActivity.typeIndex, statusList);
        }else {
            map.put(LeadFilterActivity.statusIndex, statusList);
        }
        map.put(LeadFilterActivity.followUpIndex, followUpList);

        return map;
    }

    /**
     * The page argument is used only for the offline check; fetchPage reads the pageIndex field.
     * An offline request for a later page just drops the loading marker, while page 0 still goes
     * out.
     */
    @Override
    protected void loadPage(int page, boolean isRefresh) {
        if (page > 0 && !UtilityFunctions.isInternetConnected(activity)) {
            adapter.removeBlankItem();
            return;
        }
        fetchPage(searchQuery, null, false);
    }

    /**
     * The only cleanup on a failed load is removing the trailing loading item, so the list stays
     * as it was.
     */
    @Override
    protected void showLoadError(String error, AlertDialog dialog) {
        adapter.removeBlankItem();
    }

    /**
     * Null response or null status shows a toast and stops. A false result from checkUnauthorized
     * also stops here. A full page (size equal to getMaxCount, e.g. 20 of 20) appends the items
     * and re-adds the blank marker so scrolling loads more. A short page (e.g. 7 of 20) sets
     * loadFailed to end paging. An empty result or a status other than "1" shows the no-data state
     * on page 0, or just ends paging on later pages.
     */
    @Override
    protected void handleLoadedData(String json, AlertDialog dialog) {
        try {
            ProspectListResponse response = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<ProspectListResponse>() {
            }.getType());

            if (response == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                return;
            }

            Res res = response.getRes();
            if (res.getStatus() == null) {
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                return;
            }

            if (!AppUtils.checkUnauthorized(res.getStatus(), activity)) return;
            if (AppUtils.isTokenExpiringSoon(activity)) {
                AppUtils.refreshToken(activity);
            }
            if (res.getStatus().equals("1")) {
                // The cast needs an ArrayList at runtime; any other List type throws
                // ClassCastException, which ends in the catch below.
                ArrayList<ProspectRetailerRequest> newList = (ArrayList<ProspectRetailerRequest>) response.getProspectsList();
                if (newList != null && newList.size() > 0) {
                    rl_no_data_found.setVisibility(View.GONE);
                    rv_view_retailers.setVisibility(View.VISIBLE);
                    // The old blank marker is removed before appending, so at most one marker sits
                    // at the end of the list.
                    adapter.removeBlankItem();
                    isLoadingMore = false;
                    prospects.addAll(newList);
                    adapter.setItems(prospects);
                    int maxCount = AppUtils.getMaxCount(activity);
                    if (newList.size() == maxCount) {
                        adapter.addBlankItem();
                    } else {
                        loadFailed = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // pageIndex 0 means the very first page came back empty, so there are no
                    // prospects to show at all.
                    if (pageIndex == 0) {
                        if (newList != null) {
                            newList.clear();
                            adapter.setItems(newList);
                            adapter.notifyDataSetChanged();
                        }
                        // Removes any recycled row views still attached, so stale items don't
                        // flash before the empty state shows.
                        rv_view_retailers.removeAllViewsInLayout();
                        showErrorState(false);
                        btn_retry.setVisibility(View.GONE);
                    } else {
                        adapter.removeBlankItem();
                        isLoadingMore = false;
                        loadFailed = true;
                        adapter.notifyDataSetChanged();
                    }
                }

            } else {
                if (pageIndex == 0) {
                    rv_view_retailers.removeAllViewsInLayout();
                    showErrorState(false);
                    btn_retry.setVisibility(View.GONE);
                } else {
                    adapter.removeBlankItem();
                    isLoadingMore = false;
                    loadFailed = true;
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showErrorMessage(String error, AlertDialog dialog) {

    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }


    /**
     * Sort index mapping: a negative value sends "", 0 sends "1", 1 sends "2", 2 (near me) sends
     * "4" and 3 (LMS) sends "5", so the server code 3 is never sent.
     */
    @Override
    protected void fetchPage(String query, AlertDialog dialog, boolean isInitial) {
        ProspectListRequest prospectListRequest = new ProspectListRequest();
        prospectListRequest.setSlat(latitude + "");
        prospectListRequest.setSlong(longitude + "");
        prospectListRequest.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());

        prospectListRequest.setSearch(query);
        prospectListRequest.setPageIndex(pageIndex);

        if (sortBy >= 2) {
            prospectListRequest.setSortBy(sortBy + 2 + "");
        } else if (sortBy >= 0) {
            prospectListRequest.setSortBy(sortBy + 1 + "");
        } else {
            prospectListRequest.setSortBy("");
        }

        // Default type: "5" for employee V or type id 1, otherwise empty. A chosen type filter
        // below replaces it.
        if (AppUtils.isEmployeeV(activity)) {
            prospectListRequest.setType(5 + "");
        } else {
            if (UserPreference.getInstance(activity).getUserType().getTypeId() != 1)
                prospectListRequest.setType("");
            else {
                prospectListRequest.setType(5 + "");
            }
        }

        if (type >= 0) {
            // Type index to server code: 0→"2", 1→"1", then index+1, so 2→"3" up to 5→"6".
            prospectListRequest.setType((type == 0) ? 2 + "" : (type == 1 ? 1 + "" : (type + 1) + ""));
        }

        if (status >= 0) {
            // Status indexes 0..2 (hot, warm, cold) are sent as "1".."3".
            prospectListRequest.setStatus((status + 1) + "");
        }

        // A set filter must hold a label, a newline, then "dd/MM/yyyy to dd/MM/yyyy". Both ends
        // are reformatted to yyyy/MM/dd. A second line without "to" sends no follow-up range.
        if (AppUtils.isNotBlank(filter) && !filter.equals(getString(R.string.follow_up_date))) {
            String[] filterDate = filter.split("\n");
            String input = filterDate[1];

            if (input.contains("to")) {
                prospectListRequest.setFollowupFrom(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", input.split(" to ")[0]));
                prospectListRequest.setFollowupTo(UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", input.split(" to ")[1]));
            }
        }

        // The authentication block is built for the viewProspect endpoint, so it is tied to this
        // request type.
        prospectListRequest.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.viewProspect));

        String json = AppUtils.getGson().toJson(prospectListRequest, new com.google.gson.reflect.TypeToken<ProspectListRequest>() {
        }.getType());
        // The request is serialized and handed to the inherited requestData with the caller's
        // dialog and initial flag.
        requestData(json, dialog, isInitial);

    }

    @Override
    public void onLocationReady(AlertDialog dialog) {
        // The first load always uses an empty search string, whatever searchQuery holds.
        fetchPage("", dialog, true);
    }

    /**
     * On RESULT_OK, a non-empty "visitOf" extra is forwarded to AppUtils.returnResult before any
     * request code is checked. A filter result empties the list before readIntentExtras.
     * IntentConstant passes RESULT_OK up and closes this screen. An edit result replaces the item
     * in place.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("visitOf"))) {
                AppUtils.returnResult(data.getStringExtra("visitOf"), data.getParcelableExtra(Constant.EXTRA_DATA), ViewProspectListActivity.this);
            } else if (requestCode == Constant.SORT_FILTER_REQUEST && data != null) {
                clearProspects();
                readIntentExtras(data);
            } else if (requestCode == Constant.IntentConstant) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == Constant.EDIT_CODE_FOR_EXTRA) {
                // The instanceof check guards the cast, so any other Parcelable under EXTRA_DATA
                // is ignored.
                if (data != null && data.getParcelableExtra(Constant.EXTRA_DATA) != null && data.getParcelableExtra(Constant.EXTRA_DATA) instanceof ProspectRetailerRequest)
                    updateProspect((ProspectRetailerRequest) data.getParcelableExtra(Constant.EXTRA_DATA));
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel with code 1112 reloads with location only when nothing is loaded yet, so an
            // existing list isn't fetched twice.
            if (requestCode == 1112) {
                if (adapter == null) {
                    loadWithLocation();
                } else {
                    if (adapter.getItemCount() <= 0) {
                        loadWithLocation();
                    }
                }
            } else if (requestCode == Constant.EDIT_CODE_FOR_EXTRA) {
                // An edit that comes back as cancelled still applies the returned prospect if one
                // is attached.
                if (data != null && data.hasExtra(Constant.EXTRA_DATA) && data.getParcelableExtra(Constant.EXTRA_DATA) instanceof ProspectRetailerRequest) {
                    updateProspect((ProspectRetailerRequest) data.getParcelableExtra(Constant.EXTRA_DATA));
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupViews() {
        // activity must be set first because the helper calls below and every later method use it
        // as their Context.
        activity = this;
        DashboardListCache.loadProductData(activity);
        distSource = Constant.FROM_DASHBOARD;
        distSource = getIntent().getIntExtra("dist_extra", Constant.FROM_DASHBOARD);
        // Dashboard mode shows a plural "View ... s" title. Any other mode shows a "Select" title
        // and the add button, which create-order mode hides again below.
        if (distSource == Constant.FROM_DASHBOARD) {
            setTitle(getString(R.string.view) + " " + getString(R.string.prospect) + "s");
        } else {
            setTitle(getString(R.string.select) + " " + getString(R.string.prospect));
            add_prospect.setVisibility(View.VISIBLE);
        }
        prospects = new ArrayList<>();
        adapter = new ProspectRetailerAdapter(activity, prospects);
        adapter.setMode(this.distSource);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_view_retailers.setLayoutManager(mLayoutManager);
        // Tapping a prospect returns it to the caller under EXTRA_DATA with RESULT_OK and closes
        // the screen.
        adapter.setListener(new ProspectRetailerAdapter.OnRetailerSelectListener() {
            @Override
            public void onRetailerSelected(ProspectRetailerRequest item) {
                Intent i = new Intent();
                i.putExtra(Constant.EXTRA_DATA, item);
                setResult(RESULT_OK, i);
                finish();
            }
        });
        rv_view_retailers.setAdapter(adapter);
        // Create-order mode gets no infinite scroll, so only the first page is ever shown there.
        if (distSource == Constant.FROM_CREATE_ORDER) {
            add_prospect.setVisibility(View.GONE);
        } else {
            setupInfiniteScroll(mLayoutManager);
        }

        add_prospect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addProspect = new Intent(activity, ProspectFragmentsActivity.class);
                addProspect.setAction(ProspectFragmentsActivity.ACTION_ADD_PROSPECT);
                // The add screen starts with the ADD_RETAILER request code. Its result reaches
                // handleActivityResult like any other.
                startActivityForResult(addProspect, Constant.ADD_RETAILER);
            }
        });
        showTutorialOnce(getString(R.string.prospect_msg));

        // Assigned last so the menu callback runs only after the activity field and views are
        // ready.
        menuReadyListener = this::updateMenuVisibility;
    }

    /**
     * Offline only shows a toast and leaves the list untouched. Online, the filters are reset and
     * the list is cleared before the first page is fetched with searchQuery.
     */
    @Override
    public void searchRetailers(AlertDialog dialog) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
        } else {
            resetFilters();
            clearProspects();
            fetchPage(searchQuery, dialog, true);
        }
    }

    /**
     * Resetting loadFailed re-enables paging, which a short or empty earlier page had turned off.
     */
    void clearProspects() {
        prospects.clear();
        adapter.setItems(prospects);
        adapter.notifyDataSetChanged();
        rv_view_retailers.removeAllViewsInLayout();
        loadFailed = false;
    }

    /**
     * The item carries its own list index. A value of -1 or an index past the end is ignored, so
     * nothing is inserted.
     */
    public void updateProspect(ProspectRetailerRequest item) {
        if (item != null && item.getPosition() != -1) {
            if (prospects.size() > item.getPosition()) {
                prospects.set(item.getPosition(), item);
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Offline, every menu item is refused with a toast and false, before any item is checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return false;
        }

        if (item.getItemId() == R.id.sort) {
            Intent intent = new Intent(activity, LeadFilterActivity.class);
            intent.putExtra("isSort", false);
            intent.putExtra("map", buildFilterMap());
            // Negative sort, type and status mean "none chosen" and are left out, so the filter
            // screen gets no preselection for them.
            if (sortBy >= 0) {
                intent.putExtra("sortBy", sortBy);
            }
            if (type >= 0) {
                intent.putExtra("type", type);
            }
            if (status >= 0) {
                intent.putExtra("status", status);
            }

            intent.putExtra("filter", filter);

            startActivityForResult(intent, Constant.SORT_FILTER_REQUEST);
        }

        if (item.getItemId() == R.id.action_lms_report) {
            Intent intent = new Intent(activity, com.lms.lmsreport.LmsReportActivity.class);
            intent.putExtra("IS_LMS", false);
            startActivity(intent);
        }


        // Both handled items still fall through to the superclass for its own handling.
        return super.onOptionsItemSelected(item);
    }
}
