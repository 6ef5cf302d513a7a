/*
 * Abstract base activity for target list screens. It supplies the activity_target_list layout and
 * the view fields for a summary card, a category list and a scroll container. setupScrollListener
 * turns reaching the bottom of the NestedScrollView into a loadPage call with the next pageIndex.
 * The loadFailed and isLoadingMore flags from BaseListActivity stop a second request while one is
 * pending or after a failure, and only that parent class can reset them. initViews must run before
 * showTargetDetails, because it creates categoryAdapter. showTargetDetails reuses the store-row
 * text views to show summary numbers instead of an address.
 */
package com.zaltenor.base;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseListActivity;
import com.solvelix.rise.R;
import com.zaltenor.adapter.LockingCategoryRecyclerAdapter;
import com.zaltenor.model.ProductTotaltargetList;
import com.zaltenor.model.TargetSummary;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAddTargetActivity extends BaseListActivity {

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.rv_category)
    protected RecyclerView rvCategory;
    @BindView(R.id.txt_retailer_code)
    public TextView txt_retailer_code;
    @BindView(R.id.txt_store_name)
    public TextView txt_store_name;
    @BindView(R.id.txt_address_1)
    public TextView txt_address_1;
    @BindView(R.id.txt_address_2)
    public TextView txt_address_2;
    @BindView(R.id.txt_city)
    public TextView txt_city;
    @BindView(R.id.txt_state)
    public TextView txt_state;
    @BindView(R.id.txt_pincode)
    public TextView txt_pincode;
    @BindView(R.id.txt_distance)
    public TextView txt_distance;
    @BindView(R.id.txt_retail_plus_direct)
    public TextView txt_retail_plus_direct;
    @BindView(R.id.tv_color_strip)
    TextView tv_color_strip;
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.ll_color_strip)
    LinearLayout ll_color_strip;
    @BindView(R.id.view_total)
    public View view_total;
    @BindView(com.razorpay.R.id.top)
    CardView top;

    /**
     * Set to this in initViews and passed to the category adapter and to resource lookups.
     */
    public Activity hostActivity;
    /**
     * Created in initViews and null until then. showTargetDetails fills it with the product
     * totals.
     */
    protected LockingCategoryRecyclerAdapter categoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_list;
    }


    @Override
    public void onSearchOpened() {
        // The scroll container is shown only while the retailer list is already visible, so
        // opening a search does not reveal an empty container.
        if (rv_view_retailers.getVisibility() == View.VISIBLE) {
            nested_scroll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSearchClosed() {
        // Closing the search hides the scroll content along with every retry and no-data view.
        nested_scroll.setVisibility(View.GONE);
        ll_retry.setVisibility(View.GONE);
        tv_no_data_found.setVisibility(View.GONE);
        btn_retry.setVisibility(View.GONE);
    }

    protected void setupScrollListener() {
        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A NestedScrollView holds a single direct child, so the last child is the
                // scrolled content itself.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Bottom test example: with content 2000 px tall and a viewport of 800 px the
                    // threshold is 1200. A downward scroll reaching scrollY 1200 or more loads the
                    // next page, and scrolling upward never does.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        if (!loadFailed && !isLoadingMore) {
                            // The flag is set before the request so that further scroll events
                            // during loading do not ask for the same page again.
                            isLoadingMore = true;
                            // pageIndex is advanced before loadPage, so the call asks for the page
                            // after the last one requested.
                            pageIndex++;
                            loadPage(pageIndex, false);
                        }
                    }
                }
            }
        });
    }

    public void initViews() {
        hostActivity = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryAdapter = new LockingCategoryRecyclerAdapter(hostActivity);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setAdapter(categoryAdapter);
        // Turning off nested scrolling lets both lists scroll as part of the outer
        // NestedScrollView, so its scroll listener sees the real bottom.
        rvCategory.setNestedScrollingEnabled(false);
        rv_view_retailers.setNestedScrollingEnabled(false);
        top.setCardBackgroundColor(ResourcesCompat.getColor(hostActivity.getResources(), R.color.light_grey, null));
    }


    public void showTargetDetails(TargetSummary targetList, List<ProductTotaltargetList> totalProductList) {
        // A null summary leaves every view unchanged.
        if (targetList != null) {
            view_total.setVisibility(View.VISIBLE);
            // The store-row text views are reused for summary numbers: month target, total
            // partners, entered count and unentered count, in that order.
            txt_retailer_code.setText(targetList.getMonthTarget());
            txt_store_name.setText(targetList.getTotalPartner());
            txt_address_1.setText(targetList.getEntered());
            txt_address_2.setText(targetList.getUnentered());

            txt_address_1.setTypeface(Typeface.DEFAULT_BOLD);
            txt_address_2.setTypeface(Typeface.DEFAULT_BOLD);
            txt_address_2.setVisibility(View.VISIBLE);
            txt_retail_plus_direct.setVisibility(View.GONE);
            txt_address_2.setVisibility(View.VISIBLE);
            // Views that only make sense for a single store are hidden.
            txt_state.setVisibility(View.GONE);
            txt_city.setVisibility(View.GONE);
            txt_pincode.setVisibility(View.GONE);
            txt_distance.setVisibility(View.GONE);
            // totalProductList must be an ArrayList at runtime, or this cast throws outside any
            // try.
            categoryAdapter.setItems((ArrayList) totalProductList);
            categoryAdapter.notifyDataSetChanged();
            // Click and touch handlers are removed so the summary card does not act like a
            // selectable store row.
            ll_base.setOnClickListener(null);
            rvCategory.setOnTouchListener(null);

        }

    }
}
