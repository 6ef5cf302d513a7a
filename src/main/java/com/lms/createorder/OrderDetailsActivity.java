/*
 * Lists the user's orders for a date range. initViews sets up the list, stores this activity in
 * instance and requests the last 30 days. fetchOrders labels the range and sends the request
 * through RequestSender with the CASE_VIEW_ERP_ORDER case. The reply is expected to reach
 * populateOrders, which refills the list.
 */
package com.lms.createorder;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ToolbarBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders between two dates from the ERP order service (the last month at first;
 * OrderDateDialog picks others). A tap opens one in OrderDetailsShow.
 */
public class OrderDetailsActivity extends ToolbarBaseActivity {

    public static int requestCode = 7;
    /**
     * Static reference set in initViews and not cleared in this class. It lets other code reach
     * the running activity through getInstance.
     */
    private static OrderDetailsActivity instance;
    private final ArrayList<OrderItem> orders = new ArrayList<>();
    private OrderItemAdapter adapter;
    private TextView dateRange;

    public static OrderDetailsActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.my_orders);
    }

    @Override
    public void initViews() {
        // Set before the first request, so a reply that calls back through getInstance finds this
        // activity.
        instance = this;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderItemAdapter(orders, this);
        recyclerView.setAdapter(adapter);
        dateRange = findViewById(R.id.tv_date_range);
        dateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderDateDialog().show(OrderDetailsActivity.this, 0, OrderDetailsActivity.this);
            }
        });
        // Default range: 30 days before today up to today, both as dd/MM/yyyy.
        fetchOrders(UtilityFunctions.getDateBeforeDays(30, "dd/MM/yyyy"), UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy"));
    }

    public void fetchOrders(String fromDate, String toDate) {
        // The label changes when the request is sent, so it shows the requested range even if the
        // request fails.
        dateRange.setText(fromDate + " - " + toDate);
        JSONObject request = new JSONObject();
        try {
            request.put("fromDate", fromDate);
            request.put("toDate", toDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new RequestSender(this).sendRequest(ApiConstants.VIEW_ERP_ORDER_ENDPOINT, request.toString(), ApiConstants.CASE_VIEW_ERP_ORDER, ApiConstants.PLEASE_WAIT_MESSAGE);
    }

    /** Status "0" brings the orders (a JSON list); otherwise the message is shown. */
    public void populateOrders(String status, String message, String data) {
        // Cleared first, so a failed response leaves an empty list, not the previous orders.
        orders.clear();
        if (status.equalsIgnoreCase("0")) {
            List<OrderItem> found = new Gson().fromJson(data, new TypeToken<List<OrderItem>>() {
            }.getType());
            orders.addAll(found);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches so the list redraws after clearing or filling.
        adapter.notifyDataSetChanged();
    }
}
