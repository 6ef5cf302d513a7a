/*
 * Receives Razorpay payment results and only logs them: errors with the response text at error
 * level, successes with the returned string at debug level.
 */
package com.lms;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.utils.AppLogger;

public class OrderPaymentActivity implements PaymentResultWithDataListener {
    @Override
    public void onPaymentError(int errorCode, String response, PaymentData data) {
        AppLogger.error("TAG",
                "onPaymentError: "+response);

    }

    @Override
    public void onPaymentSuccess(String s, PaymentData data) {
        AppLogger.debug("TAG", "onPaymentSuccess: " + s);
    }
}
