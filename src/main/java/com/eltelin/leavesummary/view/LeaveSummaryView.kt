/*
 * Callbacks that show available leave with its last-synced time, or a message.
 */
package com.eltelin.leavesummary.view

interface LeaveSummaryView {
    fun showLeaveSummary(leaveAvailable: String, lastSynced: String)
    fun showMessage(msg: String)
}
