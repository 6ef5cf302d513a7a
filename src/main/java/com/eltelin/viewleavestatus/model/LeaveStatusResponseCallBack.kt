/*
 * Receives a parsed leave status list from LeaveStatusFetcher, or an error message.
 */
package com.eltelin.viewleavestatus.model

import com.eltelin.viewleavestatus.model.dto.LeaveStatusListResponse

interface LeaveStatusResponseCallBack {
    fun onSuccess(response: LeaveStatusListResponse)
    fun showError(errorMessage: String)
}
