/*
 * Loads a leave summary in two steps through one callback. The stored user's name and employee ID
 * are delivered at once, before any request starts. The summary list and leave period follow when
 * the network request answers.
 */
package com.eltelin.leavesummary.interactor

import android.app.Activity
import com.eltelin.ApiRequests
import com.utils.UserPreference

class LeaveSummaryRequester {

    private fun notifySummary(callback: LeaveSummaryInteractor, models: List<LeaveSummaryModel>, period: String) {
        callback.onSummaryLoaded(models, period)
    }

    fun fetchSummary(activity: Activity, callback: LeaveSummaryInteractor) {

        val prefs = UserPreference.getInstance(activity)
        val name = prefs.userData.name
        val empID = prefs.userData.empId
        callback.onUserLoaded(name, empID)

        ApiRequests.fetchLeaveSummary(activity, true, object : ApiRequests.LeaveSummaryCallback {
            override fun onNotify(models: List<LeaveSummaryModel>, leavePer: String) {
                notifySummary(callback, models, leavePer)
            }
        })
    }

}
