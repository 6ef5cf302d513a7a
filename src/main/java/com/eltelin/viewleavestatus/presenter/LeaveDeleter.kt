/*
 * Sends a remove-leave request for one leave and routes the outcome to the callback. deleteLeave
 * checks connectivity, builds a LeaveDetailRequest from authentication data, the stored employee
 * code and the leave id, and posts it as Gson JSON. The reply is parsed into a ResponseWrapper. On
 * status "1" the reply goes to onActionSelected with the caller's list position, so the receiver
 * knows which row to drop.
 */
package com.eltelin.viewleavestatus.presenter

import android.app.Activity
import app.checkin.NetworkRequests
import com.google.gson.reflect.TypeToken
import com.eltelin.viewleavestatus.model.LeaveStatusActionCallback
import com.eltelin.viewleavestatus.model.dto.LeaveDetailRequest
import com.eltelin.viewleavestatus.model.envelope.ResponseWrapper
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions

class LeaveDeleter(private val callback: LeaveStatusActionCallback) {

    fun deleteLeave(context: Activity, leaveId: String, position: Int) {
        // If the connectivity check itself throws, the exception is only printed and the request
        // still goes out.
        try {
            if (!UtilityFunctions.isInternetConnected(context)) {
                UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.network_error_1))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val authRequest = LeaveDetailRequest()
        authRequest.authentication = AppUtils.buildUpdateSalesRequest(context, "RemoveLeaveRequest")
        authRequest.employeeCode = UserPreference.getInstance(context).userData.empId
        authRequest.leaveId = leaveId

        val authRequestString = AppUtils.getGson().toJson(authRequest, object : TypeToken<LeaveDetailRequest>() {}.type)

        NetworkRequests.performRequest(false, true, false, context, authRequestString,
                "https://api.example:8896/Service.asmx/", object : NetworkRequests.ResponseListener {
            override fun onResponse(response: String?, appCompatDialog: androidx.appcompat.app.AlertDialog?) {

                try {
                    println("Log Response$response")
                    val leaveDeleteResponse: ResponseWrapper? = AppUtils.getGson().fromJson(response, object : TypeToken<ResponseWrapper>() {}.type)

                    if (leaveDeleteResponse != null) {
                        if (leaveDeleteResponse.res != null) {
                            // The status is compared ignoring case; any other value, including
                            // null, reports res.msg through showError.
                            if ("1".equals(leaveDeleteResponse.res!!.status, ignoreCase = true)) {
                                callback.onActionSelected(leaveDeleteResponse, position)
                            } else {
                                callback.showError(leaveDeleteResponse.res!!.msg!!)
                            }
                        } else {
                            // A parsed wrapper without a res body reports the generic error
                            // through the callback. A reply that parses to null only shows a toast
                            // and never reaches the callback.
                            callback.showError(context.getString(R.string.some_thing_went_wrong))
                        }
                    } else {
                        UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Transport errors discard the error text and report the generic message.
            override fun onError(error: String?) {
                callback.showError(context.getString(R.string.some_thing_went_wrong))
            }

        })
    }

}
