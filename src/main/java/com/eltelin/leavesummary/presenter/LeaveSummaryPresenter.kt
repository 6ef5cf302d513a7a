/*
 * Drives the leave summary screen by passing itself to the requester as the callback. User details
 * go straight to the view. The returned list is cached for row binding, and the period is shown to
 * the view as a message.
 */
package com.eltelin.leavesummary.presenter

import android.app.Activity
import com.eltelin.leavesummary.interactor.LeaveSummaryInteractor
import com.eltelin.leavesummary.interactor.LeaveSummaryModel
import com.eltelin.leavesummary.interactor.LeaveSummaryRequester
import com.eltelin.leavesummary.view.LeaveSummaryHolder
import com.eltelin.leavesummary.view.LeaveSummaryView

class LeaveSummaryPresenter(private val activity: Activity, private val view: LeaveSummaryView): LeaveSummaryInteractor {

    private val requester = LeaveSummaryRequester()

    var summaryModels: List<LeaveSummaryModel>? = null
        private set

    override fun onUserLoaded(name: String, empID: String) {
        view.showLeaveSummary(name, empID)
    }

    override fun onSummaryLoaded(leaveSummaryModels: List<LeaveSummaryModel>, period: String) {
        this.summaryModels = leaveSummaryModels
        view.showMessage(period)
    }

    fun loadSummary() {
        requester.fetchSummary(activity, this)
    }

    /**
     * Precondition: onSummaryLoaded has already run, because the cached list is dereferenced with
     * !! and indexed by the adapter position.
     */
    fun bindSummaryHolder(holder: LeaveSummaryHolder, position: Int) {
        holder.bindItem(summaryModels!![position], position)
    }

}
