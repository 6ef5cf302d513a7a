package com.eltelin.viewleavestatus.view

import android.app.Activity
import com.eltelin.viewleavestatus.model.LeaveStatusModel

/**
 * Contract the presenter uses to drive one leave-status tab.
 */
interface LeaveStatusView {

    val hostActivity: Activity

    // Opens the leave detail screen for the selected model object.
    fun openLeaveDetail(leaveStatusModel: LeaveStatusModel)

    // Passes the message on so that it is shown to the user.
    fun showMessage(message: String)

    // Notify in the event of data change in leaveStatus.
    // Shows the NoData layout if there are no data available for that tab.
    fun onDataChanged(count: Int)

    /**
     * Called after a tab switch so the list redraws and the listener hears the load is complete.
     */
    fun onTabSelected(position: Int)

}
