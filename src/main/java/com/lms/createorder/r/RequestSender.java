/*
 * Builds an encrypted request, posts it through HttpPostTask and routes the reply to
 * ResponseHandler together with its request-case code. sendRequest encrypts the plain request with
 * AppUtils.encrypt, wraps it as a JSON object with a single data property, and appends the method
 * name to the resolved base URL. Without a network connection it sends nothing and shows a toast
 * only for certain cases.
 */
package com.lms.createorder.r;

import android.content.Context;
import android.widget.Toast;

import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import com.google.gson.JsonObject;

public class RequestSender implements HttpPostTask.ResponseListener {
    private ResponseHandler responseHandler;
    private Context context;
    /**
     * Updated on every send; read only by this object's own onResponse, which the tasks started
     * here do not use.
     */
    int lastRequestCase = 0;

    public RequestSender(Context context) {
        this.context = context;
        responseHandler = new ResponseHandler(context);
    }


    /**
     * Pairs the reply with the most recently sent case.
     */
    @Override
    public void onResponse(String response) {
        this.responseHandler.handleResponse(response, this.lastRequestCase);
    }


    public void sendRequest(String method, String request, int requestCase, String progressDialogMessage) {
        AppLogger.log("Lms Url",""+method);
        AppLogger.log("Lms normal request",""+request);
        AppLogger.log("Lms requestCase",""+String.valueOf(requestCase));
        try {
            this.lastRequestCase = requestCase;
            JsonObject postRequest;
            String baseUrl = app.config.ServiceUrls.resolve("https://orders.example:5552/OrderWebService/InboundCall.svc/");
            // Encryption runs twice, once for this log line and once for the payload.
            AppLogger.log("Lms encrypted req", AppUtils.encrypt(request, context));

            if (UtilityFunctions.isNetworkAvailable(context)) {
                postRequest = new JsonObject();
                postRequest.addProperty("data", AppUtils.encrypt(request, context));
                StringBuilder sb = new StringBuilder();
                sb.append(baseUrl);
                sb.append(method);
                // Captured per request, so each reply is handled with its own case even if another
                // send changes lastRequestCase first.
                final int caseForThisRequest = requestCase;
                HttpPostTask httpPostTask = new HttpPostTask(context, new HttpPostTask.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        responseHandler.handleResponse(response, caseForThisRequest);
                    }
                }, postRequest.toString(), sb.toString(), progressDialogMessage);
                // An empty argument array suffices because doInBackground ignores its parameters.
                httpPostTask.execute(new String[0]);
            } else if (requestCase == ApiConstants.CASE_NETWORK_PRIMARY || requestCase == ApiConstants.CASE_NETWORK_SECONDARY || requestCase == ApiConstants.CASE_GET_ERP_BP || requestCase == ApiConstants.CASE_VERIFY_PINCODE_A || requestCase == ApiConstants.CASE_VERIFY_PINCODE_B || requestCase == ApiConstants.CASE_CREATE_ERP_BP || requestCase == ApiConstants.CASE_GENERATE_OTP_C || requestCase == ApiConstants.CASE_GENERATE_OTP_A || requestCase == ApiConstants.CASE_VIEW_ERP_ORDER) {
                Toast.makeText(context, context.getResources().getString(R.string.network_error_2), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Exceptions, including any from encryption, are logged and swallowed; the caller gets
            // no error signal.
            AppLogger.log("Eroor in req", e.toString());
        }

    }


}
