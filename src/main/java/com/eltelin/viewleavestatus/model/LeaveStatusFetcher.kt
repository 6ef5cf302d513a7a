/*
 * Builds a leave status request for the stored user's employee code and sends it as JSON through
 * NetworkRequests. The reply is parsed into a LeaveStatusListResponse. Results go to the
 * LeaveStatusResponseCallBack given at construction: onSuccess when the reply carries a status
 * list, and showError otherwise. One type token serializes the request and the other parses the
 * reply.
 */
package com.eltelin.viewleavestatus.model

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.checkin.NetworkRequests
import com.eltelin.viewleavestatus.model.dto.LeaveStatusListResponse
import com.eltelin.viewleavestatus.model.dto.LeaveStatusRequest
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.UserPreference

class LeaveStatusFetcher(private val leaveStatusResponseCallBack: LeaveStatusResponseCallBack) {
    fun fetchLeaveStatus(context: Activity, leaveStatus: String) {
        val request = LeaveStatusRequest().also {
            // Authentication data comes from AppUtils and is tagged with the request name.
            it.authentication = AppUtils.buildUpdateSalesRequest(context, "LeaveStatusRequest")
            it.employeeCode = UserPreference.getInstance(context).userData.employeeCode
            // The service expects "Reject" where the app uses "Rejected"
            if (AppUtils.isNotBlank(leaveStatus) && leaveStatus == "Rejected") {
                it.leaveStatus = "Reject"
            } else {
                it.leaveStatus = leaveStatus
            }
        }
        // The reply text arrives in onResponse. onError always reports the generic
        // something-went-wrong string and ignores the response it is given.
        NetworkRequests.performRequest(
                false, true, false, context, AppUtils.getGson().toJson(request, LeaveApprovalStatusTypeToken().type), "https://hrms-service.example:8896/HrService.asmx/",
                object : NetworkRequests.ResponseListener {
                    override fun onResponse(response: String, loaderDialog: AlertDialog) {
                        try {
                            println("Log Response${response}")
                            val leaveStatusResponse = AppUtils.getGson().fromJson<LeaveStatusListResponse>(response, LeaveStatusResponseTypeToken().type)
                            // If the reply parses to null or has no res, the generic error is
                            // shown. When res is present, a non-null leaveStatusModelList goes to
                            // onSuccess, even if the list is empty.
                            if (leaveStatusResponse != null && leaveStatusResponse.res != null) {
                                leaveStatusResponse.leaveStatusModelList?.let {
                                    leaveStatusResponseCallBack.onSuccess(leaveStatusResponse)
                                } ?: run {
                                    // With no list, the service's res.msg is shown when it is
                                    // present, and the generic message is shown otherwise.
                                    when {
                                        leaveStatusResponse.res == null -> {
                                            leaveStatusResponseCallBack.showError(context.getString(R.string.some_thing_went_wrong))
                                        }
                                        leaveStatusResponse.res!!.msg == null -> {
                                            leaveStatusResponseCallBack.showError(context.getString(R.string.some_thing_went_wrong))
                                        }
                                        else -> {
                                            // When the service supplies a message it is passed
                                            // to the callback as the error.
                                            leaveStatusResponseCallBack.showError(leaveStatusResponse.res!!.msg ?: context.getString(R.string.some_thing_went_wrong))
                                        }
                                    }
                                }
                            } else {
                                leaveStatusResponseCallBack.showError(context.getString(R.string.some_thing_went_wrong))
                            }

                        } catch (e: Exception) {
                            // When parsing throws, the stack trace is printed and neither callback
                            // runs.
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: String) {
                        leaveStatusResponseCallBack.showError(context.getString(R.string.some_thing_went_wrong))
                    }
                }
        )

    }
}
