/*
 * Base screen for a paged, searchable list. onCreate binds views, sets up the toolbar, the search
 * view and a scroll listener that hides the floating buttons, then may start a location lookup
 * that ends in the subclass hook onLocationReady. Subclasses build URLs and pass them to
 * requestData, which switches the list, retry and dialog views, lets one request run at a time,
 * and sends the body to handleLoadedData or the failure to an error state or one automatic resend.
 * setupInfiniteScroll advances pageIndex and calls loadPage, using isLoadingMore and loadFailed to
 * decide when more may be requested.
 */
package com.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.rise.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import app.checkin.RequestHelper;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import app.scroll.EndlessScrollListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseListActivity extends AppCompatActivity {
    /**
     * pageIndex counts pages from 0, and requestData treats 0 as the page whose failure shows the
     * full retry screen. The three int filters use -1 as their default, which resetFilters and
     * readIntentExtras restore.
     */
    protected int pageIndex = 0, sortBy = -1, type = -1, status = -1;

    /**
     * These are what the endless scroll listener reports through isLoading and isLoadFailed.
     * loadFailed is set once a later page has failed twice in a row.
     */
    protected boolean isLoadingMore = false, loadFailed = false;

    @BindView(R.id.rv_view_retailers)
    public RecyclerView rv_view_retailers;

    @BindView(R.id.btn_retry)
    public Button btn_retry;

    @BindView(R.id.ll_retry)
    protected LinearLayout ll_retry;

    @BindView(R.id.tv_no_data_found)
    protected TextView tv_no_data_found;

    /**
     * Filled by the loadWithLocation callbacks, either from a fresh fix or from the coordinates
     * kept in shared preferences.
     */
    protected double latitude = 0.0, longitude = 0.0;

    public String searchQuery = "";
    protected String filter = "";

    @BindView(R.id.ll_FabLayout)
    LinearLayout ll_FabLayout;

    public MenuItem searchMenuItem, sortMenuItem, lmsReportMenuItem;
    @BindView(R.id.img_seprator)
    ImageView img_seprator;

    @BindView(R.id.btn_add_dealer)
    protected Button btn_add_dealer;

    /**
     * Only read in onCreateOptionsMenu, so a change made after the menu exists shows only when the
     * menu is created again.
     */
    public boolean sortEnabled = true;

    public MaterialSearchView searchView;
    @BindView(R.id.no_found_text)
    public TextView no_found_text;
    @BindView(R.id.rl_no_data_found)
    public RelativeLayout rl_no_data_found;

    public interface MenuReadyListener {
        void onMenuReady();
    }

    /**
     * Set when requestData sends and cleared in both of its callbacks, so a call made while one is
     * pending starts no second request.
     */
    private boolean requestInProgress = false;

    // Automatic retries made after a failed page request; reset on success.
    private int retryCount = 0;

    // ── Reset filter/sort to defaults ─────────────────────────────────────
    protected void resetFilters() {
        sortBy = -1;
        type   = -1;
        status = -1;
        filter = null;
        pageIndex = 0;
    }

    public MenuReadyListener menuReadyListener = null;

    // ── Layout ────────────────────────────────────────────────────────────
    public abstract int getLayoutId();

    // ── Location ──────────────────────────────────────────────────────────
    protected void loadWithLocation() {
        // Offline, only a toast is shown and no location is requested. Any exception thrown while
        // starting the lookup is printed and swallowed.
        try {
            if (!UtilityFunctions.isInternetConnected(this)) {
                UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
                return;
            }
            new LocationTracker2().requestLocation(this, new ProgressLocationListener() {
                @Override
                public void onLocationReady() {
                    // This callback closes the screen instead of loading. Loading continues only
                    // from the two callbacks below.
                    finish();
                }

                @Override
                public void onLocationUnavailable(androidx.appcompat.app.AlertDialog dialog) {
                    // Without a fix, the stored coordinates are parsed and used. Unlike
                    // onLocationFound, this path hands the dialog to the subclass without
                    // dismissing it.
                    latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(BaseListActivity.this));
                    longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(BaseListActivity.this));
                    BaseListActivity.this.onLocationReady(dialog);
                }

                @Override
                public void onLocationFound(double lat, double lng, int accuracyMeters, androidx.appcompat.app.AlertDialog dialog) {
                    // The dialog is dismissed before the coordinates are stored and the subclass
                    // hook runs.
                    AppUtils.showDialog(BaseListActivity.this, dialog, false);
                    latitude = lat;
                    longitude = lng;
                    BaseListActivity.this.onLocationReady(dialog);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onLocationReady(androidx.appcompat.app.AlertDialog dialog);

    public abstract boolean shouldAutoLoad();

    /**
     * The keys are localized labels from string resources, so the argument must match the label
     * text in the current language. The map is rebuilt on each call. The retailer code, DSD code,
     * distributor code and SF code labels all give 16. For example, the near_me label returns 12,
     * while an argument that AppUtils.isNotBlank rejects returns -1 without a lookup.
     */
    public int getSortTypeId(String selectedSortType) {
        Map<String, Integer> map = new HashMap<>();
        map.put(getString(R.string.isp_string), 11);
        map.put(getString(R.string.near_me), 12);
        map.put(getString(R.string.alphabetically), 13);
        map.put(getString(R.string.retailer_code), 16);
        map.put(getString(R.string.created_date), 15);
        map.put(getString(R.string.dsd_code), 16);
        map.put(getString(R.string.distributor_code), 16);
        map.put(getString(R.string.retail), 18);
        map.put(getString(R.string.retail_plus_direct), 19);
        map.put(getString(R.string.sf_code), 16);
        map.put(getString(R.string.city), 21);
        map.put(getString(R.string.my_dealer), 22);
        map.put(getString(R.string.follow_up_date), 23);
        map.put(getString(R.string.lms), 24);
        map.put(getString(R.string.retailer), 25);
        map.put(getString(R.string.dsd), 26);
        map.put(getString(R.string.distributor), 27);
        map.put(getString(R.string.service_franchisee), 28);
        map.put(getString(R.string.customer), 29);
        map.put(getString(R.string.service_call), 30);
        map.put(getString(R.string.pros_hot), 31);
        map.put(getString(R.string.pros_warm), 32);
        map.put(getString(R.string.pros_cold), 33);
        map.put(getString(R.string.un_entered), 34);

        if (AppUtils.isNotBlank(selectedSortType)) {
            return map.get(selectedSortType);
        } else {
            return -1;
        }
    }

    // ── Network fetch ─────────────────────────────────────────────────────
    abstract protected void loadPage(int page, boolean isFirstPage);

    protected void requestData(String url, androidx.appcompat.app.AlertDialog dialog, boolean isFirstPage) {
        // Offline, a toast is shown. For the first page the dialog is also dismissed and the
        // activity finished; a later page just returns.
        if (!UtilityFunctions.isInternetConnected(BaseListActivity.this)) {
            Toast.makeText(BaseListActivity.this, getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            if (isFirstPage) {
                AppUtils.showDialog(this, dialog, false);
                finish();
            }
            return;
        }

        // showLoader is false for a first page, which has its own dialog, and also whenever
        // pageIndex is above 0. So it is true only for a call with isFirstPage false and pageIndex
        // 0. For example, pageIndex 2 with isFirstPage false asks RequestHelper for no loader.
        boolean showLoader;
        if (isFirstPage) {
            rv_view_retailers.setVisibility(View.GONE);
            btn_retry.setVisibility(View.GONE);
            AppUtils.showDialog(this, dialog, true);
            showLoader = false;
        } else {
            showLoader = true;
        }

        if (pageIndex > 0) {
            showLoader = false;
        }
        ll_retry.setVisibility(View.GONE);

        // This check comes after the views change, so a duplicate call still hides the list and
        // retry views before it returns; a duplicate first page dismisses the dialog it was given,
        // which the request in flight does not know of.
        if (requestInProgress) {
            if (isFirstPage) AppUtils.showDialog(this, dialog, false);
            return;
        }
        requestInProgress = true;

        RequestHelper.requestLocked(this, url, showLoader,
                new RequestHelper.ResponseCallback() {
                    @Override
                    public void onSuccess(String json, androidx.appcompat.app.AlertDialog ignored) {
                        requestInProgress = false;
                        // The dismissed dialog is the one given to requestData, not the one
                        // RequestHelper passes in. Resetting retryCount lets a later failure
                        // resend once again.
                        AppUtils.showDialog(BaseListActivity.this, dialog, false);
                        if (retryCount > 0) retryCount = 0;
                        handleLoadedData(json, dialog);
                    }

                    @Override
                    public void onError(String message) {
                        requestInProgress = false;
                        AppUtils.showDialog(BaseListActivity.this, dialog, false);
                        showErrorMessage(message, dialog);

                        // pageIndex, not isFirstPage, chooses the path: page 0 shows the retry
                        // screen, and later pages resend.
                        if (pageIndex == 0) {
                            // First page failed → standard error state with Retry button
                            showErrorState(true);
                        } else {
                            // requestInProgress was already cleared above, so the resend is not
                            // blocked. The counter is raised after it starts. A second failure in
                            // a row sets loadFailed and hands the message to showLoadError.
                            if (retryCount == 0) {
                                requestData(url, dialog, isFirstPage);
                                retryCount++;
                            } else {
                                loadFailed = true;
                                showLoadError(message, dialog);
                            }
                        }
                    }
                });
    }

    abstract protected void showLoadError(String message, androidx.appcompat.app.AlertDialog dialog);

    /**
     * Called after a successful response.
     */
    abstract protected void handleLoadedData(String jsonData, androidx.appcompat.app.AlertDialog dialog);

    // ── fetchPage ─────────────────────────────────────────────────────────
    abstract protected void fetchPage(String baseUrl, androidx.appcompat.app.AlertDialog dialog, boolean showDetails);

    // ── sort enabled ─────────────────────────────────────────────────────
    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setupInfiniteScroll(LinearLayoutManager layoutManager) {
        // Each load-more event marks loading, moves to the next page and asks the subclass for it
        // as a later page. For example, on page 0 this requests page 1 with isFirstPage false.
        rv_view_retailers.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                isLoadingMore = true;
                pageIndex++;
                loadPage(pageIndex, false);
            }

            @Override
            public boolean isLoading() {
                return isLoadingMore;
            }

            @Override
            public boolean isLoadFailed() {
                return loadFailed;
            }
        });
    }

    protected abstract void showErrorMessage(String message, androidx.appcompat.app.AlertDialog dialog);

    /**
     * Hides the list and shows the retry block, with the network_connection text when the flag is
     * true and the no_data text when it is false.
     */
    public void showErrorState(boolean networkError) {
        ll_retry.setVisibility(View.VISIBLE);
        rv_view_retailers.setVisibility(View.GONE);
        tv_no_data_found.setVisibility(View.VISIBLE);

        if (networkError)
            tv_no_data_found.setText(getString(R.string.network_connection));
        else tv_no_data_found.setText(getString(R.string.no_data));
        btn_retry.setVisibility(View.VISIBLE);
    }

    public void showResultsState() {
        rv_view_retailers.setVisibility(View.VISIBLE);
        ll_retry.setVisibility(View.GONE);
        tv_no_data_found.setVisibility(View.GONE);
        btn_retry.setVisibility(View.GONE);
    }

    /**
     * Shows tutorial overlay for the first five visits only.
     * Persists a counter in {@link UserPreference#setNoOfVisibleTutorial(int)} to track visits.
     */
    public void showTutorialOnce(String message) {
        // The persisted counter is raised before the overlay appears, so the overlay shows at most
        // five times across visits. A stored 4 shows it and saves 5, after which each call returns
        // at once. Tapping the overlay hides it.
        int shown = UserPreference.getInstance(this).getNoOfVisibleTutorial();
        if (shown >= 5) return;
        UserPreference.getInstance(this).setNoOfVisibleTutorial(shown + 1);

        findViewById(R.id.rLTutorial).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        findViewById(R.id.rLTutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.rLTutorial).setVisibility(View.GONE);
            }
        });
    }

    public abstract void setupViews();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1112 with RESULT_OK starts a new location lookup. Every result, including
        // that one, still goes on to handleActivityResult.
        if (resultCode == RESULT_OK && requestCode == 1112) {
            loadWithLocation();
        }
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and leaves the screen only when search is already
        // closed.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The separator is hidden on any release above KitKat and left as laid out on KitKat and
        // older.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            img_seprator.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Positive dy hides the floating button row and negative dy shows it again; a dy of 0
        // leaves it unchanged.
        rv_view_retailers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    ll_FabLayout.setVisibility(View.GONE);
                } else if (dy < 0) {
                    ll_FabLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // ── Search ────────────────────────────────────────────────────────
        searchView = findViewById(R.id.search_view);
        searchView.setHint("Search by code, name or mobile");
        searchView.setVoiceSearch(false);
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!UtilityFunctions.isInternetConnected(BaseListActivity.this)) {
                    UtilityFunctions.showErrorToast(BaseListActivity.this, getString(R.string.network_error_1));
                    return false;
                }
                searchQuery = query;
                // Only a non-empty query is trimmed. An empty query is kept as is and still leads
                // to a search.
                if (searchQuery.length() > 0) searchQuery = searchQuery.trim();

                // The list and retry block are hidden after a 50 ms delay. searchRetailers then
                // runs only if AppUtils.showDialog reports the new progress dialog as shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv_view_retailers.setVisibility(View.GONE);
                        ll_retry.setVisibility(View.GONE);
                    }
                }, 50);

                androidx.appcompat.app.AlertDialog dialog = AppUtils.createProgressDialog(BaseListActivity.this);
                boolean showDialog = AppUtils.showDialog(BaseListActivity.this, dialog, true);
                if (showDialog) searchRetailers(dialog);

                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                // The list reappears only if the no-results panel is hidden, so an empty search
                // result stays on screen after the search closes.
                if (rl_no_data_found.getVisibility() != View.VISIBLE) {
                    rv_view_retailers.setVisibility(View.VISIBLE);
                }
                onSearchClosed();
            }

            @Override
            public void onSearchViewShown() {
                rv_view_retailers.setVisibility(View.GONE);
                onSearchOpened();
            }
        });
        if (shouldAutoLoad()) {
            loadWithLocation();
        }
        showResultsState();
        setupViews();
    }

    public abstract void searchRetailers(androidx.appcompat.app.AlertDialog dialog);

    public abstract void onSearchOpened();

    public abstract void onSearchClosed();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_retailer_menu, menu);

        searchMenuItem = menu.findItem(R.id.search);
        sortMenuItem = menu.findItem(R.id.sort);
        lmsReportMenuItem = menu.findItem(R.id.action_lms_report);

        // The listener runs after the three items are found but before the search view takes its
        // item and sortEnabled is applied. Any visibility change it makes to the sort item is
        // therefore overwritten.
        if (menuReadyListener != null) {
            menuReadyListener.onMenuReady();
        }

        searchView.setMenuItem(searchMenuItem);

        sortMenuItem.setVisible(sortEnabled);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        if (!UtilityFunctions.isInternetConnected(BaseListActivity.this)) {
            UtilityFunctions.showErrorToast(BaseListActivity.this, getString(R.string.network_error_1));
            return;
        }
        showResultsState();
        loadWithLocation();
    }

    /**
     * Resets paging, search and the int filters, then applies each extra that is present. filter
     * changes only when its extra exists and otherwise keeps its current value. A non-cancelable
     * dialog is shown, and fetchPage runs as a first page with an empty base URL only if the
     * dialog could be shown. Exceptions are printed and swallowed.
     */
    protected void readIntentExtras(Intent intent) {
        pageIndex = 0;
        searchQuery = "";
        sortBy = -1;
        type = -1;
        status = -1;
        try {
            if (intent.hasExtra("sortBy")) {
                sortBy = intent.getIntExtra("sortBy", -1);
            }
            if (intent.hasExtra("type")) {
                type = intent.getIntExtra("type", -1);
            }
            if (intent.hasExtra("status")) {
                status = intent.getIntExtra("status", -1);
            }
            if (intent.hasExtra("filter")) {
                filter = intent.getStringExtra("filter");

            }
            androidx.appcompat.app.AlertDialog dialog = AppUtils.createProgressDialog(this);
            boolean showDialog = AppUtils.showDialog(BaseListActivity.this, dialog, true);
            if (showDialog) {
                dialog.setCancelable(false);
                fetchPage("", dialog, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
