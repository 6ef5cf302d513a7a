/*
 * Turns a raw service reply into a call on the screen that asked for it. handleResponse first
 * normalizes the reply text, then either shows a busy alert when BusyState is set or runs the
 * block for the request case. Each block reads the encrypted string under that endpoint's
 * ResultKey, decrypts it with AppUtils.decrypt, checks response_status with
 * AppUtils.isResponseValid, may refresh the current activity, and forwards status, msg and data to
 * a singleton screen object. Any failure inside a block is logged and that reply is dropped.
 */
package com.lms.createorder.r;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.drarilia.UpdateCustProfileActivity;
import com.lms.createorder.Confirm_Order;
import com.lms.createorder.OrderDetailsActivity;
import com.lms.createorder.OrderDetailsShow;
import com.lms.createorder.PaymentDialog;
import com.lms.createorder.fragment.customerdetail.CustomerDetailController;
import com.utils.AppLogger;
import com.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler {
    private Context context;

    /**
     * Package-private, so within this package only RequestSender creates it. The preferences
     * object fetched here is not kept.
     */
    ResponseHandler(Context context) {
        this.context = context;
        context.getSharedPreferences("lms_private.xml", Context.MODE_PRIVATE);
    }


    /**
     * Expects the UI thread, since blocks show dialogs and toasts and call into activities;
     * HttpPostTask.onPostExecute supplies that thread. Codes with no block, such as
     * CASE_NETWORK_PRIMARY and CASE_NETWORK_SECONDARY, pass the busy check and do nothing.
     */
    void handleResponse(String response, int requestCase) {
        try {
            // strip the escaping so nested JSON strings parse as objects
            response = response.replace("\\", "");
            // Example: {"k":"{\"x\":1}"} becomes {"k":"{"x":1}"} once backslashes go, then
            // {"k":{"x":1}} after these two replacements. Backslashes inside encrypted values and
            // messages are removed as well.
            response = response.replace("\"{", "{");
            response = response.replace("}\"", "}");
            // This parse only feeds the debug log; a JSONException is printed and processing goes
            // on with the normalized text. A null response throws NullPointerException from
            // replace, which this catch does not handle, so it leaves the method before any block
            // runs.
            JSONObject oJsonObject = new JSONObject(response);
            AppLogger.logDebug("lms_app", "Log=================== Response " + oJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.logDebug("lms_app", "Log=================== RequestCase " + String.valueOf(requestCase));
        // The flag holds the outcome of the last request finished by any task, not necessarily
        // this one; while it is set only the alert appears and nothing is dispatched.
        if (BusyState.getBusy()) {
            try {
                // Any failure while building or showing the alert is logged and ignored.
                AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
                alert.setCancelable(true);
                alert.setTitle("Server is busy.Please try again");


                alert.setInverseBackgroundForced(true);
                alert.setPositiveButton("Ok", new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.create().show();
            } catch (Exception e2) {
                AppLogger.log("error", e2.toString());
            }
        } else {

            // Both cases read the same result key and differ only in the callback: A reports the
            // installation pincode, B the billing pincode.
            if (requestCase == ApiConstants.CASE_VERIFY_PINCODE_A || requestCase == ApiConstants.CASE_VERIFY_PINCODE_B) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // If the result key is missing, getString throws and the catch below logs the
                    // error and returns.
                    JSONObject jPincodeResponseData = new JSONObject(AppUtils.decrypt(jsonResponse.getString(ResultKey.verifyPincodeResult.responseKey), context));
                    // Replies whose status AppUtils.isResponseValid rejects are dropped silently;
                    // the refresh check runs only for accepted replies.
                    if (AppUtils.isResponseValid(jPincodeResponseData.getString("response_status"), context)) {
                        if (AppUtils.needsActivityRefresh(this.context)) {
                            // This and the later casts require the handler's context to be an
                            // Activity.
                            AppUtils.refreshActivity((Activity)this.context);
                        }
                        if (requestCase == ApiConstants.CASE_VERIFY_PINCODE_A) {
                            CustomerDetailController.getInstance().onInstallationPincodeResponse(jPincodeResponseData.getString("response_status"), jPincodeResponseData.getString("msg"),jPincodeResponseData.getString("data"));
                        } else if (requestCase == ApiConstants.CASE_VERIFY_PINCODE_B) {
                            CustomerDetailController.getInstance().onBillingPincodeResponse(jPincodeResponseData.getString("response_status"), jPincodeResponseData.getString("msg"),jPincodeResponseData.getString("data"));
                        }
                    }
                } catch (Exception e2) {
                    AppLogger.log("error", e2.toString());
                    // Returning here has the same effect as falling through, because no later
                    // block matches this case.
                    return;
                }
            }
            if (requestCase == ApiConstants.CASE_GET_ERP_BP) {
                try {
                    JSONObject jsonResponse2 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse2.getString(ResultKey.getERPBPResult.responseKey),this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }
                        // data is passed on as a string for CustomerDetailController to parse.
                        CustomerDetailController.getInstance().onBpVerifyResponse(jsonObjV.getString("response_status"),jsonObjV.getString("msg"),jsonObjV.getString("data"));
                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }

            if (requestCase == ApiConstants.CASE_CREATE_ERP_BP) {
                try {
                    JSONObject jsonResponse3 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse3.getString(ResultKey.createERPBPResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }

                        // Status "0" is the success path: data is itself a JSON string, parsed
                        // twice here to read orderIdLMS and type. Any other accepted status shows
                        // msg as a short toast instead.
                        if(jsonObjV.getString("response_status").equalsIgnoreCase("0")) {

                            Confirm_Order.getInstance().handleSaveResponse(jsonObjV.getString("response_status"), jsonObjV.getString("msg"),
                                    new JSONObject(jsonObjV.getString("data")).getString("orderIdLMS"),
                                    new JSONObject(jsonObjV.getString("data")).getString("type"));
                        }else{
                            Toast.makeText(context,jsonObjV.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }




            // RAZORPAY_CREATE and RAZORPAY_FRAGMENT read the same razorPayCreateResult key; the
            // case decides whether Confirm_Order or PaymentDialog receives razorpayOrderId and
            // lmsOrderId.
            if (requestCase == ApiConstants.CASE_RAZORPAY_CREATE) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.razorPayCreateResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {
                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity) this.context);
                        }

                    // If data lacks razorpayOrderId or lmsOrderId, getString throws and the error
                    // is logged, so the screen gets no callback.
                    Confirm_Order.getInstance().handlePaymentResponse(jsonObjV.getString("response_status"), jsonObjV.getString("msg"),
                            new JSONObject(jsonObjV.getString("data")).getString("razorpayOrderId"),new JSONObject(jsonObjV.getString("data")).getString("lmsOrderId"));


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }

            }
            if (requestCase == ApiConstants.CASE_RAZORPAY_FRAGMENT) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.razorPayCreateResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {
                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity) this.context);
                        }

                        PaymentDialog.getInstance().onOrderResponse(jsonObjV.getString("response_status"), jsonObjV.getString("msg"),
                                new JSONObject(jsonObjV.getString("data")).getString("razorpayOrderId"),new JSONObject(jsonObjV.getString("data")).getString("lmsOrderId"));


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }

            }


            // Only status and msg are forwarded; the data field is not read.
            if (requestCase == ApiConstants.CASE_PAYMENT_LINK) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.paymentLINKResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {
                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity) this.context);
                        }

                        PaymentDialog.getInstance().onPaymentResult(jsonObjV.getString("response_status"), jsonObjV.getString("msg"));


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }

            }

            // CREATE_PAYMENT_LINE and PAYMENT_LINE_DETAILS share the createPaymentLineResult key;
            // the first goes to Confirm_Order, the second to OrderDetailsShow.
            if (requestCase == ApiConstants.CASE_CREATE_PAYMENT_LINE) {
                try {
                    JSONObject jsonResponse3 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse3.getString(ResultKey.createPaymentLineResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }

                        Confirm_Order.getInstance().handleResponseMessage(jsonObjV.getString("response_status"), jsonObjV.getString("msg"),
                                jsonObjV.getString("data"));


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }

            if (requestCase == ApiConstants.CASE_PAYMENT_LINE_DETAILS) {
                try {
                    JSONObject jsonResponse3 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse3.getString(ResultKey.createPaymentLineResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }

                        OrderDetailsShow.getInstance().applyPaymentAmount(jsonObjV.getString("response_status"), jsonObjV.getString("msg"),
                                jsonObjV.getString("data"));


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }




            if (requestCase == ApiConstants.CASE_VIEW_ERP_ORDER) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.viewERPOrderResult.responseKey), this.context));

                    if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }

                        // The order data is passed on unparsed for OrderDetailsActivity to read.
                        OrderDetailsActivity.getInstance().populateOrders(jsonObjV.getString("response_status"),jsonObjV.getString("msg"),jsonObjV.getString("data"));
                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }




            // An otp field in the decrypted payload takes priority and opens the OTP dialog with
            // no status check or refresh; without it, an accepted status only triggers the refresh
            // and nothing is forwarded.
            if (requestCase == ApiConstants.CASE_GENERATE_OTP_B) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.GenerateOTPResult.responseKey), this.context));
                    if(jsonObjV.has("otp")==true){
                        String sOTP= jsonObjV.getString("otp");
                          CustomerDetailController.getInstance().showOtpDialog(sOTP);
                    }else if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }





            // Same decryption path as the other pincode cases, but the result goes to
            // UpdateCustProfileActivity.applyPinCodeDetails.
            if (requestCase == ApiConstants.CASE_VERIFY_PINCODE_PROFILE ) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jPincodeResponseData = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.verifyPincodeResult.responseKey), context));
                    if (AppUtils.isResponseValid(jPincodeResponseData.getString("response_status"), context)) {
                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }
                        UpdateCustProfileActivity.getInstance().applyPinCodeDetails(jPincodeResponseData.getString("response_status"), jPincodeResponseData.getString("msg"),jPincodeResponseData.getString("data"));

                    }
                } catch (Exception e2) {
                    AppLogger.log("error", e2.toString());
                    return;
                }
            }





            // Same otp handling as case B, but the dialog opens on UpdateCustProfileActivity with
            // MODE_ONE.
            if (requestCase == ApiConstants.CASE_GENERATE_OTP_A) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.GenerateOTPResult.responseKey), this.context));
                    if(jsonObjV.has("otp")==true){
                        String sOTP= jsonObjV.getString("otp");
                        UpdateCustProfileActivity.getInstance().showVerificationDialog(sOTP,ApiConstants.MODE_ONE);
                    }else if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }



            // Mirrors case A, passing MODE_TWO instead.
            if (requestCase == ApiConstants.CASE_GENERATE_OTP_C) {
                try {
                    JSONObject jsonResponse4 = new JSONObject(response);
                    JSONObject jsonObjV = new JSONObject(AppUtils.decrypt(jsonResponse4.getString(ResultKey.GenerateOTPResult.responseKey), this.context));
                    if(jsonObjV.has("otp")==true){
                        String sOTP= jsonObjV.getString("otp");
                        UpdateCustProfileActivity.getInstance().showVerificationDialog(sOTP,ApiConstants.MODE_TWO);
                    }else if (AppUtils.isResponseValid(jsonObjV.getString("response_status"), context)) {

                        if (AppUtils.needsActivityRefresh(this.context)) {
                            AppUtils.refreshActivity((Activity)this.context);
                        }


                    }
                } catch (Exception e3) {
                    AppLogger.log("error", e3.toString());
                }
            }

        }
    }
}
