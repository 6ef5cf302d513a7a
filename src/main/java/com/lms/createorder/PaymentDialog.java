/*
 * Collects payment for an order, either through Razorpay Checkout or through an SMS payment link.
 * showPaymentDialog shows an amount-entry dialog. Its Pay button validates the amount and posts a
 * create-order request; its SMS button posts a payment-link request. showSmsPaymentDialog posts a
 * payment-link request at once with the amount "-1". onOrderResponse opens Checkout when the
 * status is "0", and onPaymentResult closes the dialog and reports to the stored callback. One of
 * the show methods must run first, since they set the shared context, activity, apiClient, dialog,
 * callback and position fields.
 */
package com.lms.createorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvelix.rise.R;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.razorpay.Checkout;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ResultCallback;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PaymentDialog {
    EditText paidAmountInput;
    Dialog dialog;
    RequestSender apiClient;
    Context context;
    Activity activity;
    /**
     * Public and static so that code outside the class can reach the current dialog;
     * createInstance replaces it, and getInstance returns null until createInstance has run.
     */
    public static PaymentDialog instance;
    /**
     * -1 means no list row is attached, and onPaymentResult then skips the callback.
     */
    private int adapterPosition = -1;
    private ResultCallback callback = null;

    public static PaymentDialog getInstance() {
        return instance;
    }

    public static PaymentDialog createInstance() {
        return (instance = new PaymentDialog());
    }

    /**
     * Shows no UI: the Dialog is created only so that onPaymentResult has something to dismiss,
     * and the request goes out immediately.
     */
    public void showSmsPaymentDialog(int adapterPosition, Context orderDetailActivity, Activity context,
                                     double total, String orderHeaderId, ResultCallback callback) {

        this.adapterPosition = adapterPosition;
        this.callback = callback;
        this.context = orderDetailActivity;
        this.activity = context;
        this.apiClient = new RequestSender(context);
        dialog = new Dialog(orderDetailActivity);
        sendSmsPaymentRequest("PAYMENT_BY_SMS", orderHeaderId, "-1");
    }
    /**
     * If a put throws, the trace is printed and the partly filled object is still returned.
     */
    public JSONObject buildSmsPaymentJson(String type, String orderHeaderId, String amount) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("amount", amount);
            obj.put("orderHeaderId", orderHeaderId);
            obj.put("type", type);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    public void showPaymentDialog(final int adapterPosition, Context orderDetailActivity, int layoutResID,
                                  Activity context, double total, String orderHeaderId, ResultCallback callback) {
        this.adapterPosition = adapterPosition;
        this.callback = callback;
        this.context = orderDetailActivity;
        this.activity = context;
        this.apiClient = new RequestSender(context);
        dialog = new Dialog(orderDetailActivity);

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.payment_details);

        TextView totalAmountLabel = (TextView) dialog.findViewById(R.id.total_amount);
        paidAmountInput = (EditText) dialog.findViewById(R.id.paid_amount);

        // Total is rounded to two decimals for display, e.g. 1234.5 shows as "Total Amount:-
        // 1234.50".
        totalAmountLabel.setText(String.format("Total Amount:- %.2f", total));

        // The input is capped at the length of the formatted total, e.g. "1234.50" allows 7
        // characters, so a larger whole-number amount can't be typed.
        String priceString = String.format("%.2f", total);
        int length = priceString.length();
        paidAmountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

        Button btnPayNow = (Button) dialog.findViewById(R.id.btnPay);
        Button btnPaybySMS = (Button) dialog.findViewById(R.id.btnPaybySMS);
        ImageView closeButton = dialog.findViewById(R.id.img_back);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

        // On failure the dialog stays open and validateAmount has already shown a toast.
        boolean validAmount = validateAmount(paidAmountInput.getText().toString(), String.format("%.2f", total));
                if (validAmount) {
                    dialog.dismiss();
                    startOnlinePayment(orderHeaderId);
                }

            }
        });

        btnPaybySMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean validAmount = validateAmount(paidAmountInput.getText().toString(), String.format("%.2f", total));
                if (validAmount) {
                    // Unlike Pay, this leaves the dialog open; it is dismissed by onPaymentResult.
                    sendSmsPaymentRequest("PAYMENT_BY_SMS", orderHeaderId, paidAmountInput.getText().toString());
                }

            }
        });

        try {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The back button closes the dialog, but a tap outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.show();

    }

    /**
     * Shows a toast for each rejection. Without partial payment, the amount must be above 0 and at
     * most the total: with a total of 1200, 0 and 1200.01 are rejected and 1200 passes. With
     * partial payment, it must be between 500 and the total inclusive, so 499.99 fails and 500
     * passes.
     */
    public boolean validateAmount(String amount, String total) {
        boolean result = true;
        if (TextUtils.isEmpty(amount)) {
            Toast toast = Toast.makeText(activity, "Amount can not be blank", Toast.LENGTH_SHORT);
            toast.show();
            result = false;
        } else {
            double amt = 0.0, totalAmt = 0.0;
            // Non-numeric input leaves amt at 0, which both branches below reject.
            try {
                amt = Double.parseDouble(amount);
                totalAmt = Double.parseDouble(total);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            boolean canPartialPay = AppUtils.isPartialPaymentAllowed(activity);
            if (!canPartialPay) {
                if (amt <= 0.0) {
                    Toast toast = Toast.makeText(activity, "Amount should be greater than Rs.0 ", Toast.LENGTH_SHORT);
                    toast.show();
                }
                if (amt > totalAmt) {
                    Toast toast = Toast.makeText(activity, "Amount should not be greater than total amount", Toast.LENGTH_SHORT);
                    toast.show();
                    result = false;
                } else
                    result = amt > 0;
            } else {
                if (amt < 500) {
                    Toast toast = Toast.makeText(activity, "Amount should not be less than Rs.500 ", Toast.LENGTH_SHORT);
                    toast.show();
                    result = false;
                } else if (amt > totalAmt) {
                    Toast toast = Toast.makeText(activity, "Amount should not be greater than total amount", Toast.LENGTH_SHORT);
                    toast.show();
                    result = false;
                } else
                    result = true;

            }
        }

        return result;
    }

    /**
     * The order id is sent as the receipt; the amount comes from the input field, so
     * showPaymentDialog must have run.
     */
    private void startOnlinePayment(String orderId) {

        JSONObject jorderDetails = buildOnlinePaymentJson(orderId);
        String mRequest = jorderDetails.toString();

        apiClient.sendRequest(ApiConstants.RAZORPAY_CREATE_ENDPOINT, mRequest,
                ApiConstants.CASE_RAZORPAY_FRAGMENT, ApiConstants.PLEASE_WAIT_MESSAGE);

    }

    private void sendSmsPaymentRequest(String type, String orderId, String amount) {

        JSONObject jorderDetails = buildSmsPaymentJson(type, orderId, amount);
        String mRequest = jorderDetails.toString();

        // Result is discarded.
        new JSONObject();

        apiClient.sendRequest(ApiConstants.PAYMENT_LINK_ENDPOINT, mRequest,
                ApiConstants.CASE_PAYMENT_LINK, ApiConstants.PLEASE_WAIT_MESSAGE);
    }

    /**
     * Only status "0" opens Checkout; any other status does nothing, and message is not used.
     */
    public void onOrderResponse(String status, String message, String orderId, String receiptNo) {

        // A null status throws here.
        if (status.equalsIgnoreCase("0")) {

            openRazorpayCheckout(orderId, receiptNo);

        }

    }


    /**
     * The paid amount is converted to paise before sending, and the currency is fixed to INR.
     */
    public JSONObject buildOnlinePaymentJson(String receiptNo) {

        JSONObject obj = new JSONObject();

        try {

            obj.put("amount", toPaise(paidAmountInput.getText().toString()));
            obj.put("curr", "INR");
            obj.put("recepit", receiptNo);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return obj;
    }

    /**
     * On status "0" the dialog closes, onSuccess gets the stored position and the server message
     * is shown. Otherwise onFailure is called and the dialog stays open.
     */
    public void onPaymentResult(String status, String message) {

        if (status.equalsIgnoreCase("0")) {

            dialog.dismiss();
            if (adapterPosition != -1) {
                callback.onSuccess(adapterPosition);
            }


            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {

            if (adapterPosition != -1) {
                callback.onFailure(adapterPosition);
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales rupees to paise and rounds half up, e.g. "12.345" becomes 1234.5 and then 1235, and
     * "100" becomes 10000. Blank or non-numeric text throws NumberFormatException, and a result
     * outside the long range throws ArithmeticException.
     */
    static long toPaise(String amount) {
        return new BigDecimal(amount.trim()).movePointRight(2)
                .setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    /**
     * The API key is read from a string resource. Exceptions while building options or opening
     * Checkout are logged and swallowed, so the caller gets no signal.
     */
    public void openRazorpayCheckout(String orderId, String orderNo) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(activity.getString(R.string.razorpayApiKey));
        checkout.setImage(R.mipmap.kent_logo);

        try {

            JSONObject options = new JSONObject();
            options.put("name", "Acme Purifiers");
            options.put("order_id", orderId);
            JSONObject notes = new JSONObject();
            notes.put("OrderID", orderNo);
            options.put("notes", notes);
            options.put("description", orderNo);
            options.put("currency", "INR");
            options.put("receipt", orderNo);
            // Recomputed from the current field text, so it matches the amount sent in
            // buildOnlinePaymentJson only if the field is unchanged.
            options.put("amount", toPaise(paidAmountInput.getText().toString()));
            options.put("order_id", orderId);
            // Sent as the string "1" rather than a number.
            options.put("payment_capture", String.valueOf(1));
            checkout.open(activity, options);
        } catch (Exception e) {
            AppLogger.error("TAG", "Error in starting Razorpay Checkout" + e.getMessage());
        }
    }
}
