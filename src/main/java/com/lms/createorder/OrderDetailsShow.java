/*
 * Builds the detail list from the order JSON in the intent: a customer row at index 0, one product
 * row per line item, then a payment row once the payment-line request answers through
 * applyPaymentAmount. The same request does two jobs. Sent with only the order id, it fetches
 * total, balance and paid. Sent with a Razorpay payment id and order id, it also records that
 * payment. A successful checkout therefore sends one request that both records the payment and
 * refreshes the payment row, and it sets RESULT_OK for whoever opened the screen.
 */
package com.lms.createorder;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ToolbarBaseActivity;
import com.google.gson.Gson;
import com.lms.createorder.adapter.OrderDetailsAdapter;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.model.ProductLNew;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.solvelix.rise.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One order of the order list (handed on as JSON, "myjson"; its title is the order number): the
 * address row, its product lines and the payment row (total, balance and paid, from the payment
 * line service). Paying goes through PaymentDialog and Razorpay's checkout, which answers here.
 */
public class OrderDetailsShow extends ToolbarBaseActivity implements PaymentResultWithDataListener {

    /**
     * Set in initViews so that code holding no reference to the activity can reach the screen now
     * showing; nothing in this class resets it.
     */
    private static OrderDetailsShow instance;
    /**
     * The adapter's backing list, shared by reference, so adds and removes here show after
     * notifyDataSetChanged; the payment row, when present, is always last.
     */
    private final ArrayList<ProductLNew> rows = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    private String orderId;

    public static OrderDetailsShow getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.order_details);
    }

    @Override
    public void initViews() {
        instance = this;
        findViewById(R.id.tv_date_range).setVisibility(View.GONE);
        OrderItem order = new Gson().fromJson(getIntent().getStringExtra("myjson"), OrderItem.class);
        // The detail's title is the order number, and every payment-line request sends it as
        // orderHeaderId.
        orderId = order.getDetail().getTitle();
        // The customer row goes first so the products follow it and the payment row can be found
        // at the end.
        rows.add(new ProductLNew(ProductLNew.CUSTOMER_DATA));
        for (LineItem line : order.getProducts()) {
            // Each line item becomes a product row with its label and code, its quantity as text
            // and its unit price.
            ProductLNew product = new ProductLNew(line.getLabel(), line.getCode());
            product.setProductQuantity(String.valueOf(line.getQuantity()));
            product.setQuotedPrice(line.getUnit());
            rows.add(product);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailsAdapter(rows, this, this, orderId);
        recyclerView.setAdapter(adapter);
        // The first request carries no payment id, so it only fetches the amounts.
        sendPaymentLine(null, null);
    }

    /** Asks for the order's payment amounts; with a payment id it first records that payment. */
    private void sendPaymentLine(String paymentId, String razorpayOrderId) {
        JSONObject request = new JSONObject();
        try {
            request.put("orderHeaderId", orderId);
            // Both Razorpay keys are added together or not at all.
            if (paymentId != null) {
                request.put("paymentId", paymentId);
                request.put("RazerPay_OrderId", razorpayOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is routed under CASE_PAYMENT_LINE_DETAILS, with the wait message shown
        // meanwhile.
        new RequestSender(this).sendRequest(ApiConstants.CREATE_PAYMENT_LINE_ENDPOINT, request.toString(), ApiConstants.CASE_PAYMENT_LINE_DETAILS, ApiConstants.PLEASE_WAIT_MESSAGE);
    }

    /** Status "0" brings {total, balance, paid}: the payment row shows them. */
    public void applyPaymentAmount(String status, String message, String data) {
        // Any status other than "0" (case aside) shows the server message and leaves the rows as
        // they are.
        if (!status.equalsIgnoreCase("0")) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject amounts = new JSONObject(data);
            // ContactDetails only carries the three amounts here: name holds total, address holds
            // balance and mobile holds paid.
            ContactDetails payment = new ContactDetails();
            payment.setName(amounts.getString("total"));
            payment.setAddress(amounts.getString("balance"));
            payment.setMobile(amounts.getString("paid"));
            // Replaces an earlier payment row instead of adding a second one: after paying,
            // [customer, A, B, pay] becomes [customer, A, B] and then gains the new row. The
            // customer row keeps the list non-empty, so size minus one is never negative.
            if (rows.get(rows.size() - 1).type == 2) rows.remove(rows.size() - 1);
            rows.add(new ProductLNew(2, payment));
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The order list is refreshed when the user comes back. */
    public void markAsPaid() {
        // Only sets the result; the screen stays open until the user leaves it.
        setResult(RESULT_OK);
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        // The Razorpay order id from the payment data goes along with the payment id, so both are
        // recorded against this order.
        sendPaymentLine(paymentId, paymentData.getOrderId());
        // The result is set right away, before the record request answers.
        markAsPaid();
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // On a failed checkout only the message is shown, and no payment-line request is sent.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }
}
