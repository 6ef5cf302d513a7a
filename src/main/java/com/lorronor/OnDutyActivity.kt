/*
 * Menu screen whose two buttons open either the on-duty application screen or the on-duty list
 * screen. Both buttons go through handleAction. It drops a tap that comes within one second of the
 * last accepted tap, and it needs an internet connection before it starts the chosen activity.
 */
package com.lorronor

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.base.ToolbarBaseActivity
import com.solvelix.rise.R
import com.utils.UtilityFunctions

class OnDutyActivity : ToolbarBaseActivity() {

    private var activity: Activity? = null
    private var lastClickTime: Long = 0

    override fun initViews() {
        activity = this@OnDutyActivity
        findViewById<Button>(R.id.btnApplyOd).setOnClickListener { handleAction("apply_od") }
        findViewById<Button>(R.id.btnViewEditOd).setOnClickListener { handleAction("view_edit_od") }
    }

    override fun getLayoutId(): Int = R.layout.activity_on_duty

    private fun handleAction(action: String) {
        val now = System.currentTimeMillis()
        // Example: a tap at 1500 ms after one accepted at 1000 ms is ignored. A tap that passes
        // this check but then fails the network check still moves lastClickTime forward.
        if (now - lastClickTime < 1000) return
        lastClickTime = now
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1))
            return
        }
        when {
            // Matching uses contains, but neither action string contains the other, so each one
            // maps to exactly one screen.
            action.contains("apply_od") -> startActivity(Intent(activity, ApplyOnDutyActivity::class.java))
            action.contains("view_edit_od") -> startActivity(Intent(activity, ViewODActivity::class.java))
        }
    }

    override fun getToolbarTitle(): String = getString(R.string.on_duty)
}
