/*
 * Callback contract through which a leave summary's user details and data reach their receiver.
 */
package com.eltelin.leavesummary.interactor

interface LeaveSummaryInteractor {

    fun onUserLoaded(name: String, empID: String)

    fun onSummaryLoaded(leaveSummaryModels: List<LeaveSummaryModel>, period: String)
}
